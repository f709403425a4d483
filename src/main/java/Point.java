 public final class Point extends BaseScreen {

    // X coordinate
    public int posX;

    // Y coordinate
    public int posY;

    // Default constructor
    public Point() {
        posX = 0;
        posY = 0;
    }

    // Constructor with values
    public Point(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    // String representation
    public final String toString() {
        // Produces text such as "x=3 y=4".
        return new StringBuffer().append("x=").append(posX)
            .append(" y=").append(posY).toString();
    }
}
