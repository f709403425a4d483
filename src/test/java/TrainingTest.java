import static org.junit.Assert.*;

import org.junit.Test;

/** Job 4: Treino plays the chosen academy once, move by move, shows the result and goes back to the menu. */
public class TrainingTest {
	@Test
	public void theChosenAcademyIsPlayedOnceThenTheMenu() throws Exception {
		MainMenuScreen menu = GameDriver.startAtMenu();
		final Game game = GameDriver.game;
		// Item 1 is Treino. Its item 2 plays academy 2, so selection is 2.
		GameDriver.choose(menu, 1);
		GameDriver.waitFor("Treino's menu", () -> menu.menuStack.currentScene == menu.trainingMenu
				&& menu.trainingMenu.active);
		final StageScreen stage = GameDriver.open(menu, 2, StageScreen.class);
		assertEquals(2, game.selection);
		assertTrue("training", game.training);
		// Training plays no music.
		assertEquals(-1, game.sound.current);

		GameDriver.press(GameDriver.STAR);
		assertEquals("* skips the tutorial", 2, stage.stage);
		// every move: an arrow meets the player or not, and its points (0 for a miss) are added
		int before = 0;
		// An academy here lasts 50 moves, and each key press uses one.
		for (int move = 1; move <= 50; move++) {
			GameDriver.waitFor("the ginga", () -> stage.activeTarget == stage.ginga);
			GameDriver.press(move % 2 == 0 ? GameDriver.UP : GameDriver.DOWN);
			assertEquals(50 - move, stage.moves);
			GameDriver.waitFor("the move's result", () -> stage.activeTarget == stage.ginga || stage.stage == 3);
			GameDriver.waitFor("the result panel", () -> stage.resultPanel != null && stage.scoreLabel != null);
			int points = Integer.parseInt(stage.scoreLabel.text);
			assertEquals(before + points, stage.score);
			// Points above 800 show the good label. Anything else, misses included, shows the bad
			// one.
			assertSame(points > 800 ? stage.goodLabel : stage.badLabel, stage.resultPanel.children.elementAt(0));
			before = stage.score;
		}
		GameDriver.waitFor("the result", () -> stage.stage == 4);
		assertEquals(stage.score, game.totalScore);
		// Training adds nothing to the records.
		assertEquals("no record from training", 0, game.records.entries[0].score);
		GameDriver.press(GameDriver.SELECT);
		GameDriver.menu();
	}
}
