/*
 * Stand-in for the Vserv ad SDK (VservManager), which is not rebuilt here.
 * It shows no ad: showAtStart() hands over to the game as the SDK would
 * (constructorMainApp() then startMainApp()), and showAtEnd() ends the MIDlet.
 */
import java.util.Hashtable;

public class VservManager {
	public static boolean startMainApp;

	private GameMidlet midlet;

	public VservManager(GameMidlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		midlet.constructorMainApp();
		midlet.startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
