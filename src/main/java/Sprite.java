/*
 * A positioned image that moves in fixed-point coordinates, where setPosition shifts pixels left
 * by game.fixedShift. It keeps an anchor and the pixel offsets derived from the image size.
 * update() runs an optional TimedTask behavior and stores its result in active, which callers poll
 * to see when a movement has ended. Subclasses can override drawAt, unload and handleKey; update
 * returns handleKey's result.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends BaseScreen {
	// public data
	public Image image;
	public int anchor;
	public int anchorX;
	public int anchorY;
	/**
	 * The collision size and offset stay at -1 unless an image is set; setImage then copies the
	 * image size and sets the offsets to 0.
	 */
	public int width = -1;
	public int height = -1;
	public int fixedX;
	public int fixedY;
	public boolean active;
	public int offsetX = -1;
	public int offsetY = -1;
	public int baseX;
	public int baseY;
	public int imageWidth;
	public int imageHeight;
	public TimedTask behavior = null;
	
	// construction
	public Sprite(final String filename) {
		super();
		setImage(GameUtils.loadImage(filename));
	}
	
	public Sprite(final Image img) {
		super();
		setImage(img);
	}
	
	public Sprite() {
		super();
		setImage(null);
	}
	
	public final void centerOnScreen() {
		setPosition(screenWidth / 2, screenHeight / 2);
		setAnchor(Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public void unload() {
		image = null;
		releaseBehavior();
		behavior = null;
	}
	
	public final boolean collidesWith(final Sprite other) {
		// The collision box is the position shifted right by 10 bits, plus the anchor and the
		// offset, with the sprite's width and height.
		final int left1   = (fixedX >> 10) + anchorX + offsetX;
		final int top1    = (fixedY >> 10) + anchorY + offsetY;
		final int right1  = left1 + width;
		final int bottom1 = top1 + height;
		final int left2   = (other.fixedX >> 10) + other.anchorX + other.offsetX;
		final int top2    = (other.fixedY >> 10) + other.anchorY + other.offsetY;
		final int right2  = left2 + other.width;
		final int bottom2 = top2 + other.height;
		return GameUtils.rectsOverlap(left1, top1, right1, bottom1, left2, top2, right2, bottom2);
	}
	
	public void drawAt(final Graphics g, final int dx, final int dy) {
		g.drawImage(image, dx, dy, anchor);
	}
	
	public void draw(final Graphics g) {
		// Fixed-point coordinates become pixels here by dividing by game.tileSize.
		drawAt(g, fixedX / game.tileSize, fixedY / game.tileSize);
	}
	
	/**
	 * The behavior is reset, active is cleared and the task takes one step of 1, so the first
	 * movement happens before the next update.
	 */
	public final void startBehavior() {
		behavior.reset();
		active = false;
		behavior.step(1);
	}
	
	/**
	 * Any previous behavior is unloaded first, the task is linked back to this sprite and started
	 * immediately.
	 */
	public final void setBehavior(final TimedTask t) {
		this.releaseBehavior();
		this.behavior = t;
		this.behavior.sprite = this;
		this.startBehavior();
	}
	
	public final void releaseBehavior() {
		if (this.behavior != null) {
			this.behavior.unload();
			this.behavior = null;
		}
	}
	
	/**
	 * This reads imageWidth and imageHeight, so it must be called after the image is set.
	 * -2000000000 remains for an axis that has no matching flag; for example, HCENTER on a
	 * 100-wide image gives anchorX = -50.
	 */
	public final void setAnchor(final int p) {
		anchor = p;
		anchorX = -2000000000;
		anchorY = -2000000000;
		if ((p & Graphics.RIGHT) > 0) {
			anchorX = -imageWidth;
		} else if ((p & Graphics.LEFT) > 0) {
			anchorX = 0;
		} else if ((p & Graphics.HCENTER) > 0) {
			anchorX = -(imageWidth / 2);
		}
		if ((p & Graphics.TOP) > 0) {
			anchorY = 0;
		} else if ((p & Graphics.BOTTOM) > 0) {
			anchorY = -imageHeight;
		} else if ((p & Graphics.VCENTER) > 0) {
			anchorY = -(imageHeight / 2);
		}
	}
	
	public final void setRelativePosition(final int x, final int y) {
		setPosition(GameUtils.scaleWidth(x), GameUtils.scaleHeight(y));
	}
	
	/**
	 * x and y are in pixels and are stored shifted left by game.fixedShift.
	 */
	public final void setPosition(final int x, final int y) {
		fixedX = (x << game.fixedShift);
		fixedY = (y << game.fixedShift);
	}

	public final boolean update(final int timeStep) {
		if (behavior != null) {
			// active changes only while a behavior is attached; a sprite without one keeps its
			// last value.
			active = behavior.update(timeStep);
		}
		return handleKey(timeStep);
	}
	
	public boolean handleKey(final int timeStep) { return false; }
	
	/**
	 * This resets the anchor to TOP|LEFT, the position to 0 and active to true. With a null image
	 * the size is 0 and the collision fields keep their earlier values.
	 */
	private void setImage(final Image img) {
		imageWidth = 0;
		imageHeight = 0;
		image = img;
		if (img != null) {
			imageWidth = img.getWidth();
			imageHeight = img.getHeight();
			width = imageWidth;
			height = imageHeight;
			offsetX = 0;
			offsetY = 0;
		}
		baseX = 0;
		baseY = 0;
		anchor = Graphics.TOP | Graphics.LEFT;
		anchorX = 0;
		anchorY = 0;
		fixedX = 0;
		fixedY = 0;
		active = true;
	}

}
