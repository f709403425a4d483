/*
 * Builds and runs the title screen. load() creates the sprites, two shared font data sets, the
 * name-entry dialog and three OptionMenus, and calls advanceLoading once per step.
 * resetPositions() then either sets up the intro or places everything at rest. tick() and paint()
 * share the state field: 0 through 6 play the intro, and 666 is the interactive menu. In state
 * 666, updates go to the dialog while it is unfinished and to menuStack otherwise. Menu picks come
 * back through onMenuAction and setOption, and a typed name comes back through onNameEntered,
 * because each menu's and the dialog's listener is this screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// loads the game's main menu and sets the initial screen
public final class MainMenuScreen extends Screen {
	public BitmapFont labelOutline;
	public BitmapFont labelNormal;
	public BitmapFont labelAlt;
	public BitmapFont labelDark;
	public Game game;
	public OptionMenu mainMenu;
	public OptionMenu optionsMenu;
	public OptionMenu trainingMenu;
	public SceneStack menuStack;
	public TextInputBase dialog;
	public LineAnimation starField;
	public int state;
	public Accumulator timer;
	public Sprite cloud;
	public Sprite ground;
	public Sprite logo;
	public Sprite banner;
	public int cloudX;
	public int cloudY;
	public int groundX;
	public int groundY;
	public int logoX;
	public int logoY;
	public int bannerX;
	public int bannerY;

	// loads the needed resources
	public final void load() throws Exception {
		state = 0;
		game = (Game) BaseScreen.game;
		
		// The 13 matches the number of advanceLoading calls below, so adding or removing a step
		// means changing this count too.
		BaseScreen.game.beginLoading(13);
		starField = new LineAnimation();
		timer = new Accumulator();
		cloud = new Sprite("6");
		BaseScreen.game.advanceLoading();
		ground = new Sprite("8");
		BaseScreen.game.advanceLoading();
		logo = new Sprite("9");
		BaseScreen.game.advanceLoading();
		banner = new Sprite("37");
		BaseScreen.game.advanceLoading();
				
		game.textFont.clearCache();
		// The font data is read once and shared by two BitmapFonts that differ only in colour; the
		// input font below is handled the same way.
		final AnimationData menuFontData = BitmapFont.readFontData("24");
		labelOutline = new BitmapFont(menuFontData);
		labelOutline.setColor(GameUtils.red);
		labelNormal = new BitmapFont(menuFontData);
		labelNormal.setColor(GameUtils.white);
		BaseScreen.game.advanceLoading();
		final AnimationData inputFontData = BitmapFont.readFontData("13");
		labelDark = new BitmapFont(inputFontData);
		labelDark.setColor(GameUtils.lightGray);
		labelAlt = new BitmapFont(inputFontData);
		labelAlt.setColor(GameUtils.white);
		BaseScreen.game.advanceLoading();

		final Image pl = GameUtils.loadImage("16");
		BaseScreen.game.advanceLoading();
		// The 15 passed here is the code that onNameEntered checks when the dialog reports a
		// value.
		dialog = new ImageTextInput(labelDark, labelAlt, 7, 15, pl);
		BaseScreen.game.advanceLoading();
		dialog.listener = this;
		// The dialog is centred on the screen and anchored at its middle, so its position is the
		// screen centre.
		dialog.centerOnScreen();
		dialog.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
		int[] ids;
		MenuPanel panel;
		// main commands menu
		optionsMenu = new OptionMenu();
		// With 3 visible rows, OptionMenu.drawAt shows a scrolling window of three entries around
		// the selected index.
		optionsMenu.visibleCount = 3;
		final String[] options = {
			  TextConstants.musicOptionText
			, TextConstants.nameOptionText
			, TextConstants.tutorialOptionText
			, TextConstants.backText
		};
		// These ids run parallel to options and are the codes that reach onMenuAction and
		// setOption; -2 is used for each Back entry.
		ids = new int[] {
			  12
			, 13
			, 14
			, -2
		};
		int i, j;
		for (i = 0, j = options.length; i < j; i++) {
			final String text = options[i];
			final TextLabel left = new TextLabel(labelOutline, text);
			final TextLabel right = new TextLabel(labelNormal, text);
			// the item
			panel = new MenuPanel(left, right);
			// The music and tutorial panels get two choices with "on" or "yes" first, so index 0
			// means enabled, which matches the option < 1 test in setOption. Their triggersAction
			// is set to false.
			switch (ids[i]) {
				case 12:
				{
					panel.addItem(new TextLabel(labelNormal, TextConstants.musicOnText));
					panel.addItem(new TextLabel(labelNormal, TextConstants.musicOffText));
					panel.selectedIndex = game.musicOn ? 0 : 1;
					panel.triggersAction = false;
				} break;
				case 14:
				{
					panel.addItem(new TextLabel(labelNormal, TextConstants.yesText));
					panel.addItem(new TextLabel(labelNormal, TextConstants.noText));
					panel.selectedIndex = game.tutorialOn ? 0 : 1;
					panel.triggersAction = false;
				} break;
				case 13:
				{
					// The name panel holds a single item showing the current name; onNameEntered
					// swaps that item for the new value.
					panel.addItem(new TextLabel(labelAlt, game.playerName));
				} break;
			}
			// add the item to the menu
			if (game.demoMode && ids[i] == 12) {
				continue;
			}
			optionsMenu.schedule(panel, ids[i]);
		}
		// finalize
		optionsMenu.listener = this;		
		BaseScreen.game.advanceLoading();
		// records menu
		trainingMenu = new OptionMenu();
		trainingMenu.visibleCount = 3;
		final String[] academies = {
			  TextConstants.stageText + " 1"
			, TextConstants.stageText + " 2"
			, TextConstants.stageText + " 3"
			, TextConstants.stageText + " 4"
			, TextConstants.stageText + " 5"
			, TextConstants.backText
		};
		// Ids 7 to 11 become selections 0 to 4 in onMenuAction through code - 7.
		ids = new int[] {
			  7
			, 8
			, 9
			, 10
			, 11
			, -2
		};
		for (i = 0, j = academies.length; i < j; i++) {
			final String text = academies[i];
			final TextLabel left = new TextLabel(labelOutline, text);
			final TextLabel right = new TextLabel(labelNormal, text);
			// the item
			panel = new MenuPanel(left, right);
			// add item to the menu
			final StageScreen stage = new StageScreen();
			// Back is scheduled as a plain entry; each stage entry carries its StageScreen as a
			// command.
			if (ids[i] == -2) {
				trainingMenu.schedule(panel, ids[i]);
			} else {
				trainingMenu.scheduleCommand(panel, ids[i], stage);
			}
		}
		// finalize
		trainingMenu.listener = this;
		BaseScreen.game.advanceLoading();
		
		// main menu
		mainMenu = new OptionMenu();
		mainMenu.visibleCount = 3;
		final String[] commands = {
			  TextConstants.playText
			, TextConstants.trainingText
			, TextConstants.optionsText
			, TextConstants.recordsText
			, TextConstants.helpText
			, TextConstants.aboutText
			, TextConstants.exitText
		};
		// The ids do not follow display order: Records is shown fourth but sends 5, and Help sends
		// 3. onMenuAction switches on these ids, not on positions.
		ids = new int[] {
			  0
			, 1
			, 2
			, 5
			, 3
			, 4
			, 6
		};
		for (i = 0, j = commands.length; i < j; i++) {
			final String text = commands[i];
			final TextLabel left = new TextLabel(labelOutline, text);
			final TextLabel right = new TextLabel(labelNormal, text);
			// the item
			panel = new MenuPanel(left, right);
			// add item to the menu
			switch (ids[i]) {
				case 0:
				{
					final StageScreen stage = new StageScreen();
					mainMenu.scheduleCommand(panel, ids[i], stage);
				} break;
				case 2:
				{
					mainMenu.scheduleSubTimeline(panel, ids[i], optionsMenu);
				} break;
				case 1:
				{
					mainMenu.scheduleSubTimeline(panel, ids[i], trainingMenu);
				} break;
				default:
				{
					mainMenu.schedule(panel, ids[i]);
				}
			}
		}
		// finalize
		mainMenu.listener = this;
		BaseScreen.game.advanceLoading();

		// game HUD
		menuStack = new SceneStack();
		BaseScreen.game.advanceLoading();
		// The menu stack sits at a scaled x of 80 and just below the logo height, plus a scaled
		// 80.
		menuStack.setPosition(GameUtils.scaleWidth(80), logo.imageHeight + GameUtils.scaleHeight(80));
		menuStack.pushScene(mainMenu);
		// set screen background
		setBackground(GameUtils.black);
		BaseScreen.game.advanceLoading();
		sound.select(game.menuMusic);
		// This must run after the sprites and timer above exist, because it positions the sprites
		// and may start the intro timer.
		resetPositions();
	}
	
	/**
	 * The resting layout puts the cloud at the top-left, the ground flush with the bottom-right
	 * corner, the logo centred at the top and the banner centred 4 pixels above the bottom. For
	 * example, on a 240-wide screen with a 200-wide ground image, groundX is 40.
	 */
	private void resetPositions() {
		cloudX = 0;
		cloudY = 0;
		groundX = screenWidth - ground.imageWidth;
		groundY = screenHeight - ground.imageHeight;
		logoX = screenWidth / 2;
		logoY = 0;
		bannerX = screenWidth / 2;
		bannerY = screenHeight - 4;

		logo.setAnchor(Graphics.HCENTER | Graphics.TOP);
		banner.setAnchor(Graphics.HCENTER | Graphics.BOTTOM);

		// game.started lives on the shared game object, so the intro plays only the first time;
		// later loads skip straight to state 666.
		if (!game.started) {
			game.started = true;
			// start animation
			state = 0;
			// The timer.add calls in tick's state 2 count against this 5000 limit until the cloud
			// and ground both report active.
			timer.setLimit(5000);
			// When starField.update returns true, tick leaves state 1.
			starField.initBar(4000, GameUtils.black, true);
			// Each sprite starts off-screen and is given a Follower that moves it to its resting
			// spot. Sprite.update reports arrival through active, and tick waits on that flag.
			cloud.setPosition(0, -cloud.imageHeight);
			final Follower cloudFollower = new Follower(cloudX, cloudY, 40);
			cloud.setBehavior(cloudFollower);
			ground.setPosition(screenWidth, groundY);
			final Follower groundFollower = new Follower(groundX, groundY, 25);
			ground.setBehavior(groundFollower);
			logo.setPosition(screenWidth / 2, -logo.imageHeight);
			final Follower logoFollower = new Follower(logoX, logoY, 200);
			// The logo and the banner both get a duration of 1000 on their followers.
			logoFollower.duration = 1000;
			logo.setBehavior(logoFollower);
			banner.setPosition(screenWidth / 2, screenHeight + banner.imageHeight);
			final Follower bannerFollower = new Follower(bannerX, bannerY, 200);
			bannerFollower.duration = 1000;
			banner.setBehavior(bannerFollower);
		} else {
			// With no intro, the sprites go straight to their resting spots and the menu becomes
			// interactive at once.
			cloud.setPosition(cloudX, cloudY);
			ground.setPosition(groundX, groundY);
			logo.setPosition(logoX, logoY);
			banner.setPosition(bannerX, bannerY);

			state = 666;
		}
	}

	public final void onEnter() {
		// For an OptionMenu, begin rebuilds its frame and slides it in from the left again.
		menuStack.currentScene.begin();
		game.textFont.clearCache();
	}
	
	// unloads the resources allocated
	public final void unload() {
		cloud.unload();
		cloud = null;
		ground.unload();
		ground = null;
		logo.unload();
		logo = null;
		banner.unload();
		banner = null;
		game.textFont.clearCache();
		labelOutline.unload();
		labelOutline = null;
		labelNormal.unload();
		labelNormal = null;
		mainMenu.unload();
		mainMenu = null;
		trainingMenu.unload();
		trainingMenu = null;
		optionsMenu.unload();
		optionsMenu = null;
		labelAlt.unload();
		labelAlt = null;
		labelDark.unload();
		labelDark = null;
		dialog.unload();
		dialog = null;
	}

	public final void onMenuAction(final int code) {
		switch (code) {
			case 0:
			{
				// This case only stops the music and resets score, selection and training; it
				// requests no scene itself.
				sound.deselect();
				game.totalScore = 0;
				game.selection = 0;
				game.training = false;
			} break;
			case 3:
			{
				final String helpText = GameUtils.readText("19");
				final Screen help = new TextScreen(helpText, game.textFont);
				help.setImage(GameUtils.loadImage("20"));
				help.finish();
				game.requestSetScene(help);
			} break;
			case 4:
			{
				final String aboutText = GameUtils.readText("0");
				// The about text is followed by a blank line and the version label with
				// game.appVersion.
				final String fullAboutText = aboutText + "\n\n" + TextConstants.versionText + " " + BaseScreen.game.appVersion;

				final Screen about = new TextScreen(fullAboutText, game.textFont);
				about.finish();
				about.setImage(GameUtils.loadImage("20"));
				game.requestSetScene(about);
			} break;
			case 5:
			{
				String recordsText = "Recordes^";
				// Exactly five record entries are read, so game.records.entries must hold at least
				// five; each one becomes a "label | score" line.
				for (int i = 0; i < 5; ++i) {
					recordsText = recordsText + game.records.entries[i].label + " | " + game.records.entries[i].score + "\n";
				}
				final TextScreen records = new TextScreen(recordsText, game.textFont);
				// Record lines are spaced by a scaled 80.
				records.lineGap = GameUtils.scaleWidth(80);
				records.setKeySpeeds(0, 0, 0);
				records.finish();
				records.setImage(GameUtils.loadImage("20"));
				game.requestSetScene(records);
			} break;
			case 6:
			{
				BaseScreen.game.shutdown();
			} break;
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			{
				sound.deselect();
				// Stage ids map to zero-based selections; for example, Stage 3 has id 9 and gives
				// selection 2.
				game.selection = code - 7;
				game.training = true;
			} break;
			case 13:
				// Choosing Name loads the current name into the dialog; while the dialog is
				// unfinished, tick and paint handle it instead of the menu.
				dialog.setText(game.playerName);
				break;
		}
	}

	/**
	 * option is the index of the chosen item in the panel, so 0 is the first choice added in load
	 * ("on" or "yes").
	 */
	public final void setOption(final int code, final int option) {
		switch (code) {
			case 14:
			{
				game.tutorialOn = option < 1;
			} break;
			case 12:
			{
				game.musicOn = option < 1;
				if (game.musicOn) {
					sound.select(game.menuMusic);
				} else {
					sound.deselect();
				}
				// The calling thread pauses 500 ms after the music change; an interruption is only
				// printed.
				try {
					Thread.sleep(500);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			} break;
		}
	}

	/**
	 * Only code 15 from the name dialog is handled. The name panel's item is replaced with the new
	 * value and the value is stored in game.playerName. Calling begin again then resizes the
	 * current menu's frame, so a longer name still fits.
	 */
	public final void onNameEntered(int code, String value) {
		if (code == 15) {
			MenuPanel panel = optionsMenu.findEvent(13);
			panel.items.removeAllElements();
			panel.addItem(new TextLabel(labelAlt, value));
			game.playerName = value;
			menuStack.currentScene.begin();
		}
	}
	
	// renders the screen
	public final void paint(final Graphics g) {
		switch (state) {
			case 0:
			{
				g.setColor(GameUtils.white);
				g.fillRect(0, 0, screenWidth, screenHeight);
			} break;
			case 1: // cloud, ground and lines
			{
				cloud.draw(g);
				ground.draw(g);
				starField.paint(g);
			} break;
			case 2: // cloud and ground
			{
				cloud.draw(g);
				ground.draw(g);
			} break;
			case 3: // cloud and ground with white flash
			{
				cloud.draw(g);
				ground.draw(g);
				// On even frame counts the whole screen is painted white, so the scene flickers on
				// every other frame.
				if (BaseScreen.game.frameCount % 2 == 0) {
					g.setColor(GameUtils.white);
					g.fillRect(0, 0, screenWidth, screenHeight);
				}
			} break;
			case 4: // cloud, ground and logo
			{
				cloud.draw(g);
				ground.draw(g);
				logo.draw(g);
			} break;
			case 5: // cloud, ground and logo with white flash
			{
				cloud.draw(g);
				ground.draw(g);
				logo.draw(g);
				if (BaseScreen.game.frameCount % 2 == 0) {
					g.setColor(GameUtils.white);
					g.fillRect(0, 0, screenWidth, screenHeight);
				}
			} break;
			case 6: // cloud, ground, logo and banner
			{
				cloud.draw(g);
				ground.draw(g);
				logo.draw(g);
				banner.draw(g);
			} break;
			case 666:
			{
				cloud.draw(g);
				ground.draw(g);
				logo.draw(g);
				banner.draw(g);
				menuStack.draw(g);
				// The dialog is drawn after the menu, so it appears on top while it is unfinished.
				if (!dialog.finished) {
					dialog.draw(g);
				}
			} break;
		}
	}
	
	public final void tick(final int timeStep) {
		switch (state) {
			// There is no break, so state 0 falls into state 1 and the first tick already updates
			// the sprites.
			case 0:
				state = 1;
			case 1:
			{
				cloud.update(timeStep);
				ground.update(timeStep);
				if (starField.update(timeStep)) {
					state = 2;
					return;
				}
			} break;
			case 2:
			{
				cloud.update(timeStep);
				ground.update(timeStep);
				// active comes from each sprite's Follower in Sprite.update; once both have
				// arrived, the timer gets a limit of 1000 for the flash in state 3.
				if (cloud.active && ground.active) {
					state = 3;
					timer.setLimit(1000);
				}
			} // falls through to the timer check
			case 3:
			{
				// Reached from state 2 or state 3; when the timer reaches its limit, the logo
				// starts moving in.
				if (timer.add(timeStep)) {
					state = 4;
					return;
				}
			} break;
			case 4:
			{
				logo.update(timeStep);
				// Once the logo reports active, the 1000 limit times the logo flash of state 5.
				if (logo.active) {
					timer.setLimit(1000);
					state = 5;
					return;
				}
			} break;
			case 5:
			{
				if (timer.add(timeStep)) {
					state = 6;
					return;
				}
			} break;
			case 6:
			{
				banner.update(timeStep);
				if (banner.active) {
					state = 666;
					return;
				}
			} break;
			case 666:
			{
				// Exactly one of the dialog or the menu stack is updated per tick, so the menu
				// ignores input while the dialog is open.
				if (dialog.finished) {
					menuStack.update(timeStep);
				} else {
					dialog.update(timeStep);
				}
			} break;
		}

	}

	public final void paintLoading(Graphics g) {
		game.paintLoading(g);
	}
}
