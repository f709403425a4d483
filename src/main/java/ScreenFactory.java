/*
 * Creates the canvas bound to the midlet and a MIDI player cache.
 */
import javax.microedition.lcdui.Canvas;

public final class ScreenFactory {
    public static Canvas createCanvas(GameMidlet midlet) {
        return new GameView(midlet);
    }

    public static ResourceCache createPlayer() {
        return new MidiPlayer();
    }
}
