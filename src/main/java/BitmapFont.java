import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font covering char codes 0 to 255; a higher char indexes past the arrays. Each char's
 * glyph image is built on its first draw and then cached.
 */
final public class BitmapFont extends TextFont {
	/**
	 * Cache de Images.
	 */
	public Image   cache[];
	public boolean outline = false;
	/**
	 * Bytes que formam os glyphs.
	 */
	public ByteBlock glyphs[];
	/**
	 * Índice do glyph de cada caractere.
	 */
	public short glyphPool[];
	/**
	 * Deslocamento vertical de cada caractere.
	 */
	public byte  yOffsets[];
	public int maxHeight;
	public int averageWidth;
	public BitmapFont() {
	}
	/**
	 * Construtor
	 */
	public BitmapFont(String fileName) {
		this(readFontData(fileName));
	}
	/**
	 * Construtor com BitmapFontData.
	 */
	public BitmapFont(AnimationData data) {
		// glyphPool maps each char to a glyph index, so several chars can share one ByteBlock.
		// maxHeight is the lowest bottom edge after the y offset, e.g. height 9 with offset 3
		// gives 12.
		glyphs    = new ByteBlock[256];
		glyphPool = data.glyphPool;
		yOffsets  = data.yOffsets;
		maxHeight    = 0;
		averageWidth = 0;
		for (int i = 0; i < 256; i++) {
			final short index = data.glyphPool[i];
			final ByteBlock block = data.glyphs[index];
			glyphs[i] = block;
			final byte offset = data.yOffsets[i];
			final int bottom = block.height + offset;
			if (bottom > maxHeight) {
				maxHeight = bottom;
			}
			averageWidth += glyphs[i].width;
		}
		// Integer mean over all 256 chars, empty glyphs included, e.g. widths summing to 1500 give
		// 5.
		averageWidth /= 256;
		// glyphs sem largura assumem a largura média.
		for (int i = 0; i < 256; i++) {
			if (glyphs[i].width == 0) {
				// This writes into the shared block, so every char mapped to an empty glyph gets
				// this width too.
				glyphs[i].width = (byte) averageWidth;
			}
		}
		cache = new Image[256];
	}
	/**
	 * Le um arquivo de fonte MDEV2.0.
	 */
	public static AnimationData readFontData(String fileName) {
		// Layout: 8-byte tag "MDEV_FNT", version byte 2, glyph count as a short, 256 pairs of
		// unsigned pool index and signed y offset, then each glyph's width, height and packed
		// bits.
		DataInputStream in;
		//
		final short glyphPool[] = new short[256];
		final byte  yOffsets[]  = new byte [256];
		//
		ByteBlock[] glyphs = null;
		//
		try {
			// cria o canal de leitura.
			byte[] b;
			in = new DataInputStream(GameUtils.openResource(fileName));
			// analisa as primeiras continhas.
			b = new byte[8];
			in.read(b, 0, 8);
			String tag = new String(b);
			if (!tag.equals("MDEV_FNT")) {
				throw new RuntimeException("INVALID MDEV FONT");
			}
			int version = in.read();
			if (version != 2) {
				throw new RuntimeException("MDEV FONT: INVALID VERSION");
			}
			// le as seções.
			final short h = in.readShort();
			glyphs = new ByteBlock[h];
			for (int i = 0; i < 256; i++) {
				// read returns 0..255, so only the first 256 glyphs can be referenced; the offset
				// is reinterpreted as -128..127.
				glyphPool[i] = (short) in.read();
				yOffsets [i] = (byte ) in.read();
			}
			// lê os dados dos glyphs.
			for (int i = 0; i < h; i++) {
				ByteBlock block = new ByteBlock();
				glyphs[i]      = block;
				block.width  = (byte) in.read();
				block.height = (byte) in.read();
				// Bits are packed row after row with no per-row padding and rounded up to whole
				// bytes, e.g. 5x7 = 35 bits needs 5 bytes.
				final int total = (block.width * block.height) / 8;
				final int count = (block.width * block.height) % 8 != 0 ? total + 1 : total;
				b = new byte[count];
				for (int i2 = 0; i2 < count; i2++) {
					b[i2] = (byte) in.read();
				}
				block.data = b;
			}
			// fecha a conexão.
			in.close();
		} catch (IOException e) {
			// On an IOException the partly filled arrays are still returned.
			e.printStackTrace();
		}
		// cria o objeto de dados da fonte.
		AnimationData data = new AnimationData();
		// inicializa o objeto.
		data.glyphPool = glyphPool;
		data.glyphs    = glyphs;
		data.yOffsets  = yOffsets;
		//
		return data;
	}
	private boolean existsChar(char c) {
		// Empty glyphs and the space are not drawn but still advance by charWidth.
		if (glyphs[c].data.length == 0) {
			return false;
		}
		if (c == ' ') {
			return false;
		}
		return true;
	}
	// charWidth
	final public int charWidth(char c) {
		// One extra pixel separates adjacent chars.
		return glyphs[c].width + 1;
	}
	/**
	 * Limpa o cache interno da fonte.
	 */
	final public void clearCache() {
		for (int i = 0; i < 256; i++) {
			cache[i] = null;
		}
		System.gc();
	}
	/**
	 * Descarrega os dados da fonte.
	 */
	final public void unload() {
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = null;
		}
		glyphs = null;
		for (int i = 0; i < cache.length; i++) {
			if (cache[i] != null) {
				cache[i] = null;
			}
		}
		cache = null;
	}
	/**
	 * Desenha um caractere na posição especificada.
	 */
	final public void drawChar(Graphics g, char c, int x, int y) {
		final Image image;
		//
		if (!existsChar(c)) {
			return;
		}
		//
		image   = getGlyphImage(c);
		y       +=  yOffsets[c];
		g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * Obtém a altura máxima dos glyphs.
	 */
	final public int getHeight() {
		return maxHeight;
	}
	/**
	 * Define a cor principal do glyph.
	 */
	final public void setColor(int c) {
		// Cached images bake in the color, so they are dropped only when it actually changes.
		if (c != color) {
			color = c;
			clearCache();
		}
	}
	/**
	 * Define se o glyph deve ser desenhado com um OUTLINE.
	 */
	final public void setOutline(int c) {
		// Any value other than the current shadowColor turns the outline on and drops the cached
		// images.
		if (c != shadowColor) {
			outline     = true;
			shadowColor = c;
			clearCache();
		}
	}
	/**
	 * Obtém a Image de um caractere.
	 */
	private Image getGlyphImage(char c) {
		if (cache[c] == null) {
			// obtém o glyph do caractere.
			final ByteBlock block = glyphs[c];
			// cria um array que será usado pra criar a Image.
			final int w = block.width  + (outline ? 2 : 0);
			final int h = block.height + (outline ? 2 : 0);
			final int[] array = new int[w*h];
			final byte [] bits;
			// obtém os bits do glyph.
			bits    = block.data;
			int bit = 0;
			// preenche a Image com a cor ...
			for (int y = 0; y < block.height; y++) {
				for (int x = 0; x < block.width; x++) {
					// Most significant bit first. A set bit gets the main color, others 0xFF00FF.
					int d = bits[bit/8] & (1 << (7-(bit%8)));
					//
					array[x + (outline ? 1 : 0) + (y + (outline ? 1 : 0))*w] = d > 0 ? color : 0xFF00FF;
					//
					bit++;
				}
			}
			// desenha um OUTLINE a partir do array.
			if (outline) {
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						// verifica se o pixel atual não é da cor principal.
						int count = 0, pixel = array[x + y*w];
						// Any pixel not in the main color that has a main-colored pixel among its
						// eight neighbours becomes shadowColor.
						if (pixel != color) {
							// verifica a área do pixel.
							for (int j = -1; j <= 1; j++) {
								for (int i = -1; i <= 1; i++) {
									int sx = x + i, sy = y + j;
									// endereço válido ?
									if (sx >= 0 && sx < w && sy >= 0 && sy < h) {
										if (array[sx + sy*w] == color) {
											count = 1;
										}
									}
								}
							}
							// se vizinho da cor principal, preenche o pixel com a cor de SHADOW.
							if (count != 0) {
								array[x + y*w] = shadowColor;
							}
						}
					}
				}
			}
			// cria a Image a partir do array.
			cache[c] = GameUtils.createImage(array, w, h);
			// preenche as todas as referências para o mesmo caractere.
			final short value = glyphPool[c];
			//
			for (int i = 0; i < 256; i++) {
				// Shares the new image with every char mapped to the same glyph, so each glyph is
				// built once per color.
				if (glyphPool[i] == value) {
					cache[i] = cache[c];
				}
			}
		}
		// obtém a Image.
		return cache[c];
	}
}
