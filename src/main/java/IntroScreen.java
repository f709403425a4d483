import javax.microedition.lcdui.Graphics;

public final class IntroScreen extends Screen
{

	public final void load()
	{
		step = 0;
		phase = 0;
		logo = new AnimatedSprite3("17");
		logo.setAnchor(0xa);
		setBackground(GameUtils.white);
		showNextMessage();
	}

	public final void dispose()
	{
		logo.dispose();
		logo = null;
	}

	private void showNextMessage()
	{
		String text = null;

		if (messageSprite != null)
		{
			messageSprite.clearTasks();
			messageSprite.dispose();
			messageSprite = null;
			collectGarbage();
		}
		switch (step)
		{
			case 0: // '\0'
				text = "23";
				break;

			case 1: // '\001'
				text = "30";
				break;

			case 2: // '\002'
				text = "22";
				break;

			case 3: // '\003'
				BaseScreen.game.requestSetScene(new MainMenuScreen());
				return;
		}
		step++;
		messageSprite = new AnimatedSprite3(text);
		Accelerator follower = new Accelerator(500, 20, 0x3e8);
		follower.setTarget(GameUtils.scaleWidth(500), GameUtils.scaleHeight(500));
		messageSprite.activate();
		messageSprite.setTask(follower);
		phase = 0;
		logo.clearTasks();
		Interpolator1 follower1 = new Interpolator1(logo.width, BaseScreen.screenHeight / 2, 400);
		logo.setTask(follower1);
		logo.setPosition(0, BaseScreen.screenHeight / 2);
	}

	public final void paint(Graphics g) throws Exception
	{

		messageSprite.paint(g);
		logo.paint(g);
	}

	public final void update(int delta) throws Exception
	{
		switch (phase)
		{
			case 0: // '\0'
				messageSprite.update(delta);
				if (messageSprite.taskDone)
					phase = 1;
				break;

			case 1: // '\001'
				messageSprite.update(delta);
				logo.update(delta);
				if (messageSprite.collidesWith(logo))
				{
					Interpolator1 follower = new Interpolator1(BaseScreen.screenWidth + messageSprite.width, BaseScreen.screenHeight / 2, 800);
					messageSprite.setTask(follower);
					phase = 2;
				}
				break;

			case 2: // '\002'
				messageSprite.update(delta);
				logo.update(delta);
				if (logo.taskDone)
				{
					Interpolator1 follower = new Interpolator1(0, BaseScreen.screenHeight / 2, 100);
					logo.setTask(follower);
					phase = 3;
				}
				break;

			case 3: // '\003'
				messageSprite.update(delta);
				logo.update(delta);
				if (logo.taskDone)
				{
					logo.stopTask();
					showNextMessage();
					phase = 0;
				}
				break;
		}
		if (BaseScreen.game.hasPressedKeys())
			showNextMessage();
	}

	public AnimatedSprite3 logo;
	public AnimatedSprite3 messageSprite;
	public int step;
	public int phase;
}
