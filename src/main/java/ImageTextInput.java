/*
 * Text input drawn over a nine-slice frame built from an image. A third of the image's size
 * becomes the border: a 24-pixel image gives 8-pixel borders and makes the input 16 pixels wider
 * and 18 taller. drawAt insets the characters by one border.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageTextInput extends TextInputBase {
    public int innerHeight;
    private Image backdrop = null;
    public int innerWidth;

    public ImageTextInput(TextFont cursorFont, TextFont normalFont, int length, int id, Image image) {
        super(cursorFont, normalFont, length, id);
        this.innerHeight = image.getHeight() / 3;
        this.innerWidth = image.getWidth() / 3;
        this.imageHeight += this.innerHeight * 2 + 2;
        this.imageWidth += this.innerWidth * 2;
        this.backdrop = NineSliceImages.scale(this.imageWidth, this.imageHeight, image);
    }

    public final void drawAt(Graphics graphics, int x, int y) {
        graphics.drawImage(this.backdrop, x + this.anchorX, y + this.anchorY, Graphics.TOP | Graphics.LEFT);
        super.drawAt(graphics, x + this.innerWidth, y + this.innerHeight);
    }
}
