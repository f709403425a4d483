import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/**
 * Runs the Game MIDlet in MicroEmulator's windowless host, in the test's own JVM (one
 * game a JVM: surefire forks one for each test class), and presses its keys as the
 * canvas would.
 */
final class GameDriver {
	/**
	 * Numeric keypad codes, sent straight to keyPressed.
	 */
	static final int UP = Canvas.KEY_NUM2, DOWN = Canvas.KEY_NUM8, LEFT = Canvas.KEY_NUM4,
			RIGHT = Canvas.KEY_NUM6, SELECT = Canvas.KEY_NUM5, STAR = Canvas.KEY_STAR,
			POUND = Canvas.KEY_POUND;

	/**
	 * Set by start(). It is the only game in the JVM.
	 */
	static Game game;

	/** Starts the MIDlet as the suite describes it (src/test/resources/capoeira.jad). */
	static Game start() throws Exception {
		// The JAD supplies the suite's app properties, such as MIDlet-Version.
		Headless.main(new String[] { "--usesystemclassloader", "Game", "--propertiesjad",
				GameDriver.class.getResource("/capoeira.jad").getPath() });
		waitFor("the intro", () -> BaseScreen.game != null
				&& ((GameMidlet) BaseScreen.game).currentScene instanceof IntroScreen);
		game = (Game) BaseScreen.game;
		return game;
	}

	/** Starts the game, skips the intro's messages and waits for the menu to slide in. */
	static MainMenuScreen startAtMenu() throws Exception {
		start();
		// KEY_NUM0 is pressed until the intro's messages give way to the menu.
		pressUntil("the menu", Canvas.KEY_NUM0, () -> game.currentScene instanceof MainMenuScreen);
		return menu();
	}

	/** The main menu, once its current panel has slid in. */
	static MainMenuScreen menu() throws Exception {
		// Both the screen state and the panel's active flag must hold before keys go to the panel.
		waitFor("the menu", () -> game.currentScene instanceof MainMenuScreen
				&& ((MainMenuScreen) game.currentScene).state == 666
				&& ((MainMenuScreen) game.currentScene).menuStack.currentScene.active);
		return (MainMenuScreen) game.currentScene;
	}

	/** Moves the selection of the menu on screen to the item and selects it. */
	static void choose(MainMenuScreen menu, int item) throws Exception {
		Timeline panel = menu.menuStack.currentScene;
		// Moves by one key a step. There is no time limit, so an item the index never reaches
		// loops forever.
		while (panel.index != item)
			press(panel.index < item ? DOWN : UP);
		press(SELECT);
	}

	/** Chooses a menu item that opens a screen of this kind, and waits for it to load. */
	static <T extends Screen> T open(MainMenuScreen menu, int item, Class<T> kind) throws Exception {
		choose(menu, item);
		// Waits for loaded too, so the caller can read the screen's fields.
		waitFor(kind.getName(), () -> kind.isInstance(game.currentScene) && game.currentScene.loaded);
		return kind.cast(game.currentScene);
	}

	static void press(int key) throws InterruptedException {
		game.keyPressed(key);
		// Each press takes about 200 ms, held then released. pressUntil repeats at that pace.
		Thread.sleep(120);
		game.keyReleased(key);
		Thread.sleep(80);
	}

	/** Presses the key until the game gets there. */
	static void pressUntil(String what, int key, Callable<Boolean> there) throws Exception {
		// A 60 s limit for each call.
		long end = System.currentTimeMillis() + 60000;
		while (!there.call()) {
			check(what, end);
			press(key);
		}
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			check(what, end);
			Thread.sleep(20);
		}
	}

	private static void check(String what, long end) {
		// A game error fails with its own message before any timeout does.
		if (game != null && game.errorMessage != null)
			fail(game.errorMessage);
		if (System.currentTimeMillis() > end)
			fail("timed out waiting for " + what);
	}
}
