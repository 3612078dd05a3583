/*
 * On each login, looks the player's name up in the server's name ban list. A ban whose expiry has
 * passed is lifted and the login allowed; a permanent or still-running ban turns the player away
 * with a message.
 */
package plugin;

import java.util.Date;

import org.bukkit.BanEntry;
import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class BanListener implements Listener {

    private final UpVotesPlugin plugin;

    public BanListener(UpVotesPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        Player player = event.getPlayer();
        BanList banList = Bukkit.getBanList(BanList.Type.NAME);

        if (banList.isBanned(player.getName())) {
            BanEntry banEntry = banList.getBanEntry(player.getName());

            // Проверяем, истек ли срок бана
            if (banEntry.getExpiration() != null && banEntry.getExpiration().before(new Date())) {
                // Only entries with a non-null expiry earlier than now reach this point, so the
                // name is pardoned before the login is explicitly allowed.
                banList.pardon(player.getName());
                event.setResult(PlayerLoginEvent.Result.ALLOWED);
            } else {
                event.setResult(PlayerLoginEvent.Result.KICK_BANNED);
                // A null expiry marks a permanent ban; otherwise the message shows the Date's
                // default text form.
                event.setKickMessage(banEntry.getExpiration() == null ? "Вы забанены навсегда" : "Вы забанены до " + banEntry.getExpiration());
            }
        }
    }
}
