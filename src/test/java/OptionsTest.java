/*
 * Changes each option through the options menu, checks that it acts on the running game at once,
 * then exits and reads the saved options back. Som is toggled off, on and off, and Tutorial off.
 * The name is edited three times: one letter changed, blanked and rebuilt, and left as it is.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

/** Job 6: Som, Nome and Tutorial take effect at once and are saved (mdev.opt) for the next start. */
public class OptionsTest {
	@Test
	public void optionsTakeEffectAndAreKept() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		final Game game = GameDriver.game;
		GameDriver.choose(menu, 2);
		GameDriver.waitFor("Opções", () -> menu.menuStack.currentScene == menu.optionsMenu && menu.optionsMenu.active);

		// On this first row RIGHT turns the music off and LEFT turns it on. The last RIGHT leaves
		// it off, as the saved Som shows.
		GameDriver.press(GameDriver.RIGHT);
		GameDriver.waitFor("the music stops", () -> !game.musicOn && game.sound.current == -1);
		GameDriver.press(GameDriver.LEFT);
		GameDriver.waitFor("the music plays", () -> game.musicOn && game.sound.current == game.menuMusic);
		GameDriver.press(GameDriver.RIGHT);

		// Two rows down is Tutorial, which RIGHT switches off without closing the menu.
		GameDriver.press(GameDriver.DOWN);
		GameDriver.press(GameDriver.DOWN);
		GameDriver.press(GameDriver.RIGHT);
		GameDriver.waitFor("Tutorial não", () -> !game.tutorialOn);
		assertSame("a toggle does not close the menu", menu.optionsMenu, menu.menuStack.currentScene);

		GameDriver.choose(menu, 1);
		GameDriver.waitFor("the name entry", () -> !menu.dialog.finished);
		// One LEFT press turns the default Jogador into Kogador, and the name's row in the options
		// menu (event 13) shows the new text.
		GameDriver.press(GameDriver.LEFT);
		GameDriver.press(GameDriver.SELECT);
		GameDriver.waitFor("the new name", () -> "Kogador".equals(game.playerName));
		assertEquals("Kogador", ((TextLabel) menu.optionsMenu.findEvent(13).items.elementAt(0)).text);
		GameDriver.menu();

		// * blanks the entry; a blank inside the name is kept when the entry opens again
		GameDriver.choose(menu, 1);
		GameDriver.waitFor("the name entry", () -> !menu.dialog.finished);
		for (int key : new int[] { GameDriver.STAR, GameDriver.LEFT, GameDriver.DOWN, GameDriver.DOWN,
				GameDriver.LEFT, GameDriver.SELECT })
			GameDriver.press(key);
		GameDriver.waitFor("the name with a blank", () -> "A A".equals(game.playerName));
		GameDriver.menu();
		GameDriver.choose(menu, 1);
		GameDriver.waitFor("the name entry", () -> !menu.dialog.finished);
		// Selecting with no change must keep the name with its inner blank and raise no error.
		GameDriver.press(GameDriver.SELECT);
		GameDriver.waitFor("the same name", () -> menu.dialog.finished);
		assertNull(game.errorMessage);
		assertEquals("A A", game.playerName);
		GameDriver.menu();

		GameDriver.choose(menu, 3);
		GameDriver.waitFor("back to the menu", () -> menu.menuStack.currentScene == menu.mainMenu && menu.mainMenu.active);
		GameDriver.choose(menu, 6);
		GameDriver.waitFor("the end", () -> !game.gameThread.isAlive());
		// The options are read in their saved order: name, Som, Tutorial.
		DataInputStream options = new SaveStore().openForRead("mdev.opt");
		assertEquals("A A", options.readUTF());
		assertFalse("Som", options.readBoolean());
		assertFalse("Tutorial", options.readBoolean());
	}
}
