/*
 * Draws and measures text with the device's small, plain system font instead of per-glyph drawing.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Fonte do próprio sistema do dispositivo.
 */
final public class SystemFont extends TextFont {
	public Font font = null;
	/**
	 * Construtor
	 */
	public SystemFont() {
		font = Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
		setColor(GameUtils.white);
	}
	// charWidth
	final public int charWidth(char c){
		return font.charWidth ( c );
	}
	// drawChar
	final public void drawChar(Graphics g, char c, int x, int y){
		// The font and color are set on the Graphics before each draw, because that state is
		// shared with other drawing code.
		g.setFont(font);
		g.setColor (color);
		g.drawChar (c, x, y, Graphics.TOP | Graphics.LEFT );
	}
	// drawText
	final public void drawText(Graphics g, String text, int x, int y) {
		// A single drawString replaces the inherited per-character loop.
		g.setFont  ( font                                     );
		g.setColor ( color                                    );
		g.drawString ( text, x, y, Graphics.TOP | Graphics.LEFT );
	}
	// unload
	final public void unload() {
	}
	// getHeight
	final public int getHeight(){
		return font.getHeight ();
	}
	/**
	 * Retorna a largura em pixels do texto.
	 */
	final public int getTextWidth(String text) {
		// Measuring with stringWidth keeps centering consistent with drawString output.
		return font.stringWidth ( text );
	}
}
