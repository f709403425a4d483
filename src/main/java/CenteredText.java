public final class CenteredText {
    public String text;
    public int offsetX;

    /**
     * offsetX centres width within maxWidth; e.g. width 40 in 128 gives 44.
     */
    public CenteredText(String text, int length, int width, int maxWidth) {
        this.text = text;
        offsetX = (maxWidth - width) >> 1;
    }
}
