package org.bukkit.command;

import java.util.List;

// Stand-in for the Bukkit API: a command from plugin.yml, also what getCommand returns.
public class Command {

    private final String name;
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /**
     * Unlike Bukkit's PluginCommand, this skips the permission check, always returns true and
     * prints usage without replacing <command>.
     */
    public boolean execute(CommandSender sender, String[] args) {
        if (!executor.onCommand(sender, this, name, args)) {
            sender.sendMessage(usage);
        }
        return true;
    }

    public List<String> complete(CommandSender sender, String[] args) {
        return completer.onTabComplete(sender, this, name, args);
    }
}
