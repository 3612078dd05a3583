package org.bukkit.util;

import java.util.Collection;

// Stand-in for the Bukkit API: keeps the options that start with what is typed, ignoring case.
public final class StringUtil {

    public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        // Unlike here, Bukkit rejects nulls.
        for (String option : originals) {
            if (option.regionMatches(true, 0, token, 0, token.length())) {
                collection.add(option);
            }
        }
        return collection;
    }
}
