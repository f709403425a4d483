/*
 * Fixed-length text entry driven by direction input. Each slot holds an index into a 63-character
 * alphabet whose first entry, '-', stands for a blank. handleKey moves the cursor on vertical
 * input and cycles the character on horizontal input. It clears all slots on starDown and finishes
 * on select, reporting the trimmed text to the listener. Editing starts only after setText,
 * because a new input begins finished.
 */
import javax.microedition.lcdui.Graphics;

public abstract class TextInputBase extends Sprite {
	public boolean finished;
	public int charWidth = 13;
	public TextFont font;
	public int[] chars;
	public TextFont cursorFont;
	public int cursorPos;
	public int cursorOffset;
	public MainMenuScreen listener;
	public int id;
	public int length;

	public TextInputBase(TextFont cursorFont, TextFont normalFont, int length,
			int id) {
		this.id = id;
		this.listener = null;
		this.length = length;
		this.font = normalFont;
		this.cursorFont = cursorFont;
		this.chars = new int[length];
		this.finished = true;
		this.cursorPos = 0;
		this.imageHeight = normalFont.getHeight();
		this.imageWidth = length * charWidth;
		// Centres the cursor underscore in a 13-pixel cell.
		this.cursorOffset = (charWidth - normalFont.charWidth('_')) / 2;
	}

	public final void setText(String text) {
		clearChars();
		this.finished = false;
		this.cursorPos = 0;
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				if (i < this.length) {
					// Characters outside the alphabet map to 0, the blank, and text longer than
					// length is dropped.
					this.chars[i] = Math.max(0, "-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
									.indexOf(text.charAt(i)));
				}
			}
		}
	}

	public final void clearChars() {
		for (int i = 0; i < this.length; i++) {
			this.chars[i] = 0;
		}
	}

	public final String getText() {
		char[] result = new char[this.length];
		for (int i = 0; i < this.length; i++) {
			result[i] = "-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
					.charAt(this.chars[i]);
		}
		// Blank slots become spaces, and trim removes them only at the ends, so slots -AB-C- give
		// "AB C".
		return new String(result).replace('-', ' ').trim();
	}

	public void drawAt(Graphics graphics, int x, int baseY) {
		int currentX = x + anchorX;
		int currentY = baseY + anchorY;
		int drawX = currentX;

		for (int i = 0; i < length; i++) {
			char ch = "-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
					.charAt(chars[i]);
			int charW = font.charWidth(ch);
			// Each character is centred in its own cell of charWidth pixels.
			int offset = (charWidth - charW) / 2;
			TextFont selectedFont;

			// The cursor slot gets an underscore plus its character, both drawn in the cursor
			// font.
			if (i == cursorPos) {
				cursorFont.drawChar(graphics, '_', drawX + cursorOffset,
						currentY);
				selectedFont = cursorFont;
			} else {
				selectedFont = font;
			}

			selectedFont.drawChar(graphics, ch, drawX + offset, currentY);
			drawX += charWidth;
		}
	}

	public final boolean handleKey(int key) {
		if (finished) {
			return true;
		} else {
			// Clearing runs before the axis checks, within the same call.
			if (BaseScreen.game.starDown) {
				cursorPos = 0;
				for (int i = 0; i < length; i++) {
					chars[i] = 0;
				}
			}

			switch (BaseScreen.game.axisY) {
			case -1:
				--cursorPos;
				if (cursorPos < 0) {
					cursorPos = length - 1;
				}
				// Each axis value is zeroed after use, so one press moves one step.
				BaseScreen.game.axisY = 0;
				break;
			case 0:
			default:
				break;
			case 1:
				++cursorPos;
				if (cursorPos >= length) {
					cursorPos = 0;
				}
				BaseScreen.game.axisY = 0;
			}

			int maxChars;
			switch (BaseScreen.game.axisX) {
			case -1:
				// Negative X steps forward through the alphabet and positive X steps backward,
				// both wrapping between index 0 and 62.
				chars[cursorPos] += 1;
				maxChars = "-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
						.length();
				if (chars[cursorPos] >= maxChars) {
					chars[cursorPos] = 0;
				}
				BaseScreen.game.axisX = 0;
				break;
			case 0:
			default:
				break;
			case 1:
				chars[cursorPos] -= 1;
				if (chars[cursorPos] < 0) {
					maxChars = "-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
							.length() - 1;
					chars[cursorPos] = maxChars;
				}

				BaseScreen.game.axisX = 0;
			}

			if (BaseScreen.game.selectDown) {
				BaseScreen.game.selectDown = false;
				finished = true;
				if (listener != null) {
					listener.onNameEntered(id, getText());
				}
			}

			return finished;
		}
	}
}
