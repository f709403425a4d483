/*
 * A scrolling option menu drawn inside a nine-slice frame, whose events are MenuPanels scheduled
 * through Timeline. begin() measures every panel to size the frame and slides the menu from off
 * the left edge to the stack's position. drawAt() draws the frame, an optional header with an
 * underline, and a window of visibleCount rows kept around the selected index. onFinish() sends
 * the menu off to the right.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionMenu extends Timeline
{
	public Sprite frame;
	public Sprite header;
	public Sprite cursor;
	public int visibleCount = 0;
	
	public final void unload() {
		super.unload();
		if (frame != null) {
			frame.unload();
			frame = null;
		}
		if (header != null) {
			header.unload();
			header = null;
		}
		if (cursor != null) {
			cursor.unload();
			cursor = null;
		}
	}
	
	/**
	 * Each row's height is the taller of its two labels. The width is the wider label plus 10 plus
	 * the widest item; for example, a 60-wide label with a 40-wide item gives 110, and imageWidth
	 * becomes 126.
	 */
	public final void begin() {
		int totalHeight = 0;
		int maxWidth = 0;
		int lw;
		for (int i = 0; i < events.size(); ++i) {
			MenuPanel item = (MenuPanel) events.elementAt(i);
			totalHeight += Math.max(item.selectedLabel.imageHeight, item.label.imageHeight);
			lw = Math.max(item.selectedLabel.imageWidth, item.label.imageWidth);
			for (int j = 0, l = item.items.size(); j < l; ++j) {
				int w = lw + 10 + ((Sprite) item.items.elementAt(j)).imageWidth;
				if (w > maxWidth) {
					maxWidth = w;
				}
			}
			if (lw > maxWidth) {
				maxWidth = lw;
			}
		}
		// This needs at least one scheduled event, because the total is divided by the event
		// count.
		final int averageHeight = totalHeight / events.size();
		// A visibleCount of 0, or one above the event count, shows every row; for example, 7
		// events with visibleCount 3 and a 20-pixel average row give a height of 60.
		final int captionHeight = (visibleCount == 0 || visibleCount > events.size() ? events.size() : visibleCount) * averageHeight;
		imageWidth = maxWidth + 16;
		// The 16 is an 8-pixel margin on each side, matching the +8 in drawAt. A header adds its
		// height plus 3, matching its 1 + 2 pixels of underline spacing in drawAt.
		imageHeight = captionHeight + 16 + (header != null ? header.imageHeight + 3 : 0);
		Image img = GameUtils.loadImage("16");
		Image ninePatch = NineSliceImages.scale(imageWidth, imageHeight, img, false);
		frame = new Sprite(ninePatch);
		BaseScreen.collectGarbage();
		
		// start sliding the menu

		int x = stack.fixedX >> game.fixedShift;
		final int y = stack.fixedY >> game.fixedShift;
		// If the menu would overflow the right edge from the stack's x, it is centred horizontally
		// instead.
		if (x + imageWidth > screenWidth) {
			x = (screenWidth - imageWidth) / 2;
		}
		final MoveToTarget c = new MoveToTarget(x, y);
		releaseBehavior();
		setBehavior(c);
		// The menu starts 20 pixels past the left edge, and the MoveToTarget set above carries it
		// to x, y.
		setPosition(-imageWidth - 20, y);
		game.skipNextDelta = true;
	}
	
	public final void drawAt(Graphics g, int dx, int dy) {
		dx += anchorX;
		dy += anchorY;
		frame.drawAt(g, dx, dy);
		dx += 8;
		dy += 8;
		int x = dx;
		int y = dy;
		final int m = events.size();
		int count = visibleCount;
		if (count == 0) {
			count = m;
		}
		// The window is centred on index and shifted back when it runs past the end. For example,
		// with 7 events, a count of 3 and index 6: start is 5 and end is 8, so start becomes 4 and
		// rows 4 to 6 are drawn.
		int start = Math.max(0, index - (count / 2));
		int end = start + count;
		if (end > m) {
			start = Math.max(0, start - (end - m));
		}
		end = Math.min(end, m);
		if (header != null) {
			header.drawAt(g, x, y);
			final int rowHeight = 1;
			y += header.imageHeight + rowHeight;
			g.setColor(GameUtils.white);
			g.drawLine(x, y, x + header.imageWidth, y);
			y += (rowHeight * 2);
		}
		for (int i = start; i < end; ++i) {
			MenuPanel item = (MenuPanel) events.elementAt(i);
			final int rowHeight = Math.max(item.selectedLabel.imageHeight, item.label.imageHeight);
			if (cursor != null && i == index) {
				// The cursor sits 2 pixels left of the row and is centred vertically within the
				// row height.
				final int cyo = (rowHeight - cursor.imageHeight) / 2;
				cursor.drawAt(g, x - cursor.imageWidth - 2, y + cyo);
			}
			item.paint(g, x, y, i == index);
			y += rowHeight;
		}
	}
	
	public final void onFinish() {
		// The menu moves toward a point past the right edge at its current stack y.
		final Follower e = new Follower(screenWidth + imageWidth / 2, stack.fixedY >> game.fixedShift, 100);
		releaseBehavior();
		setBehavior(e);
	}

	public final boolean isFinished() {
		// True only when the menu is both finished and active.
		if (finished && active) return true; else return false;
	}
}
