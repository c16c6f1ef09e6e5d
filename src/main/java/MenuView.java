/*
 * Runs the game's main menu and its options, help and about screens on one canvas. keyPressed
 * stores most keys in KEY, and run() passes them to input(). Touch handlers act at once. Both
 * paths change screens through resetMode, which either hands control to MainView (resume or new
 * game) or sets mode. paint draws the screen for the current mode and marks the highlighted entry
 * by painting that button again with buttonState 1. loadImages builds the buttons and images when
 * reset finds them missing, ClearImages drops them, and drawString writes word-wrapped text with
 * the imgFont bitmap fonts.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuView extends Canvas
{

    public MenuView(MainView mainview)
    {
    	hasContinue=false;
    	showoption = false;
        mainView = mainview;
    }

    /**
     * Advance width in pixels of each glyph for font index f, looked up by character code minus
     * 33, so '!' is entry 0; drawString uses it both to measure a line and to move the pen after
     * each glyph.
     */
    public static final byte[][] font2Width = { {3, 6, 12, 10, 15, 12, 3, 6, 6, 6, 11, 3, 6, 3, 7, 9, 6, 9, 9, 10, 9, 9, 9, 9, 9, 3,
		 3, 9, 10, 10, 9, 18, 12, 11, 12, 12, 11, 10, 13, 12, 3, 8, 12, 9, 14, 12, 13, 11,
		 13, 13, 11, 11, 12, 12, 18, 12, 13, 11, 5, 7, 5, 8, 11, 4, 9, 9, 8, 9, 9, 7, 9, 9,
		 3, 5, 9, 3, 13, 9, 9, 9, 9, 6, 8, 5, 9, 10, 14, 9, 10, 9, 7, 3, 7, 11, 0, 0}, 
		 { 3, 6, 12, 10, 15, 12, 3, 6, 6, 6, 11, 3, 6, 3, 7, 9, 6, 9, 9, 10, 9, 9, 9, 9, 9, 3, 3, 9, 
		 10, 10, 9, 18, 12, 11, 12, 12, 11, 10, 13, 12, 3, 8, 12, 9, 14, 12, 13, 11, 13, 13, 11, 11, 
		 12, 12, 18, 12, 13, 11, 5, 7, 5, 8, 11, 4, 9, 9, 8, 9, 9, 7, 9, 9, 3, 5, 9, 3, 13, 9, 9, 9, 
		 9, 6, 8, 5, 9, 10, 14, 9, 10, 9, 7, 3, 7, 11, 0, 0 } };
    /**
     * Pairs per font read by drawString: size[f*2] is the horizontal step between glyph columns in
     * the font image and size[f*2+1] the glyph height; the line pitch is that height plus 2, so
     * font 0 moves down 22 pixels per line.
     */
    public final byte[] size = { 18, 20, 18, 20 };

    /**
     * Draws s in bitmap font f wrapped to width w from (x, y); a picks alignment: 0 left from x, 1
     * centred within x..x+w, any other value right-aligned ending at x. Drawing stops once a
     * finished line moves the pen below the current clip.
     */
    public void drawString(String s, Graphics g, int x, int y, int f, int w,
			int a) {
    	 final int space_width = 3;

		int lw = 0;
		int lineEnd = 0;
		char[] cr;
		cr = s.toCharArray();

		int ox = x;
		int oy = y;

		int _clipX = g.getClipX();
		int _clipY = g.getClipY();
		int _clipW = g.getClipWidth();
		int _clipH = g.getClipHeight();
		int t, lineStart;
		boolean longline = false;
		for (int i = 0; i < cr.length; i++) {
			 lw = 0;
			 // lw holds the width of words already committed to the line and lws the pending word
			 // with its leading space, which joins lw only at the next break; a word that
			 // overflows w therefore leaves lineEnd at the previous break and the line wraps
			 // there.
			 int lws = 0;
			 t = i;
			 lineStart = i;
			// measure how many characters fit into one line
			while ((lw + lws) <= w) {
				if (t == cr.length || cr[t] == '\n') {
					lw += lws;
					 lineEnd = t;
					break;
				}
				// Spaces and code 160 close the pending word; the space's width is charged to the
				// following word, so a space at the end of a line never widens it.
				if (cr[t] == ' ' || cr[t] == 160) {
					lw += lws;
					 lineEnd = t;
					 lws = space_width;
				} else {
					// Characters outside 33..127 other than those spaces also count as breaks and
					// are measured as a space.
					if (cr[t] > 32 && cr[t] <= 127) {
						lws += font2Width[f][cr[t] - 33];
						// A single word wider than w with nothing before it is cut where it
						// overflows; longline makes the next line restart at the overflowing
						// character instead of skipping it.
						if (lw == 0 && lws > w) {
							lw += lws;
							 lineEnd = t;
							longline = true;
							break;
						}
					} else {
						lw += lws;
						 lineEnd = t;
						 lws = space_width;
					}
				}
				t++;
			}
			 ox = x;
			// Centring example: w = 100 and lw = 60 give ox = x + 20.
			if (a == 1) {
				 ox = x + ((w - lw) >> 1);
			} else if (a != 0) {
				 ox = x - lw;
			}
			// Draws only up to lineEnd, so the character that ended the line is not drawn.
			for (int j = lineStart; j < lineEnd; j++) {
				 t = (cr[j] - 33);
				if (cr[j] > 32 && cr[j] != 160) {
					if (cr[j] <= 127) {
						// Clipping to one glyph cell and shifting the whole font image lets only
						// that glyph show; glyph t sits in column t>>4 and row t&15, so 'A' (t =
						// 32) comes from column 2, row 0, offset 36 pixels left for font 0.
						g.clipRect(ox, oy, font2Width[f][t] + 1,
								 (size[f * 2 + 1]));
						g.drawImage(imgFont[f], ox - ((t >> 4) * size[f * 2]), oy
								- ((t & 15) * size[f * 2 + 1]),
								(Graphics.LEFT | Graphics.TOP));

						ox += font2Width[f][t];
					} else if (cr[j] != 8217 && cr[j] != 8216 && cr[j] != 8219) {
						ox = ox + space_width;
					} else {
						// typographic quotes are drawn with the apostrophe glyph
						cr[j] = '\'';
						 t = (cr[j] - 33);
						g.clipRect(ox, oy, font2Width[f][t] + 1,
								 (size[f * 2 + 1]));
						g.drawImage(imgFont[f], ox - ((t >> 4) * size[f
								* 2]), oy - ((t & 15) * size[f * 2 + 1]),
								(Graphics.LEFT | Graphics.TOP));
						// Advances by the space width counted while measuring, so centred and
						// right-aligned lines stay in place.
						ox += space_width;
					}
				} else {
					ox = ox + space_width;
				}
				// clipRect only narrows the clip, so it is restored after every glyph or the next
				// glyph would be cut to the previous cell.
				g.setClip(_clipX, _clipY, _clipW, _clipH);
			}
			g.setClip(_clipX, _clipY, _clipW, _clipH);
			oy += (size[f * 2 + 1] + 2);
			if (oy > _clipY + _clipH)
				return;
			// The next pass starts after the break character, since the loop's i++ skips it, or
			// for a cut word at the character that overflowed.
			i = lineEnd - (longline ? 1 : 0);
			longline = false;
		}
	}

	
	public MainView mainView;
	/**
	 * Highlighted menu entry: with continue shown 0 is continue, then new game, option, help,
	 * about up to 4; without it 0 is new game. -1 means none; reset and every touch release set
	 * it.
	 */
	public static byte selectIndex;
	/**
	 * Highlighted row on the options screen: 0 sound, 1 vibrate; -1, set after a touch release,
	 * highlights neither and sends paint to its default branch.
	 */
	private static byte optionIndex;
	
	
	private static byte defaultSelect = 1;
	
	public Image[] menuText = new Image[4];

	public Image[] imgFont = new Image[2];// two fonts
	
	/**
	 * When true the menu has five key-navigable entries with continue first; otherwise four.
	 */
	public boolean hasContinue = false; // continue button
	
	/**
	 * Copies of mainView.soundEnabled and vibrateEnabled that choose which on/off button paint
	 * draws and touch handling tests; resetMode refreshes them.
	 */
	public boolean onoffs;
	public boolean onoffv;
	public boolean showoption = false;
	Button butContinue, butNewGame, butOption, butHelp, butAbout, butExit,
			butSoundon, butSoundoff, butVibrateon, butVibrateoff,buttonHelpData;
	/**
	 * These codes are also the targets passed to resetMode, where 0 and 1 mean resume and new game
	 * and 5 leaves the mode unchanged.
	 */
	private static final byte MODE_MENU = 6,

	// ----------------------------------------------------------------------------------------------------------------------------------------
	// Option
	MODE_OPTION = 2,

	// ----------------------------------------------------------------------------------------------------------------------------------------
	// Help
	MODE_HELP = 3,

	// ----------------------------------------------------------------------------------------------------------------------------------------
	// About
	MODE_ABOUT = 4,

	// ----------------------------------------------------------------------------------------------------------------------------------------
	// Exit
	MODE_EXIT = 5;

	public int mode = MODE_MENU;

	// ----------------------------------------------------------------------------------------------------------------------------------------
	// Key
	public static final byte KEY_LEFT_SOFT = -6, KEY_RIGHT_SOFT = -7;
	public String helpString;

	/**
	 * KEY holds the key stored by keyPressed until input consumes it; scroll is the help scroll
	 * step, kept within 0..10 by input and pointerDragged.
	 */
	int KEY = 0, scroll;

	Image helpTitle, helpText, gameoverbg, aboutText, option, arro, options,
			aboutTitle, aboutBees;

	/**
	 * Y of the last press on the help or about screen, the reference pointerDragged compares
	 * against.
	 */
	int draggedY;

	/**
	 * Handles at most one stored key per call, since input clears KEY.
	 */
	public final void run() {

		input();

	}

	
	public void input() {
		switch (KEY) {
		case KEY_RIGHT_SOFT:
			if (mode == MODE_OPTION || mode == MODE_HELP || mode == MODE_ABOUT) {
				resetMode(MODE_MENU);
				
			} else if (mode == MODE_MENU) {
			}
			break;
		case Canvas.KEY_NUM2:
			if (mode == MODE_MENU) {
				if (hasContinue) {
					// Adding count minus one and taking the remainder moves up with wrap-around:
					// from 0 it reaches 4, and from -1 it lands on 3, or on 2 without continue.
					selectIndex = (byte) ((selectIndex + 4) % 5);

					KEY = 0;
				} else {
					this.selectIndex = (byte) ((this.selectIndex + 3) % 4);
				}
			}

			if (mode == MODE_OPTION) {
				optionIndex = 0;
			}
			if (mode == MODE_HELP) {
				if (scroll > 0)
					scroll--;
			}
			break;
		case Canvas.KEY_NUM8:
			if (mode == MODE_MENU) {
				if (hasContinue) {
					// Moving down from -1 highlights entry 0.
					selectIndex = (byte) ((selectIndex + 1) % 5);
				} else {
					selectIndex = (byte) ((selectIndex + 1) % 4);
				}

			}
			if (mode == MODE_OPTION) {
				optionIndex = 1;
			}
			if (mode == MODE_HELP && scroll < 10) {
				scroll++;
			}
			KEY = 0;
			break;
			
		case Canvas.KEY_NUM5:
			// With nothing highlighted (-1) fire opens nothing.
			if (mode == MODE_MENU && selectIndex >= 0) {
				if (!hasContinue) {
					// without a continue button the indices are shifted by one
					// Index 0 without continue becomes 1 (new game), 3 becomes 4 (about).
					resetMode((byte) (selectIndex + 1));
					
				} else {
					resetMode(selectIndex);
					
				}

			} else if (mode == MODE_OPTION) {
				if (optionIndex == 0) {
					// Fire toggles the highlighted setting in MainView and copies it into the
					// local flag so paint shows the matching button.
					mainView.soundEnabled = !mainView.soundEnabled;
					onoffs=mainView.soundEnabled;
				}
				if (optionIndex == 1) {
					mainView.vibrateEnabled = !mainView.vibrateEnabled;
					onoffv=mainView.vibrateEnabled;
				}
				
			}
			break;
		}

		// Clearing KEY here makes each key act once, whichever branch ran.
		KEY = 0;

	}

	


	public final void paint(Graphics g) {
		switch (mode) {
		case MODE_MENU:
			if (hasContinue) {
				// Each button sits 55 pixels below the previous with continue (continue at 17, new
				// game at 72) and 60 without; loadImages uses the same layout.
				butContinue.setXY(384, 17);
				butNewGame.setXY(360, butContinue.y+55);
				butOption.setXY(388,butNewGame.y+55);
				butHelp.setXY(418,butOption.y+55);
				butAbout.setXY(402,butHelp.y+55);
				butExit.setXY(426,butAbout.y+55);

				butContinue.paint(g);
				
			} else {
				butNewGame.setXY(360, 38);
				butOption.setXY(388, butNewGame.y+60);
				butHelp.setXY(418,butOption.y+60);
				butAbout.setXY(402,butHelp.y+60);
				butExit.setXY(426,butAbout.y+60);
				
			}
			
			g.drawImage(mainView.menuBgTitle, 0, 125, Graphics.TOP | Graphics.LEFT);
			
			butNewGame.paint(g);
			butOption.paint(g);
			butHelp.paint(g);
			butAbout.paint(g);
			butExit.paint(g);
			
			// draw the selected button once more in its pressed state
			if (hasContinue) {
				switch (selectIndex) {
				case 0:
					// Switching to state 1 draws the pressed image over the normal one, then 0 is
					// restored so the button's state is unchanged; a button already in another
					// state is left as drawn.
					if (butContinue.buttonState == 0) {
						butContinue.buttonState = 1;
						butContinue.paint(g);
						butContinue.buttonState = 0;
					}
					break;
				case 1:
					if (butNewGame.buttonState == 0) {
						butNewGame.buttonState = 1;
						butNewGame.paint(g);
						butNewGame.buttonState = 0;
					}
					break;
				case 2:
					if (butOption.buttonState == 0) {
						butOption.buttonState = 1;
						butOption.paint(g);
						butOption.buttonState = 0;
					}
					break;
				case 3:
					if (butHelp.buttonState == 0) {
						butHelp.buttonState = 1;
						butHelp.paint(g);
						butHelp.buttonState = 0;
					}
					break;
				case 4:
					if (butAbout.buttonState == 0) {
						butAbout.buttonState = 1;
						butAbout.paint(g);
						butAbout.buttonState = 0;
					}
					break;
				}
			} else {
				switch (selectIndex) {
				case 0:
					if (butNewGame.buttonState == 0) {
						butNewGame.buttonState = 1;
						butNewGame.paint(g);
						butNewGame.buttonState = 0;
					}
					break;
				case 1:
					if (butOption.buttonState == 0) {
						butOption.buttonState = 1;
						butOption.paint(g);
						butOption.buttonState = 0;
					}
					break;
				case 2:
					if (butHelp.buttonState == 0) {
						butHelp.buttonState = 1;
						butHelp.paint(g);
						butHelp.buttonState = 0;
					}
					break;
				case 3:
					if (butAbout.buttonState == 0) {
						butAbout.buttonState = 1;
						butAbout.paint(g);
						butAbout.buttonState = 0;
					}
					break;

				}
			}

			break;

		case MODE_OPTION:

			g.drawImage(options,  242,  31, Graphics.TOP | Graphics.LEFT);
			// Each on and off pair shares one position, and only the button matching the current
			// setting is painted.
			butSoundon.setXY(228,132);
			butSoundoff.setXY(228,132);
			butVibrateon.setXY(190,201);
			butVibrateoff.setXY(190,201);
			if (onoffs) {
				butSoundon.paint(g);
			} else
				butSoundoff.paint(g);

			if (onoffv) {
				butVibrateon.paint(g);
			} else
				butVibrateoff.paint(g);

			switch (optionIndex) {
			case 0:
				if (onoffs) {
					if (butSoundon.buttonState == 0) {
						butSoundon.buttonState = 1;
						butSoundon.paint(g);
						butSoundon.buttonState = 0;
					}
				} else {
					if (butSoundoff.buttonState == 0) {
						butSoundoff.buttonState = 1;
						butSoundoff.paint(g);
						butSoundoff.buttonState = 0;
					}
				}
				break;
			case 1:
				if (onoffv) {
					if (butVibrateon.buttonState == 0) {
						butVibrateon.buttonState = 1;
						butVibrateon.paint(g);
						butVibrateon.buttonState = 0;
					}
				} else {
					if (butVibrateoff.buttonState == 0) {
						butVibrateoff.buttonState = 1;
						butVibrateoff.paint(g);
						butVibrateoff.buttonState = 0;
					}
				}
				break;
			// With optionIndex -1 the visible buttons return to state 0, clearing a pressed look
			// left by touch.
			default:
				if (onoffs)
					butSoundon.buttonState = 0;
				else
					butSoundoff.buttonState = 0;
				if (onoffv)
					butVibrateon.buttonState = 0;
				else
					butVibrateoff.buttonState = 0;

				break;
			}

			mainView.buttonHome.paint(g);

			break;
			
			

		case MODE_HELP:
			

			g.drawImage(helpTitle, 273, 31, Graphics.TOP | Graphics.LEFT);
			g.drawImage(helpText, 78, 80, Graphics.TOP | Graphics.LEFT);

			mainView.buttonHome.paint(g);
			break;

		case MODE_ABOUT:

			g.drawImage(aboutTitle, 259, 30, Graphics.TOP
					| Graphics.LEFT);
			g.drawImage(aboutText, 195, 84,
					Graphics.TOP | Graphics.LEFT);
			mainView.buttonHome.paint(g);
			break;
		}
	}

	/**
	 * Reloads images if ClearImages released them, shows the continue button when passContin is
	 * set and clears the menu highlight.
	 */
	public void reset(boolean passContin) {
		hasContinue = passContin;

		if (butNewGame == null) {
			loadImages();
			}
			
			
			mainView.buttonHome.setXY(589, 10);
			selectIndex = -1;
	
		}

		/** Mode value is responsible for the rendered screen */
	public void resetMode(byte toMode) {
		// 0 resumes the game after timeAdjust on MainView's canvas, 1 asks MainView for game mode
		// 7, 5 keeps the current mode, and other values become the shown screen with help scroll
		// reset; the sound and vibrate copies are refreshed in every case.
		if (toMode == 0) {
			mainView.canvas.timeAdjust();
			mainView.showGameView();
		} else if (toMode == 1) {
			mainView.resetGameMode(7);

		} else if (toMode != 5) {
			mode = toMode;
			
				scroll = 0;
		}
		this.onoffs=mainView.soundEnabled;
		this.onoffv=mainView.vibrateEnabled;
	}

	protected void keyRepeated(int keyCode) {

	}

	protected void keyReleased(int keyCode) {

	}
	protected void keyPressed(int keyCode) {
 			 // Soft keys are matched by absolute value, so negative and positive codes both match.
 			 // The right soft key acts at once: it returns from a sub-screen to the menu and exits
 			 // from the menu. Pound is stored as KEY_RIGHT_SOFT, which input only acts on outside
 			 // the menu.
 			 if (Math.abs(keyCode) == Math.abs(KEY_LEFT_SOFT))
 			 KEY = KEY_LEFT_SOFT;
 			 else if (Math.abs(keyCode) == Math.abs(KEY_RIGHT_SOFT)) {
 			 switch (mode) {
 			 case MODE_HELP:
 			 case MODE_OPTION:
 			 case MODE_ABOUT:
 			 resetMode(MODE_MENU);
 			 break;
 			 case MODE_MENU: MainView.midlet.exit();
 			 break;
 			 }
 			 }
 			 else if (keyCode == Canvas.KEY_NUM2)
 			 KEY = Canvas.KEY_NUM2;
 			 else if (keyCode == Canvas.KEY_NUM4)
 			 KEY = Canvas.KEY_NUM4;
 			 else if (keyCode == Canvas.KEY_NUM5)
 			 KEY = Canvas.KEY_NUM5;
 			 else if (keyCode == Canvas.KEY_NUM6)
 			 KEY = Canvas.KEY_NUM6;
 			 else if (keyCode == Canvas.KEY_NUM8)
 			 KEY = Canvas.KEY_NUM8;
 			 else if (keyCode == Canvas.KEY_STAR) {
 			 // the star key is ignored
 			 } else if (keyCode == Canvas.KEY_POUND)
 			 KEY = KEY_RIGHT_SOFT;
 			 else {
 			 // map game actions onto the number keys
 			 switch (getGameAction(keyCode)) {
 			 case Canvas.FIRE:
 			 KEY = Canvas.KEY_NUM5;
 			 break;
 			 case Canvas.LEFT:
 			 KEY = Canvas.KEY_NUM4;
 			 break;
 			 case Canvas.RIGHT:
 			 KEY = Canvas.KEY_NUM6;
 			 break;
 			 case Canvas.UP:
 			 KEY = Canvas.KEY_NUM2;
 			 break;
 			 case Canvas.DOWN:
 			 KEY = Canvas.KEY_NUM8;
 			 break;
 			 }
 			 }
 			 }
 	protected void pointerPressed(int x, int y) {
 			// Touch presses act at once instead of going through KEY.
 			boolean result = false;
			switch (mode) {

			case MODE_MENU:
				if (hasContinue) {
					result = butContinue.isPressed(x, y);

				}
					// Buttons are tested top to bottom and the chain stops at the first that
					// returns true.
					if (!result) {
						result = butNewGame.isPressed(x, y);
						if (!result) {
							result = butOption.isPressed(x, y);
							if (!result) {
								result = butHelp.isPressed(x, y);
								if (!result) {
									result = butAbout
											.isPressed(x, y);
									if (!result) {
										result = butExit
												.isPressed(x, y);
									}
								}
							}
						}
					}
				
				
				break;
			// No break: falls through, so the About screen also records draggedY.
			case MODE_ABOUT:
				result = mainView.buttonHome.isPressed(x, y);
				
			case MODE_HELP:
				result = mainView.buttonHome.isPressed(x, y);
				draggedY = y;
				break;
			case MODE_OPTION:
				// Home is tested first; only when it misses are the visible sound and vibrate
				// buttons tested, and a hit sets optionIndex so paint highlights that row.
				if (result = mainView.buttonHome.isPressed(x, y)) {

				} else {
					if (onoffs) {
						if (result = butSoundon.isPressed(x, y)) {
							optionIndex = 0;
						}
					} else {
						if (result = butSoundoff.isPressed(x, y)) {
							optionIndex = 0;
						}
					}
					if (onoffv) {
						if (result = butVibrateon.isPressed(x,
								y)) {
							optionIndex = 1;
						}
					} else if (result = butVibrateoff.isPressed(
							x, y)) {
						optionIndex = 1;
					}
				}
				break;
			}

	}
	protected void pointerReleased(int x, int y) {
 			 // Releasing on home from any sub-screen returns to the menu and skips the rest.
 			 if (mainView.buttonHome.isReleased(x, y) && mode!=MODE_MENU){
 			 resetMode(MODE_MENU);
 			 selectIndex=-1;
 			 	
 				return;
 			 }
 			 switch (mode) {
 			 case MODE_OPTION:
 			 boolean result = false;
 			 if (onoffs) {

 				 if (result = butSoundon.isReleased(x, y)) {
 				 mainView. soundEnabled = !mainView. soundEnabled;
 				 onoffs = mainView. soundEnabled;
 				
 				 }
 				 } else {
 				 if (result = butSoundoff.isReleased(x, y)) {
 				 mainView. soundEnabled = !mainView. soundEnabled;
 				 onoffs = mainView. soundEnabled;
 				 
 				 }
 				 }
 				 if (onoffv) {
 				 if (result = butVibrateon.isReleased(x, y)) {
 				 mainView. vibrateEnabled = !mainView. vibrateEnabled;
 				 onoffv = mainView. vibrateEnabled;
 								 }
 				 } else {
 				 if (result = butVibrateoff.isReleased(x, y)) {
 				 mainView. vibrateEnabled = !mainView. vibrateEnabled;
 				 onoffv = mainView. vibrateEnabled;
 				
 								 }
 				 }
 				 // The highlight is cleared after every release on this screen, hit or not.
 				 optionIndex=-1;

 			 break;
 	case MODE_MENU:
 			 // Exit is tested first and ends the midlet.
 			 result = butExit.isReleased(x, y);
 			 if (result) {
 			 MainView.midlet.exit();
 			 } else {
 			 if (hasContinue) {
 			 result = butContinue.isReleased(x, y);
 			 if (result) {

 			 // Touch indices equal the codes resetMode expects in both layouts, so no shift is
 			 // needed as it is for fire in input without continue; releasing on help gives
 			 // resetMode(3) either way.
 			 selectIndex = 0;
 			 resetMode(
 			 selectIndex);
 			

 			 }
 			 }
 			 if (!result) {

 			 result = butNewGame.isReleased(x, y);
				
	 			if (result) {
	 		
 				selectIndex = 1;
 				resetMode(selectIndex);
		 		} else {
					
		 			result = butOption.isReleased(x, y);
					if (result) {
		
						selectIndex = 2;
						resetMode(selectIndex);
						 
					} else {
		 	
						result = butHelp.isReleased(x, y);
						if (result) {
		
							
							selectIndex = 3;
							resetMode(selectIndex);
						} else {
			 	
		
							result = butAbout.isReleased(x, y);
							if (result) {
		
										selectIndex = 4;
										resetMode(selectIndex);
							}
						}
		 			}
				}
		 		}
 			 }

 			// After a menu release nothing stays highlighted, whether or not a button was hit.
 			selectIndex = -1;
			optionIndex = -1;
			break;
		}
	}

	/**
	 * Each drag event moves help scroll one step within 0..10: it decreases while the pointer is
	 * below the press point and increases above it; draggedY only changes on press.
	 */
	protected void pointerDragged(int x, int y) {
		
		if (mode == MODE_HELP) {
			if (y > draggedY) {
				if (scroll > 0)
					scroll--;
			}
			if (y < draggedY) {
				if (scroll < 10)
					scroll++;
			}
		}
	}

	/**
	 * True only when (tx, ty) lies strictly inside the rectangle; edges are outside, so with rx =
	 * 10 and rw = 5 only tx 11 to 14 count.
	 */
	public boolean hasPoint(int tx, int ty, int rx, int ry, int rw, int rh) {
		return (rx < tx) && (rx + rw > tx) && (ry < ty) && (ry + rh > ty);
	}

	public void loadImages() {

		try {
			// The menu buttons are created once and reused until ClearImages drops them; their
			// layout repeats paint's.
			if (butOption == null) { // create buttons

				butContinue = new Button(0, 0, "/res/continue0.png", "/res/continue1.png");
				butNewGame = new Button(0, 0, "/res/new0.png",
						"/res/new1.png");
				butOption = new Button(0, 0, "/res/option0.png",
						"/res/option1.png");
				butHelp = new Button(0, 0, "/res/help0.png",
						"/res/help1.png");
				butAbout = new Button(0, 0, "/res/about0.png",
						"/res/about1.png");
				butExit = new Button(200, 290, "/res/exit0.png",
						"/res/exit1.png");
			}
			if (hasContinue) {
				butContinue.setXY(384, 17);
				
				butNewGame.setXY(360,butContinue.y+55);
				butOption.setXY(388,butNewGame.y+55);
				butHelp.setXY(418,butOption.y+55);
				butAbout.setXY(402,butHelp.y+55);
				butExit.setXY(426,butAbout.y+55);
			} else {
				butNewGame.setXY(360, 38);
				butOption.setXY(388,butNewGame.y+60);
				butHelp.setXY(418,butOption.y+60);
				butAbout.setXY(402,butHelp.y+60);
				butExit.setXY(426,butAbout.y+60);
			}

			// These starting positions are replaced by paint's setXY calls before the buttons are
			// drawn.
			if (butSoundon == null) {
				butSoundon = new Button(mainView.GAME_WIDTH >> 1,
						mainView.GAME_HEIGHT >> 1, "/res/soundon0.png", "/res/soundon1.png");
				butSoundoff = new Button(mainView.GAME_WIDTH >> 1,
						mainView.GAME_HEIGHT >> 1, "/res/soundoff0.png",
						"/res/soundoff1.png");
				butVibrateon = new Button(mainView.GAME_WIDTH >> 1,
						160, "/res/vibrateon0.png",
						"/res/vibrateon1.png");
				butVibrateoff = new Button(mainView.GAME_WIDTH >> 1,
						160, "/res/vibrateoff0.png",
						"/res/vibrateoff1.png");
			}

			helpTitle = Image.createImage("/res/help0.png");
			helpText = Image.createImage("/res/helpText.png");

			arro = Image.createImage("/res/arwe.png");

			aboutText = Image.createImage("/res/about text.png");

			
			options = Image.createImage("/res/option0.png");
			aboutTitle = Image.createImage("/res/about0.png");
			mainView.buttonHome.setXY(589, 10);

		} catch (Exception ex) {
			// A failing load is printed and skips every later assignment in the block, leaving
			// those fields as they were.
			ex.printStackTrace();
		}
	}

	/**
	 * Drops the button and image references; since butNewGame becomes null, the next reset
	 * rebuilds the buttons through loadImages.
	 */
	public void ClearImages() {
		try {

			butContinue = null;
			butNewGame = null;
			butOption = null;
			butHelp = null;
			butAbout = null;
			butExit = null;
			butSoundon = null;
			butSoundoff = null;
			butVibrateon = null;
			butVibrateoff = null;

			imgFont[0] = null;
			imgFont[1] = null;

			aboutText = null;
			option = null;
			options = null;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
