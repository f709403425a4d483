/*
 * Runs one stage as a state machine held in stage: 0 tutorial dialog, 1 stage description, 2 play,
 * 3 closing transition, 4 score dialog, 5 final transition, 6 game over, 7 final win dialog. load
 * builds the sprites, gauges and font once, and resetStage rearms them for each selection. During
 * play, the vertical axis picks the left or right arrow. When that arrow touches the player after
 * the hit cooldown, the power gauge, scaled by the inverse of that side's gauge, is added to
 * score.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StageScreen extends Screen
{

	public final void load()
	{
		int value = 36000;
		for (int i = 0; i < 5; i++)
		{
			System.out.println(value);
			value = (value * 800) / 1000;
		}

		hitCooldown = new Accumulator(300);
		setBackground(GameUtils.black);
		transition = new LineAnimation();
		game = (Game) BaseScreen.game;

		BaseScreen.game.beginLoading(42);
		titleText = new Sprite("10");
		BaseScreen.game.advanceLoading();
		scoreText = new Sprite("18");
		scoreText.setRelativePosition(300, 0);
		timerText = new Sprite("12");
		goodLabel = new Sprite("11");
		goodLabel.setPosition(0, BaseScreen.screenHeight);
		badLabel = new Sprite("29");
		badLabel.setPosition(0, BaseScreen.screenHeight);

		Image gaugeFrame = GameUtils.loadImage("15");
		BaseScreen.game.advanceLoading();
		// The frame image is treated as a 3 by 3 grid. The size of one cell is the border that
		// drawGauge keeps clear around the fill.
		cellHeight = gaugeFrame.getHeight() / 3;
		cellWidth = gaugeFrame.getWidth() / 3;
		gaugeImage = NineSliceImages.scale(barWidth, barHeight, gaugeFrame);
		BaseScreen.game.advanceLoading();
		gaugeSpeedTimer = new Accumulator(2000);
		countdownTimer = new Accumulator(100000);
		countdownTimer.wrapping = false;
		gauges[0] = new Oscillator(50);
		gauges[1] = new Oscillator(50);
		BaseScreen.game.advanceLoading();
		outlinedFont = new BitmapFont("13");
		outlinedFont.setOutline(GameUtils.darkRed);
		BaseScreen.game.advanceLoading();
		SpriteSheet arrowSheet = new SpriteSheet("7");
		BaseScreen.game.advanceLoading();
		leftArrow = new AnimatedSprite(arrowSheet, "left");
		leftArrow.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
		BaseScreen.game.advanceLoading();
		rightArrow = new AnimatedSprite(arrowSheet, "right");
		rightArrow.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
		BaseScreen.game.advanceLoading();
		ginga = new AnimatedSprite(arrowSheet, "ginga");
		ginga.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
		BaseScreen.game.advanceLoading();
		player = new AnimatedSprite("31");
		player.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
		// Index of the middle player frame; for example, 9 frames give 4. updatePower leans the
		// player by adding an offset to this index, and gauges[2] is built from the range minus to
		// plus this value.
		centerOffset = (player.frameCount - 1) / 2;
		BaseScreen.game.advanceLoading();
		gauges[2] = new Oscillator(0, -centerOffset, centerOffset);
		BaseScreen.game.advanceLoading();
		player.setRelativePosition(700, 300);
		// px is the player's horizontal centre in pixels and py is its y plus offsetY. titleText
		// is anchored by its bottom centre on that point.
		int px = player.offsetX + player.width / 2 + (player.fixedX >> BaseScreen.game.fixedShift);
		int py = player.fixedY >> BaseScreen.game.fixedShift;
		py += player.offsetY;
		titleText.setAnchor(Graphics.HCENTER | Graphics.BOTTOM);
		titleText.setPosition(px, py);
		int ax = 400;
		int ay = 640;
		ginga.setRelativePosition(ax, ay);
		leftArrow.setRelativePosition(ax, ay);
		rightArrow.setRelativePosition(ax, ay);
		BaseScreen.game.advanceLoading();
		resetStage();
	}

	public final void unload() throws Exception
	{
		clearImage();
		hitCooldown.unload();
		hitCooldown = null;
		if (transition != null)
		{
			transition.unload();
			transition = null;
		}
		titleText.unload();
		titleText = null;
		scoreText.unload();
		scoreText = null;
		timerText.unload();
		timerText = null;
		goodLabel.unload();
		goodLabel = null;
		badLabel.unload();
		badLabel = null;
		gaugeImage = null;
		gaugeSpeedTimer.unload();
		gaugeSpeedTimer = null;
		countdownTimer.unload();
		countdownTimer = null;
		for (int i = 0; i < 3; i++)
		{
			gauges[i].unload();
			gauges[i] = null;
		}
		outlinedFont.unload();

		outlinedFont = null;
		leftArrow.unload();
		leftArrow = null;
		rightArrow.unload();
		rightArrow = null;

		// The data is read out before ginga is cleared so that it can still be unloaded
		// afterwards; the player's sheet is handled the same way.
		AnimationSet arrowSheet = ginga.data;
		ginga.unload();
		ginga = null;
		arrowSheet.unload();

		SpriteSheet playerSheet = player.data;
		playerSheet.unload();
		player.unload();
		player = null;
		if (resultPanel != null)
		{
			resultPanel.unload();
			resultPanel = null;
		}
		if (dialog != null)
		{
			dialog.unload();
			dialog = null;
		}
	}

	private void resetStage()
	{
		clearImage();
		won = false;
		resultPanel = null;
		transition.initLines(GameUtils.black, false);
		activeTarget = ginga;
		activeTarget.restart();
		targetScore = ScoreThresholds.values[game.selection];
		hitCooldown.reset();
		// Each stage allows 50 moves, and updatePlay starts the countdown only once moves drops
		// below 50.
		moves = 50;
		charging = false;
		powerLevel = 0;
		energy = 204800;
		score = 0;
		gaugeSpeedTimer.reset();
		countdownTimer.reset();
		gauges[0].reset();
		gauges[1].reset();
		gauges[2].reset();
		player.setCurrentFrame(centerOffset);
		// The tutorial dialog appears only the first time a stage is reset with tutorialOn set;
		// later resets open at stage 1.
		if (game.tutorialOn && !game.tutorialShown)
		{
			game.tutorialShown = true;
			stage = 0;
		}
		else
		{
			stage = 1;
		}
		setImage(GameUtils.loadImage(StringConstants.numberLabels[game.selection]));
		BaseScreen.game.advanceLoading();
		strings = parseStringTable(StringConstants.codeLabels[game.selection]);
		BaseScreen.game.advanceLoading();
		showDialog();
		BaseScreen.game.advanceLoading();
		game.resetInputState();
		game.clearPendingKeys();
	}

	private static boolean isLetter(char ch)
	{
		return ((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z'));
	}

	// Reads entries written as KEY { value } into a table.
	private Hashtable parseStringTable(String fileName)
	{
		String data = GameUtils.readText(fileName);
		Hashtable result = new Hashtable();
		// States: 0 skips ahead to a key's first letter, 1 collects the key, 2 waits for '{' after
		// a space, and 3 collects the value until '}'. Tracing "TITLE { Hi }" stores the key TITLE
		// with the value " Hi ", keeping the spaces. A later duplicate key replaces the earlier
		// value, and an entry with no closing brace is dropped.
		int state = 0;
		StringBuffer keyBuf = new StringBuffer();
		StringBuffer valBuf = new StringBuffer();

		int i = 0;
		while (i < data.length())
		{
			char ch = data.charAt(i);
			switch (state)
			{
				case 0:
					if (isLetter(ch))
					{
						state = 1;
						keyBuf.append(ch);
					}
					break;
				case 1:
					if (ch == ' ' || ch == '{')
					{
						state = ch == '{' ? 3 : 2;
					}
					else
					{
						keyBuf.append(ch);
					}
					break;
				case 2:
					if (ch == '{')
					{
						state = 3;
					}
					break;
				case 3:
					if (ch == '}')
					{
						result.put(keyBuf.toString(), valBuf.toString());
						keyBuf.setLength(0);
						valBuf.setLength(0);
						state = 0;
					}
					else
					{
						valBuf.append(ch);
					}
					break;
			}
			i++;
		}

		return result;
	}

	private void showDialog()
	{
		MoveToTarget follower = null;
		String message = null;
		if (dialog != null)
		{
			dialog.unload();
			dialog = null;
			collectGarbage();
		}

		int topColor = GameUtils.darkRed;
		int bottomColor = GameUtils.black;
		int borderColor = GameUtils.white;
		int cx = GameUtils.scaleWidth(500);
		int cy = GameUtils.scaleHeight(500);
		// Stages 6 and 7 start the dialog at scaled height 1500 and give it a MoveToTarget toward
		// height 500, so it slides into place. Other stages place it directly at cx, cy.
		if (stage == 7)
		{
			message = GameUtils.readText("40");
			follower = new MoveToTarget(GameUtils.scaleWidth(500), GameUtils.scaleHeight(500));
			cy = GameUtils.scaleHeight(1500);
		}
		else if (stage == 6)
		{
			message = TextConstants.gameOverText;
			follower = new MoveToTarget(GameUtils.scaleWidth(500), GameUtils.scaleHeight(500));
			cy = GameUtils.scaleHeight(1500);
		}
		else if (stage == 0)
		{
			message = GameUtils.readText("38");
			topColor = GameUtils.black;
			bottomColor = GameUtils.darkRed;
		}
		else if (stage == 1)
		{
			String desc = (String) strings.get("DESCRIPTION");
			message = desc + '^' + TextConstants.heroName + " precisa de " + targetScore + " pontos para passar desta academia.";
		}
		else if (stage == 4)
		{
			// In training, only the stage score is shown. Otherwise the running total follows,
			// then the won or lost text from the stage's string table.
			if (game.training)
			{
				message = TextConstants.heroName + " fez " + score + " pontos";
			}
			else
			{
				String suffix = !won ? ((String) strings.get("STAGE_LOST")) : ((String) strings.get("STAGE_WON"));
				message = TextConstants.heroName + " fez " + score + " pontos" + " e tem " + game.totalScore + " pontos no geral" + '^' + suffix;
			}
		}
		// Only stages 0, 1, 4, 6 and 7 reach showDialog, so message has been set on every path
		// that gets here.
		dialog = new GradientProgress(
				message, outlinedFont, GameUtils.scaleWidth(700),
				topColor, bottomColor, borderColor);
		dialog.setPosition(cx, cy);
		dialog.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
		dialog.fillPage(0);
		if (follower != null)
			dialog.setBehavior(follower);
	}

	private void drawGauge(Graphics g, int x, int y, int index)
	{
		int a = GameUtils.green;
		int b = GameUtils.yellow;
		g.drawImage(gaugeImage, x, y, Graphics.TOP | Graphics.LEFT);
		int t = gauges[index].amplitude;
		// t sets how much of the inner height, meaning the bar minus one cell at the top and one
		// at the bottom, is left empty from the top. With an inner height of 360 and t at 1024, h
		// is 180 and the lower half is filled; t at 2048 leaves the bar empty. The colour blends
		// green and yellow by t out of 2048.
		int h = ((barHeight - (cellHeight * 2)) * t) / 2048;
		g.setColor(GameUtils.blend(a, b, t, 2048));
		g.fillRect(x + cellWidth, (y + cellHeight) + h, barWidth - (cellWidth * 2), (barHeight - h) - (2 * cellHeight));
	}

	public final void paint(Graphics g) throws Exception
	{
		try
		{
			// While paused, the stage layers are drawn with the game's board on top, whatever the
			// stage. Any drawing exception is printed and the frame carries on.
			if (paused)
			{
				paintStage(g);
				game.paintBoard(g);
			}
			else
				switch (stage)
				{
					case 0:
						paintStage(g);
						dialog.draw(g);
						break;

					case 1:
						paintStage(g);
						dialog.draw(g);
						break;

					case 2:
						paintStage(g);
						break;

					case 3:
						paintStage(g);
						transition.paint(g);
						break;

					case 4:
						g.setColor(GameUtils.black);
						g.fillRect(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
						dialog.draw(g);
						break;

					case 5:
						transition.paint(g);
						break;

					case 6:
					case 7:
						dialog.draw(g);
						break;
				}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void onLoadStart()
	{
		game = (Game) BaseScreen.game;
		// paintLoading reads usedHints, which exists only between onLoadStart and onLoadEnd.
		usedHints = new boolean[game.hints.length];
		for (int i = 0; i < usedHints.length; i++)
			usedHints[i] = false;

	}

	public final void onLoadEnd()
	{
		usedHints = null;
	}

	public final void tick(int delta) throws Exception
	{
		switch (stage)
		{
			// Star skips the tutorial straight into play. Otherwise, when the dialog reports that
			// it is finished, the stage description follows.
			case 0:
				if (game.starDown)
				{
					game.starDown = false;
					stage = 2;
				}
				else if (dialog.update(delta))
				{
					stage = 1;
					showDialog();
				}
				break;

			case 1:
				if (game.starDown)
				{
					game.starDown = false;
					stage = 2;
				}
				else if (dialog.update(delta))
					stage = 2;
				break;

			case 2:
				if (backPressed())
					BaseScreen.game.requestSetScene(new MainMenuScreen());
				if (paused)
					return;
				updatePlay(delta);
				break;

			case 3:
				if (transition.update(delta))
				{
					stage = 4;
					won = score >= targetScore;
					game.totalScore += score;
					showDialog();
				}
				break;

			case 4:
				// After the score dialog, training returns to the menu and a win moves to the next
				// selection and resets the stage. A loss, or winning the fifth selection, ends the
				// run through endStage.
				if (dialog.update(delta))
				{
					if (game.training)
						game.requestSetScene(new MainMenuScreen());
					else if (won)
					{
						game.selection++;
						if (game.selection >= 5)
							endStage();
						else
							resetStage();
					}
					else
						endStage();
				}
				break;

			case 5:
				if (transition.update(delta))
				{
					if (won)
					{
						stage = 7;
					}
					else
					{
						stage = 6;
					}
					showDialog();
				}

				break;

			case 6:
				// On the game over dialog, hash returns to the menu, and star restarts from
				// selection 0 with all scores cleared.
				if (BaseScreen.game.hashDown)
					BaseScreen.game.requestSetScene(new MainMenuScreen());
				else if (BaseScreen.game.starDown)
				{
					game.selection = 0;
					score = 0;
					game.totalScore = 0;
					resetStage();
				}
				dialog.update(delta);
				break;

			case 7:
				if (dialog.update(delta))
				{
					BaseScreen.game.requestSetScene(new MainMenuScreen());
				}
				break;
		}
	}

	private void endStage()
	{
		clearImage();
		stage = 5;
		// The run's total is recorded before the final bar transition starts and the win or lose
		// image is loaded.
		game.records.addScore(game.playerName, game.totalScore);
		transition.initBar(5000, GameUtils.black, true);
		setImage(GameUtils.loadImage(won ? "39" : "14"));
	}

	private static void drawSpacedText(Graphics g, TextFont font, String text, int x, int y, int spacing)
	{
		int cx = x;
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			font.drawChar(g, ch, cx, y);
			// Every character advances by spacing except ':', which advances 2. With spacing 8,
			// "1:05" is drawn at x, x+8, x+10 and x+18.
			cx += ch != ':' ? spacing : 2;
		}

	}

	private void paintStage(Graphics g) throws Exception
	{
		activeTarget.draw(g);
		player.draw(g);
		titleText.draw(g);
		scoreText.draw(g);
		timerText.draw(g);
		if (resultPanel != null)
			resultPanel.draw(g);
		int gx = GameUtils.scaleWidth(800);
		int gy = GameUtils.scaleHeight(560);
		drawGauge(g, gx, gy, 0);
		drawGauge(g, gx + barWidth + 3, gy, 1);
		String text = String.valueOf(score);
		int tw = outlinedFont.getTextWidth(text);
		outlinedFont.drawText(g, text, BaseScreen.screenWidth - tw - 3, 0);
		int remaining = countdownTimer.remaining(true);
		drawSpacedText(g, outlinedFont, GameMidlet.toSecondsString(remaining), timerText.width + 2, 0, 8);
		drawSpacedText(g, outlinedFont, String.valueOf(moves), (scoreText.fixedX >> 10) + scoreText.width + 2, 0, 8);
	}

	public final void paintLoading(Graphics g)
	{
		TextFont textFont;
		int tick, candidate;
		textFont = font;
		// A new hint is chosen whenever loadTimeMillis enters a new 2000 ms slot; for example,
		// 4100 ms is slot 2. hintTick starts at -1, so the first frame always picks a hint.
		tick = game.loadTimeMillis / 2000;
		if (tick != hintTick)
		{
			hintTick = tick;
			candidate = 0;
			while (candidate < usedHints.length && usedHints[candidate])
				candidate++;
			if (candidate == usedHints.length)
				usedHints = new boolean[usedHints.length];
			// Random picks repeat until one is unused. When there is more than one hint, the pick
			// must also differ from the last one shown.
			do
			{
				candidate = GameUtils.randomBelow(game.hints.length);
				for (; candidate == hintIndex && usedHints.length > 1; candidate = GameUtils.randomBelow(game.hints.length)) ;
			}
			while (usedHints[candidate]);
			usedHints[candidate] = true;
			hintIndex = candidate;
			hintLines = TextWrapper.wrapText(game.hints[hintIndex], '|', '^', textFont, BaseScreen.screenWidth - 20);
		}
		int lineHeight = textFont.getHeight();
		g.setColor(GameUtils.black);
		g.fillRect(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
		// Only the first wrapped block is drawn, centred vertically and inset by 10 pixels plus
		// each line's offset.
		TextBlock tb = hintLines[0];
		int blockHeight = tb.lineCount * lineHeight;
		int startY = (BaseScreen.screenHeight - blockHeight) / 2;
		for (int j = 0; j < tb.lineCount; j++)
		{
			textFont.drawText(g, tb.lines[j].text, 10 + tb.lines[j].offsetX, startY + (j * lineHeight));
		}

		textFont.drawCentered(g, "visite", BaseScreen.screenHeight - (2 * lineHeight));
		textFont.drawCentered(g, "www.studio.example", BaseScreen.screenHeight - lineHeight);
	}

	private void updatePlay(int delta) throws Exception
	{
		int iTar;
		// energy is fixed point with 10 fraction bits, and bar is its whole part. Each call moves
		// energy toward 180 by (180 - bar) * 10, and sets it to 184320 (180) whenever bar was
		// below 180. A move sets it to 307200 (300), so from there it first falls by 1200 per
		// call. bar, taken before this drift, becomes the speed of gauges[2].
		int bar = energy >> 10;
		energy += (180 - bar) * 10;
		if (bar < 180)
			energy = 184320;
		gauges[2].speed = bar;
		hitCooldown.add(delta);
		updatePower(delta);
		// When update on a left or right arrow returns true, an arrow that scored no hit still
		// shows a result of 0. lastHit is then cleared, and play either ends after the last move
		// or returns to ginga.
		if (activeTarget.update(delta) && ((activeTarget == leftArrow) || (activeTarget == rightArrow)))
		{
			if (lastHit == 0)
				showResult();
			lastHit = 0;
			if (moves == 0)
			{
				stage = 3;
				return;
			}
			activeTarget = ginga;
		}
		// Vertical input is consumed only while ginga is active and moves remain. A value of 1
		// chooses leftArrow, and any negative value, clamped to 0, chooses rightArrow.
		if (((activeTarget == ginga) && (moves > 0)) && (BaseScreen.game.axisY != 0))
		{
			int dir = Math.max(0, BaseScreen.game.axisY);
			BaseScreen.game.axisY = 0;
			moves--;
			energy = 307200;
			switch (dir)
			{
				case 0:
					activeTarget = rightArrow;
					break;

				case 1:
					activeTarget = leftArrow;
					break;
			}
			activeTarget.restart();
		}
		iTar = -1;
		// The left arrow is scored against gauge 1 and the right arrow against gauge 0; -1 means
		// no arrow is active.
		if (activeTarget == leftArrow)
			iTar = 1;
		if (activeTarget == rightArrow)
			iTar = 0;
		if (iTar != -1)
			if (activeTarget.collidesWith(player) && (hitCooldown.cycles > 0))
			{
				hitCooldown.reset();
				int gauge = gauges[2].amplitude;
				gauges[2].wrapPhase();
				charging = true;
				// A gauge of 1500 with side amplitude 512 gives 1500 * 1536 / 2048 = 1125.
				// showResult rates that as good because it is above 800.
				int inverse = 2048 - gauges[iTar].amplitude;
				int hitResult = (gauge * inverse) / 2048;
				lastHit = hitResult;
				score += hitResult;
				// updatePower is stepped in 50 ms increments, changing the player's frame, until
				// the arrow no longer touches the player.
				while (activeTarget.collidesWith(player))
					updatePower(50);
				showResult();
			}
		for (iTar = 0; iTar < 2; iTar++)
			gauges[iTar].nextValue(delta);

		if (resultPanel != null)
			resultPanel.update(delta);
		// When gaugeSpeedTimer.add returns true, one of the two side gauges gets a new random
		// speed from randomRange(65, 140).
		if (gaugeSpeedTimer.add(delta))
		{
			int target = GameUtils.randomBelow(2);
			gauges[target].speed = GameUtils.randomRange(65, 140);
		}
		// The countdown runs only after the first move, so a stage cannot time out before play
		// begins.
		if ((moves != 50) && countdownTimer.add(delta))
		{
			stage = 3;
			return;
		}
	}

	private void showResult()
	{
		if (scoreLabel != null)
		{
			scoreLabel.unload();
			scoreLabel = null;
		}
		if (resultPanel != null)
		{
			resultPanel.unload();
			resultPanel = null;
		}
		scoreLabel = new TextLabel(outlinedFont, String.valueOf(lastHit));
		resultPanel = new Group();
		int xOffset = (badLabel.width - scoreLabel.imageWidth) / 2;
		if (lastHit > 800)
			resultPanel.add(goodLabel, 0, 0);
		else
			resultPanel.add(badLabel, 2, 0);
		resultPanel.add(scoreLabel, xOffset, 2);
		resultPanel.setPosition(0, BaseScreen.screenHeight);
		// slideIn raises the panel until its full height shows. After it arrives, the panel waits
		// out the 500 ms duration, and then TimedTask.update passes slideOut to the panel, which
		// drops it back below the screen.
		TimedTask slideIn = new Follower(0, BaseScreen.screenHeight - resultPanel.imageHeight, 200);
		Follower slideOut = new Follower(0, BaseScreen.screenHeight, 300);
		slideIn.duration = 500;
		slideIn.next = slideOut;
		resultPanel.setBehavior(slideIn);
	}

	private void updatePower(int delta)
	{
		gauges[2].nextValue(delta);
		// When idle, powerLevel drains by 100 per ms and resets gauges[2] on reaching 0. While
		// charging, it gains 2000 per ms and stops at 0x100000 (1024 whole units), which takes
		// about 525 ms from empty.
		if (!charging)
		{
			powerLevel -= delta * 100;
			if (powerLevel < 0)
			{
				powerLevel = 0;
				gauges[2].reset();
			}
		}
		else
		{
			powerLevel += delta * 2000;
			if (powerLevel > 0x100000)
			{
				powerLevel = 0x100000;
				charging = false;
			}
		}
		// powerLevel is fixed point with 10 fraction bits; the result is a frame offset around the centre
		int val = (powerLevel >> 10) * gauges[2].value >> 10;
		// At full power with gauges[2].value at 3, val is 1024 * 3 >> 10 = 3, so the player shows
		// frame centerOffset + 3.
		int offset = val + centerOffset;
		player.setCurrentFrame(offset);
	}


	public boolean[] usedHints;
	public Image gaugeImage = null;
	public boolean won;

	public Sprite titleText;

	public PagedText dialog;

	public boolean charging;

	public LineAnimation transition;

	public Game game;

	public Group resultPanel;

	public Accumulator hitCooldown;
	public int stage;
	public Accumulator gaugeSpeedTimer;
	public Accumulator countdownTimer;

	private static final int NUM_GAUGES = 3;

	public Oscillator gauges[] = new Oscillator[NUM_GAUGES];

	public int barHeight = GameUtils.scaleHeight(400);

	public int barWidth = GameUtils.scaleWidth(85);

	public int cellHeight;

	public int cellWidth;

	public int moves;

	public int powerLevel;

	public int targetScore;

	public int score;

	public int centerOffset;

	public AnimatedSprite leftArrow;

	public Hashtable strings;
	public AnimatedSprite rightArrow;
	public AnimatedSprite ginga;
	public AnimatedSprite player;
	public AnimatedSprite activeTarget;
	public Sprite goodLabel;
	public Sprite badLabel;
	public BitmapFont outlinedFont;
	public TextLabel scoreLabel;
	public int hintTick = -1;

	public int hintIndex = -1;
	public TextBlock hintLines[];
	public int energy;
	public int lastHit;
	public Sprite scoreText;

	public Sprite timerText;


}
