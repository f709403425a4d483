/*
 * Exits from the menu with the music on and a record set by hand, then reads both saves back. The
 * records come through a fresh ScoreTable, and the option fields are read in the order they were
 * written.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

/** Job 10: Sair, with the music playing, saves the options and the records and ends the MIDlet. */
public class ExitTest {
	@Test
	public void sairSavesAndEnds() throws Exception {
		final MainMenuScreen menu = GameDriver.startAtMenu();
		final Game game = GameDriver.game;
		game.records.entries[0].label = "Ana";
		game.records.entries[0].score = 1000;
		assertEquals(game.menuMusic, game.sound.current);
		GameDriver.choose(menu, 6);
		// Sair ends the game thread, and the saves are read only after it has died.
		GameDriver.waitFor("the end", () -> !game.gameThread.isAlive());
		assertNull(game.errorMessage);
		assertEquals("the music stopped", -1, game.sound.current);

		ScoreTable saved = new ScoreTable();
		saved.load();
		assertEquals("Ana", saved.entries[0].label);
		assertEquals(1000, saved.entries[0].score);
		DataInputStream options = new SaveStore().openForRead("mdev.opt");
		assertEquals("Jogador", options.readUTF());
		assertTrue("Som", options.readBoolean());
	}
}
