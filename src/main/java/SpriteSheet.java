/*
 * Parses a binary sprite resource into the AnimationSet fields. It checks an 8-byte tag and
 * version 5, then reads the pixel depth, the image size, the grid, the frame count and four
 * unsigned bounds bytes per frame. It then lets AnimationSet.load read its part and finally reads
 * the image sets. Any failure closes the stream and is rethrown as a RuntimeException naming the
 * resource.
 */
import java.io.DataInputStream;

public final class SpriteSheet extends AnimationSet {
	// construction
	public SpriteSheet() {}
	
	public SpriteSheet(final String resname) {
		super();
		DataInputStream s = null;
		try	{
			// load the file
			s = new DataInputStream(GameUtils.openResource(resname));
			byte[] tmp = new byte[8];
			s.read(tmp, 0, 8);
			final String h = new String(tmp);
			if (!h.equals("MDEV_SPR")) {
				throw new RuntimeException("INVALID MDEV SPRITE");
			}
			final int version = s.read();
			if (version != 5) {
				throw new RuntimeException("MDEV SPRITE: INVALID VERSION");
			}
			final int pdepth = s.readUnsignedByte();
			imageWidth  = s.readShort();
			imageHeight = s.readShort();
			columns     = s.readShort();
			rows        = s.readShort();
			frameCount  = s.readShort();
			// Frame i keeps its four bounds at i*4 to i*4+3, each in the range 0 to 255.
			bounds = new int[frameCount * 4];
			for (int i = 0; i < frameCount; ++i) {
				bounds[i * 4    ] = s.readUnsignedByte();
				bounds[i * 4 + 1] = s.readUnsignedByte();
				bounds[i * 4 + 2] = s.readUnsignedByte();
				bounds[i * 4 + 3] = s.readUnsignedByte();
			}
			// The inherited data sits in the middle of the stream, so this call must stay between
			// the bounds and the image-set count.
			load(s);
			imageSetCount = s.readShort();
			imageSets = new ImageSet[imageSetCount];
			for (int i = 0; i < imageSetCount; i++) {
				// Each ImageSet reads its own part of the stream using the pixel depth and frame
				// count read earlier.
				imageSets[i] = new ImageSet(pdepth, frameCount, s);
			}
			s.close();
		} catch (final Exception ex) {
			ex.printStackTrace();
			System.out.println("ERROR LOADING SPRITE " + resname);
			System.out.println(ex.getMessage());
			// Errors while closing, including a stream that was never opened, are ignored so that
			// the RuntimeException below is always the one thrown.
			try { s.close(); } catch (final Exception e) {}
			throw new RuntimeException("ERROR LOADING SPRITE " + resname);
		}
	}
	
	public final void unload() {
		super.unload();
		// Each image set is unloaded and its slot cleared before the array itself is dropped.
		for (int i = 0; i < imageSets.length; ++i) {
			imageSets[i].unload();
			imageSets[i] = null;
		}
		imageSets = null;
	}
}
