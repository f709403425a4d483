public final class ByteBlock
{
	public byte[] data;
	public byte lowByte;
	public byte highByte;
}
