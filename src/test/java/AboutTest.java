import static org.junit.Assert.*;

import org.junit.Test;

/** Job 9: Sobre shows the about text with the suite's MIDlet-Version. */
public class AboutTest {
	@Test
	public void theAboutTextEndsWithTheSuiteVersion() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		final Game game = GameDriver.game;
		GameDriver.choose(menu, 5);
		GameDriver.waitFor("Sobre", () -> game.currentScene instanceof TextScreen && game.currentScene.loaded);
		TextScreen about = (TextScreen) game.currentScene;
		assertEquals("Sobre", about.title);
		String version = game.getAppProperty("MIDlet-Version");
		assertNotNull(version);
		assertEquals("vers\u00e3o " + version, about.page.lines[about.page.lineCount - 1].text);

		GameDriver.press(GameDriver.SELECT);
		assertSame(menu, GameDriver.menu());
	}
}
