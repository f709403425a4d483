import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Timeline extends Sprite {

    // Event actions
    private static final int POP_TIMELINE = -2;
    /**
     * Action codes are negative so they never clash with -1, which marks a plain panel.
     */
    private static final int PUSH_TIMELINE = -3;
    private static final int REMOTE_COMMAND = -4;

    // Event list
    public Vector events;

    // Menu wraps
    public boolean wrap;

    // Finished flag
    public boolean finished = false;

    // Input axis orientation; when false the two axes are swapped
    public boolean forward;

    // Selected index
    public int index;

    // Event listener
    public MainMenuScreen listener;

    // Scene stack
    public SceneStack stack;

    // Current panel
    private MenuPanel current;

    // Constructor
    public Timeline() {
	forward = true;
	index = 0;
	events = new Vector();
	wrap = false;
    }

    // Initialize timeline
    public abstract void begin();

    // Schedule a panel; an id of -2 makes it pop the timeline
    public final void schedule(MenuPanel panel, int id) {
	if (id == POP_TIMELINE) {
	    // Pop panels are stored with id -1, not the given id.
	    addEvent(panel, -1, POP_TIMELINE);
	} else {
	    addEvent(panel, id, -1);
	}
    }

    // Schedule a panel that executes remote scene command
    public final void scheduleCommand(MenuPanel panel, int id, Screen screen) {
	addEvent(panel, id, REMOTE_COMMAND);
	// The screen is read from the panel when the event runs, so setting it after adding is enough.
	panel.screen = screen;
    }

    // Schedule sub-timeline
    public final void scheduleSubTimeline(MenuPanel panel, int id, Timeline timeline) {
	addEvent(panel, id, PUSH_TIMELINE);
	panel.subTimeline = timeline;
    }

    // Schedule a panel entry
    public final void addEvent(MenuPanel panel, int id, int action) {
	panel.id = id;
	panel.action = action;
	events.addElement(panel);
    }

    // Unload resources
    public void unload() {
	super.unload();
	for (int i = 0; i < events.size(); i++) {
	    MenuPanel panel = (MenuPanel)events.elementAt(i);
	    panel.unload();
	}

	events.removeAllElements();
	events = null;
    }

    // Search panel by id
    public final MenuPanel findEvent(int id) {
	for (int i = 0; i < events.size(); i++) {
	    MenuPanel panel = (MenuPanel)events.elementAt(i);
	    if (panel.id == id) {
		return panel;
	    }
	}
	return null;
    }

    // Check if the timeline is finished
    public abstract boolean isFinished();

    // Handle timeline finish event
    public abstract void onFinish();

    // Draw timeline content
    public abstract void drawAt(Graphics graphics, int x, int y);

    // Process navigation input
    public final void update() {
	if (finished) {
	    return;
	}

	// Axes are crossed: the vertical axis moves between panels and the horizontal axis changes the
	// panel's option. When forward is false they swap back.
	int dx = game.axisY;
	int dy = game.axisX;
	boolean selectPressed = game.selectDown;

	// Input is consumed so each press is handled once.
	game.axisY = 0;
	game.axisX = 0;
	game.selectDown = false;

	if (!forward) {
	    int temp = dx;
	    dx = dy;
	    dy = temp;
	}

	if (dx != 0) {
	    index = wrapIndex(index, dx, events.size());
	}

	MenuPanel panel;
	// Panels without items ignore the option axis.
	if (dy != 0 && (panel = (MenuPanel)events.elementAt(index)).items.size() != 0) {

	    panel.selectedIndex = wrapIndex(panel.selectedIndex, dy, panel.items.size());

	    // Both the panel's listener and the timeline's listener receive the option change.
	    if (panel.listener != null) {
		panel.listener.setOption(panel.id, panel.selectedIndex);
	    }

	    if (listener != null) {
		listener.setOption(panel.id, panel.selectedIndex);
	    }
	}

	if (selectPressed) {
	    current = (MenuPanel)events.elementAt(index);
	    // A ready panel that triggers an action ends the timeline; onFinish runs before finished
	    // is set. A ready panel without a trigger does nothing on select.
	    if (current.triggersAction && current.ready) {
		onFinish();
		finished = true;
	    }

	    if (!current.ready) {
		runEvent();
	    }
	}
    }

    // Run current event
    public final void runEvent() {
	if (current.listener != null) {
	    current.listener.onMenuAction(current.id);
	}

	if (listener != null) {
	    listener.onMenuAction(current.id);
	}

	switch (current.action) {
	    case POP_TIMELINE:
		stack.popScene();
		break;

	    case PUSH_TIMELINE:
		stack.pushScene(current.subTimeline);
		break;

	    case REMOTE_COMMAND:
		game.requestSetScene(current.screen);
		break;
	}
    }

    // Update panels and process input
    public final boolean handleKey(int delta) {

	// Update panels in reverse order
	for (int i = events.size() - 1; i >= 0; i--) {
	    MenuPanel panel = (MenuPanel)events.elementAt(i);
	    panel.update(delta);
	}

	// current must already have been set by a select before the subclass reports finished.
	if (isFinished()) {
	    finished = false;
	    runEvent();
	}

	// After finished has been set, update returns at once.
	update();

	return false;
    }

    // Wrap index inside range
    private final int wrapIndex(int index, int delta, int size) {
	index += delta;

	// Wrapping moves one step past an end to the other end, so delta -2 from 0 still gives size -
	// 1. Without wrapping the index is clamped: size 3, index 2, +1 stays 2.
	if (wrap) {
	    index = index < 0 ? size - 1 : index;
	    return index >= size ? 0 : index;
	} else {
	    index = index < 0 ? 0 : index;
	    return index >= size ? size - 1 : index;
	}
    }
}
