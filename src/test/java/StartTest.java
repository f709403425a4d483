import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

/** Job 1: the MIDlet starts, saves its default options, plays the intro and opens the menu. */
public class StartTest {
	@Test
	public void theIntroPlaysItsMessagesThenTheMenuOpens() throws Exception {
		final Game game = GameDriver.start();
		// The first start saves "Jogador", with Som and Tutorial on. The records start empty.
		DataInputStream options = new SaveStore().openForRead("mdev.opt");
		assertEquals("Jogador", options.readUTF());
		assertTrue("Som", options.readBoolean());
		assertTrue("Tutorial", options.readBoolean());
		assertEquals(0, game.records.entries[4].score);

		final IntroScreen intro = (IntroScreen) game.currentScene;
		// The second message comes without a key. SELECT then skips each message.
		GameDriver.waitFor("the second message, on its own", () -> intro.step == 2);
		// a key skips a message
		GameDriver.pressUntil("the third message", GameDriver.SELECT, () -> intro.step == 3);
		GameDriver.pressUntil("the menu", GameDriver.SELECT, () -> game.currentScene instanceof MainMenuScreen);
	}
}
