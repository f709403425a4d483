/*
 * One menu row: a label sprite in a normal and a selected variant, plus an optional list of value
 * sprites. Only the value at selectedIndex is shown, to the right of the label. update advances
 * every sprite, and unload releases them all.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuPanel extends BaseScreen {
    public Screen screen;
    public Timeline subTimeline;
    public MainMenuScreen listener;
    public Vector items;
    public Sprite selectedLabel;
    public int selectedIndex;
    public Sprite label;
    public int id;
    public boolean triggersAction;
    public int action;
    public boolean ready;

    public MenuPanel(Sprite selectedLabel, Sprite label) {
        this.triggersAction = true;
        this.ready = true;
        this.id = -1;
        this.action = -1;
        this.subTimeline = null;
        this.screen = null;
        this.listener = null;
        this.selectedLabel = selectedLabel;
        this.label = label;
        this.items = new Vector();
        this.selectedIndex = 0;
    }

    public final void addItem(Sprite sprite) {
        this.items.addElement(sprite);
    }

    /**
     * After unload the labels and items are null, so paint, update and addItem can no longer be
     * used on this panel.
     */
    public final void unload() {
        if (this.selectedLabel != null){
            this.selectedLabel.unload();
            this.selectedLabel = null;
        }

        if (this.label != null){
            this.label.unload();
            this.label = null;
        }

        for(int i = 0; i < this.items.size(); ++i) {
            Sprite item = (Sprite)this.items.elementAt(i);
            item.unload();
        }

        this.items.removeAllElements();
        this.items = null;
    }

    public final void paint(Graphics graphics, int x, int y, boolean selected) {
        // Using the larger of the two label sizes keeps the value sprite in the same place
        // whichever label is shown. It sits 10 pixels right of the wider label and is centred
        // against the taller one, e.g. heights 16 and 10 give y + 3.
        int maxWidth = Math.max(selectedLabel.imageWidth, label.imageWidth);
        int maxHeight = Math.max(selectedLabel.imageHeight, label.imageHeight);
        (selected ? this.selectedLabel : this.label).drawAt(graphics, x, y);
        // selectedIndex must be a valid item index whenever items is non-empty.
        if (this.items.size() > 0) {
            Sprite sel = (Sprite) this.items.elementAt(this.selectedIndex);
            sel.drawAt(graphics, x + maxWidth + 10, y + (maxHeight - sel.imageHeight) / 2);
        }
    }

    public final void update(int delta) {
        this.selectedLabel.update(delta);
        this.label.update(delta);

        for(int i = this.items.size() - 1; i >= 0; --i) {
            Sprite item = (Sprite)this.items.elementAt(i);
            item.update(delta);
        }

    }
}
