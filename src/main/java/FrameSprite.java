/*
 * Animates a sprite sheet where each frame is a grid cell stored as a Point holding its column and
 * row. drawFrame clips to one cell-sized rectangle and shifts the whole image so that cell lands
 * at the draw position. handleKey adds elapsed milliseconds and moves currentFrame forward by
 * whole frameDuration steps. At the end it either wraps from loopIndex or stops on the last frame
 * and sets finished.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class FrameSprite extends Sprite {
	public boolean finished;

	public int currentFrame;

	/**
	 * Number of frames added to the animation
	 */
	public int frameCount;

	public int frameDuration;

	public int loopIndex;

	public boolean looping;

	public Vector frames;

	public int accumulatedTime;

	public int columns;

	public int rows;

	/**
	 * Frames are added row by row, so frame index equals row times columns plus column; columns
	 * and rows must be set before calling.
	 */
	public final void fillGrid() {
		clearFrames();
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < columns; j++)
				addFrame(j, i);
	}

	public void unload() {
		super.unload();
		frames.removeAllElements();
		frames = null;
	}

	public FrameSprite() {
		this.frameDuration = 0;
		this.currentFrame = 0;
		finished = false;
		accumulatedTime = 0;
		loopIndex = 0;
		frames = new Vector();
		columns = rows = 0;
	}

	public void addFrame(int x, int y) {
		frames.addElement(new Point(x, y));
		frameCount = frames.size();
	}

	/**
	 * Uses the same order as fillGrid: with 4 columns, index 6 becomes column 2, row 1.
	 */
	public void addFrameByIndex(int i) {
		int x = i % columns;
		int y = i / columns;
		frames.addElement(new Point(x, y));
		frameCount = frames.size();
	}

	public final void clearFrames() {
		frameCount = 0;
		frames.removeAllElements();
	}

	public final void draw(Graphics g) {
		// fixedX and fixedY are fixed-point, so dividing by tileSize gives pixels.
		drawAt(g, fixedX / BaseScreen.game.tileSize, fixedY / BaseScreen.game.tileSize);
	}

	public final void drawAt(Graphics g, int x, int y) {
		drawFrame(g, x, y, currentFrame);
	}

	public void drawFrame(Graphics g, int x, int y, int i) {
		x += anchorX;
		y += anchorY;
		int x0 = x;
		int y0 = y;
		Point p = (Point) frames.elementAt(i);
		// Offset of the chosen cell inside the sheet, in pixels.
		baseX = p.posX * imageWidth;
		baseY = p.posY * imageHeight;
		BaseScreen.game.pushClip(g, x, y, imageWidth, imageHeight);
		// Drawing the whole sheet shifted back by the cell offset, under the clip, shows only that
		// cell.
		g.drawImage(image, x0 - baseX, y0 - baseY, Graphics.TOP | Graphics.LEFT);
		BaseScreen.game.popClip(g);
	}

	public final void restart() {
		finished = false;
		currentFrame = 0;
	}

	public void setCurrentFrame(int i) {
		currentFrame = i;
	}

	/**
	 * Makes the animation loop, restarting at the given frame.
	 * @param i The frame to loop back to. Ignored unless less than the number of frames added
	 */
	public final void setLoopIndex(int i) {
		if( i >= this.frameCount )
			return;
		this.looping = true;
		this.loopIndex = i;
	}

	public final boolean handleKey(int dt) {
		accumulatedTime += dt;
		int advance = 0;
		// With a frameDuration of zero or less the frame never changes, though accumulatedTime
		// still grows.
		if( frameDuration > 0 ) {
			// Strict comparison means exactly one duration of time does not advance yet; the
			// remainder carries into the next call.
			while (accumulatedTime > frameDuration) {
				advance++;
				accumulatedTime -= frameDuration;
			}
			int newIndex = currentFrame + advance;
			if( newIndex >= frameCount )
				if( looping )
					newIndex = loopIndex + newIndex % frameCount;
				else {
					newIndex = frameCount - 1;
					finished = true;
				}
			setCurrentFrame(newIndex);
		}
		return finished;
	}
}
