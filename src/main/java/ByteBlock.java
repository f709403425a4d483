/**
 * Holds a byte array together with a byte-sized height and width.
 */
public final class ByteBlock
{
	public byte[] data;
	public byte height;
	public byte width;
}
