package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

// Stand-in for the Bukkit API: a player; operators hold every permission, others none.
public class Player implements CommandSender {

    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Derived from the lower-cased name here, not from the player's account.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.toLowerCase().getBytes());
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.server.print(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return Bukkit.server.isOp(name);
    }
}
