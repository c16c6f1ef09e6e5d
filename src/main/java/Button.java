import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A touch button with a normal and a pressed image.
 */
public class Button {
	int x, y;
	/** 0 normal, 1 pressed. */
	byte buttonState = 0;
	Image[] imgButton = new Image[2];

	public Button(int x, int y, String normalImage, String pressedImage) throws java.io.IOException {
		imgButton[0] = Image.createImage(normalImage);
		imgButton[1] = Image.createImage(pressedImage);
		setXY(x, y);
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		g.drawImage(imgButton[buttonState], x, y, Graphics.TOP | Graphics.LEFT);
	}

	private boolean isOn(int px, int py) {
		return px >= x && px < x + imgButton[0].getWidth() && py >= y && py < y + imgButton[0].getHeight();
	}

	/**
	 * A press on the image marks the button pressed.
	 */
	public boolean isPressed(int px, int py) {
		if (isOn(px, py)) {
			buttonState = 1;
			return true;
		}
		return false;
	}

	/**
	 * True when a pressed button is released on its image; the state goes back to normal either way.
	 */
	public boolean isReleased(int px, int py) {
		boolean released = buttonState == 1 && isOn(px, py);
		buttonState = 0;
		return released;
	}
}
