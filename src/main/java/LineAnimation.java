/*
 * Screen wipe drawn as alternating scanlines in one of two modes. In mode 1 each row has its own
 * random speed, and the wipe ends when the slowest row crosses the screen width. In mode 2 an
 * Accumulator advances with frame time, and the wipe ends on its first rollover. Even rows grow
 * from the left edge and odd rows from the right, and mirrored reverses the growth. Call initLines
 * or initBar before update and paint, since each one allocates the state its mode reads.
 */
import javax.microedition.lcdui.Graphics;

 public final class LineAnimation extends BaseScreen {

    // Animation mode
    public int mode;

    // Index of the slowest line
    public int minIndex;

    // Line color
    public int color;

    // Display mirrored effect
    public boolean mirrored;

    // Speed per line
    public int[] speeds;

    // Current line progress
    public int[] progress;

    // Progress accumulator
    public Accumulator bar;

    // Release resources
    public final void unload() throws Exception {
	clearState();
    }

    // Clear arrays and bar
    private void clearState() {
	speeds = null;
	progress = null;

	if (bar != null) {
	    try {
		bar.unload();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	    bar = null;
	}

	collectGarbage();
    }

    // Initialize scanline animation
    public final void initLines(int color, boolean mirrored) {
	// Drops the other mode's arrays or bar before allocating new state.
	clearState();

	mode = 1;
	speeds = new int[screenHeight];
	progress = new int[screenHeight];

	// Starting value for the search for the slowest row; ties keep the earliest row.
	int minimum = 100000000;

	for (int i = 0; i < screenHeight; i++) {
	    progress[i] = 0;
	    speeds[i] = GameUtils.randomRange(30, 40);

	    if (speeds[i] < minimum) {
		minimum = speeds[i];
		minIndex = i;
	    }
	}

	this.color = color;
	this.mirrored = mirrored;
    }

    // Initialize accumulator-based animation
    public final void initBar(int duration, int color, boolean mirrored) {
	clearState();

	mode = 2;
	bar = new Accumulator();
	bar.setLimit(duration);
	this.color = color;
	this.mirrored = mirrored;
    }

    // Update animation state
    public final boolean update(int frameDelta) {
	boolean complete = false;

	switch (mode) {

	    case 1:
		for (int i = 0; i < screenHeight; i++) {
		    progress[i] += speeds[i] * frameDelta;
		}

		// Progress is in 1/1024-pixel units and all rows start at zero, so the slowest row
		// finishes last; speed 30 at delta 50 adds 1500 per update.
		complete = progress[minIndex] >> 10 > screenWidth;
		break;

	    case 2:
		bar.add(frameDelta);
		// cycles becomes positive once the total passes the limit, that is, after duration units
		// of frame time.
		complete = bar.cycles > 0;
		break;
	}

	return complete;
    }

    // Paint animation
    public final void paint(Graphics graphics) {
	graphics.setColor(color);

	switch (mode) {

	    case 1:
		for (int i = 0; i < screenHeight; i++) {
		    int width = progress[i] >> 10;

		    if (mirrored) {
			// Mirrored rows start full and shrink as progress grows.
			width = screenWidth - width;
		    }

		    if (i % 2 == 0) {
			graphics.drawLine(0, i, width, i);
		    } else {
			graphics.drawLine(screenWidth - width, i, screenWidth, i);
		    }
		}
		break;

	    case 2:
		// When mirrored, the remaining share is used, so the bars shrink from full width.
		int progress = bar.scale(screenWidth, mirrored);

		if (bar.cycles > 0) {
		    // After rollover the total has wrapped, so the width is pinned to the end state
		    // instead of restarting.
		    progress = mirrored ? 0 : screenWidth;
		}

		for (int i = 0; i < screenHeight; i++) {
		    if (i % 2 == 0) {
			graphics.drawLine(0, i, progress, i);
		    } else {
			graphics.drawLine(screenWidth - progress, i, screenWidth, i);
		    }
		}

	}
    }
}
