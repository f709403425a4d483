/*
 * Enters academy 1, skips its tutorial with *, and starts the countdown with a move. Then * must
 * stop and restart the countdown, and # from the pause must return to the menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 5: * in play pauses on the board, * resumes, # leaves to the menu. */
public class PauseTest {
	@Test
	public void starPausesAndResumesPoundLeaves() throws Exception {
		final StageScreen stage = GameDriver.open(GameDriver.startAtMenu(), 0, StageScreen.class);
		GameDriver.press(GameDriver.STAR);
		assertEquals(2, stage.stage);
		GameDriver.press(GameDriver.UP);
		GameDriver.waitFor("the countdown", () -> stage.countdownTimer.total > 0);

		GameDriver.press(GameDriver.STAR);
		assertTrue("paused", stage.paused);
		// The total is sampled and checked unchanged 300 ms later, so a paused countdown must not
		// advance.
		int frozen = stage.countdownTimer.total;
		Thread.sleep(300);
		assertEquals(frozen, stage.countdownTimer.total);
		GameDriver.press(GameDriver.STAR);
		assertFalse(stage.paused);
		GameDriver.waitFor("the countdown again", () -> stage.countdownTimer.total > frozen);

		GameDriver.press(GameDriver.STAR);
		GameDriver.press(GameDriver.POUND);
		GameDriver.menu();
	}
}
