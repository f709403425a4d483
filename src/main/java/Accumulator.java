 public final class Accumulator extends BaseScreen {

    // Maximum total value
    public int limit;

    // Current accumulated total
    public int total;

    // Rollover counter
    public int cycles;

    // Whether overflow wraps around
    public boolean wrapping = true;

    // Create with limit
    public Accumulator(int limit) {
        setLimit(limit);
        reset();
    }
 
    public Accumulator() {
        reset();
    }

    // Set maximum limit
    public final void setLimit(int limit) {
        this.limit = limit;
        // Changing the limit also clears the total and cycles.
        reset();
    }

    // Scale value based on current progress
    public final int scale(int source, boolean reverse) {
        // Limit 1000, total 250, source 240 gives 60, or 180 with reverse. A limit of 0, which the
        // no-argument constructor leaves, makes this divide by zero.
        return source * remaining(reverse) / limit;
    }

    // Get remaining or used amount
    public final int remaining(boolean reverse) {
        return reverse ? limit - total : total;
    }

    // Reset total and cycle count
    public final void reset() {
        total = 0;
        cycles = 0;
    }

    // Add value and handle overflow
    public final boolean add(int value) {
        total += value;
        // Reaching the limit exactly is not an overflow. Wrapping subtracts one limit only, so
        // adding more than two limits at once leaves total above limit.
        if (total > limit) {
            if (wrapping) {
                cycles++;
                total -= limit;
            } else {
                total = limit;
            }
            return true;
        }

        return false;
    }
}
