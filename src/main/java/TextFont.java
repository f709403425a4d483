import javax.microedition.lcdui.Graphics;

/**
 * Fonte de texto com métodos para desenhar.
 */
abstract public class TextFont extends BaseScreen {
	public int color       = GameUtils.white;
	/**
	 * Stays -1 until an outline color is set; BitmapFont.setOutline compares against it.
	 */
	public int shadowColor = -1;
	/**
	 * Obtém o tamanho do caractere na fonte.
	 */
	abstract public int charWidth(char c);
	/**
	 * Draws a character in a Graphics object.
	 */
	abstract public void drawChar(Graphics g, char c, int x, int y);
	/**
	 * Desenha uma string num objeto gráfico com a fonte.
	 */
	public void drawText(Graphics g, String text, int x, int y) {
		// Undrawn chars still advance by charWidth.
		int offset  = x;
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			drawChar(g, c, offset, y);
			offset += charWidth(c);
		}
	}
	/**
	 * Obtém em pixels a altura dos caracteres na fonte.
	 */
	abstract public int getHeight();
	/**
	 * Draws a aligned string in a Graphics object.
	 */
	final public void drawAligned(Graphics g, String text, int x, int y, int align) {
		// determina a posição x do texto.
		int dx = -1000000000,
			dy = -1000000000;
		//
		final int tw = getTextWidth(text);
		// determina a coluna em que o texto será
		// desenhado na tela do objeto de graficos.
		if ((align & Graphics.RIGHT) > 0) {
			// Flags are checked RIGHT, then LEFT, then HCENTER, so only the first one set counts;
			// e.g. HCENTER with tw 40 at x 100 draws from 80.
			dx = x - tw;
		} else
		if ((align & Graphics.LEFT) > 0) {
			dx = x;
		} else
		if ((align & Graphics.HCENTER) > 0) {
			dx = x - (tw / 2);
		}
		// determina a linha em que o texto será
		// desenhado na tela do objeto de graficos.
		if ((align & Graphics.TOP) > 0) {
			dy = y;
		} else
		if ((align & Graphics.BOTTOM) > 0) {
			// BOTTOM makes the text end one font height above... at y, starting getHeight()
			// higher.
			dy = y - getHeight();
		} else
		if ((align & Graphics.VCENTER) > 0) {
			dy = y - (getHeight() / 2);
		}
		// desenha o texto na posição escolhida.
		if (dx != -1000000000 && dy != -1000000000) {
			// The sentinel stays when no horizontal or no vertical flag is given, and then nothing
			// is drawn.
			drawText(g, text, dx, dy);
		}
	}
	/**
	 * Desenha uma string na horizontal, centralizada pela largura da tela.
	 */
	final public void drawCentered(Graphics g, String text, int y) {
		// E.g. text 100 wide on a 240 wide screen starts at x 70.
		drawText(g, text, (screenWidth - getTextWidth(text)) / 2, y);
	}
	/**
	 * Define a cor principal da fonte.
	 */
	public void setColor(int c) {
		color = c;
	}
	/**
	 * Define a cor principal da fonte a partir de componentes RGB.
	 */
	final public void setColorRgb(int r, int g, int b) {
		// Goes through setColor so overrides such as BitmapFont's cache reset still run.
		setColor(GameUtils.rgb(r, g, b));
	}
	/**
	 * Obtém o tamanho em pixels de uma string na fonte.
	 */
	public int getTextWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += charWidth(text.charAt(i));
		}
		return width;
	}
}
