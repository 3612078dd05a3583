/*
 * getPluginManager and getConsoleSender return the Server itself here, not Bukkit's PluginManager
 * and ConsoleCommandSender.
 */
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Stand-in for the Bukkit API: static calls handed on to the running server.
public final class Bukkit {

    public static Server server;

    public static BanList getBanList(BanList.Type type) {
        return server.bans;
    }

    public static Server getPluginManager() {
        return server;
    }

    public static void broadcastMessage(String message) {
        server.print("everyone", message);
    }

    public static Player getPlayer(UUID id) {
        return server.online.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.online.values();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    public static Server getConsoleSender() {
        return server;
    }
}
