/*
 * Resource cache whose assets are MIDI players created from resource streams. load returns null
 * when creation fails, and activate skips a null player. release only stops the current player,
 * leaving it open.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class PlayerBase extends ResourceCache {

    public static void closePlayer(Object resource) {
        Player player = (Player)resource;
        player.close();
    }

    public final Object load(String asset) {
        Player player = null;
        
        try {
            player = Manager.createPlayer(GameUtils.openResource(asset), "audio/midi");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        return player;
    }

    public final void activate(int index, boolean loop) {
        Player player = (Player)this.get(index);
        if (player == null)
            return;
        // A loop count of -1 repeats until stopped, and 1 plays once; start failures are ignored.
        player.setLoopCount(loop ? -1 : 1);

        try {
            player.start();
        } catch (MediaException e) {
        }
    }

    public void release() {
        Player player = (Player)this.get(this.current);
        try {
            player.stop();
        } catch (MediaException e) {
        }
    }
}
