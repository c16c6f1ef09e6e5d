import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts: creates the program once and shows its menu.
 */
public class MainMidlet extends MIDlet {

	public MainView mainView;

	protected void startApp() {
		if (mainView == null) {
			MainView.midlet = this;
			mainView = new MainView();
		}
		Display.getDisplay(this).setCurrent(mainView);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * Ends the application through the MIDlet's own destroy path.
	 */
	public void exit() {
		notifyDestroyed();
	}
}
