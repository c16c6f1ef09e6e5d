import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the frames of a sprite together with a per-frame offset and paints them.
 */
public class SplitSprite {
	int x, y;
	int[]leftGap,topGap;
	Image[] spriteFrames;
	public SplitSprite(int x2, int y2) {
		x=x2;
		y=y2;
	}
	public void setXandY(int x_, int y_){
		x=x_;
		y=y_;
	}
	public void setLeftGap(int[] gap){
		leftGap=gap;
	}
	public void setTopGap(int[] gap){
		topGap=gap;
	}
	public void setSpriteFrames(Image[] frames){
		spriteFrames=frames;
	}
	
	/**
	 * Frames past the end are skipped; leftGap and topGap need an entry for every frame drawn.
	 */
	public void paint(Graphics g,int frameNo){
		if (spriteFrames!=null && frameNo<spriteFrames.length){
		g.drawImage(spriteFrames[frameNo], x+leftGap[frameNo], y+topGap[frameNo], Graphics.TOP | Graphics.LEFT);
		}
	}
}
