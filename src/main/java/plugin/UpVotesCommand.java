/*
 * Checks upvotes.admin before reading any argument, so a sender without it is refused even for a
 * malformed command. Any arguments other than reload return false, which makes the server show the
 * command's usage.
 */
package plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /upvotes reload, which rereads config.yml so the next vote uses the edited values.
 */
public class UpVotesCommand implements CommandExecutor {

    private final UpVotesPlugin plugin;

    public UpVotesCommand(UpVotesPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("upvotes.admin")) {
            sender.sendMessage("§7У вас нет прав на эту команду!");
            return true;
        }

        // reload matches in any case, but only as the one argument.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.reloadConfig();
            sender.sendMessage("§7Конфигурация перезагружена!");
            return true;
        }

        return false;
    }
}
