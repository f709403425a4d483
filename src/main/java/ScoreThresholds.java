/**
 * Five ascending score values, 14500 to 36000, in a shared array.
 */
public final class ScoreThresholds {

	public static final int[] values = new int[] { 14500, 18500, 23000, 28500, 36000 };
}
