import javax.microedition.lcdui.Graphics;

 public final class TextLabel extends Sprite {

    // Text font
    public TextFont font;

    // Label text
    public String text;

    // Constructor with text
    public TextLabel(TextFont font, String text) {
	setup(font, text);
    }

    // Draw text at position
    public final void drawAt(Graphics graphics, int x, int y) {
	// The font applies the anchor itself, so anchor offsets are not added here.
	font.drawAligned(graphics, text, x, y, anchor);
    }

    // Initialize text and font
    private void setup(TextFont font, String text) {
	this.font = font;

	this.text = text;
	// Size is measured once here; assigning text later leaves width and height stale.
	imageWidth = font.getTextWidth(text);
	imageHeight = font.getHeight();
    }
}
