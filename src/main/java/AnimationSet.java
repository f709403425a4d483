/*
 * Holds named frame sequences read from a binary stream and copies one of them into a FrameSprite
 * on request. load must run before loadAnimation, which matches a name in animNames and uses the
 * same index into sequences, frameRates and loopFlags. Frame ids are stored as Integer objects in
 * each Vector. unload drops all of these arrays.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class AnimationSet extends BaseScreen
{
	public AnimationSet()
	{
		bounds = null;
	}

	public void unload()
	{
		for (int i = 0; i < sequences.length; i++)
		{
			sequences[i].removeAllElements();
			sequences[i] = null;
		}

		sequences = null;
		frameRates = null;
		loopFlags = null;
		for (int i = 0; i < animNames.length; i++)
			animNames[i] = null;

		animNames = null;
		bounds = null;
	}

	public final void load(DataInputStream input) throws IOException
	{
		// Stream layout: a short count, then for each animation a name of single bytes ended by a
		// zero byte, one byte each for frame count, loop flag and frame rate, then one byte per
		// frame id. Since read() returns unsigned bytes, each of these values runs from 0 to 255.
		animCount = input.readShort();
		sequences = new Vector[animCount];
		animNames = new String[animCount];
		frameRates = new int[animCount];
		loopFlags = new int[animCount];
		StringBuffer tempStr = new StringBuffer();
		for (int i = 0; i < animCount; i++)
		{
			tempStr.setLength(0);
			char c;
			while ((c = (char) input.read()) != 0)
				tempStr.append(c);
			String name = tempStr.toString();
			animNames[i] = name;
			sequences[i] = new Vector();
			int numFrames = input.read();
			loopFlags[i] = input.read();
			frameRates[i] = input.read();
			for (int f = 0; f < numFrames; f++)
			{
				int frameId = input.read();
				Integer frameObj = new Integer(frameId);
				sequences[i].addElement(frameObj);
			}

		}
	}

	public final void loadAnimation(FrameSprite sprite, String name)
	{
		// The search is linear and exact, so the first matching name wins. An unknown name throws
		// a RuntimeException that includes the name.
		for (int i = 0; i < animCount; i++)
			if (animNames[i].equals(name))
			{
				sprite.clearFrames();
				for (int f = 0; f < sequences[i].size(); f++)
					sprite.addFrameByIndex(((Integer) sequences[i].elementAt(f)).intValue());

				sprite.frameDuration = frameRates[i];
				sprite.setLoopIndex(loopFlags[i]);
				return;
			}

		throw new RuntimeException((new StringBuffer()).append("Animation not found -").append(name).toString());
	}

	public ImageSet imageSets[];
	public int imageHeight;
	public int columns;
	public int rows;
	public Vector sequences[];
	public String animNames[];
	public int frameRates[];
	public int loopFlags[];
	public int animCount;
	public int imageWidth;
	public int frameCount;
	public int imageSetCount;
	public int bounds[];
}
