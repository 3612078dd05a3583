package plugin;

import org.bukkit.event.Listener;

/**
 * Holds the plugin but reacts to no events, and it is never registered.
 */
public class VoteListener implements Listener {

    private final UpVotesPlugin plugin;

    public VoteListener(UpVotesPlugin plugin) {
        this.plugin = plugin;
    }

}
