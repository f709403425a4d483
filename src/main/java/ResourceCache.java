 public abstract class ResourceCache extends BaseScreen {

    // Maximum number of cache entries
    private static final int limit = 64;

    // Registered resources
    public String[] names = new String[limit];

    // Loaded resources
    public Object[] values = new Object[limit];

    // Currently selected slot
    public int current = -1;

    // Number of registered resources
    public int count = 0;

    // Load a resource by name
    public abstract Object load(String name);

    // Activate a resource
    public abstract void activate(int index, boolean force);

    // Release the active resource
    public abstract void release();

    // Get resource by index, loading it on first use
    public final Object get(int index) {
	// Loaded lazily on first access; a load that returns null is tried again on every call.
	if (values[index] == null) {
	    values[index] = load(names[index]);
	}
	return values[index];
    }

    // Select resource slot
    public final void select(int index) {
	// Selecting always forces activation.
	switchTo(index, true);
    }

    // Switch current resource
    public final void switchTo(int index, boolean force) {
	// Does nothing for the already current index, with music off, or when nothing is registered.
	if (index != current && game.musicOn && count > 0) {
	    // The previous resource is released before the new one is activated.
	    deselect();
	    current = index;
	    activate(index, force);
	}
    }

    // Register a resource name
    public final int register(String name) {
	// A duplicate name returns the slot it already has.
	for (int i = 0; i < limit; i++) {
	    if (names[i] != null && names[i].equals(name)) {
		return i;
	    }
	}

	// More than 64 distinct names overflows the array.
	names[count] = name;
	return count++;
    }

    // Deselect current resource
    public final void deselect() {
	if (current != -1) {
	    release();
	}
	current = -1;
    }
}
