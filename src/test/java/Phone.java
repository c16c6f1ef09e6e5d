import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots MainMidlet in MicroEmulator's headless mode inside the test JVM (again after it exited)
 * and drives it with the calls the device makes.
 */
class Phone {

	static MainView start() {
		if (MainView.midlet == null || MIDletBridge.getCurrentMIDlet() != MainView.midlet) {
			Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "640", "360", "MainMidlet" });
		}
		waitFor(() -> MIDletBridge.getCurrentMIDlet() == MainView.midlet && MainView.midlet.mainView != null);
		return MainView.midlet.mainView;
	}

	/** Shows the menu screen, with or without Continue, laid out by one paint. */
	static void showMenu(MainView view, boolean hasContinue) {
		if (current() != view) {
			view.showMenuView();
			waitFor(() -> current() == view);
		}
		view.menuView.reset(hasContinue);
		view.menuView.resetMode((byte) 6);
		paint(view);
	}

	static Displayable current() {
		return Display.getDisplay(MainView.midlet).getCurrent();
	}

	/** A key press; MainView's thread applies the stored key on its next tick. */
	static void press(MainView view, int keyCode) {
		view.keyPressed(keyCode);
		waitFor(() -> view.menuView.KEY == 0);
	}

	static void tap(MainView view, Button b) {
		view.pointerPressed(b.x + 1, b.y + 1);
		view.pointerReleased(b.x + 1, b.y + 1);
	}

	static Image paint(Displayable screen) {
		Image img = Image.createImage(640, 360);
		if (screen instanceof MainView) {
			((MainView) screen).paint(img.getGraphics());
		} else {
			((GameView) screen).paint(img.getGraphics());
		}
		return img;
	}

	static int pixel(Image img, int x, int y) {
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
