import static org.junit.Assert.*;

import org.junit.Test;

/** Job 5: * in play pauses on the board, * resumes, # leaves to the menu. */
public class PauseTest {
	@Test
	public void starPausesAndResumesPoundLeaves() throws Exception {
		GameDriver.choose(GameDriver.startAtMenu(), 0);
		final Game game = GameDriver.game;
		GameDriver.waitFor("academy 1", () -> game.currentScene instanceof StageScreen && game.currentScene.loaded);
		final StageScreen stage = (StageScreen) game.currentScene;
		GameDriver.press(GameDriver.STAR);
		assertEquals(2, stage.stage);
		GameDriver.press(GameDriver.UP);
		GameDriver.waitFor("the countdown", () -> stage.countdownTimer.total > 0);

		GameDriver.press(GameDriver.STAR);
		assertTrue("paused", stage.pressed);
		int frozen = stage.countdownTimer.total;
		Thread.sleep(300);
		assertEquals(frozen, stage.countdownTimer.total);
		GameDriver.press(GameDriver.STAR);
		assertFalse(stage.pressed);
		GameDriver.waitFor("the countdown again", () -> stage.countdownTimer.total > frozen);

		GameDriver.press(GameDriver.STAR);
		GameDriver.press(GameDriver.POUND);
		GameDriver.menu();
	}
}
