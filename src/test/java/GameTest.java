/*
 * Exercises GameView and Enemy in the headless emulator that Phone boots. Each test gets the
 * running MainView with its menu shown, sound off and the game reset. Most tests then call
 * game.run() directly, one call per tick, because MainView's thread ticks the game only in game
 * mode. The two tests that open the game through the menu wait with Phone.waitFor instead.
 * GameView.balanceSlideDir is static, so tests set it before the step they check.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
	MainView view;
	GameView game;

	/** The game stands still while the menu shows, so the tests tick it themselves. */
	@Before
	public void freshGameBehindTheMenu() {
		// Reuses the MIDlet while it is still current; after an exit test, Phone boots a new one.
		view = Phone.start();
		Phone.showMenu(view, false);
		// Keeps landings and take-offs from calling Manager.playTone during the ticks.
		view.soundEnabled = false;
		game = view.canvas;
		// Birds, balance position and the static slide direction all carry over from the previous
		// test.
		game.reset();
	}

	private int aliveBirds() {
		int alive = 0;
		for (int i = 0; i < game.birds.length; i++) {
			alive += game.birds[i].isAlive ? 1 : 0;
		}
		return alive;
	}

	/**
	 * Runs whole game ticks, including launches and landing checks. The 400-tick cap fails the
	 * test instead of looping forever, and the count is returned for timing checks.
	 */
	private int ticksUntilMode(Enemy bird, int mode) {
		int ticks = 0;
		while (bird.Mode != mode) {
			game.run();
			assertTrue(++ticks < 400);
		}
		return ticks;
	}

	@Test
	public void newGameFromTheMenuLaunchesBirdsOneAtATime() {
		// NUM8 highlights the first entry and NUM5 fires it; each press waits until MainView's
		// thread has used the stored key.
		Phone.press(view, Canvas.KEY_NUM8);
		Phone.press(view, Canvas.KEY_NUM5);
		Phone.waitFor(() -> Phone.current() == game && view.mode == MainView.MODE_GAME);
		// Expects hideNotify to have dropped the menu images once the game is shown.
		Phone.waitFor(() -> view.menuView.butNewGame == null);
		Phone.waitFor(() -> aliveBirds() > 0);
		// Launches are at least LAUNCH_INTERVAL (2000 ms) apart, so the first poll that sees a
		// bird alive sees exactly one.
		assertEquals(1, aliveBirds());
		for (int i = 0; i < game.birds.length; i++) {
			Enemy bird = game.birds[i];
			if (bird.isAlive) {
				Phone.waitFor(() -> bird.y > 0);
			}
		}
	}

	@Test
	public void birdOverThePoleLandsSitsAndTakesOff() {
		Enemy bird = game.birds[0];
		bird.isAlive = true;
		// Bird 0 falls at x 150 over the centred balance. Landing needs the feet inside [260,
		// 263), which a 3 px fall step cannot jump past.
		ticksUntilMode(bird, 4);
		assertTrue(bird.iscollide);
		assertEquals(GameView.BALANCE_Y, bird.y + bird.height);
		int x = bird.x;
		game.keyPressed(Canvas.KEY_NUM6);
		// moveBalance carries every bird with iscollide set by the same delta.
		assertEquals(x + GameView.PUSH_STEP, bird.x);
		game.run();
		game.run();
		assertEquals(2, bird.sitFrame);
		GameView.balanceSlideDir = 1;
		// two ticks sat already: it takes off on its 61st
		assertEquals(59, ticksUntilMode(bird, 3));
		assertEquals(0, GameView.balanceSlideDir);
		// GameView.run clears issound in the same tick that Enemy raises it.
		assertFalse(bird.issound);
		assertFalse(bird.iscollide);
		int poleX = game.balance.x;
		game.run();
		// With balanceSlideDir back at 0, the next tick slides the balance left by one step.
		assertEquals(poleX - GameView.SLIDE_STEP, game.balance.x);
	}

	@Test
	public void birdThePoleMissesFliesOffAndIsLaunchedAgain() {
		// The clamp leaves the balance at the right edge, so bird 0 falling at x 150 misses it.
		game.moveBalance(MainView.GAME_WIDTH);
		Enemy bird = game.birds[0];
		bird.isAlive = true;
		ticksUntilMode(bird, 3);
		assertTrue(bird.y > 300);
		while (bird.isAlive) {
			game.run();
		}
		assertEquals(0, bird.Mode);
		assertEquals(150, bird.x);
		assertEquals(0, bird.y);
		// Each pass moves the launch clock back one interval, so the next tick launches exactly
		// one more parked bird. The start index is random, so bird 0 may come last; four passes
		// are enough.
		for (int i = 0; i < game.birds.length && !bird.isAlive; i++) {
			game.lastLaunch -= GameView.LAUNCH_INTERVAL;
			game.run();
			assertEquals(i + 1, aliveBirds());
		}
		assertTrue(bird.isAlive);
	}

	@Test
	public void keysAndTouchMoveThePoleWithinTheScreen() {
		int x = game.balance.x;
		game.keyPressed(Canvas.KEY_NUM6);
		assertEquals(x + GameView.PUSH_STEP, game.balance.x);
		game.keyPressed(game.getKeyCode(Canvas.LEFT));
		assertEquals(x, game.balance.x);
		game.pointerPressed(100, 200);
		assertEquals(x - GameView.PUSH_STEP, game.balance.x);
		game.pointerPressed(500, 200);
		assertEquals(x, game.balance.x);
		// A press on the home button is no push, but it marks the shared button pressed, so the
		// next line restores it.
		game.pointerPressed(view.buttonHome.x + 1, view.buttonHome.y + 1);
		assertEquals(x, game.balance.x);
		view.buttonHome.buttonState = 0;
		game.moveBalance(-MainView.GAME_WIDTH);
		assertEquals(0, game.balance.x);
		game.moveBalance(MainView.GAME_WIDTH);
		assertEquals(MainView.GAME_WIDTH - game.balanceWidth, game.balance.x);
	}

	@Test
	public void homeLeavesForTheMenuAndContinueResumesTheSameGame() throws InterruptedException {
		Phone.tap(view, view.menuView.butNewGame);
		Phone.waitFor(() -> Phone.current() == game);
		game.pointerPressed(view.buttonHome.x + 1, view.buttonHome.y + 1);
		game.pointerReleased(view.buttonHome.x + 1, view.buttonHome.y + 1);
		Phone.waitFor(() -> Phone.current() == view);
		assertTrue(view.menuView.hasContinue);
		// In menu mode MainView's thread does not tick the game, so bird 0 stays still.
		int y = game.birds[0].y;
		long launch = game.lastLaunch;
		Thread.sleep(300);
		assertEquals(y, game.birds[0].y);

		// Lays out the menu buttons before Continue is tapped.
		Phone.paint(view);
		Phone.tap(view, view.menuView.butContinue);
		Phone.waitFor(() -> Phone.current() == game);
		// Continue is expected to move the launch clock on by at least the 300 ms spent in the
		// menu.
		assertTrue(game.lastLaunch - launch >= 300);

		// Leaves state that New Game's reset must undo.
		game.birds[0].isAlive = true;
		game.moveBalance(MainView.GAME_WIDTH);
		GameView.balanceSlideDir = 1;
		game.keyPressed(MenuView.KEY_RIGHT_SOFT);
		Phone.waitFor(() -> Phone.current() == view);
		Phone.paint(view);
		Phone.tap(view, view.menuView.butNewGame);
		Phone.waitFor(() -> Phone.current() == game);
		assertFalse(game.birds[0].isAlive);
		assertEquals(0, GameView.balanceSlideDir);
		// MainView's thread may have slid the centred pole a step or two since
		assertTrue(Math.abs((MainView.GAME_WIDTH - game.balanceWidth) / 2 - game.balance.x) < 10);
	}

	@Test
	public void fallingBirdsFlyOffAndParkOnTheirOwnSide() {
		int[] parkedX = { 150, 420 };
		for (int side = 0; side < 2; side++) {
			Enemy bird = game.birds[side];
			bird.isAlive = true;
			while (bird.Mode != 3) {
				bird.run();
			}
			int x = bird.x, y = bird.y;
			bird.run();
			// Expects the first take-off step to be x −4 for a left-side bird and +2 for a
			// right-side one, and 5 px up for both.
			assertEquals(side == 0 ? -4 : 2, bird.x - x);
			assertEquals(-5, bird.y - y);
			while (bird.isAlive) {
				bird.run();
			}
			assertEquals(side, bird.Mode);
			assertEquals(parkedX[side], bird.x);
			assertEquals(0, bird.y);
		}
	}

	@Test
	public void sittingBirdsTakeOffAfterSixtyTicksTowardTheirSide() {
		// birds 0 and 1 are normal (8 sit frames), 2 and 3 yellow (9)
		for (int i = 0; i < game.birds.length; i++) {
			Enemy bird = game.birds[i];
			bird.isAlive = true;
			// Puts the bird straight into sitting mode and sets the direction opposite to what its
			// take-off should write, so the change is visible.
			bird.Mode = 4;
			bird.setX(i % 2 == 0 ? 300 : 301);
			GameView.balanceSlideDir = 1 - i % 2;
			for (int tick = 1; tick <= 60; tick++) {
				bird.run();
			}
			assertEquals(4, bird.Mode);
			assertEquals(i < 2 ? 8 : 9, bird.sitFrame);
			bird.run();
			assertEquals(3, bird.Mode);
			// Nothing clears issound here, because only bird.run is called.
			assertTrue(bird.issound);
			assertEquals(i % 2, GameView.balanceSlideDir);
		}
	}

	@Test
	public void sinAndCosCoverTheFourQuadrants() {
		// Results are fixed point with 16384 as 1. For example, sin 30 is 0.5 × 16384 = 8192, and
		// cos 230 is about −0.6428 × 16384 = −10531.
		assertEquals(8192, Enemy.sin(30));
		assertEquals(8192, Enemy.sin(150));
		assertEquals(-8192, Enemy.sin(210));
		assertEquals(-8192, Enemy.sin(330));
		assertEquals(8192, Enemy.sin(-210));
		assertEquals(0, Enemy.sin(360));
		assertEquals(16384, Enemy.cos(0));
		assertEquals(-16384, Enemy.cos(180));
		assertEquals(-10531, Enemy.cos(230));
		assertEquals(8192, Enemy.cos(300));
	}

	@Test
	public void splitSpriteDrawsEachFrameAtItsOwnGap() {
		// A new mutable image is white, so only drawn frames show red.
		Image frame = Image.createImage(4, 4);
		Graphics g = frame.getGraphics();
		g.setColor(0xff0000);
		g.fillRect(0, 0, 4, 4);
		SplitSprite sprite = new SplitSprite(10, 10);
		sprite.setSpriteFrames(new Image[] { frame, frame });
		sprite.setLeftGap(new int[] { 0, 20 });
		sprite.setTopGap(new int[] { 0, 5 });
		Image img = Image.createImage(50, 50);
		sprite.paint(img.getGraphics(), 1);
		sprite.paint(img.getGraphics(), 2);
		assertEquals(0xffffff, Phone.pixel(img, 10, 10));
		// The frame lands at 10 + 20, 10 + 5, and nothing is drawn one pixel to its left.
		assertEquals(0xff0000, Phone.pixel(img, 30, 15));
		assertEquals(0xffffff, Phone.pixel(img, 29, 15));
	}
}
