/**
 * Moves a sprite toward a fixed-point target by up to speed times delta per step, measured as
 * Manhattan distance, and snaps it onto the target once it is closer than arriveRadius whole
 * units.
 */
public final class Follower extends TimedTask {

    // Stop threshold
    public int arriveRadius = 3;

    // Movement speed
    public int speed = 100;

    // Constructor
    public Follower(int x, int y, int speed) {
        setTarget(x << game.fixedShift, y << game.fixedShift);
        this.speed = speed;
    }

    // Update movement
    public final boolean step(int delta) {
        int currentX = sprite.fixedX;
        int currentY = sprite.fixedY;

        long dx = targetX - currentX;
        long dy = targetY - currentY;
        long distance = Math.abs(dx) + Math.abs(dy);
        // Capped at the remaining distance so a step never passes the target.
        long move = Math.min(speed * delta, distance);

        if (distance != 0) {
            // Splits the move across the axes in proportion: dx 300, dy 100 and move 200 give 150
            // and 50.
            dx = (dx * move) / distance;
            dy = (dy * move) / distance;
        }

        boolean finished = false;
        if (distance < (arriveRadius << game.fixedShift)) {
            finished = true;
            sprite.fixedX = targetX;
            sprite.fixedY = targetY;
        } else {
            sprite.fixedX += dx;
            sprite.fixedY += dy;
        }

        return finished;
    }
}
