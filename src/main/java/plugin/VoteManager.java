/*
 * Runs one server-wide vote at a time about a single player, either to ban them or to grant them
 * the right to start votes. startVote records the target, kind and ban time in fields and starts a
 * once-per-second countdown. While the vote is active, castVote adds each voter's UUID to the for
 * or against set. When the countdown reaches zero, endVote computes the share of for votes,
 * applies the outcome if it meets the configured threshold, and clears the vote sets. All of this
 * runs on the server's main thread, since the timer uses runTaskTimer.
 */
package plugin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class VoteManager {

    private final UpVotesPlugin plugin;
    private final Set<UUID> votedFor = new HashSet<>();
    private final Set<UUID> votedAgainst = new HashSet<>();
    /**
     * Guards both startVote and castVote. The target, kind and ban time fields keep their last
     * values after a vote ends, so only this flag says whether they are current.
     */
    private boolean isVoteActive = false;
    private UUID targetPlayer;
    private VoteType voteType;
    private String banTimeString;

    public enum VoteType {
        BAN("§cБан"),
        PERMISSION("§2за право начинать голосования");

        private final String description;

        VoteType(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    public VoteManager(UpVotesPlugin plugin) {
        this.plugin = plugin;
    }

    public void startVote(Player initiator, Player target, VoteType type, String banTimeString) {
        if (isVoteActive) {
            initiator.sendMessage("§7Голосование уже идет!");
            return;
        }

        targetPlayer = target.getUniqueId();
        this.voteType = type;
        this.banTimeString = banTimeString;
        isVoteActive = true;

        Bukkit.broadcastMessage("§eНачато голосование: §c" + type.getDescription() + " §eдля игрока §f" + target.getName() + "§e.");
        if (type == VoteType.BAN) {
            Bukkit.broadcastMessage("§eВремя бана: §c" + banTimeString);
        }
        Bukkit.broadcastMessage("§eИспользуйте §c/vote за §eили §c/vote против§e.");

        // Запуск таймера голосования
        startVoteTimer();
    }

    // Таймер голосования
    private void startVoteTimer() {
        // Starts at once (delay 0) and repeats every 20 ticks, one second at the normal tick rate.
        // With the default 60, it announces at 60, 40, 20, 3, 2 and 1 seconds left. The run that
        // sees 0 ends the vote, about 60 seconds after the start.
        new BukkitRunnable() {
            int timeLeft = plugin.getConfig().getInt("vote-duration", 60); // 60 секунд

            @Override
            public void run() {
                if (timeLeft <= 0) {
                    endVote();
                    cancel();
                    return;
                }

                if (timeLeft % 20 == 0 || timeLeft <= 3) {
                    Bukkit.broadcastMessage("§7До конца голосования осталось " + timeLeft + " секунд.");
                }
                timeLeft--;
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    // Завершение голосования
    private void endVote() {
        isVoteActive = false;

        int totalVotes = votedFor.size() + votedAgainst.size();
        if (totalVotes == 0) {
            Bukkit.broadcastMessage("§eГолосование завершено. Нет голосов.");
        } else {
            // Example: 3 for and 1 against gives 3 / 4 * 100 = 75.0, which passes a
            // success-percentage of 60. The comparison is inclusive, so a result exactly at the
            // threshold also passes.
            double percentageFor = (double) votedFor.size() / totalVotes * 100;
            double requiredPercentage = plugin.getConfig().getDouble("success-percentage");

            if (percentageFor >= requiredPercentage) {
                Bukkit.broadcastMessage("§eГолосование успешно! Результат: §c" + String.format("%.2f", percentageFor) + "% §eза.");

                if (voteType == VoteType.BAN) {
                    Player target = Bukkit.getPlayer(targetPlayer);
                    // The outcome is applied only if the target is online when the vote ends.
                    // Otherwise the success message still appears but nothing further happens.
                    if (target != null) {
                        // The ban is delegated to a console-run tempban command, using the time
                        // string that VoteCommand validated.
                        String banCommand = "tempban " + target.getName() + " " + banTimeString + " Бан голосованием.";
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), banCommand);
                        Bukkit.broadcastMessage("§f" + target.getName() + " §eбыл забанен на §c" + banTimeString + "§e.");
                    }
                } else if (voteType == VoteType.PERMISSION) {
                    Player target = Bukkit.getPlayer(targetPlayer);
                    if (target != null) {
                        plugin.getPermissionManager().grantVotePermission(target);
                        Bukkit.broadcastMessage(target.getName() + " §eтеперь может начинать голосования!");
                    }
                }
            } else {
                Bukkit.broadcastMessage("§eГолосование провалено. Результат: §c" + String.format("%.2f", percentageFor) + "% §eза.");
            }
        }

        // Сброс данных голосования
        votedFor.clear();
        votedAgainst.clear();
    }

    // Голосование
    public void castVote(Player player, boolean isFor) {
        if (!isVoteActive) {
            player.sendMessage("§7Сейчас нет активного голосования!");
            return;
        }

        // The target cannot vote on their own case. The checks below allow one vote per UUID per
        // round, which cannot later be changed.
        if (player.getUniqueId().equals(targetPlayer)) {
            player.sendMessage("§7Вы не можете голосовать за или против себя!");
            return;
        }

        UUID playerId = player.getUniqueId();

        if (votedFor.contains(playerId)) {
            player.sendMessage("§7Вы уже проголосовали 'за' в этом голосовании!");
            return;
        }

        if (votedAgainst.contains(playerId)) {
            player.sendMessage("§7Вы уже проголосовали 'против' в этом голосовании!");
            return;
        }

        if (isFor) {
            votedFor.add(playerId);
        } else {
            votedAgainst.add(playerId);
        }

        player.sendMessage("§7Ваш голос учтен!");
    }
}
