/*
 * Builds the candidate list from the argument position and filters it by the word being typed. The
 * third position offers times only after ban, written in any case, and any later position offers
 * nothing.
 */
package plugin.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

/**
 * Completes /startvote: an online player, then ban or permission, then a ban time in the one form
 * VoteCommand accepts.
 */
public class StartVoteTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                options.add(player.getName());
            }
        } else if (args.length == 2) {
            options = List.of("ban", "permission");
        } else if (args.length == 3 && args[1].equalsIgnoreCase("ban")) {
            options = List.of("30m", "1h", "1d");
        }
        // Matching ignores case, so b offers Bob, and an empty last word keeps every option.
        return StringUtil.copyPartialMatches(args[args.length - 1], options, new ArrayList<>());
    }
}
