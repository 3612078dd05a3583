/*
 * Keeps all state of the fake server in one object, which the constructor stores in Bukkit.server
 * before enabling the plug-in, so Bukkit's static calls reach the last Server built. Scheduled
 * tasks advance only when tick is called, not on a clock.
 */
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit server: loads the plug-in from plugin.yml and reads console lines;
// it is also the plug-in manager and the console sender.
public class Server implements CommandSender {

    final Map<String, Player> online = new LinkedHashMap<>();
    final BanList bans = new BanList();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final PrintStream out;
    public final File folder;
    public final JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        folder = new File(pluginsFolder, (String) description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((command, keys) -> commands.put(command, new Command(command, keys.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.line(line);
            } catch (Exception e) {
                server.print("console", "error: " + e);
            }
        }
        server.plugin.onDisable();
    }

    // One console line, as the README lists them.
    public void line(String line) throws Exception {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> ops.add(words[1].toLowerCase());
            case "wait" -> tick(Integer.parseInt(words[1]) * 20, 50);
            case "tab" -> {
                String[] typed = words[2].substring(1).split(" ", -1);
                Player player = getPlayerExact(words[1]);
                player.sendMessage("tab: " + commands.get(typed[0]).complete(player, Arrays.copyOfRange(typed, 1, typed.length)));
            }
            default -> {
                CommandSender sender = this;
                if (words.length > 1 && words[1].startsWith("/")) {
                    sender = getPlayerExact(words[0]);
                    line = line.substring(words[0].length() + 1);
                }
                dispatchCommand(sender, line.startsWith("/") ? line.substring(1) : line);
            }
        }
    }

    public void tick(int ticks, long millisEach) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(millisEach);
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (!task.tick()) {
                    tasks.remove(task);
                }
            }
        }
    }

    public void join(String player) throws Exception {
        PlayerLoginEvent event = new PlayerLoginEvent(new Player(player));
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerLoginEvent.class) {
                    method.invoke(listener, event);
                }
            }
        }
        if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
            online.put(player.toLowerCase(), event.getPlayer());
            print("everyone", player + " joined the game");
        } else {
            print(player, "kicked: " + event.getKickMessage());
        }
    }

    // The plug-in's commands, and the server's and ban plug-in's tempban NAME TIME REASON and ban NAME REASON.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        // Unlike Bukkit, ban and tempban are handled here rather than by registered commands: the
        // reason is dropped, and TIME is one number ending in s, m, h or d, so 1h ends 3,600,000
        // ms from now.
        if (words[0].equals("tempban") || words[0].equals("ban")) {
            String time = words[0].equals("ban") ? null : words[2];
            bans.addBan(words[1], time == null ? null : new Date(System.currentTimeMillis() + 1000
                    * Long.parseLong(time.substring(0, time.length() - 1)) * new long[] {1, 60, 3600, 86400}["smhd".indexOf(time.charAt(time.length() - 1))]));
            if (online.remove(words[1].toLowerCase()) != null) {
                print(words[1], "kicked: banned");
            }
            return true;
        }
        return commands.get(words[0]).execute(sender, Arrays.copyOfRange(words, 1, words.length));
    }

    public void print(String to, String message) {
        out.println("[" + to + "] " + message);
    }

    public boolean isOp(String player) {
        return ops.contains(player.toLowerCase());
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    public Command getCommand(String command) {
        return commands.get(command);
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * Only this plug-in's name is found, so every other name gives null, where Bukkit returns any
     * loaded plug-in.
     */
    public JavaPlugin getPlugin(String plugin) {
        return plugin.equals(folder.getName()) ? this.plugin : null;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public Player getPlayerExact(String player) {
        return online.get(player.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        print("console", message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
