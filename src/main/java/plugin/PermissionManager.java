package plugin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Decides who may start votes: holders of upvotes.startvote and players whom a permission vote
 * granted the right. Grants are kept in memory while the server runs.
 */
public class PermissionManager {

    /**
     * Keyed by UUID, so a grant follows the player through a name change; granting twice changes
     * nothing.
     */
    private final Set<UUID> granted = new HashSet<>();

    public boolean hasVotePermission(Player player) {
        return player.hasPermission("upvotes.startvote") || granted.contains(player.getUniqueId());
    }

    public void grantVotePermission(Player player) {
        granted.add(player.getUniqueId());
    }
}
