public final class BitmapFontData {
	public byte[] yOffsets;
	public Glyph[] glyphs;
	public short[] glyphPool;
}
