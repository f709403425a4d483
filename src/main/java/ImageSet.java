import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Frames that point into a shared pool of decoded images; several frames may reuse one image.
 */
final public class ImageSet extends BaseScreen {
	public ImageSet() {
	}
	/**
	 * Construtor
	 */
	public ImageSet(int type, int count, DataInputStream in) throws IOException {
		int widths[], heights[];
		widths = heights = null;
		// inicializa o array para as imagens.
		offsetX = new int[count];
		offsetY = new int[count];
		// inicializa a variável que guarda o
		// valor do indice de uma Image no pool.
		int pools[] = new int[count];
		for (int i = 0; i < count; i++) {
			// Three unsigned bytes per frame: pool index, x offset and y offset, each 0..255.
			pools  [i] = in.read();
			//
			offsetX[i] = in.read();
			offsetY[i] = in.read();
		}
		// carrega e cria o palette de cores
		// de bytes para uso da conversão RLE.
		int palette[] = null;
		if (type == 0) {
			// Only type 0 carries a palette and per-image sizes.
			palette = GameUtils.readPixels(in);
		}
		// obtém o tamanho inicial do pool de RAWs
		// e prepara o mesmo para receber dados RAW.
		final short poolSize  = in.readShort(),
				    imageSize = in.readShort();
		//
		final Image pool[] = new Image[imageSize]; // terá todos os RAWs.
		//
		if (type == 0) {
			// inicializa os arrays que guardam largura
			// e altura das imagens.
			widths  = new int[imageSize];
			heights = new int[imageSize];
			// carrega os dados para as imagens.
			for (int i = 0; i < imageSize; i++) {
				// carrega e salva os dados de width, height.
				final int w = in.read(),
					      h = in.read();
				//
				widths [i] = w;
				heights[i] = h;
			}
		}
		// carrega Images RAW de acordo com o tipo escolhido.
		switch (type) {
		// Types other than 0 and 1 load nothing, leaving every frame null.
		case 0: // sistema de compressão do MDEV ?
			// inicializa o pixel array que será usado
			// para carregar os dados para uma Image.
			final int[] array = new int[poolSize];
			// carrega as imagens já fatiadas.
			for (int i = 0; i < imageSize; i++) {
				// One pixel array is reused for every image, so poolSize must be at least the
				// largest width*height.
				final int w = widths[i],
					      h = heights[i];
				GameUtils.decodeRle(in, w, h, array, palette);
				// cria a Image a partir dos dados carregados do RLE.
				pool[i] = GameUtils.createImage(array, w, h);
				// atualiza o contador de loading.
				game.advanceLoading();
			}
			break;
		case 1: // sistema de compressão normal do jogo ?
			// inicializa o buffer de bytes para uso geral.
			// obs.: será passado para uma Image no Pool.
			final byte[] buffer = new byte[poolSize];
			// carrega as imagens a partir dos bytes.
			for (int i = 0; i < imageSize; i++) {
				// dataSize must not exceed poolSize, the length of the shared buffer.
				final int dataSize = in.readInt();
				// lê os bytes da imagem.
				for (int ii = 0; ii < dataSize; ii++) {
					buffer[ii] = in.readByte();
				}
				// cria a Image a partir dos bytes Raw.
				pool[i] = Image.createImage(buffer, 0, dataSize);
				// atualiza o contador de loading.
				game.advanceLoading();
			}
			break;
		}
		// cria as imagens internas do sistema.
		frames = new Image[count];
		//
		for (int i = 0; i < count; i++) {
			// reaproveita a Image do pool.
			final int index = pools[i];
			//
			frames[i] = pool[index];
		}
	}
	final public void unload() {
		offsetX = null;
		offsetY = null;
		for (int i = 0; i < frames.length; i++) {
			frames[i] = null;
		}
		frames = null;
	}
	/**
	 * Endereços X e Y das frames do conjunto de imagens.
	 */
	public int offsetX[], offsetY[];
	/**
	 * Frames das imagens do conjunto de imagens gerados pelos
	 * RAWs no pool de imagens do conjunto de imagens geral.
	 */
	public Image frames[];
}
