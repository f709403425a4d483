import static org.junit.Assert.*;

import org.junit.Test;

/** Job 2: the menu slides in with its music, moves with the keys and runs a choice. */
public class MainMenuTest {
	@Test
	public void theMenuSlidesInMovesAndRunsTheChoice() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		Game game = GameDriver.game;
		assertSame(menu.playMenu, menu.hud.currentScene);
		assertEquals(7, menu.playMenu.events.size());
		assertEquals("menu music", game.menuMusic, game.sound.current);

		GameDriver.press(GameDriver.DOWN);
		GameDriver.press(GameDriver.DOWN);
		assertEquals(2, menu.playMenu.index);
		GameDriver.press(GameDriver.UP);
		assertEquals(1, menu.playMenu.index);

		GameDriver.press(GameDriver.SELECT);
		GameDriver.waitFor("Treino's menu", () -> menu.hud.currentScene == menu.recordsMenu
				&& menu.recordsMenu.active);
	}
}
