/*
 * Plays an intro of three message sprites and then requests the main menu. showNextMessage swaps
 * in the next message and puts the logo back at the left edge. tick then walks phase 0 to 3: it
 * waits for the message to become active, moves both sprites until they collide, and gives the
 * message a Follower aimed past the right edge. Next it returns the logo to x 0, and when the logo
 * is active again the next message is shown. A key press skips straight to the next message.
 */
import javax.microedition.lcdui.Graphics;

public final class IntroScreen extends Screen
{

	public final void load()
	{
		step = 0;
		phase = 0;
		logo = new Sprite("17");
		logo.setAnchor(Graphics.RIGHT | Graphics.VCENTER);
		setBackground(GameUtils.white);
		showNextMessage();
	}

	public final void unload()
	{
		logo.unload();
		logo = null;
	}

	private void showNextMessage()
	{
		String text = null;

		if (messageSprite != null)
		{
			messageSprite.releaseBehavior();
			messageSprite.unload();
			messageSprite = null;
			collectGarbage();
		}
		switch (step)
		{
			case 0:
				text = "23";
				break;

			case 1:
				text = "30";
				break;

			case 2:
				text = "22";
				break;

			case 3:
				BaseScreen.game.requestSetScene(new MainMenuScreen());
				return;
		}
		// step counts the messages already shown, so the fourth call requests MainMenuScreen
		// instead of building a sprite.
		step++;
		messageSprite = new Sprite(text);
		Accelerator follower = new Accelerator(500, 20, 1000);
		follower.setTarget(GameUtils.scaleWidth(500), GameUtils.scaleHeight(500));
		messageSprite.centerOnScreen();
		messageSprite.setBehavior(follower);
		phase = 0;
		logo.releaseBehavior();
		Follower follower1 = new Follower(logo.width, BaseScreen.screenHeight / 2, 400);
		logo.setBehavior(follower1);
		logo.setPosition(0, BaseScreen.screenHeight / 2);
	}

	public final void paint(Graphics g) throws Exception
	{

		messageSprite.draw(g);
		logo.draw(g);
	}

	public final void tick(int delta) throws Exception
	{
		switch (phase)
		{
			case 0:
				messageSprite.update(delta);
				if (messageSprite.active)
					phase = 1;
				break;

			case 1:
				messageSprite.update(delta);
				logo.update(delta);
				if (messageSprite.collidesWith(logo))
				{
					Follower follower = new Follower(BaseScreen.screenWidth + messageSprite.width, BaseScreen.screenHeight / 2, 800);
					messageSprite.setBehavior(follower);
					phase = 2;
				}
				break;

			case 2:
				messageSprite.update(delta);
				logo.update(delta);
				if (logo.active)
				{
					Follower follower = new Follower(0, BaseScreen.screenHeight / 2, 100);
					logo.setBehavior(follower);
					phase = 3;
				}
				break;

			case 3:
				messageSprite.update(delta);
				logo.update(delta);
				if (logo.active)
				{
					logo.releaseBehavior();
					showNextMessage();
					phase = 0;
				}
				break;
		}
		// This is checked after the phase switch, so a key press advances even in the middle of an
		// animation; showNextMessage resets phase to 0.
		if (BaseScreen.game.hasPressedKeys())
			showNextMessage();
	}

	public Sprite logo;
	public Sprite messageSprite;
	public int step;
	public int phase;
}
