import static org.junit.Assert.*;

import org.junit.Test;

/** Job 8: Ajuda scrolls the help text; select goes back to the menu. */
public class HelpTest {
	@Test
	public void theHelpTextScrollsThenSelectGoesBack() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		final TextScreen help = GameDriver.open(menu, 4, TextScreen.class);
		assertEquals("Ajuda", help.title);
		// More than five lines, so the text has to scroll.
		assertTrue(help.page.lineCount > 5);
		GameDriver.waitFor("the text scrolls", () -> help.scrollY > 0);

		// Select goes back to the same menu instance.
		GameDriver.press(GameDriver.SELECT);
		assertSame(menu, GameDriver.menu());
	}
}
