public final class Glyph
{
	public byte[] data;
	public byte height;
	public byte width;
}
