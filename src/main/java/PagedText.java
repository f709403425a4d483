/**
 * Gerenciador de paginas de textos.
 */
abstract public class PagedText extends Sprite {
	public TextFont   font;
	public TextBlock[] pages; // textos das paginas.
	public boolean    done;
	public abstract boolean fillPage(int page);
	public int maxHeight = 0;
	public int lineHeight;
    public int pageIndex;
    public int pageCount;
	/**
	 * Construtor
	 */
	public PagedText(String text, TextFont font, int width, int margin) {
		//
		imageWidth  = width;
		this.font   = font;
		// força a verificação de nulo do texto.
		text.hashCode();
		// cria as páginas de texto, utilizando a
		// fonte especificada e a borda passada.
		pages = TextWrapper.wrapText(text, '|', '^', font, width - (margin * 2));
		// determina o número de páginas geradas.
		pageCount = pages.length;
		// reseta as variaveis deste objeto.
		lineHeight = font.getHeight();
		// Height is that of the tallest page, so the sprite size stays the same while paging.
		for (int i = 0; i < pageCount; i++) {
			maxHeight = Math.max(maxHeight, pages[i].lineCount * lineHeight);
		}
		imageHeight = maxHeight;
		done        = false;
	}
	/**
	 * Descarrega as páginas de texto.
	 */
	final public void unload() {
		for (int i = 0; i < pages.length; i++) {
			pages[i].unload();
			pages[i] = null;
		}
	}
	// handleKey
	final public boolean handleKey(int key) {
		// A key press fills the next page. Once fillPage returns true, done stays set and later
		// presses are ignored.
		if (game.hasPressedKeys() && !done && active ) {
			// avança para a próxima página, e caso
			// tenham terminado as paginas, retorna
			// um valor TRUE.
			done = fillPage(pageIndex + 1);
			//
			game.clearPendingKeys(); // limpa pendências do keys.
			game.resetInputState (); // reseta entradas atuais do controle.
		}
		// obteve um resultado ?
		return done;
	}
}
