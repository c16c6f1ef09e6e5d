/*
 * Models one bird enemy that falls down the screen, can perch, and then flies off at an angle,
 * using its own fixed-point trigonometry. The constructor wraps the supplied frame images in
 * sprites and starts the bird in Mode 1. Nothing moves or draws until isAlive is set true. Each
 * tick, run advances the state held in Mode, x, y, flyFrame, sitFrame and count. paint then draws
 * the fly or sit frame for that Mode, from the yellow or the normal set. A bird that leaves the
 * screen resets itself to a start position and clears isAlive.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {
    int x, y, width, height;
    /**
     * Filled by the constructor at indexes 1 to 4 with x positions 106 apart; index 0 stays 0.
     */
    int positionX[] = new int[5];
    /**
     * Frame arrays are used from index 1. Fly frames run 1 to 4; sit frames run 1 to 15 for yellow
     * and 1 to 12 for normal.
     */
    Image imgBirdFly[] = new Image[5];
    Image imgBirdSit[] = new Image[16];
    Image imgYBirdFly[] = new Image[5];
    Image imgYBirdSit[] = new Image[16];
    boolean isyellow;
    byte buttonState = 0;
    static final byte RECTANGLE = 1;
    static final byte SPRITE = 2;
    byte collisionType = RECTANGLE;

    Image imgButton[];
    Sprite pointerSprite;
    int buttonColor[] = { 0, 0xff0000 };
    String name = "button";
    int nameColor = 0x000000;
    int nameX, nameY;
    /**
     * Shared by all instances. Each call to the full constructor adds one and appends the new
     * total to name, so the third such bird is named "button3".
     */
    static byte noOfButton = 0;
    boolean isMovable;
    int levelspeed;
    int randomspeed;
    int level;
    /**
     * Modes 0 and 1 fall straight down, 3 flies off at an angle, and 4 sits; run and paint ignore
     * any other value.
     */
    int Mode;

    int newRand;

    Random random = new Random();

    int flyFrame, sitFrame;
    Sprite[] imgBirdFlySprt = new Sprite[5];
    Sprite[] imgYBirdFlySprt = new Sprite[5];
    /**
     * Has 17 slots, but only 1 to 15 (yellow) and 1 to 12 (normal) are filled; run never lets
     * sitFrame pass 9.
     */
    Sprite[] imgBirdSitSprt = new Sprite[17];
    Sprite[] imgYBirdSitSprt = new Sprite[17];
    int count;
    int ManIndex;
    int actualX;
    public boolean isAlive;
    public boolean iscollide;
    public boolean isLeft;
    public boolean issound;

    /**
     * actualX follows x here and in setX, but run's per-tick moves change only x.
     */
    public void setXY(int x, int y) {
	this.x = x;
	this.y = y;
	actualX = x;
    }

    public void init() {
    }

    public void setLevelspeed(int levelspeed) {
	this.levelspeed = levelspeed;
    }

    public void setRandomspeed(int rSpeed) {
	this.randomspeed = rSpeed;
    }

    public void setLevel(int level) {
	this.level = level;
    }

    public void setX(int x) {
	this.x = x;
	actualX = x;
    }

    public void setY(int y) {
	this.y = y;
    }

    public void setWidth(int width) {
	this.width = width;
    }

    public void setHeight(int height) {
	this.height = height;
    }

    public Enemy() {
	imgButton = new Image[2];
    }

    public Enemy(int x, int y, Image imgBirdFly[], Image imgBirdSit[], Image imgYBirdFly[], Image imgYBirdSit[], boolean isyellow) {
	this.x = x;
	this.y = y;
	this.isyellow = isyellow;

	// Any exception ends the copy early with no report, leaving the later frames and sprites null.
	try {
	    for (int i = 1; i <= 4; i++) {
		this.imgBirdFly[i] = imgBirdFly[i];
		imgBirdFlySprt[i] = new Sprite(imgBirdFly[i]);

		this.imgYBirdFly[i] = imgYBirdFly[i];
		imgYBirdFlySprt[i] = new Sprite(imgYBirdFly[i]);
	    }
	    for (int i = 1; i < 16; i++) {
		this.imgYBirdSit[i] = imgYBirdSit[i];
		imgYBirdSitSprt[i] = new Sprite(imgYBirdSit[i]);
		if (i <= 12) {
		    this.imgBirdSit[i] = imgBirdSit[i];
		    imgBirdSitSprt[i] = new Sprite(imgBirdSit[i]);
		}
	    }
	} catch (Exception e) {
	}

	levelspeed = 0;
	randomspeed = 0;
	level = 1;

	collisionType = RECTANGLE;

	noOfButton += 1;
	name += noOfButton;
	nameX = x + 5;
	nameY = y + 5;

	positionX[1] = 80;
	positionX[2] = 186;
	positionX[3] = 292;
	positionX[4] = 398;
	flyFrame = 1;
	sitFrame = 1;
	Mode = 1;
	count = 0;
	isAlive = false;
	iscollide = false;
	ManIndex = 0;
	issound = false;
    }

    public void run() {
	if (isAlive) {
	    switch (Mode) {
		// Falls 3 px per tick, cycling fly frames 1 to 4. Past y 300 it switches to Mode 3, and
		// isLeft = true there picks the 230 degree exit.
		case 0:
		    isLeft = true;
		    y += 3;
		    flyFrame++;
		    if (flyFrame > 4) {
			flyFrame = 1;
		    }
		    imgBirdFlySprt[flyFrame].setPosition(x, y);
		    imgYBirdFlySprt[flyFrame].setPosition(x, y);
		    if (y > 300) {
			Mode = 3;
		    }
		    count = 0;
		    break;
		case 1:
		    isLeft = false;
		    y += 3;
		    flyFrame++;
		    if (flyFrame > 4) {
			flyFrame = 1;
		    }
		    imgBirdFlySprt[flyFrame].setPosition(x, y);
		    imgYBirdFlySprt[flyFrame].setPosition(x, y);
		    if (y > 300) {
			Mode = 3;
		    }
		    count = 0;
		    break;
		case 3:
		    // sin/cos are fixed-point values scaled by 16384
		    if (!isLeft) {
			// cos(300) is sin(-210), which folds to 150 and gives sinValue[30] = 8192; sin(300) =
			// -sinValue[60] = -14189. The shift rounds down, so the steps are (11*8192)>>15 = 2
			// and (11*-14189)>>15 = -5: the bird moves 2 right and 5 up per tick.
			x += (11 * cos(300)) >> 15;
			y += (11 * sin(300)) >> 15;
			// Once off screen, the bird returns to x 420 at the top in Mode 1 and stays idle until
			// isAlive is set again.
			if (x < -10 || y < -10 || x > MainView.GAME_WIDTH) {
			    Mode = 1;
			    x = 420;
			    y = 0;
			    actualX = x;
			    isAlive = false;
			}
		    } else {
			// cos(230) = -sinValue[40] = -10531 and sin(230) = -sinValue[50] = -12551, giving
			// steps of -4 in x and -5 in y: up and to the left.
			x += (11 * cos(230)) >> 15;
			y += (11 * sin(230)) >> 15;

			if (x < -10 || y < -10 || x > MainView.GAME_WIDTH) {
			    Mode = 0;
			    x = 150;
			    y = 0;
			    actualX = x;
			    isAlive = false;
			}
		    }
		    flyFrame++;
		    if (flyFrame > 4) {
			flyFrame = 1;
		    }
		    break;
		// sitFrame advances every second tick up to 9 (yellow) or 8 (normal). Once count passes 60
		// with the frame at that cap, the bird takes off in Mode 3 and sets issound. It also sets
		// GameView.balanceSlideDir to 1 when x > 300, else 0.
		case 4:
		    count++;
		    if (isyellow) {
			if (count % 2 == 0 && sitFrame < 9) {
			    sitFrame++;
			}
			if (sitFrame >= 9 && count > 60) {
			    Mode = 3;
			    count = 0;
			    sitFrame = 1;
			    iscollide = false;
			    issound = true;
			    if (x > 300) {
				GameView.balanceSlideDir = 1;
			    } else {
				GameView.balanceSlideDir = 0;
			    }
			}
		    } else {
			if (count % 2 == 0 && sitFrame < 8) {
			    sitFrame++;
			}
			if (sitFrame >= 8 && count > 60) {
			    Mode = 3;
			    count = 0;
			    sitFrame = 1;
			    iscollide = false;
			    issound = true;
			    if (x > 300) {
				GameView.balanceSlideDir = 1;
			    } else {
				GameView.balanceSlideDir = 0;
			    }
			}
		    }
		    imgBirdSitSprt[sitFrame].setPosition(x, y);
		    imgYBirdSitSprt[sitFrame].setPosition(x, y);
		    break;
		default: {
		}
	    }
	}
    }

    /**
     * Sets the chosen sprite's position before drawing, so the frame appears at the current x and
     * y.
     */
    public void paint(Graphics g) {
	if (isAlive) {
	    switch (Mode) {
		case 0:
		case 1:
		case 3:
		    if (isyellow) {
			imgYBirdFlySprt[flyFrame].setPosition(x, y);
			imgYBirdFlySprt[flyFrame].paint(g);
		    } else {
			imgBirdFlySprt[flyFrame].setPosition(x, y);
			imgBirdFlySprt[flyFrame].paint(g);
		    }
		    break;
		case 4:
		    if (isyellow) {
			imgYBirdSitSprt[sitFrame].setPosition(x, y);
			imgYBirdSitSprt[sitFrame].paint(g);
		    } else {
			imgBirdSitSprt[sitFrame].setPosition(x, y);
			imgBirdSitSprt[sitFrame].paint(g);
		    }
		    break;
		default:
	    }
	}
    }

    /**
     * Quarter-wave sine for whole degrees 0 to 90, scaled so that sin 90 = 16384.
     */
    public static final short sinValue[] = { // degree 0 to 90

	0, 286, 572, 857, 1143, 1428, 1713, 1997, 2280, 2563, 2845, 3126,
	3406, 3686, 3964, 4240, 4516, 4790, 5063, 5334, 5604, 5872, 6138,
	6402, 6664, 6924, 7182, 7438, 7692, 7943, 8192, 8438, 8682, 8923,
	9162, 9397, 9630, 9860, 10087, 10311, 10531, 10749, 10963, 11174,
	11381, 11585, 11786, 11982, 12176, 12365, 12551, 12733, 12911,
	13085, 13255, 13421, 13583, 13741, 13894, 14044, 14189, 14330,
	14466, 14598, 14726, 14849, 14968, 15082, 15191, 15296, 15396,
	15491, 15582, 15668, 15749, 15826, 15897, 15964, 16026, 16083,
	16135, 16182, 16225, 16262, 16294, 16322, 16344, 16362, 16374,
	16382, 16384 };

    /**
     * Folds the angle into 0 to 360, then mirrors the quarter table: 91 to 180 read it backwards,
     * and 181 to 360 negate it. For example, sin(200) = -sinValue[20] = -5604, and sin(-30) folds
     * to 330, giving -sinValue[30] = -8192.
     */
    public static final int sin(int degree) {
	if (degree < 0) {
	    degree = 360 + (degree % 360);
	} else if (degree > 360) {
	    degree = degree % 360;
	}
	if (degree < 90 + 1) {
	    return sinValue[degree];
	} else if (degree < (90 + 90 + 1)) {
	    return sinValue[(90 + 90) - degree];
	} else if (degree < (90 + 90 + 90 + 1)) {
	    return -sinValue[degree - (90 + 90)];
	}
	return -sinValue[(90 + 90 + 90 + 90) - degree];
    }

    // degree 0 to 45 tangent values

    public static final short tanValue[] = { 0, 18, 36, 54, 72, 90, 108,
	126, 144, 162, 181, 199, 218, 236, 255, 274, 294, 313, 333, 353,
	373, 393, 414, 435, 456, 477, 499, 522, 544, 568, 591, 615, 640,
	665, 691, 717, 744, 772, 800, 829, 859, 890, 922, 955, 989, 1024 };

    /**
     * For degree above 90 the argument goes negative, and sin folds it back into range.
     */
    public static int cos(int degree) {
	return sin(90 - degree);
    }

    /**
     * Returns a value from min to max - 1. max must exceed min, or the remainder divides by zero
     * and throws ArithmeticException.
     */
    public int randomN1(int min, int max) {
	return (min + (Math.abs(random.nextInt()) % (max - min)));
    }

    /**
     * Draws values from 1 to 3 until one differs from exRand, and also stores it in newRand. If
     * exRand is outside 1 to 3, the first draw is kept.
     */
    public int randChange1(int exRand) {
	do {
	    newRand = randomN1(1, 4);
	} while (exRand == newRand);

	return newRand;
    }
}
