import static org.junit.Assert.*;

import org.junit.Test;

/** Job 8: Ajuda scrolls the help text; select goes back to the menu. */
public class HelpTest {
	@Test
	public void theHelpTextScrollsThenSelectGoesBack() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		final Game game = GameDriver.game;
		GameDriver.choose(menu, 4);
		GameDriver.waitFor("Ajuda", () -> game.currentScene instanceof TextScreen && game.currentScene.loaded);
		final TextScreen help = (TextScreen) game.currentScene;
		assertEquals("Ajuda", help.title);
		assertTrue(help.page.lineCount > 5);
		GameDriver.waitFor("the text scrolls", () -> help.scrollY > 0);

		GameDriver.press(GameDriver.SELECT);
		assertSame(menu, GameDriver.menu());
	}
}
