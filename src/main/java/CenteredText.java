public final class CenteredText {
    public String text;
    public int offsetX;

    public CenteredText(String text, int lineHeight, int spacing, int screenWidth) {
        this.text = text;
        offsetX = (screenWidth - spacing) >> 1;
    }
}
