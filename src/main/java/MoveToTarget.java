/**
 * Step behaviour that pulls its sprite's fixed-point position toward the target. When both pixel
 * distances are under speed 3 (for example dx 2, dy -2), it snaps onto the target and reports
 * done.
 */
public final class MoveToTarget extends TimedTask
{

	public MoveToTarget(int x, int y)
	{
		speed = 3;
		setTarget(x, y);
	}

	public final boolean step(int delta)
	{
		int cx = sprite.fixedX >> BaseScreen.game.fixedShift;
		int cy = sprite.fixedY >> BaseScreen.game.fixedShift;
		int dx = targetX - cx;
		int dy = targetY - cy;
		sprite.fixedX += dx * delta;
		sprite.fixedY += dy * delta;
		boolean done = dx / speed == 0 && dy / speed == 0;
		if (done)
		{
			sprite.fixedX = targetX << BaseScreen.game.fixedShift;
			sprite.fixedY = targetY << BaseScreen.game.fixedShift;
		}
		return done;
	}

	public int speed;
}
