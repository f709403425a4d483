/**
 * Integer sine taken from a quarter-wave table that peaks at 2048. The 129 samples give a span of
 * 128 and a full cycle of 512. The other quadrants are read by mirroring the index, negating the
 * value, or both.
 */
public final class SineTable {

    // Quarter wave samples
    public static final short[] samples = new short[] {
	0, 25, 50, 75, 100, 125, 150, 175, 200, 225,
	250, 275, 300, 325, 350, 374, 399, 424, 448, 473,
	497, 521, 546, 570, 594, 618, 642, 666, 689, 713,
	737, 760, 783, 806, 829, 852, 875, 898, 920, 943,
	965, 987, 1009, 1031, 1052, 1074, 1095, 1116, 1137, 1158,
	1179, 1199, 1219, 1240, 1259, 1279, 1299, 1318, 1337, 1356,
	1375, 1393, 1412, 1430, 1448, 1465, 1483, 1500, 1517, 1534,
	1550, 1567, 1583, 1598, 1614, 1629, 1644, 1659, 1674, 1688,
	1702, 1716, 1730, 1743, 1756, 1769, 1781, 1794, 1806, 1817,
	1829, 1840, 1851, 1861, 1872, 1882, 1892, 1901, 1910, 1919,
	1928, 1936, 1944, 1952, 1959, 1966, 1973, 1980, 1986, 1992,
	1998, 2003, 2008, 2013, 2017, 2021, 2025, 2029, 2032, 2035,
	2038, 2040, 2042, 2044, 2045, 2046, 2047, 2047, 2048
    };

    // Length of a quarter cycle
    public static final int span = samples.length - 1;

    // Full cycle length
    public static final int cycle = span * 4;

    // Get sine value
    public static final int sine(int angle) {
	int value = 0;
	// A negative angle leaves a negative remainder, which matches no case and returns 0.
	angle %= cycle;
	int segment = angle / span;

	switch (segment) {
	    case 0:
		value = samples[angle];
		break;

	    case 1:
		// The second quarter reads backwards: angle 130 maps to index 126.
		angle = span - (angle - span);
		value = samples[angle];
		break;

	    case 2:
		value = -samples[angle - (span * 2)];
		break;

	    case 3:
		// Angle 384 maps to index 128, giving -2048.
		angle = span - (angle - (span * 3));
		value = -samples[angle];
		break;
	}

	return value;
    }
}
