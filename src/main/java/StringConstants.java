/**
 * Two five-element arrays of label strings held as shared constants.
 */
public final class StringConstants {
    public static final String[] numberLabels = { "1", "2", "3", "4", "5" };
    public static final String[] codeLabels = { "32", "33", "34", "35", "36" };
}
