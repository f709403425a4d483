/**
 * Plain data holder filled by BitmapFont.readFontData and shared by every BitmapFont built from
 * the same result.
 */
public final class AnimationData {
	public byte[] yOffsets;
	public ByteBlock[] glyphs;
	public short[] glyphPool;
}
