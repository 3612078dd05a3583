package org.bukkit;

import java.util.Date;

// Stand-in for the Bukkit API: one ban; a null expiration never ends.
public class BanEntry {

    private final Date expiration;

    public BanEntry(Date expiration) {
        this.expiration = expiration;
    }

    public Date getExpiration() {
        return expiration;
    }
}
