/*
 * Builds a frame-based sprite from a SpriteSheet. The constructor copies the sheet's grid size,
 * plus the frame images and per-frame offsets of its first image set. It then fills the frame
 * sequence either from a transform string, through the sheet, or from the whole grid. The frames
 * vector maps sequence positions to image ids. Drawing and setCurrentFrame both use that id to
 * choose an image, its draw offset and a four-int bounds record.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite extends FrameSprite {

    // Sprite atlas
    public SpriteSheet data;

    // Frame images
    public Image[] images;

    // Frame X offsets
    public int[] offsetsX;

    // Frame Y offsets
    public int[] offsetsY;

    // Create from a sprite sheet resource
    public AnimatedSprite(String resource) {
 	this(new SpriteSheet(resource), null);
    }

    // Main initializer
    public AnimatedSprite(final SpriteSheet data, String transforms) {
 	this.data = data;

	imageWidth = data.imageWidth;
	imageHeight = data.imageHeight;
	columns = data.columns;
	rows = data.rows;

	final ImageSet mainSet = data.imageSets[0];

	offsetsX = mainSet.offsetX;
	offsetsY = mainSet.offsetY;

	images = new Image[mainSet.frames.length];
	for (int i = 0; i < images.length; i++) {
	    images[i] = mainSet.frames[i];
	}

	if (transforms != null) {
	    data.loadAnimation(this, transforms);
	} else {
	    fillGrid();
	}

	setCurrentFrame(0);
    }

    // Add frame by grid position
    public final void addFrame(int column, int row) {
	// Row-major index: column 2, row 1 on a 4-column grid gives 6.
	addFrameByIndex(column + row * columns);
    }

    // Add frame by index
    public final void addFrameByIndex(int frameIndex) {
	frames.addElement(new Integer(frameIndex));
	// frameCount mirrors the vector size, so frames should be added through this method.
	frameCount = frames.size();
    }

    // Release resources
    public final void unload() {
	super.unload();

	for (int i = 0; i < images.length; i++) {
	    images[i] = null;
	}

	offsetsX = null;
	offsetsY = null;
	images = null;
    }

    // Draw a specific frame
    public final void drawFrame(Graphics graphics, int x, int y, int frame) {
	x += anchorX;
	y += anchorY;

	int id = ((Integer) frames.elementAt(frame)).intValue();
	// The anchor shift plus the image's own offset give the top-left corner.
	graphics.drawImage(images[id], x + offsetsX[id], y + offsetsY[id], Graphics.TOP | Graphics.LEFT);
    }

    // Update current frame
    public final void setCurrentFrame(int frame) {
 	super.setCurrentFrame(frame);

	int id = ((Integer) frames.elementAt(frame)).intValue();

	// bounds holds four ints per image id, so id 3 reads entries 12 to 15.
	offsetX = data.bounds[(id * 4) + 0];
	offsetY = data.bounds[(id * 4) + 1];
	width   = data.bounds[(id * 4) + 2];
	height  = data.bounds[(id * 4) + 3];
    }
}
