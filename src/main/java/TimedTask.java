/**
 * Base for sprite behaviours. update calls step at most once per game frameCount until step
 * returns true. After that, update adds each delta to elapsed and returns true once elapsed
 * reaches duration, passing next to the sprite if one is set. unload releases the whole next
 * chain.
 */
public abstract class TimedTask extends BaseScreen
{

	private boolean done = false;

	public final void unload()
	{
		if (next != null)
		{
			next.unload();
			next = null;
		}
		sprite = null;
	}

	public abstract boolean step(int delta);

	public void reset()
	{
		done = false;
		started = false;
	}

	public final void setTarget(int x, int y)
	{
		targetX = x;
		targetY = y;
	}

	public final boolean update(int delta)
	{
		done = false;
		if (started)
		{
			elapsed += delta;
			if (elapsed >= duration)
			{
				done = true;
				if (next != null)
					sprite.setBehavior(next);
			}
		}
		else if (lastFrame != BaseScreen.game.frameCount)
		{
			lastFrame = BaseScreen.game.frameCount;
			if (step(delta))
			{
				started = true;
				elapsed = 0;
			}
		}
		return done;
	}

	public Sprite sprite;
	public TimedTask next;
	public long lastFrame = -1L;
	public boolean started = false;
	public int elapsed;
	public int duration;

	public int targetX;
	public int targetY;

}
