/*
 * Offers the Russian and English words for and against for the first argument only, filtered by
 * the typed prefix ignoring case, so П gives против.
 */
package plugin.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

/**
 * Completes /vote with the words VoteCommand accepts.
 */
public class VoteTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length != 1) {
            return List.of();
        }
        return StringUtil.copyPartialMatches(args[0], List.of("за", "против", "for", "against"), new ArrayList<>());
    }
}
