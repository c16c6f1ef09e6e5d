/*
 * Exercises MenuView through MainView in the headless emulator. Each test starts on the menu list
 * (screen 6), without Continue, after one paint. Key presses go through Phone.press, which returns
 * after MainView's thread has used the stored key, so assertions see state after that tick.
 * Touches reach MenuView directly, and paint checks compare single pixels of a rendered screen
 * with pixels of the image expected there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
	MainView view;
	MenuView menu;

	@Before
	public void showMenu() {
		view = Phone.start();
		menu = view.menuView;
		Phone.showMenu(view, false);
	}

	private void assertShown(Image screen, Button b) {
		// Probes one pixel just inside the button against the top-left pixel of its normal image.
		assertEquals(Phone.pixel(b.imgButton[0], 0, 0), Phone.pixel(screen, b.x + 1, b.y + 1));
	}

	@Test
	public void menuShowsItsEntriesAndTitle() {
		Image screen = Phone.paint(view);
		assertShown(screen, menu.butNewGame);
		assertShown(screen, menu.butOption);
		assertShown(screen, menu.butHelp);
		assertShown(screen, menu.butAbout);
		assertShown(screen, menu.butExit);
		assertEquals(Phone.pixel(view.menuBgTitle, 0, 0), Phone.pixel(screen, 1, 126));
		// Expects bare background at 390, 20.
		assertEquals(MainView.BACKGROUND, Phone.pixel(screen, 390, 20));

		// With Continue, its button is laid out and drawn as well.
		menu.reset(true);
		assertShown(Phone.paint(view), menu.butContinue);
	}

	@Test
	public void keysMoveTheHighlightOpenAndGoBack() {
		// fire opens nothing while nothing is highlighted, with or without Continue
		Phone.press(view, Canvas.KEY_NUM5);
		// Fire with no highlight leaves the menu on screen 6.
		assertEquals(6, view.mode);
		Phone.showMenu(view, true);
		Phone.press(view, Canvas.KEY_NUM5);
		assertEquals(6, menu.mode);
		Phone.showMenu(view, false);
		Phone.press(view, Canvas.KEY_NUM8);
		assertEquals(0, MenuView.selectIndex);
		Phone.press(view, view.getKeyCode(Canvas.DOWN));
		assertEquals(1, MenuView.selectIndex);
		Phone.press(view, view.getKeyCode(Canvas.FIRE));
		// Fire on entry 1 opens options, screen 2.
		assertEquals(2, menu.mode);
		// The pound key goes back from a sub-screen to the list.
		Phone.press(view, Canvas.KEY_POUND);
		assertEquals(6, menu.mode);
		Phone.press(view, view.getKeyCode(Canvas.UP));
		assertEquals(0, MenuView.selectIndex);
		Phone.press(view, view.getKeyCode(Canvas.UP));
		Phone.press(view, Canvas.KEY_NUM5);
		// A second UP wraps from entry 0, and fire on that entry opens about, screen 4.
		assertEquals(4, menu.mode);
		// On a sub-screen the right soft key goes back; on the list it ends the MIDlet, as tested
		// below.
		Phone.press(view, MenuView.KEY_RIGHT_SOFT);
		assertEquals(6, menu.mode);
	}

	@Test
	public void highlightWrapsAroundWithAndWithoutContinue() {
		// Without Continue, NUM2 with nothing highlighted goes to 2, and two downs wrap to 0.
		Phone.press(view, Canvas.KEY_NUM2);
		assertEquals(2, MenuView.selectIndex);
		Phone.press(view, Canvas.KEY_NUM8);
		Phone.press(view, Canvas.KEY_NUM8);
		assertEquals(0, MenuView.selectIndex);

		Phone.showMenu(view, true);
		// With Continue the same press starts one entry later, at 3.
		Phone.press(view, Canvas.KEY_NUM2);
		assertEquals(3, MenuView.selectIndex);
		Phone.press(view, Canvas.KEY_NUM8);
		Phone.press(view, Canvas.KEY_NUM8);
		assertEquals(0, MenuView.selectIndex);
	}

	@Test
	public void touchOpensScreensAndHomeGoesBack() {
		Phone.tap(view, menu.butHelp);
		assertEquals(3, menu.mode);
		Phone.tap(view, view.buttonHome);
		assertEquals(6, menu.mode);
		Phone.tap(view, menu.butAbout);
		assertEquals(4, menu.mode);
		Image screen = Phone.paint(view);
		// Expects the about text's first pixel at 196, 85.
		assertEquals(Phone.pixel(menu.aboutText, 0, 0), Phone.pixel(screen, 196, 85));
		Phone.tap(view, view.buttonHome);
		assertEquals(6, menu.mode);
	}

	@Test
	public void optionsFlipSoundAndVibrationByTouchAndKeys() {
		Phone.tap(view, menu.butOption);
		assertEquals(2, menu.mode);
		// Lays out the options buttons so the taps below find them.
		Phone.paint(view);
		// Tapping the on buttons turns both settings off, and the off images are then drawn in
		// their place.
		Phone.tap(view, menu.butSoundon);
		Phone.tap(view, menu.butVibrateon);
		assertFalse(view.soundEnabled);
		assertFalse(view.vibrateEnabled);
		Image screen = Phone.paint(view);
		assertEquals(Phone.pixel(menu.butSoundoff.imgButton[0], 0, 0), Phone.pixel(screen, 229, 133));
		assertEquals(Phone.pixel(menu.butVibrateoff.imgButton[0], 0, 0), Phone.pixel(screen, 191, 202));

		// Keys toggle the highlighted option: NUM2 then fire turns sound back on, and NUM8 then
		// fire turns vibration on.
		Phone.press(view, Canvas.KEY_NUM2);
		Phone.press(view, Canvas.KEY_NUM5);
		assertTrue(view.soundEnabled);
		assertFalse(view.vibrateEnabled);
		Phone.press(view, Canvas.KEY_NUM8);
		Phone.press(view, Canvas.KEY_NUM5);
		assertTrue(view.vibrateEnabled);
		assertShown(Phone.paint(view), menu.butSoundon);
	}

	@Test
	public void helpScrollsWithinItsRangeByDragAndKeys() {
		Phone.tap(view, menu.butHelp);
		Image screen = Phone.paint(view);
		assertEquals(Phone.pixel(menu.helpText, 0, 0), Phone.pixel(screen, 79, 81));
		// Each drag moves the scroll by one step. Twelve upward drags stop at 10, and one downward
		// drag gives 9.
		view.pointerPressed(300, 200);
		for (int i = 0; i < 12; i++) {
			view.pointerDragged(300, 150);
		}
		assertEquals(10, menu.scroll);
		view.pointerDragged(300, 250);
		assertEquals(9, menu.scroll);
		Phone.press(view, Canvas.KEY_NUM2);
		assertEquals(8, menu.scroll);
		// Three downs from 8 would reach 11, but the scroll stops at 10.
		Phone.press(view, Canvas.KEY_NUM8);
		Phone.press(view, Canvas.KEY_NUM8);
		Phone.press(view, Canvas.KEY_NUM8);
		assertEquals(10, menu.scroll);
	}

	@Test
	public void exitEndsTheMidletByTouchAndByTheRightSoftKey() {
		MainMidlet midlet = MainView.midlet;
		Phone.tap(view, menu.butExit);
		// After exit, MIDletBridge no longer reports the same MIDlet, so Phone.start boots a fresh
		// one.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

		view = Phone.start();
		Phone.showMenu(view, false);
		midlet = MainView.midlet;
		view.keyPressed(MenuView.KEY_RIGHT_SOFT);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void hasPointExcludesTheEdges() {
		// The probes show that x 10 and 15 and y 30 fall outside, while x 11 to 14 with y 20 to 29
		// fall inside.
		assertFalse(menu.hasPoint(10, 20, 10, 10, 5, 20));
		assertTrue(menu.hasPoint(11, 20, 10, 10, 5, 20));
		assertTrue(menu.hasPoint(14, 29, 10, 10, 5, 20));
		assertFalse(menu.hasPoint(15, 20, 10, 10, 5, 20));
		assertFalse(menu.hasPoint(12, 30, 10, 10, 5, 20));
	}

	/** Each glyph of this sheet is a solid 18x20 cell, so a drawn 'A' is a 13 px wide block. */
	private Image drawText(String s, int w, int align) {
		// An all-red sheet in place of font image 0 makes each glyph a solid block.
		Image sheet = Image.createImage(108, 320);
		Graphics sg = sheet.getGraphics();
		sg.setColor(0xff0000);
		sg.fillRect(0, 0, 108, 320);
		menu.imgFont[0] = sheet;
		Image img = Image.createImage(100, 100);
		// Right alignment (2) gets x 60 to align against; the other codes start at 0.
		menu.drawString(s, img.getGraphics(), align == 2 ? 60 : 0, 0, 0, w, align);
		return img;
	}

	@Test
	public void drawStringWrapsWordsAndAligns() {
		// "AA" is 24 px wide, so "AA AA" needs two lines in 30 px; lines are 22 px apart
		Image left = drawText("AA AA", 30, 0);
		// Line one is probed at y 5 and line two 22 px lower at y 27. x 28 lies past the 24 px
		// "AA", and y 50 would be a third line.
		assertEquals(0xff0000, Phone.pixel(left, 1, 5));
		assertEquals(0xff0000, Phone.pixel(left, 1, 27));
		assertEquals(0xffffff, Phone.pixel(left, 28, 5));
		assertEquals(0xffffff, Phone.pixel(left, 1, 50));

		Image centred = drawText("AA AA", 30, 1);
		// The line is centred in (30 − 24) / 2 = 3 px, so x 2 is blank and x 3 is red.
		assertEquals(0xffffff, Phone.pixel(centred, 2, 5));
		assertEquals(0xff0000, Phone.pixel(centred, 3, 5));

		Image right = drawText("AA", 30, 2);
		// Right-aligned against 60, "AA" starts at 60 − 24 = 36.
		assertEquals(0xffffff, Phone.pixel(right, 35, 5));
		assertEquals(0xff0000, Phone.pixel(right, 36, 5));
	}

	@Test
	public void drawStringBreaksAWordWiderThanTheLine() {
		// "AAA" is 36 px: the third A moves to the second line
		Image img = drawText("AAA", 30, 0);
		// The second A starts at 12, so x 13 is red; x 26 is blank because the third A has moved
		// down. On line two a single 13 px A ends before x 14.
		assertEquals(0xff0000, Phone.pixel(img, 13, 5));
		assertEquals(0xffffff, Phone.pixel(img, 26, 5));
		assertEquals(0xff0000, Phone.pixel(img, 1, 27));
		assertEquals(0xffffff, Phone.pixel(img, 14, 27));
	}
}
