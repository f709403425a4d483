/*
 * Draws one page of wrapped text over a vertical color gradient with a border. fillPage picks the
 * page and sets the text height from that page's line count, and drawAt paints whatever page is
 * current.
 */
import javax.microedition.lcdui.Graphics;

public final class GradientProgress extends PagedText {

    // Start color
    public int startColor;

    // End color
    public int endColor;

    // Border color
    public int borderColor;

    // Padding
    public int padding;

    // Text padding
    public int textPadding;

    // Constructor
    public GradientProgress(String text, TextFont font, int width, int startColor, int endColor, int borderColor) {
	super(text, font, width, 3);

	textPadding = 3;
	padding = 3;

	this.startColor = startColor;
	this.endColor = endColor;
	this.borderColor = borderColor;
    }

    // Draw content
    public final void drawAt(Graphics graphics, int x, int y) {
	x += anchorX;
	y += anchorY;

	TextBlock block = pages[pageIndex];

	int lineCount = block.lineCount;
	// Padding is added both above and below the text.
	int boxHeight = imageHeight + (2 * padding);

	// step is one row's share in 20-bit fixed point, and shifting right by 10 gives a 0 to 1023
	// blend fraction: boxHeight 64 gives step 16384, and row 32 a fraction of 512.
	int step = (1 << 20) / boxHeight;
	int value = 0;

	for (int i = 0; i < boxHeight; i++) {
	    graphics.setColor(GameUtils.blend(startColor, endColor, value >> 10));
	    graphics.drawLine(x, y + i, x + imageWidth - 1, y + i);
	    value += step;
	}

	graphics.setColor(borderColor);
	graphics.drawRect(x, y, imageWidth, boxHeight);

	for (int i = 0; i < lineCount; i++) {
	    int lineY = i * lineHeight;
	    font.drawText(graphics, block.lines[i].text, block.lines[i].offsetX + x +
		    textPadding, lineY + y + padding);
	}
    }

    // Set current page content
    public final boolean fillPage(int page) {
	// Returns true past the last page and leaves the current page unchanged.
	if (page >= pageCount) {
	    return true;
	}

	pageIndex = page;
	imageHeight = pages[pageIndex].lineCount * lineHeight;
	setAnchor(anchor);
	return false;
    }
}
