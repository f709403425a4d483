/*
 * Opens the about screen from menu item 5 and checks its title. Its last line must name the suite
 * version from the JAD, and select must return to the same menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 9: Sobre shows the about text with the suite's MIDlet-Version. */
public class AboutTest {
	@Test
	public void theAboutTextEndsWithTheSuiteVersion() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		TextScreen about = GameDriver.open(menu, 5, TextScreen.class);
		assertEquals("Sobre", about.title);
		String version = GameDriver.game.getAppProperty("MIDlet-Version");
		assertNotNull(version);
		assertEquals("vers\u00e3o " + version, about.page.lines[about.page.lineCount - 1].text);

		GameDriver.press(GameDriver.SELECT);
		assertSame(menu, GameDriver.menu());
	}
}
