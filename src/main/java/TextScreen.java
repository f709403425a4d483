import javax.microedition.lcdui.Graphics;

/**
 * Tela para exibição de dados de texto e legendas.
 */
final public class TextScreen extends Screen {
	public Screen nextScreen; // tela que será exibida ao término da leitura.
	/**
	 * Fonte atual para a exibição de dados.
	 */
	public TextFont   textFont = null;
	/**
	 * Área de exibição do texto.
	 */
	public int        originX, originY, viewWidth, viewHeight;
	public int        lineHeight;
	public int        lineGap = 0;
	public boolean    fits = false;
	public String     title, text;
	public int        color;
	public TextBlock  page;
	public boolean    atEnd = false;
	public int        scrollY;
	public int        scrollStep;
	/**
	 * Construtor com valores para as linhas e colunas.
	 */
	public TextScreen(String text, TextFont font) {
		// assume os dados passados.
		this.textFont = font;
		// assume os dados para o viewport (tamanho basico).
		originX    = 0;
		// The first line height is reserved for the title; the text view fills the rest of the
		// screen.
		lineHeight = font.getHeight();
		originY    = lineHeight;
		viewWidth  = screenWidth;
		viewHeight = screenHeight - originY;
		// inicializa as váriaveis de velocidade.
		idleSpeed  = 25; // velocidade padrão.
		// Speeds are in 1/1024 pixel per tick, matching the 10 fractional bits of scrollY.
		upSpeed    = 45; // subindo ...
		downSpeed  = 10; // descendo ...
		// armazena os dados de texto.
		this.text  = text;
	}
	final public void load() {
		// inicializa as variáveis para dados de texto.
		scrollY = 0;
		// The wrapped text must give at least two blocks. The first line of the first block is the
		// title, and the second block is the body.
		atEnd   = false;
		// cria um bloco de texto centralizado.
		final TextBlock[] blocks = TextWrapper.wrapText(
				text, '\n', '^',
				textFont, viewWidth
		);
		// armazena o título.
		title = blocks[0].lines[0].text;
		// armazena o bloco de texto das páginas.
		page  = blocks[1];
		// verifica se o texto cabe na tela sem scroll.
		contentHeight = page.lineCount * (lineHeight + lineGap);
		// verifica se não irá utilizar o scrollY.
		if (contentHeight < viewHeight) {
			// Short text is centered by starting scrollY negative, e.g. view 300 and content 100
			// gives -100 pixels. contentHeight then grows by viewHeight so auto scroll runs until
			// the text has left the view.
			fits = true;
			// centraliza verticalmente.
			scrollY = -((viewHeight - contentHeight) << 10) / 2;
		}
		// atualiza o tamanho do conteúdo, pois tem que ser
		// sempre maior ou igual a altura visível no scroll.
		contentHeight += viewHeight;
	}
	/**
	 * Descarrega os dados de texto.
	 */
	final public void unload() {
		page = null;
	}
	final public void paint(Graphics g) {
		// terminou ?
		if (atEnd) {
			textFont.drawCentered(g, "Pressione uma tecla", screenHeight / 2);
			return;
		}
		// prepara para desenhar o texto.
		final int x = originX, y = originY - (scrollY >> 10);
		//
		int yScroll = y;
		// adiciona a tela completa de altura a
		// view para que a rolagem seja correta.
		if (idleSpeed != 0) {
			// With auto scroll the text starts one view height down and rises into view.
			yScroll += viewHeight;
		}
		// desenha o título do texto.
		g.setColor (color);
		textFont.drawCentered(g, title, 0);
		// inicializa o viewport do texto (scissor test).
		game.pushClip(g, originX, originY, viewWidth, viewHeight);
		// desenha o texto na tela do usuário.
		for (int i = 0, cy = yScroll, ln = page.lineCount; i < ln; i++) {
			final CenteredText text = page.lines[i];
			// verifica a posição do text em tela.
			if (cy < screenHeight && cy > 1) {
				// Lines below the screen, or at y 1 or above, are skipped.
				textFont.drawText(g, text.text, x + text.offsetX, cy);
			}
			// Advances by the current font height, not the lineHeight stored at construction.
			cy += (textFont.getHeight() + lineGap);
		}
		// finaliza as configurações da linha de corte.
		game.popClip(g);
	}
	/**
	 * Configura as velocidades de scroll do controle.
	 */
	final public void setKeySpeeds(int iDown, int idle, int iUpward) {
		idleSpeed = idle;
		upSpeed   = iUpward;
		downSpeed = iDown;
	}
	/**
	 * Obtém as teclas pressionadas e efetua a rolagem.
	 */
	final public void tick(int ticks) {
		//
		boolean moving = false;
		// When the text fits, scrollStep is left as it is (0 on a fresh screen), so the text stays
		// still.
		if (!atEnd) {
			if (!fits ) {
				// pressionando pra cima ?
				if (game.axisX == -1) {
					// calcula a taxa de tempo.
					scrollStep = upSpeed;
					moving = true;
				}
				// pressionando pra baixo ?
				if (game.axisX == 1) {
					// calcula a taxa de tempo.
					scrollStep = downSpeed;
					moving = true;
				}
				// irá realizar rolagem automática ?
				if (game.axisX == 0) {
					scrollStep = idleSpeed;
					moving = true;
				}
				// para a rolagem do usuário.
				if (game.axisY != 0) {
					// Any vertical input stops the scroll and overrides the horizontal cases
					// above.
					scrollStep = 0;
					moving = true;
				}
			}
			// realiza o scroll do texto automático.
			scrollY += (scrollStep * ticks);
			// calcula o texto do atual scroll do jogo.
			final int scrollCursor = (scrollY >> 10);
			// fim do texto ?
			if (scrollCursor > contentHeight) {
				// The end is reached only with auto scroll; with idleSpeed 0 the scroll is clamped
				// instead.
				if (idleSpeed != 0) {
					atEnd = true;
				}
			}
			// checa o limite máximo para o texto liso.
			if (idleSpeed == 0 && moving) {
				// limite máximo para o scroll do texto liso.
				final int maxScrollY = contentHeight - (viewHeight << 1);
				// muito elevado para o texto ?
				if (scrollY < 0) {
					// Manual mode keeps scrollY between -1 and one pixel past contentHeight minus
					// two view heights.
					scrollY = -1;
					// não desceu muito do texto ?
				} else if (scrollCursor > maxScrollY) {
					scrollY = (maxScrollY + 1) << 10;
				}
			}
		}
		// determina a leitura do texto atualmente carregado.
		if (game.hasPressedKeys() && atEnd || game.selectDown) {
			// obtém o pressionar do botão de SELECT
			// para a mudança da atual tela de textos
			// para uma nova tela de textos no jogo.
			game.selectDown = false;
			// se ainda tem uma continuação do texto.
			if (nextScreen != null) {
				// Reached by any key once atEnd is set, or by SELECT at any time, since && binds
				// tighter than ||. With no next screen and no parent, nothing happens.
				game.requestSetScene(nextScreen);
			} else {
				if (parent != null) {
					game.requestPopScene();
				}
			}
		}
	}
	/**
	 * Total de pixels no conteúdo do texto em tela.
	 */
	public int contentHeight;
	/**
	 * Velocidades (em TRUNCS per tick) de tempo do scrolling.
	 */
	public int idleSpeed, upSpeed, downSpeed;
}
