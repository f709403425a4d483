import static org.junit.Assert.*;

import org.junit.Test;

/** Job 7: Recordes shows the five best name | score rows, best first, then goes back to the menu. */
public class RecordsTest {
	@Test
	public void theFiveBestRowsBestFirst() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		final Game game = GameDriver.game;
		// Six scores go in, so 50 falls out of the five kept.
		int[] scores = { 300, 900, 100, 700, 500, 50 };
		for (int i = 0; i < scores.length; i++)
			game.records.addScore("J" + i, scores[i]);
		TextScreen records = GameDriver.open(menu, 3, TextScreen.class);
		assertEquals("Recordes", records.title);
		// Rows are "name | score", best first.
		String[] rows = { "J1 | 900", "J3 | 700", "J4 | 500", "J0 | 300", "J2 | 100" };
		assertEquals(rows.length, records.page.lineCount);
		for (int i = 0; i < rows.length; i++)
			assertEquals(rows[i], records.page.lines[i].text);

		GameDriver.press(GameDriver.SELECT);
		assertSame(menu, GameDriver.menu());
	}
}
