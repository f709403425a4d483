import static org.junit.Assert.*;

import org.junit.Test;

/** Job 2: the menu slides in with its music, moves with the keys and runs a choice. */
public class MainMenuTest {
	@Test
	public void theMenuSlidesInMovesAndRunsTheChoice() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		Game game = GameDriver.game;
		assertSame(menu.mainMenu, menu.menuStack.currentScene);
		// The main menu has seven items.
		assertEquals(7, menu.mainMenu.events.size());
		assertEquals("menu music", game.menuMusic, game.sound.current);

		// Two DOWNs from item 0 give 2, and UP then gives 1.
		GameDriver.press(GameDriver.DOWN);
		GameDriver.press(GameDriver.DOWN);
		assertEquals(2, menu.mainMenu.index);
		GameDriver.press(GameDriver.UP);
		assertEquals(1, menu.mainMenu.index);

		// Item 1, Treino, opens the training panel.
		GameDriver.press(GameDriver.SELECT);
		GameDriver.waitFor("Treino's menu", () -> menu.menuStack.currentScene == menu.trainingMenu
				&& menu.trainingMenu.active);
	}
}
