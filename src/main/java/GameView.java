import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

/**
 * The game: birds fly down, land on the balance, sit and take off again; the balance slides toward
 * the side the last bird left from, and the player pushes it back.
 */
public class GameView extends Canvas {

	/** Set by Enemy when a bird takes off: 1 slides the balance right, 0 left. */
	public static int balanceSlideDir;

	/** Milliseconds between two launches. */
	static final int LAUNCH_INTERVAL = 2000;
	/** Top of the balance; a bird that misses it passes y 300 and flies off. */
	static final int BALANCE_Y = 260;
	/** Pixels a falling bird moves down each tick (Enemy modes 0 and 1). */
	static final int FALL_STEP = 3;
	static final int SLIDE_STEP = 1, PUSH_STEP = 20;

	MainView mainView;
	Enemy[] birds = new Enemy[4];
	SplitSprite balance = new SplitSprite(0, BALANCE_Y);
	int balanceWidth;
	long lastLaunch, leftAt;

	public GameView(MainView mainView) {
		this.mainView = mainView;
		setFullScreenMode(true);
		try {
			Image[] fly = loadFrames("/res/bird", 4);
			Image[] sit = loadFrames("/res/birdsit", 12);
			Image[] yFly = loadFrames("/res/ybird", 4);
			Image[] ySit = loadFrames("/res/ybirdsit", 15);
			// the second half of the birds are yellow
			for (int i = 0; i < birds.length; i++) {
				birds[i] = new Enemy(0, 0, fly, sit, yFly, ySit, i >= birds.length / 2);
				birds[i].setWidth(fly[1].getWidth());
				birds[i].setHeight(fly[1].getHeight());
			}
			// one frame per slide direction, drawn as frame balanceSlideDir
			balance.setSpriteFrames(new Image[] { Image.createImage("/res/balance0.png"),
					Image.createImage("/res/balance1.png") });
			balance.setLeftGap(new int[] { 0, 0 });
			balance.setTopGap(new int[] { 0, 0 });
			balanceWidth = balance.spriteFrames[0].getWidth();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		reset();
	}

	/**
	 * Frames are used from index 1, as Enemy expects.
	 */
	private static Image[] loadFrames(String name, int count) throws IOException {
		Image[] frames = new Image[count + 1];
		for (int i = 1; i <= count; i++) {
			frames[i] = Image.createImage(name + i + ".png");
		}
		return frames;
	}

	/**
	 * A fresh game: the birds parked on their sides, as Enemy parks them after flying off (even
	 * ones on the left), the balance centred and the launch clock restarted.
	 */
	public void reset() {
		for (int i = 0; i < birds.length; i++) {
			Enemy bird = birds[i];
			bird.Mode = i % 2;
			bird.setXY(bird.Mode == 0 ? 150 : 420, 0);
			bird.isAlive = false;
			bird.iscollide = false;
			bird.issound = false;
			bird.sitFrame = 1;
		}
		balance.setXandY((MainView.GAME_WIDTH - balanceWidth) / 2, BALANCE_Y);
		balanceSlideDir = 0;
		lastLaunch = leftAt = System.currentTimeMillis();
	}

	/**
	 * One tick: launches a parked bird once the interval has passed, runs the birds, lands those
	 * that reach the balance over it, and slides the balance.
	 */
	public void run() {
		long now = System.currentTimeMillis();
		if (now - lastLaunch >= LAUNCH_INTERVAL) {
			int first = birds[0].randomN1(0, birds.length);
			for (int i = 0; i < birds.length; i++) {
				Enemy bird = birds[(first + i) % birds.length];
				if (!bird.isAlive) {
					bird.isAlive = true;
					lastLaunch = now;
					break;
				}
			}
		}
		for (int i = 0; i < birds.length; i++) {
			Enemy bird = birds[i];
			bird.run();
			int feet = bird.y + bird.height;
			if ((bird.Mode == 0 || bird.Mode == 1) && feet >= BALANCE_Y
					&& feet < BALANCE_Y + FALL_STEP && bird.x + bird.width / 2 >= balance.x
					&& bird.x + bird.width / 2 <= balance.x + balanceWidth) {
				bird.setY(BALANCE_Y - bird.height);
				bird.Mode = 4;
				bird.iscollide = true;
			}
			if (bird.issound) {
				bird.issound = false;
				if (mainView.soundEnabled) {
					try {
						Manager.playTone(72, 150, 80);
					} catch (Exception ex) {
					}
				}
				if (mainView.vibrateEnabled) {
					Display.getDisplay(MainView.midlet).vibrate(150);
				}
			}
		}
		moveBalance(balanceSlideDir == 1 ? SLIDE_STEP : -SLIDE_STEP);
	}

	/**
	 * Moves the balance by dx, kept on the screen; the birds sitting on it move with it.
	 */
	void moveBalance(int dx) {
		int x = Math.max(0, Math.min(MainView.GAME_WIDTH - balanceWidth, balance.x + dx));
		for (int i = 0; i < birds.length; i++) {
			if (birds[i].iscollide) {
				birds[i].setX(birds[i].x + x - balance.x);
			}
		}
		balance.setXandY(x, BALANCE_Y);
	}

	/**
	 * Moves the launch clock on by the time spent in the menu.
	 */
	public void timeAdjust() {
		lastLaunch += System.currentTimeMillis() - leftAt;
	}

	void leave() {
		leftAt = System.currentTimeMillis();
		mainView.showMenuView();
	}

	protected void paint(Graphics g) {
		g.setColor(MainView.BACKGROUND);
		g.fillRect(0, 0, getWidth(), getHeight());
		balance.paint(g, balanceSlideDir);
		for (int i = 0; i < birds.length; i++) {
			birds[i].paint(g);
		}
		mainView.buttonHome.paint(g);
	}

	protected void keyPressed(int keyCode) {
		if (Math.abs(keyCode) == Math.abs(MenuView.KEY_RIGHT_SOFT)) {
			leave();
		} else if (keyCode == KEY_NUM4 || getGameAction(keyCode) == LEFT) {
			moveBalance(-PUSH_STEP);
		} else if (keyCode == KEY_NUM6 || getGameAction(keyCode) == RIGHT) {
			moveBalance(PUSH_STEP);
		}
	}

	/**
	 * A press on the left or right half pushes the balance that way; the home button does not.
	 */
	protected void pointerPressed(int x, int y) {
		if (!mainView.buttonHome.isPressed(x, y)) {
			moveBalance(x < MainView.GAME_WIDTH / 2 ? -PUSH_STEP : PUSH_STEP);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (mainView.buttonHome.isReleased(x, y)) {
			leave();
		}
	}
}
