/*
 * Sets up the plugin when the server enables it. It writes the default config if absent and warns
 * when PlaceholderAPI is missing. It then creates the permission and vote managers, binds the
 * three commands to their executors and tab completers, and registers both listeners. The managers
 * are built first because both VoteCommand instances receive the same VoteManager, so /startvote
 * and /vote act on one shared vote state. Other classes reach the managers through the getters
 * below.
 */
package plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.tabcompleters.StartVoteTabCompleter;
import plugin.tabcompleters.UpVotesTabCompleter;
import plugin.tabcompleters.VoteTabCompleter;

public class UpVotesPlugin extends JavaPlugin {

    private VoteManager voteManager;
    private PermissionManager permissionManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getConfig().options().copyDefaults(true);

        // Only a warning is logged; startup carries on without PlaceholderAPI.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) {
            getLogger().warning("PlaceholderAPI не найден! Некоторые функции будут недоступны.");
        }

        permissionManager = new PermissionManager();
        voteManager = new VoteManager(this);

        // Регистрация команд
        getCommand("startvote").setExecutor(new VoteCommand(this, voteManager));
        getCommand("vote").setExecutor(new VoteCommand(this, voteManager));
        getCommand("upvotes").setExecutor(new UpVotesCommand(this));

        // Регистрация TabCompleter для команд
        getCommand("startvote").setTabCompleter(new StartVoteTabCompleter());
        getCommand("vote").setTabCompleter(new VoteTabCompleter());
        getCommand("upvotes").setTabCompleter(new UpVotesTabCompleter());

        // Регистрация событий
        getServer().getPluginManager().registerEvents(new BanListener(this), this);
        getServer().getPluginManager().registerEvents(new VoteListener(this), this);

        getLogger().info("UpVotes plugin enabled!");
    }

    public PermissionManager getPermissionManager() {
        return permissionManager;
    }

    public VoteManager getVoteManager() {
        return voteManager;
    }

    @Override
    public void onDisable() {
        getLogger().info("UpVotes plugin disabled!");
    }
}
