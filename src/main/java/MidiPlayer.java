/*
 * Extends release to also close the current player and clear its slot in values; a missing player
 * is skipped and stop errors are ignored.
 */
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class MidiPlayer extends PlayerBase {
    public final void release() {
        Player player = (Player) this.get(this.current);
        if (player == null)
            return;
        try {
            player.stop();
        } catch (MediaException e) {
        }

        PlayerBase.closePlayer(player);
        this.values[this.current] = null;
    }
}
