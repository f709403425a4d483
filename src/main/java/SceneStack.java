/*
 * Sprite that forwards key input and drawing to the Timeline on top of a Vector stack. Pushing or
 * popping makes the new top current and calls its begin.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SceneStack extends Sprite {
	public Vector sceneStack;

	public Timeline currentScene;

	public final boolean handleKey(int key) {
		currentScene.update(key);
		return true;
	}

	public final void pushScene(Timeline stage) {
		currentScene = stage;
		sceneStack.addElement(currentScene);
		currentScene.stack = this;
		currentScene.begin();
	}

	public final void popScene() {
		// Removes the top, then resumes the one below.
		sceneStack.removeElement(sceneStack.lastElement());
		currentScene = (Timeline) sceneStack.lastElement();
		currentScene.begin();
	}

	public final void drawAt(Graphics g, int x, int y) {
		currentScene.draw(g);
	}

	public SceneStack() {
		super();
		sceneStack = new Vector();
	}
}
