/*
 * Offers reload while the first argument is typed, matched by prefix ignoring case, and nothing
 * once a second argument starts.
 */
package plugin.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

/**
 * Completes /upvotes with its one subcommand, reload.
 */
public class UpVotesTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length != 1) {
            return List.of();
        }
        return StringUtil.copyPartialMatches(args[0], List.of("reload"), new ArrayList<>());
    }
}
