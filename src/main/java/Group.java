/*
 * Combines several sprites into one composite sprite, each placed at a column/row offset from the
 * group's origin. Adding a child grows the group's bounds to cover it; drawing and ticking walk
 * the children in insertion order.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Representa várias classes Sprite num objeto.
 */
final public class Group extends Sprite {
	public Vector children;
	/**
	 * Construtor
	 */
	public Group() {
		children = new Vector();
	}
	/**
	 * Adiciona um sprite ao grupo de sprites.
	 */
	final public void add(Sprite sprite, int col, int row) {
		children.addElement(sprite);
		sprite.fixedX = col;
		sprite.fixedY = row;
		// The first child sets the bounds outright, while later ones only enlarge them. For
		// example, a 20x8 child at (10,5) gives 30x13; a 16x4 child added at (0,20) keeps width 30
		// and raises height to 24.
		if (children.size() == 1) {
			imageWidth  = sprite.fixedX + sprite.imageWidth;
			imageHeight = sprite.fixedY + sprite.imageHeight;
		} else {
			if (sprite.fixedX + sprite.imageWidth > imageWidth) {
				imageWidth = sprite.fixedX + sprite.imageWidth;
			}
			if (sprite.fixedY + sprite.imageHeight > imageHeight) {
				imageHeight = sprite.fixedY + sprite.imageHeight;
			}
		}
	}
	/**
	 * Desenha todos os sprites num certo local.
	 */
	final public void drawAt(Graphics g, int x, int y) {
		for (int i = 0; i < children.size(); i++) {
			Sprite sprite = (Sprite) children.elementAt(i);
			sprite.drawAt(g, x + sprite.fixedX, y + sprite.fixedY);
		}
	}
	// handleKey
	final public boolean handleKey(int ticks) {
		// The argument is passed to each child as ticks, and the result is always false.
		for (int i = 0; i < children.size(); i++) {
			((Sprite)children.elementAt(i)).update(ticks);
		}
		return false;
	}
}
