public final class AnimationData {
	public byte[] flags;
	public ByteBlock[] parts;
	public short[] offsets;
}
