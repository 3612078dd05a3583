package plugin;

import org.bukkit.event.Listener;

/**
 * Holds the plugin but reacts to no events; it is registered beside BanListener.
 */
public class VoteListener implements Listener {

    private final UpVotesPlugin plugin;

    public VoteListener(UpVotesPlugin plugin) {
        this.plugin = plugin;
    }

}
