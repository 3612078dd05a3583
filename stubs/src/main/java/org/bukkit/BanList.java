package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// Stand-in for the Bukkit API: the server's name bans, names ignoring case.
public class BanList {

    public enum Type { NAME }

    private final Map<String, BanEntry> entries = new HashMap<>();

    public boolean isBanned(String name) {
        return entries.containsKey(name.toLowerCase());
    }

    public BanEntry getBanEntry(String name) {
        return entries.get(name.toLowerCase());
    }

    public void pardon(String name) {
        entries.remove(name.toLowerCase());
    }

    /**
     * Unlike Bukkit's, addBan here takes no reason or source.
     */
    public void addBan(String name, Date expires) {
        entries.put(name.toLowerCase(), new BanEntry(expires));
    }
}
