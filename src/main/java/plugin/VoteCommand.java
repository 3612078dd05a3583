/*
 * Handles both /startvote and /vote, telling them apart by the command's registered name rather
 * than the alias typed. /startvote checks that the sender is a player with vote permission and
 * resolves the target among online players. It then hands the vote kind, plus a ban duration, to
 * VoteManager.startVote. /vote maps a for or against word to VoteManager.castVote. Replies are
 * chat messages, and every handled case returns true so Bukkit prints no usage text.
 */
package plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoteCommand implements CommandExecutor {

    private final UpVotesPlugin plugin;
    private final VoteManager voteManager;

    public VoteCommand(UpVotesPlugin plugin, VoteManager voteManager) {
        this.plugin = plugin;
        this.voteManager = voteManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("startvote")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("§7Эта команда только для игроков!");
                return true;
            }

            Player player = (Player) sender;

            if (!plugin.getPermissionManager().hasVotePermission(player)) {
                player.sendMessage("§7У вас нет прав на запуск голосования!");
                return true;
            }

            // Both the target name and the vote kind are required; a third argument is read only
            // for a ban.
            if (args.length < 2) {
                player.sendMessage("§7Использование: /startvote <никнейм> <ban/permission> [время]");
                player.sendMessage("§7Пример: /startvote Player1 ban 1h или /startvote Player1 permission");
                return true;
            }

            // getPlayerExact matches the full name of an online player only, so offline or partly
            // typed names stop here.
            Player target = plugin.getServer().getPlayerExact(args[0]);
            if (target == null) {
                player.sendMessage("§7Игрок не найден!");
                return true;
            }

            if (args[1].equalsIgnoreCase("ban")) {
                if (args.length < 3) {
                    player.sendMessage("§7Использование: /startvote <никнейм> ban <время>");
                    return true;
                }

                String timeString = args[2];
                // matches requires the whole string to be digits followed by one lower-case unit
                // letter. "1h" or "30m" pass, while "1.5h", "h" or "1H" fail. The string is passed
                // on as text and later used as the ban time.
                if (!timeString.matches("\\d+[smhd]")) {
                    player.sendMessage("§7Неверный формат времени! Используйте s/m/h/d.");
                    return true;
                }

                voteManager.startVote(player, target, VoteManager.VoteType.BAN, timeString);
            } else if (args[1].equalsIgnoreCase("permission")) {
                voteManager.startVote(player, target, VoteManager.VoteType.PERMISSION, null);
            } else {
                player.sendMessage("§7Неверный тип голосования. Используйте ban или permission.");
            }
            return true;
        }

        if (command.getName().equalsIgnoreCase("vote")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("§7Эта команда только для игроков!");
                return true;
            }

            Player player = (Player) sender;

            if (args.length < 1) {
                player.sendMessage("§7Использование: /vote <за/против>");
                return true;
            }

            // Lower-cased so that "FOR" or "За" are accepted alongside the lower-case Russian and
            // English words.
            String voteArg = args[0].toLowerCase();
            if (voteArg.equals("за") || voteArg.equals("for")) {
                voteManager.castVote(player, true);
            } else if (voteArg.equals("против") || voteArg.equals("against")) {
                voteManager.castVote(player, false);
            } else {
                player.sendMessage("§7Некорректный аргумент. Используйте: /vote <за/for/против/against>");
            }
            return true;
        }

        // Neither command name matched, and returning false lets Bukkit show the command's usage.
        return false;
    }
}
