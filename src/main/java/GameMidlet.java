/*
 * Base MIDlet that runs a game on its own thread. constructorMainApp sets defaults and must run
 * before startMainApp, which builds the font, resources and canvas through the abstract factory
 * methods and then starts run. Each loop pass clamps elapsed time, repaints, ticks the current
 * Screen under this object's lock, then applies any scene push, pop or set queued by the request
 * methods, so scene changes only happen between ticks. Key events update a bounded key buffer and
 * held-key flags that scenes read. Exceptions in painting, ticking or switching become
 * errorMessage, drawn full-screen, and set aborted.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public abstract class GameMidlet extends MIDlet implements Runnable {
	public Canvas canvas;
	public SystemFont renderer;
	public Graphics graphics;
	public Image offscreenImage;
	public ResourceCache sound;
	public Runtime runtime;
	public Screen currentScene;

	public String overlayText;

	public String appVersion;

	// STATIC STUFF
	private static GameMidlet instance = null;
	/**
	 * When true, a scene that leaves too little free memory after unloading is reported through
	 * handleError instead of only logged.
	 */
	public static boolean strictMemoryChecks = false;

	// THREAD STUFF
	private boolean stopped;
	/**
	 * Set by pauses and errors; the loop skips all frame work until startMainApp clears it.
	 */
	public boolean aborted;
	public Thread gameThread;

	// PARAMETERS
	public int tileSize;

	/**
	 * Frame-time bounds in milliseconds from setFrameRate; maxFrameMillis comes from maxFps and
	 * minFrameMillis from minFps, so the defaults (3, 40) give 333 and 25.
	 */
	public int maxFps, minFps, minFrameMillis, maxFrameMillis;

	public boolean loading;
	public int loadTimeMillis;
	public long loadStartMillis;

	// keypad
	public int axisY, axisX;
	public boolean selectDown, starDown, hashDown;
	/**
	 * Indexed by game action minus GAME_A, so GAME_A to GAME_D map to 0 to 3.
	 */
	public boolean[] extraActionDown;

	/**
	 * Indexed by key code minus KEY_NUM0, so keys 0 to 9 map to 0 to 9.
	 */
	public boolean[] numberKeyDown;
	/**
	 * Counts of entries in releasedKeys and pressedKeys since the last clear; capped at
	 * keyBufferSize.
	 */
	public int pendingReleases;
	public int pendingPresses;

	public int keyBufferSize;
	/**
	 * tileSize is 1 shifted by this, so positions carry 10 fractional bits (1024 per pixel).
	 */
	public int fixedShift;

	public int[] releasedKeys;
	public int[] pressedKeys;
	public int[] gameActions;
	/**
	 * Key codes that getGameAction maps to RIGHT, UP, LEFT and DOWN before asking the canvas.
	 */
	public int[] softKeyCodes;
	
	// CLIP STACK
	public static final int CLIP_STACK_DEPTH = 16;
	/**
	 * Four ints per saved clip (x, y, width, height), CLIP_STACK_DEPTH levels deep.
	 */
	public int[] clipStack;
	public int clipDepth;

	public long frameCount;

	public int fpsCounter;
	public int frameDelta;

	public int screenWidth, screenHeight;
	public long lastFrameMillis;
	public long nowMillis;

	public int overlayHeight;

	// TIMED EVENT STUFF
	public Screen pendingScene;
	/**
	 * One of the constants below; applied by run after the next tick, then reset to NO_PENDING.
	 */
	public int pendingOp;
	private static final int PUSH_SCREEN = 0, POP_SCREEN = 1,
			SET_SCREEN = 2, NO_PENDING = 3;

	/**
	 * Zeroes the next measured delta, which the clamp in run then raises to minFrameMillis.
	 */
	public boolean skipNextDelta;

	public boolean timingEnabled;
	public boolean offscreenEnabled;
	public String errorMessage;

	public boolean musicOn;

	public int loadedCount, loadTotal;

	public boolean clearKeysEachFrame;
	
	public final boolean hasPressedKeys() {
		if (pendingPresses > 0)
			return true;
		else
			return false;
	}

	public final void clearPendingKeys() {
		pendingPresses = 0;
		pendingReleases = 0;
	}

	static boolean isStartInstanceRunning;
	static Hashtable configHashTable;

	public GameMidlet() {

	}

	/**
	 * Integer division truncates, so 1999 gives "1".
	 */
	public static String toSecondsString(int t) {
		return String.valueOf(t / 1000);
	}

	/**
	 * Example: 75230 gives ms 230, seconds 75, minutes 1, tenths 23, so "01:15:23"; minutes are
	 * not wrapped at 60.
	 */
	public static String formatTime(int t) {
		final int ms = t % 1000;
		final int seconds = t / 1000;
		final int minutes = seconds / 60;
		int tenths = ms / 10;
		String s = "";
		s += (minutes >= 10) ? "" : "0";
		s += minutes;
		s += ":";
		s += (seconds % 60 >= 10) ? "" : "0";
		s += (seconds % 60);
		s += ":";
		s += (tenths >= 10) ? "" : "0";
		s += tenths;
		return s;
	}

	/**
	 * Saves the current clip, then sets a new one with x2 and y2 used as width and height. Every
	 * push needs a matching popClip in reverse order; a seventeenth nested push throws.
	 */
	public final void pushClip(Graphics g, int x, int y, int x2, int y2) {
		if( clipDepth == CLIP_STACK_DEPTH )
			throw new RuntimeException("CLIP STACK OVERFLOW");
		int i = clipDepth * 4;
		clipStack[i] = g.getClipX();
		clipStack[i + 1] = g.getClipY();
		clipStack[i + 2] = g.getClipWidth();
		clipStack[i + 3] = g.getClipHeight();
		g.setClip(x, y, x2, y2);
		clipDepth++;
	}

	public final void popClip(Graphics g) {
		// Decrementing first makes the index point at the most recent push; a pop without a push
		// throws.
		clipDepth--;
		if( clipDepth < 0 )
			throw new RuntimeException("CLIP STACK UNDERFLOW");
		int i = clipDepth * 4;
		g.setClip(clipStack[i], clipStack[i + 1], clipStack[i + 2], clipStack[i + 3]);
	}

	public abstract void onShutdown();

	public final void shutdown() {
		if( sound != null )
			sound.deselect();
		onShutdown();
		// run checks this flag only at the top of its loop, so the current pass finishes first.
		stopped = true;
	}

	public abstract int getScreenHeight();

	public abstract int getScreenWidth();

	public abstract Canvas createCanvas();

	public abstract void initResources();

	public abstract ResourceCache createResources();

	/**
	 * Synchronized with the key handlers and the tick so a frame is never drawn mid-update.
	 */
	public final synchronized void paintFrame(Graphics g) {
		Graphics target = g;
		// With offscreen drawing, everything goes to the offscreen graphics and is copied to the
		// screen at the end.
		if( offscreenEnabled )
			target = graphics;

		if( overlayText != null )
			target.translate(0, overlayHeight);
		if( errorMessage != null ) {
			// Only the first wrapped block is drawn, one line per font height, over a black
			// screen.
			TextBlock tb = TextWrapper.wrapText(errorMessage, '.', '^', renderer, screenWidth)[0];
			resetClip(target);
			target.setColor(GameUtils.black);
			target.fillRect(0, 0, screenWidth, screenHeight);
			target.setColor(GameUtils.white);
			for (int i = 0; i < tb.lineCount; i++)
				renderer.drawText(target, tb.lines[i].text, 0, i * renderer.getHeight());
		}
		if( currentScene == null )
			return;

		if( loading )
			currentScene.paintLoading(target);
		else {
			// A scene is drawn only after activateScene has marked it loaded; otherwise nothing
			// else is drawn this frame.
			if( currentScene.loaded ) {
				// While an error is shown the scene is not painted, leaving the error screen
				// visible.
				if( errorMessage == null ) {
					currentScene.paintBackground(target);
					try {
						currentScene.paint(target);
					}
					catch (Exception e) {
						handleError(e);
						if( errorMessage != null )
							errorMessage = "PAINT ERROR:." + errorMessage;
						aborted = true;
					}
				}

			} else
				return;
		}

		if( overlayText != null )
			target.translate(0, -overlayHeight);
		paintOverlay(target);

		if( offscreenEnabled )
			g.drawImage(offscreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * The trim is one pixel outside the bar and the fill is inset one pixel. Example: w 102, t 50,
	 * tmax 100 gives a fill 50 wide, colored halfway between the start and end colors.
	 */
	public final void drawProgressBar(Graphics g, int x, int y, int w, int h, int t,
			int tmax, int trimColor, int baseColor, int startColor, int endColor) {
		pushClip(g, x - 1, y - 1, w + 2, h + 2);
		int eb = (w - 2) * t / tmax;
		g.setColor(trimColor);
		g.fillRect(x - 1, y - 1, w + 2, h + 2);
		g.setColor(baseColor);
		g.fillRect(x, y, w, h);
		g.setColor(GameUtils.blend(startColor, endColor, t, tmax));
		g.fillRect(x + 1, y + 1, eb, h - 2);
		popClip(g);
	}

	/**
	 * count must equal the number of advanceLoading calls before the scene switch completes, or
	 * finishLoading throws.
	 */
	public final void beginLoading(int count) {
		loading = true;
		loadTotal = count;
		loadedCount = 0;
		loadStartMillis = System.currentTimeMillis();
		repaintScreen();
	}

	public abstract Screen createStartScene();

	/**
	 * The four soft key codes are checked first, overriding the canvas mapping.
	 */
	public final int getGameAction(int a) {
		if( a == softKeyCodes[0] )
			return Canvas.RIGHT;
		if( a == softKeyCodes[1] )
			return Canvas.UP;
		if( a == softKeyCodes[2] )
			return Canvas.LEFT;
		if( a == softKeyCodes[3] )
			return Canvas.DOWN;
		return canvas.getGameAction(a);
	}

	public final void advanceLoading() {
		if( loading ) {
			loadedCount++;
			loadTimeMillis = (int) (System.currentTimeMillis() - loadStartMillis);
			// Percentage done, e.g. 3 of 4 gives 75.
			int p = 100 * loadedCount / loadTotal;
			System.out.println(p + "% complete (" + loadedCount + "/" + loadTotal + ")");
			logMemory();
			repaintScreen();
		}
	}

	/**
	 * When the buffer is full the press is not recorded, but the held-key flags below are still
	 * updated.
	 */
	public final synchronized void keyPressed(int keyCode) {
		int ga = getGameAction(keyCode);
		if( pendingPresses < keyBufferSize ) {
			pressedKeys[pendingPresses] = keyCode;
			gameActions[pendingPresses] = ga;
			pendingPresses++;
		}

		switch (ga) { // Atach our Game Actions to the Actual Key
			case Canvas.LEFT:
				axisX = -1;
				break;
			case Canvas.RIGHT:
				axisX = 1;
				break;
			case Canvas.UP:
				axisY = -1;
				break;
			case Canvas.DOWN:
				axisY = 1;
				break;
			case Canvas.FIRE:
				selectDown = true;
				break;
			case Canvas.GAME_A:
			case Canvas.GAME_B:
			case Canvas.GAME_C:
			case Canvas.GAME_D:
				extraActionDown[ga - Canvas.GAME_A] = true;
				break;
		}

		// EXTENDED
		switch (keyCode) {
			case Canvas.KEY_NUM0:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM1:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM2:
				axisY = -1;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM3:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM4:
				axisX = -1;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM5:
				selectDown = true;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM6:
				axisX = 1;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM7:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM8:
				axisY = 1;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_NUM9:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = true;
				break;
			case Canvas.KEY_STAR:
				starDown = true;
				break;
			case Canvas.KEY_POUND:
				hashDown = true;
				break;
		}
	}

	public final synchronized void keyReleased(int keyCode) {
		int ga = getGameAction(keyCode);
		if( pendingReleases < keyBufferSize )
			releasedKeys[pendingReleases++] = keyCode;

		// Releasing either direction zeroes the whole axis, even if the opposite key is still
		// held.
		switch (ga) {
			case Canvas.LEFT:
			case Canvas.RIGHT:
				axisX = 0;
				break;
			case Canvas.UP:
			case Canvas.DOWN:
				axisY = 0;
				break;
			case Canvas.FIRE:
				selectDown = false;
				break;
			case Canvas.GAME_A:
			case Canvas.GAME_B:
			case Canvas.GAME_C:
			case Canvas.GAME_D:
				extraActionDown[ga - Canvas.GAME_A] = false;
				break;
		}
		switch (keyCode) {
			case Canvas.KEY_NUM0:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM1:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM2:
				axisY = 0;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM3:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM4:
				axisX = 0;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM5:
				selectDown = false;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM6:
				axisX = 0;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM7:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM8:
				axisY = 0;
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_NUM9:
				numberKeyDown[keyCode - Canvas.KEY_NUM0] = false;
				break;
			case Canvas.KEY_STAR:
				starDown = false;
				break;
			case Canvas.KEY_POUND:
				hashDown = false;
				break;
		}
	}
	 
	public final void resetClip( Graphics g )
	{
		g.setClip( 0, 0, screenWidth, screenHeight );
	}
	
	public final void paintOverlay(Graphics g) {
		if( overlayText != null ) {
			resetClip( g );
			g.setColor(GameUtils.black);
			g.fillRect(0, 0, screenWidth, overlayHeight);
			g.setColor(GameUtils.white);
			// Overlay text is centered on the black bar at the top.
			renderer.drawCentered(g, overlayText, 0);
		}
	}

	/**
	 * Takes the same lock as paintFrame and the key handlers.
	 */
	public final synchronized void updateScene() throws Exception {
		currentScene.tick(frameDelta);
	}

	public void run() {
		int lastFpsSecond = 0, fpsSubSecond = 0;
		nowMillis = System.currentTimeMillis();

		lastFpsSecond = (int) (nowMillis >> 10);

		while (!stopped) {
			if( !aborted ) {

				lastFrameMillis = nowMillis;
				nowMillis = System.currentTimeMillis();
				// Example: a 500 ms gap is clamped to 333, a 10 ms gap raised to 25 with the
				// default rates.
				frameDelta = (int) (nowMillis - lastFrameMillis);
				if( skipNextDelta ) {
					frameDelta = 0;
					skipNextDelta = false;
				}
				if( frameDelta > maxFrameMillis )
					frameDelta = maxFrameMillis;
				if( frameDelta < minFrameMillis )
					frameDelta = minFrameMillis;

				// Recomputed only when nowMillis enters a new whole second.
				if( timingEnabled ) {
					int fpsSecond = (int) (nowMillis / 1000L);
					if( fpsSecond != lastFpsSecond ) {
						fpsCounter = (int) (fpsSecond * 1000L - lastFrameMillis);
						fpsCounter = (1000 * fpsCounter / frameDelta) + fpsSubSecond;
						fpsCounter %= 1000;
						fpsSubSecond = ((1000 * fpsCounter / frameDelta) % 1000);
						lastFpsSecond = fpsSecond;
					}

				}

				repaintScreen();

				try {
					synchronized (this) {
						updateScene();
						// Clearing after the tick means each scene tick sees exactly the keys
						// pressed since the previous tick.
						if( clearKeysEachFrame )
							clearPendingKeys();
					}
				}
				catch (Exception e) {
					handleError(e);
					if( errorMessage != null )
						errorMessage = "UPDATE ERROR:." + errorMessage;
					repaintScreen();
					aborted = true;
				}

				try {
					// Scene changes run here, after the tick, so a scene never changes while its
					// own tick runs; NO_PENDING matches no case.
					switch (pendingOp) {
						case PUSH_SCREEN:
							doPushScene();
							break;
						case SET_SCREEN:
							doSetScene();
							break;
						case POP_SCREEN:
							doPopScene();
							break;
					}
				}
				catch (Exception e) {
					handleError(e);
					if( errorMessage != null )
						switch (pendingOp) {
							case PUSH_SCREEN:
								errorMessage = "PUSHSCENE ERROR:." + errorMessage;
								break;
							case SET_SCREEN:
								errorMessage = "SETSCENE ERROR:." + errorMessage;
								break;
							case POP_SCREEN:
								errorMessage = "POPSCENE ERROR:." + errorMessage;
								break;
						}
					repaintScreen();
					aborted = true;
				}
				try {
					// Sleeps minFrameMillis after each pass, however long the frame took.
					Thread.sleep(minFrameMillis);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
				frameCount++;
				
				
				
				}

		}

		// After the loop ends, a manager object is built with this MIDlet and a config table and
		// asked to show its end screen.
		configHashTable = new Hashtable();
		configHashTable.put("appId", "YOUR_APP_ID");
		VservManager vservManager = new VservManager(this, configHashTable);
		vservManager.showAtEnd();

	}

	public final void showCanvas() {
		Display.getDisplay(this).setCurrent(canvas);
	}

	public final void requestPopScene() {
		pendingOp = POP_SCREEN;
		// The parent is captured now; doPopScene makes it current.
		pendingScene = currentScene.parent;
	}

	/**
	 * The parent is not reloaded, only given onEnter, since a push leaves it loaded beneath the
	 * child.
	 */
	private void doPopScene() throws Exception {
		System.out.println("popScene()");
		deactivateCurrent();
		currentScene = pendingScene;
		System.out.println("activating (MALIGNOUS) new scene...");
		currentScene.onEnter();
		logMemory();
		pendingScene = null;
		pendingOp = NO_PENDING;
	}

	public final void requestPushScene(Screen s) {
		pendingScene = s;
		pendingOp = PUSH_SCREEN;
	}

	private void doPushScene() throws Exception {
		// Linking the parent lets requestPopScene and doSetScene walk back down the chain.
		pendingScene.parent = currentScene;
		System.out.println("pushScene()");
		activateScene(pendingScene);
		if( loading )
			finishLoading();
		pendingScene = null;
		pendingOp = NO_PENDING;
	}

	public final void requestSetScene(Screen s) {
		// A scene with finished set is pushed on top of the current one instead of replacing it.
		if( s.finished )
			requestPushScene(s);
		else {
			pendingScene = s;
			pendingOp = SET_SCREEN;
			// At startup there is no scene yet, so the first scene is applied at once, before the
			// loop thread starts.
			if( currentScene == null )
				try {
					doSetScene();
				}
				catch (Exception e) {
					handleError(e);
					if( errorMessage != null )
						errorMessage = "INITIAL SET SCENE ERROR:." + errorMessage;
					repaintScreen();
				}
		}
	}

	/**
	 * Unloads every ancestor in the parent chain and then the current scene, so the whole stack is
	 * emptied before the new scene loads.
	 */
	private void doSetScene() throws Exception {
		System.out.println("setScene()");
		if( currentScene != null ) {
			Screen next, s = currentScene;
			while ((next = s.parent) != null) {
				deactivateScene(next);
				s = next;
			}
		}
		deactivateCurrent();
		activateScene(pendingScene);
		if( loading )
			finishLoading();
		pendingScene = null;
		pendingOp = NO_PENDING;
	}

	protected void startApp() {

		// Until the static startMainApp flag is set, a manager object is shown first; the guard
		// stops a second one being started.
		if (VservManager.startMainApp) {
			startMainApp();

		} else {

			if (isStartInstanceRunning)
				return;
			isStartInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("appId", "YOUR_APP_ID");
			VservManager vservManager = new VservManager(this, configHashTable);
			vservManager.showAtStart();
		}

	}

	public void pauseApp() {
		// Pauses are ignored until the main app has started.
		if (!VservManager.startMainApp)
			return;
		pauseMainApp();
	}

	public void destroyApp(boolean unconditional) {
		destroyMainApp(unconditional);
	}

	public void destroyMainApp(boolean unconditional) {
		shutdown();
	}

	public void pauseMainApp() {
		aborted = true;
	}

	public void startMainApp() {
		// A resume after a pause clears aborted and resets nowMillis so the paused time is not
		// taken as one long frame.
		if( aborted ) {
			aborted = false;
			nowMillis = System.currentTimeMillis();
		} else {
			try {
				initializeGame();
				// The thread starts only if the first scene set up without error.
				if( errorMessage == null )
					gameThread.start();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void resetInputState() {
		for (int i = 0; i < 4; i++)
			extraActionDown[i] = false;

		for (int i = 0; i < 10; i++)
			numberKeyDown[i] = false;

		selectDown = false;

		hashDown = false;

		starDown = false;

		axisX = axisY = 0;
	}

	public final void logMemory() {
		System.gc();
		System.out.println("free mem = " + runtime.freeMemory() + " of " + runtime.totalMemory());
	}

	/**
	 * A zero argument throws ArithmeticException.
	 */
	public final void setFrameRate(int maxFps, int minFps) {
		this.minFps = minFps;
		this.maxFps = maxFps;
		maxFrameMillis = (1000 / this.maxFps);
		minFrameMillis = (1000 / this.minFps);
	}

	/**
	 * Free memory before loading is stored on the scene so deactivateScene can compare against it.
	 */
	private void activateScene(Screen ns) throws Exception {
		currentScene = ns;
		resetInputState();
		System.out.println("activating new scene...");
		long mb = runtime.freeMemory();
		currentScene.memoryBefore = mb;
		currentScene.onLoadStart();
		currentScene.load();
		currentScene.onLoadEnd();
		System.gc();
		long diff = (mb - runtime.freeMemory());
		System.out.println("scene uses " + diff + " bytes");
		logMemory();
		// Set only after loading completes, so paintFrame never draws a partly loaded scene.
		currentScene.loaded = true;
	}

	private void deactivateCurrent() throws Exception {
		deactivateScene(currentScene);
		currentScene = null;
	}

	private void deactivateScene(Screen os) throws Exception {
		if( os != null ) {
			System.out.println("deactivating old scene...");
			os.unload();

			os.reset();

			System.gc();
			long fm = runtime.freeMemory();
			// Free memory now, in thousandths of the free memory before the scene loaded; below
			// 950 means over 5% less. Example: 200000 before, 180000 now gives 900, a warning.
			long ratio = (fm * 1000) / os.memoryBefore;
			if( ratio < 950 ) {
				if( strictMemoryChecks )
					handleError(new RuntimeException("MEMORY LEAK ERROR"));
				else
					System.out.println("MEMORY LEAK WARNING");
			}
			logMemory();
		}
	}

	private void finishLoading() {
		// loading is cleared before the count check, so a mismatch still ends the loading state.
		loading = false;
		System.out.println("load time = " + formatTime(loadTimeMillis));
		if( loadedCount != loadTotal )
			throw new RuntimeException("LoadTracker error: (" + loadedCount + "/" + loadTotal
					+ ")");
	}

	/**
	 * A plain RuntimeException contributes only its message; other exceptions use toString, which
	 * includes the class name. Needs currentScene to be non-null.
	 */
	private void handleError(Exception e) {
		e.printStackTrace();
		errorMessage = "Scene:." + currentScene.getClass().getName() + ".";
		errorMessage += "Error:.";
		if( e.getClass().getName().equals("java.lang.RuntimeException") )
			errorMessage += e.getMessage();
		else
			errorMessage += e.toString();
	}

	private void initializeGame() {
		currentScene = null;

		nowMillis = System.currentTimeMillis();
		frameCount = 0;
		selectDown = false;
		axisX = axisY = 0;

		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		renderer = new SystemFont();
		renderer.setColorRgb(255, 255, 255);
		overlayHeight = renderer.getHeight();

		sound = createResources();
		initResources();
		canvas = createCanvas();

		// A -1 from getScreenHeight or getScreenWidth means use the canvas size.
		if( screenHeight == -1 )
			screenHeight = canvas.getHeight();
		if( screenWidth == -1 )
			screenWidth = canvas.getWidth();

		showCanvas();
		BaseScreen.sound = sound;
		requestSetScene(createStartScene());
	}

	private void repaintScreen() {
		canvas.repaint();
		// serviceRepaints blocks until the pending paint has finished.
		canvas.serviceRepaints();
	}

	/**
	 * Must run once before startMainApp; a second instance throws. It also sets BaseScreen.game,
	 * which sprites use for tileSize and the clip stack.
	 */
	public void constructorMainApp() {

		graphics = null;
		offscreenImage = null;
		runtime = Runtime.getRuntime();
		overlayText = null;
		extraActionDown = new boolean[4];
		numberKeyDown = new boolean[10];
		softKeyCodes = new int[4];
		timingEnabled = false;
		offscreenEnabled = false;
		clearKeysEachFrame = true;
		loading = false;
		keyBufferSize = 10;
		fixedShift = 10;
		tileSize = 1 << fixedShift;
		overlayHeight = 0;
		loadTimeMillis = 0;
		loadStartMillis = 0;
		errorMessage = null;
		clipStack = new int[ CLIP_STACK_DEPTH * 4 ];
		clipDepth = 0;
		// Max 3 and min 40 frames per second, giving frame bounds of 333 and 25 ms.
		setFrameRate(3, 40);
		skipNextDelta = false;
		pendingScene = null;

		System.out.println("Initial Free Mem");
		logMemory();
		appVersion = getAppProperty("MIDlet-Version");
		musicOn = true;

		if( instance != null )
			throw new RuntimeException("BASE ALLREADY CREATED");
		instance = this;

		BaseScreen.game = this;
		aborted = false;
		stopped = false;
		gameThread = new Thread(this);
		pressedKeys = new int[keyBufferSize];
		releasedKeys = new int[keyBufferSize];
		gameActions = new int[keyBufferSize];

		Display.getDisplay(this);

		screenHeight = -1;
		screenWidth = -1;
	}
}
