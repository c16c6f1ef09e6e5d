import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen Canvas shown for the menu. Its thread runs the current screen a tick at a time:
 * the menu's stored key, or the game.
 */
public class MainView extends Canvas implements Runnable {

	public static MainMidlet midlet;
	public static final int GAME_WIDTH = 640, GAME_HEIGHT = 360;
	public static final int BACKGROUND = 0x9fd3f0;
	/** Screen code of the game; MenuView's screens are 2 to 6. */
	public static final int MODE_GAME = 7;
	static final int TICK = 50;

	public MenuView menuView;
	public GameView canvas;
	public Button buttonHome;
	public Image menuBgTitle;
	public boolean soundEnabled = true;
	public boolean vibrateEnabled = true;
	public int mode;

	public MainView() {
		setFullScreenMode(true);
		try {
			buttonHome = new Button(589, 10, "/res/home0.png", "/res/home1.png");
			menuBgTitle = Image.createImage("/res/menutitle.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		menuView = new MenuView(this);
		menuView.reset(false);
		mode = menuView.mode;
		canvas = new GameView(this);
		new Thread(this).start();
	}

	public void run() {
		try {
			while (true) {
				if (mode == MODE_GAME) {
					canvas.run();
					canvas.repaint();
				} else {
					menuView.run();
					repaint();
				}
				Thread.sleep(TICK);
			}
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Starts a fresh game and shows it; mode is the code of the screen shown.
	 */
	public void resetGameMode(int mode) {
		canvas.reset();
		showGameView();
		this.mode = mode;
	}

	public void showGameView() {
		mode = MODE_GAME;
		Display.getDisplay(midlet).setCurrent(canvas);
	}

	/**
	 * Back from the game to the menu, which then offers Continue.
	 */
	public void showMenuView() {
		menuView.reset(true);
		mode = menuView.mode;
		Display.getDisplay(midlet).setCurrent(this);
	}

	/**
	 * The menu is no longer painted once the game is shown, so its images are dropped; reset()
	 * reloads them.
	 */
	protected void hideNotify() {
		if (mode == MODE_GAME) {
			menuView.ClearImages();
		}
	}

	protected void paint(Graphics g) {
		g.setColor(BACKGROUND);
		g.fillRect(0, 0, getWidth(), getHeight());
		menuView.paint(g);
	}

	protected void keyPressed(int keyCode) {
		menuView.keyPressed(keyCode);
	}

	protected void pointerPressed(int x, int y) {
		menuView.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		menuView.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		menuView.pointerDragged(x, y);
	}
}
