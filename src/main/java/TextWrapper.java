/*
 * Text splitting helpers. splitLines cuts on newlines, and wrapText does greedy word wrapping by
 * pixel width into TextBlocks of CenteredText lines. wrapText drives a single static Tokenizer, so
 * two wrapText calls must not overlap. Separators reported before a word close lines, and quote
 * marks close whole blocks.
 */
import java.util.Vector;

public final class TextWrapper {
	private static Tokenizer splitter = new Tokenizer();

	private static void addLine(final Vector lines, String line, TextFont font, int maxWidth) {
		// Each stored line keeps its character count, its pixel width and the maximum width.
		CenteredText ls = new CenteredText(line, line.length(), font.getTextWidth(line), maxWidth);
		lines.addElement(ls);
	}

	public static String[] splitLines(String text) {
		Vector r = new Vector();
		StringBuffer sb = new StringBuffer(256);
		// Carriage returns are dropped and an empty trailing line is not kept; for example,
		// "a\nb\n" gives ["a","b"] while "a\n\nb" gives ["a","","b"].
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch == '\n') {
				r.addElement(sb.toString());
				sb.setLength(0);
			} else {
				if (ch != '\r') sb.append(ch);	
			}
		}
		String last = sb.toString();
		if (last.length() > 0) {
			r.addElement(last);
		}
		String[] res = new String[r.size()];
		r.copyInto(res);
		return res;
	}
	
	public static TextBlock[] wrapText(String text, char tokenChar, char separator, TextFont font, int maxWidth) {
		splitter.start(text, tokenChar, separator);
		String line = "";
		String k, word = splitter.nextToken();
		int lw = 0, ww = 0;
		Vector block = new Vector();
		Vector textBlocks = new Vector();
		while (word != null) {
			// Each separator before this word closes the current line, so two separators in a row
			// produce an empty line.
			for (int i = 0; i < splitter.separatorCount; i++) {
				addLine(block, line, font, maxWidth);
				line = "";
			}
			// A quote closes both the current line and the current block, and later lines start a
			// new TextBlock.
			if (splitter.quoteCount > 0) {
				addLine(block, line, font, maxWidth);
				textBlocks.addElement(new TextBlock(block));
				block.removeAllElements();
				line = "";
			}
			lw = font.getTextWidth(line);
			k = word;
			// A leading space is added only when the line already has text.
			if (lw != 0) {
				word = " " + word;
			}
			ww = font.getTextWidth(word);
			// For example, with maxWidth 100, a line of width 80 and a word of width 20 (space
			// included), the sum reaches 100, so the line is stored and the next one starts with
			// the word without its space.
			if (lw + ww >= maxWidth) {
				addLine(block, line, font, maxWidth);
				line = k;
			} else {
				line = line + word;
			}
			word = splitter.nextToken();
			// When the last word landed on an empty line, lw is 0 and the check after the loop
			// would skip it, so it is stored here instead.
			if (word == null && ww != 0 && lw == 0) {
				addLine(block, k, font, maxWidth);
			}
		}
		// lw holds the line width measured before the last word, so a nonzero value means the
		// final line still holds unsaved text.
		if (lw != 0) {
			addLine(block, line, font, maxWidth);
		}
		// The last block is always added, even when it holds no lines.
		textBlocks.addElement(new TextBlock(block));
		TextBlock[] result = new TextBlock[textBlocks.size()];
		textBlocks.copyInto(result);
		return result;
	}
	
}
