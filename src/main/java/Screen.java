import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Interface para a implementação de telas.
 */
abstract public class Screen extends BaseScreen {
	//
	public  boolean   loaded;
	public  boolean   finished; // screen finished ?
	public  Screen    parent;   // tela pai da atual.
	public  TextFont  font     = null;
	public  Image     image;
	public  boolean   needsRedraw;
	public  int       backgroundColor;
	public long memoryBefore;
	public boolean paused = false;
	/**
	 * Construtor.
	 */
	public Screen() {
		// inicializa as variáveis internas.
		loaded   = false;
		finished = false;
		parent   = null;
		needsRedraw = false;
		// assume por padrão algumas propriedades para
		// esta nova tela de jogo, como a fonte atual,
		// por exemplo.
		font = game.renderer;
	}
	/**
	 * Carrega os dados da instância atual da tela.
	 */
	abstract public void  load              () throws Exception;
	/**
	 * Evento de tela exibida.
	 */
	public   void  onEnter     () throws Exception {}
	abstract public void  unload            () throws Exception;
	/**
	 * Obtém resultados do pressionar das teclas.
	 */
	final public boolean backPressed() {
		// Star pauses. While paused, star resumes and hash returns true. Each flag is reset after
		// use so one press acts once. True is returned only while paused.
		if (paused) { // checa teclas para remover o "paused".
			if (game.starDown) {
				paused        = false;
				game.starDown = false;
			}
			if (game.hashDown) {
				game.hashDown = false;
				return true;
			}
		} else if (game.starDown) {
			paused        =  true;
			game.starDown = false;
		}
		return false;
	}
	/**
	 * Desenha a tela no sistema.
	 */
	abstract public void  paint             (Graphics g) throws Exception;
	/**
	 * Libera a imagem atual deste objeto caso a imagem
	 * não for mais necessária, depois que a imagem tiver
	 * sido desenhada.
	 */
	final public void clearImage() {
		image = null;
		// The reference is dropped before the collection hint so the image can be reclaimed.
		System.gc();
	}
	/**
	 * Define a cor de background desta tela.
	 */
	final public void setBackground(int color) {
		// Only the constructor sets needsRedraw false, so once set the background is repainted on
		// every paintBackground call.
		needsRedraw     = true;
		backgroundColor = color;
	}
	/**
	 * Define uma imagem de background para este screen.
	 */
	final public void setImage(Image image) {
		// Releases the previous image before taking the new one.
		clearImage();
		needsRedraw = true;
		this.image  = image;
	}
	/**
	 * Sinaliza uma tela como "completada".
	 */
	final public void finish() {
		finished = true;
	}
	/**
	 * Método chamado a cada ciclo de jogo para esta tela.
	 * @param   ticks Tempo atual de sincronização.
	 */
	abstract public void  tick              (int ticks) throws Exception;
	/**
	 * Configura o clip área do objeto gráfico para modo full screen.
	 * @param g Objeto de graficos.
	 */
	public static void setClip(Graphics g) {
		g.setClip(0, 0, game.screenWidth, game.screenHeight);
	}
	public void onLoadStart() {}
	public void onLoadEnd() {}
	/**
	 * Método que faz a pintura dos dados de loading, será executado a
	 * cada ciclo de atualização enquanto estiver carregando a tela.
	 * @param g Objeto de Graficos com o método paint chamado para pintar.
	 */
	public void paintLoading(Graphics g) {
		// ajusta a área de desenho na tela pra o modo full screen.
		setClip(g);
		// limpa a tela do jogo e centraliza a barra de progresso.
		g.setColor(GameUtils.black);
		g.fillRect(0, 0, screenWidth, screenHeight);
		// loadTotal must be nonzero, or the percentage below divides by zero; e.g. 3 of 8 loaded
		// shows 37%.
		final int progressW = GameUtils.scaleWidth (800),
				  progressH = GameUtils.scaleHeight(80 );
		// >>1 halves the spare space to center the bar, e.g. 240 - 200 gives 20.
		final int progressX = (screenWidth  -   progressW) >> 1,
				  progressY = (screenHeight -   progressH) >> 1;
		// desenha a barra de progresso na tela e mostra dados em %.
		final int ratio    = (game.loadedCount * 100) / game.loadTotal;
		// desenha uma barra de progresso na tela.
		game.drawProgressBar(
				g, progressX, progressY, progressW, progressH,
				game.loadedCount, game.loadTotal, GameUtils.black, GameUtils.white,
				GameUtils.lightGray, GameUtils.darkGray
		);
		// mostra quantos por cento já foi carregado.
		final int fontHeight = font.getHeight();
		font.setColor(GameUtils.white);
		// The count sits one font height plus 2 pixels above the bar, the percentage 2 pixels
		// below it, and the timer one line lower.
		font.drawCentered(g, "Carregando... (" + game.loadedCount + "/" + game.loadTotal + ")", progressY - fontHeight - 2);
		font.drawCentered(g, ratio + "%", progressY + progressH + 2);
		// mostra o tempo atual de tela.
		if (game.timingEnabled) {
			final String timeText = GameMidlet.formatTime(game.loadTimeMillis);
			font.drawCentered(g, timeText, progressY + progressH + fontHeight + 4);
		}
	}
	/**
	 * Reinicia a imagem de background e seus atributos.
	 */
	final public void reset() {
		image  = null;
		loaded = false;
	}
	/**
	 * Finaliza o desenho do plano de fundo da tela.
	 */
	final public void paintBackground(Graphics g) {
		if (needsRedraw) {
			setClip(g);
			g.setColor(backgroundColor);
			g.fillRect(0, 0, screenWidth, screenHeight);
			// a tela atual possui uma Image ?
			if (image != null) {
				// Offsets go negative when the image is larger than the screen.
				int x = (screenWidth  - image.getWidth())  / 2,
					y = (screenHeight - image.getHeight()) / 2;
				//
				g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
			}
		}
	}
}
