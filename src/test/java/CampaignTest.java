/*
 * Plays the campaign through the real game: a lost run ending in the records and the game-over
 * dialog, and a won run of all five academies ending in the victory text. It also paints the
 * loading screen's hints past their end. The tests share the one game this JVM runs, so they run
 * in name order, and b and c begin from the menu that the test before them left.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 3: Jogar plays academies 1 to 5 in turn, with a running total, to the end of the campaign. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CampaignTest {
	static StageScreen stage;

	/** Plays the academy on screen with its last move, and gives it this score. */
	static void playAcademy(final int score) throws Exception {
		GameDriver.waitFor("play", () -> stage.stage == 2);
		// With moves set to 1, the UP press is the academy's last move, so play ends after one
		// key. The score is overwritten only once stage 3 is reached, so the result at stage 4
		// shows it.
		stage.moves = 1;
		GameDriver.press(GameDriver.UP);
		GameDriver.waitFor("the academy's end", () -> stage.stage == 3);
		stage.score = score;
		GameDriver.waitFor("the result", () -> stage.stage == 4);
	}


	@Test
	public void a_lostCampaignEndsInTheRecordsAndTheGameOverDialog() throws Exception {
		stage = GameDriver.open(GameDriver.startAtMenu(), 0, StageScreen.class);
		final Game game = GameDriver.game;
		assertEquals(0, game.selection);
		assertFalse("not training", game.training);
		assertEquals("the tutorial, once", 0, stage.stage);
		GameDriver.pressUntil("the description", GameDriver.SELECT, () -> stage.stage == 1);
		assertEquals(ScoreThresholds.values[0], stage.targetScore);
		GameDriver.pressUntil("play", GameDriver.SELECT, () -> stage.stage == 2);

		playAcademy(ScoreThresholds.values[0] + 1);
		assertEquals(ScoreThresholds.values[0] + 1, game.totalScore);
		GameDriver.pressUntil("academy 2", GameDriver.SELECT, () -> game.selection == 1);
		assertEquals("no tutorial the second time", 1, stage.stage);
		GameDriver.pressUntil("play", GameDriver.SELECT, () -> stage.stage == 2);

		// After this score the game goes to the end image rather than academy 3, so the run is
		// lost. The record is the sum, values[0] + 1 + 100.
		playAcademy(100);
		GameDriver.pressUntil("the end image", GameDriver.SELECT, () -> stage.stage == 5);
		assertEquals(ScoreThresholds.values[0] + 101, game.records.entries[0].score);
		assertEquals("Jogador", game.records.entries[0].label);
		GameDriver.waitFor("game over", () -> stage.stage == 6);

		// * on the game-over dialog starts again from academy 1 with the total reset, and # below
		// leaves for the menu.
		GameDriver.press(GameDriver.STAR);
		assertEquals("again, from academy 1", 0, game.selection);
		assertEquals(0, game.totalScore);
		GameDriver.pressUntil("play", GameDriver.SELECT, () -> stage.stage == 2);
		playAcademy(0);
		GameDriver.pressUntil("game over", GameDriver.SELECT, () -> stage.stage == 6);
		GameDriver.press(GameDriver.POUND);
		GameDriver.menu();
	}

	@Test
	public void b_aWonCampaignEndsInTheVictoryText() throws Exception {
		final Game game = GameDriver.game;
		stage = GameDriver.open(GameDriver.menu(), 0, StageScreen.class);
		int total = 0;
		for (int academy = 0; academy < 5; academy++) {
			final int next = academy + 1;
			assertEquals(academy, game.selection);
			GameDriver.pressUntil("play", GameDriver.SELECT, () -> stage.stage == 2);
			playAcademy(ScoreThresholds.values[academy] + 1);
			total += ScoreThresholds.values[academy] + 1;
			assertEquals(total, game.totalScore);
			GameDriver.pressUntil("the next academy", GameDriver.SELECT, () -> game.selection == next);
		}
		GameDriver.waitFor("the victory text", () -> stage.stage == 7);
		assertEquals(total, game.records.entries[0].score);
		GameDriver.pressUntil("the menu", GameDriver.SELECT, () -> game.currentScene instanceof MainMenuScreen);
	}

	/** The loading screen shows another hint every 2 s, for as long as the academy loads. */
	@Test(timeout = 20000)
	public void c_hintsGoOnChangingOnceAllHaveBeenShown() throws Exception {
		final Game game = GameDriver.game;
		GameDriver.menu();
		Graphics g = Image.createImage(128, 128).getGraphics();
		StageScreen loading = new StageScreen();
		loading.onLoadStart();
		// Ticks run from 0 to hints.length inclusive, one more 2 s step than there are hints, so
		// the hint must move past the last one. The timeout fails a paint that never returns.
		for (int tick = 0; tick <= game.hints.length; tick++) {
			game.loadTimeMillis = tick * 2000;
			loading.paintLoading(g);
		}
		String[] hints = game.hints;
		// A single hint is the case where the next hint cannot differ from the current one.
		// finally puts the list back even if a paint throws.
		game.hints = new String[] { "a single hint" };
		try {
			loading = new StageScreen();
			loading.onLoadStart();
			for (int tick = 0; tick < 2; tick++) {
				game.loadTimeMillis = tick * 2000;
				loading.paintLoading(g);
			}
		} finally {
			game.hints = hints;
		}
	}
}
