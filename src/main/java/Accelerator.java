/**
 * Drops a sprite onto its target from above. Offset is the height over the target in thousandths
 * of a pixel. Velocity falls by force times delta on each step. Reaching zero bounces the sprite
 * back, with speed cut by friction per thousand. Step reports completion once motion has almost
 * stopped at the bottom.
 */
public final class Accelerator extends TimedTask {

    // Friction coefficient
    public int friction;

    // Start offset
    public int startOffset;

    // Current offset
    public int offset;

    // Current velocity
    public int velocity;

    // Acceleration force
    public int force;

    // Constructor
    private Accelerator(int friction, int startOffset, int initialVelocity, int acceleration, int duration) {
	this.friction = friction;

	// Small start values count as whole units and are shifted to fixed point; values of 1024 or
	// more are kept as given.
	if (startOffset < 1024) {
	    startOffset <<= game.fixedShift;
	}

	this.startOffset = startOffset;
	offset = startOffset;
	velocity = initialVelocity;
	this.duration = duration;
	force = acceleration;
    }
 
    // Simplified constructor
    public Accelerator(int friction, int acceleration, int duration) {
	// Starts 200000 thousandths, so 200 pixels, above the target, at rest.
	this(friction, 200000, 0, acceleration, duration);
    }

    // Reset motion
    public final void reset() {
	velocity = 0;
	offset = startOffset;
    }
 
    // Update physics
    public final boolean step(int delta) {
	velocity -= force * delta;
	offset += velocity;

	if (offset <= 0) {
	    offset = 1;
	    // With friction 300, a velocity of -5000 becomes 3500.
	    velocity = -(velocity * (1000 - friction)) / 1000;
	}

	sprite.fixedX = targetX << game.fixedShift;
	// Subtraction binds tighter than the shift, so the whole row is moved into fixed point.
	sprite.fixedY = targetY - (offset / 1000) << game.fixedShift;

	boolean finished = false;
	if (Math.abs(velocity) < 1000 && offset < 10) {
	    finished = true;
	    sprite.fixedX = targetX << game.fixedShift;
	    sprite.fixedY = targetY << game.fixedShift;
	}
	return finished;
    }
}
