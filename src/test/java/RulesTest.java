/*
 * Checks the game's rules one at a time, on a started game for the classes that need its resources
 * and record stores.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: records, text layout, timers and the helpers in GameUtils. */
public class RulesTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	private static void assertRows(ScoreTable table, String... rows) {
		for (int i = 0; i < 5; i++)
			assertEquals(rows[i], table.entries[i].label + " " + table.entries[i].score);
	}

	@Test
	public void addScoreRanksKeepsTheFiveBestAndSavesThem() {
		ScoreTable table = new ScoreTable();
		assertTrue(table.addScore("A", 100));
		assertTrue(table.addScore("B", 300));
		assertTrue(table.addScore("C", 200));
		// D ties C at 200 and goes above it, so equal scores rank newest first.
		assertTrue("a tie goes above the older score", table.addScore("D", 200));
		assertTrue(table.addScore("E", 50));
		assertRows(table, "B 300", "D 200", "C 200", "A 100", "E 50");
		assertFalse("under the five best", table.addScore("F", 10));
		assertTrue(table.addScore("G", 250));
		assertRows(table, "B 300", "G 250", "D 200", "C 200", "A 100");

		// A fresh table loaded from the store shows the same rows, so addScore has saved them.
		ScoreTable loaded = new ScoreTable();
		loaded.load();
		assertRows(loaded, "B 300", "G 250", "D 200", "C 200", "A 100");
	}

	@Test
	public void loadWithNoRecordsLeavesTheTableEmpty() throws Exception {
		RecordStore.deleteRecordStore("mdev.rec");
		ScoreTable table = new ScoreTable();
		table.load();
		assertEquals(0, table.entries[0].score);
	}

	@Test
	public void wrapTextBreaksLinesAtTheWidthAndAtBarsAndPagesAtCarets() {
		// Worked: "um dois" is 6 letters and a space, 36 + 4 = 40 px. Adding " tres" would reach
		// 68 px, over 60, so tres starts a new line. 40 px centred in 60 gives an offset of 10.
		BitmapFont font = new BitmapFont("13"); // 6 px a letter, 4 px a space
		TextBlock[] pages = TextWrapper.wrapText("um dois tres|quatro^cinco", '|', '^', font, 60);
		assertEquals(2, pages.length);
		assertEquals(3, pages[0].lineCount);
		assertEquals("um dois", pages[0].lines[0].text);
		assertEquals("tres", pages[0].lines[1].text);
		assertEquals("quatro", pages[0].lines[2].text);
		assertEquals("cinco", pages[1].lines[0].text);
		assertEquals("centred", (60 - 40) / 2, pages[0].lines[0].offsetX);
	}

	@Test
	public void tokenizerCountsTheSeparatorsAndQuotesBeforeEachWord() {
		Tokenizer t = new Tokenizer();
		// Two bars come before b and one caret before c, and each count is for the gap before the
		// word just returned.
		t.start("a ||b ^c", '|', '^');
		assertEquals("a", t.nextToken());
		assertEquals("b", t.nextToken());
		assertEquals(2, t.separatorCount);
		assertEquals("c", t.nextToken());
		assertEquals(1, t.quoteCount);
		assertNull(t.nextToken());
	}

	@Test
	public void wrapTextTakesAnEmptyTextAndLettersBeyondLatin1() {
		TextFont font = GameDriver.game.renderer; // the error screen's font
		// An empty text still yields one page, with no lines.
		assertEquals(0, TextWrapper.wrapText("", '.', '^', font, 128)[0].lineCount);
		assertEquals("\u03a9mega ok", TextWrapper.wrapText("\u03a9mega ok", '.', '^', font, 128)[0].lines[0].text);
	}

	@Test
	public void aCharacterWithNoGlyphTakesTheAverageWidthAndDrawsNothing() {
		AnimationData data = new AnimationData();
		data.glyphPool = new short[256];
		data.yOffsets = new byte[256];
		data.glyphs = new ByteBlock[] { new ByteBlock(), new ByteBlock() };
		data.glyphs[0].data = new byte[0]; // the control characters have no glyph
		data.glyphs[1].width = data.glyphs[1].height = 8;
		data.glyphs[1].data = new byte[] { -1, -1, -1, -1, -1, -1, -1, -1 };
		// Every character from the space up shares the 8 x 8 glyph, 224 characters in all. The
		// lower codes keep pool entry 0, the empty glyph.
		for (int c = ' '; c < 256; c++)
			data.glyphPool[c] = 1;
		BitmapFont font = new BitmapFont(data);
		assertEquals("the average width, 224 * 8 / 256, and a column", 8, font.charWidth('\t'));
		font.drawChar(Image.createImage(16, 16).getGraphics(), '\t', 0, 0);
	}

	@Test
	public void animationsAdvanceByEveryFrameTheElapsedTimeSpans() {
		SpriteSheet arrows = new SpriteSheet("7");
		AnimatedSprite arrow = new AnimatedSprite(arrows, "left"); // 6 frames of 80 ms
		// Worked: 170 ms covers two whole 80 ms frames, so the arrow is on frame 2 and not yet
		// finished. 1060 ms covers seven 150 ms frames, which wrap past six to frame 1.
		assertFalse(arrow.handleKey(2 * 80 + 10));
		assertEquals(2, arrow.currentFrame);
		AnimatedSprite ginga = new AnimatedSprite(arrows, "ginga"); // 6 frames of 150 ms, looping
		ginga.handleKey(7 * 150 + 10);
		assertEquals(1, ginga.currentFrame);
	}

	@Test
	public void splitLinesSplitsAtNewlinesAndDropsReturns() {
		// The trailing newline adds no empty line, while the empty line between two newlines is
		// kept.
		assertArrayEquals(new String[] { "a", "b", "", "c" }, TextWrapper.splitLines("a\r\nb\n\nc\n"));
	}

	@Test
	public void accumulatorWrapsOrStopsAtItsLimit() {
		Accumulator wrapping = new Accumulator(100);
		// Worked: 60 + 60 = 120 passes 100, so the total wraps to 20 and counts one cycle. Without
		// wrapping, 150 + 10 reports nothing remaining and no cycle.
		assertFalse(wrapping.add(60));
		assertTrue("over the limit", wrapping.add(60));
		assertEquals(1, wrapping.cycles);
		assertEquals(20, wrapping.total);

		Accumulator countdown = new Accumulator(100);
		countdown.wrapping = false;
		countdown.add(150);
		assertTrue(countdown.add(10));
		assertEquals(0, countdown.remaining(true));
		assertEquals(0, countdown.cycles);
	}

	@Test
	public void sortIndicesOrdersBestFirstKeepingTies() {
		// Indices of the largest values come first: both 9s, index 1 before 3, then the 5 at 0 and
		// the 1 at 2.
		assertArrayEquals(new int[] { 1, 3, 0, 2 }, GameUtils.sortIndices(new int[] { 5, 9, 1, 9 }));
	}

	@Test
	public void blendMixesTheChannelsByTheRatio() {
		int red = GameUtils.rgb(200, 0, 0), blue = GameUtils.rgb(0, 0, 100);
		assertEquals(red, GameUtils.blend(red, blue, 0));
		assertEquals(blue, GameUtils.blend(red, blue, 1024));
		// The three-argument ratio runs from 0 to 1024. 1 of 4 gives 200 - 50 = 150 red and 100 /
		// 4 = 25 blue.
		assertEquals(GameUtils.rgb(150, 0, 25), GameUtils.blend(red, blue, 1, 4));
	}
}
