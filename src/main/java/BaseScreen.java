/*
 * Shared base: the first construction seeds the shared random field from the clock. Every
 * construction copies screen size and sound from the static game, which must already be set.
 */
import java.util.Random;

public abstract class BaseScreen extends GameUtils
{

	public BaseScreen()
	{
		if (random == null)
		{
			random = new Random();
			random.setSeed(System.currentTimeMillis());
		}
		screenWidth = game.screenWidth;
		screenHeight = game.screenHeight;
		sound = game.sound;
	}

	public void unload() throws Exception
	{
	}

	public static void collectGarbage()
	{
		System.gc();
	}

	public static GameMidlet game;
	public static ResourceCache sound;
	public static int screenHeight;
	public static int screenWidth;
}
