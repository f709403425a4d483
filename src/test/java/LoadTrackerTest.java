/*
 * A scene announces three loading steps but advances only two. The game must abort with a message
 * giving the count reached and the count announced.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

/** GameMidlet stops with "LoadTracker error" when a scene loads other than it announced. */
public class LoadTrackerTest {
	@Test(timeout = 60000)
	public void aSceneThatMiscountsItsLoadingStopsTheGame() throws Exception {
		final Game game = GameDriver.start();
		game.requestSetScene(new Screen() {
			public void load() {
				game.beginLoading(3);
				game.advanceLoading();
				game.advanceLoading();
			}

			public void unload() {
			}

			public void paint(Graphics g) {
			}

			public void tick(int ticks) {
			}
		});
		// This wait has no deadline of its own; the 60 s test timeout ends it if the game never
		// aborts.
		while (!game.aborted)
			Thread.sleep(20);
		assertTrue(game.errorMessage, game.errorMessage.endsWith("LoadTracker error: (2/3)"));
	}
}
