/*
 * Full-screen canvas that passes painting and key events to its owning GameMidlet. The constructor
 * picks where the game draws: a screen-sized offscreen image when offscreenEnabled is set,
 * otherwise the canvas's own graphics.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

 public final class GameView extends GameCanvas {

    // Reference to parent application
    public GameMidlet game = null;
 
    public GameView(final GameMidlet owner) {
        // Passing false keeps key events flowing to keyPressed and keyReleased.
        super(false);
        setFullScreenMode(true);
        game = owner;

        if (game.offscreenEnabled) {
            game.offscreenImage = Image.createImage(game.screenWidth, game.screenHeight);
            game.graphics = game.offscreenImage.getGraphics();
        } else {
            game.graphics = getGraphics();
        }
    }

    // Overrides Canvas.paint()
    public final void paint(Graphics graphics) {
        game.paintFrame(graphics);
    }
  
    // Overrides Canvas.keyPressed()
    public final void keyPressed(int keyCode) {
        game.keyPressed(keyCode);
    }

    // Overrides Canvas.keyReleased()
    public final void keyReleased(int keyCode) {
        game.keyReleased(keyCode);
    }
}
