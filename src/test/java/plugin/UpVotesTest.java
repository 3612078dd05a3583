/*
 * Drives the plug-in through the stub Server's console lines and asserts on its printed output,
 * where each message carries its recipient in brackets. Each test starts a fresh server in a
 * temporary folder, with Alice as operator and Bob and Carol as plain players. Time moves only
 * when a test ticks the server, without sleeping, so a whole vote runs out inside one call.
 */
package plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpVotesTest {

    @TempDir
    File folder;
    /**
     * The server prints here through an autoflushing UTF-8 stream, so Cyrillic messages read back
     * as written.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private String enabled;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        // As operator, Alice holds every permission in the stub, startvote and admin included; Bob
        // and Carol hold none.
        enabled = run("join Alice", "op Alice", "join Bob", "join Carol");
    }

    // Console lines as the start reads them; returns what was printed since the last call.
    private String run(String... lines) throws Exception {
        for (String line : lines) {
            server.line(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    private String afterSeconds(int seconds) throws Exception {
        // Twenty ticks make a second, so 61 seconds is 1220 ticks run back to back.
        server.tick(seconds * 20, 0);
        return run();
    }

    @Test
    void enableWritesConfigAndWarnsOfPlaceholderApi() throws Exception {
        assertTrue(new File(folder, "UpVotes/config.yml").exists());
        // The stub server's getPlugin finds only this plug-in, so the PlaceholderAPI warning is
        // expected.
        assertTrue(enabled.contains("PlaceholderAPI не найден"));
        assertTrue(enabled.contains("UpVotes plugin enabled!"));
    }

    @Test
    void banVoteCountsDownAndBansTarget() throws Exception {
        assertTrue(run("Alice /startvote Bob ban 1h").contains("[everyone] §eВремя бана: §c1h"));
        assertTrue(run("Alice /vote за", "Carol /vote AGAINST").contains("[Carol] §7Ваш голос учтен!"));
        String printed = afterSeconds(61);
        // Six occurrences of осталось split the text into seven pieces, so exactly six countdown
        // messages appear.
        assertEquals(6, printed.split("осталось").length - 1);
        for (int left : new int[] {60, 40, 20, 3, 2, 1}) {
            assertTrue(printed.contains("осталось " + left + " секунд"));
        }
        // One vote for out of two cast is 50.00%, and the vote still succeeds.
        assertTrue(printed.contains("успешно! Результат: §c50.00%"));
        // Bob is online, and in the stub only a dispatched ban or tempban prints [Bob] kicked for
        // him then, so the plug-in banned him by command.
        assertTrue(printed.contains("[Bob] kicked"));
        assertTrue(Bukkit.getBanList(BanList.Type.NAME).isBanned("Bob"));
    }

    @Test
    void permissionVoteGrantsRightOnlyWhenItSucceeds() throws Exception {
        run("Alice /startvote Bob permission", "Carol /vote против");
        assertTrue(afterSeconds(61).contains("провалено. Результат: §c0.00%"));
        assertTrue(run("Bob /startvote Carol permission").contains("нет прав на запуск"));
        // Alice's single vote for is every vote cast, so this one succeeds.
        run("Alice /startvote Bob permission", "Alice /vote for");
        assertTrue(afterSeconds(61).contains("Bob §eтеперь может начинать голосования!"));
        assertTrue(run("Bob /startvote Carol permission").contains("Начато голосование"));
        assertTrue(afterSeconds(61).contains("Нет голосов"));
    }

    @Test
    void startVoteRefusals() throws Exception {
        assertTrue(run("/startvote Bob ban 1h").contains("[console] §7Эта команда только для игроков!"));
        assertTrue(run("Bob /startvote Carol ban 1h").contains("нет прав на запуск"));
        assertTrue(run("Alice /startvote Bob").contains("<ban/permission>"));
        assertTrue(run("Alice /startvote Bo ban 1h").contains("Игрок не найден"));
        assertTrue(run("Alice /startvote Bob ban").contains("ban <время>"));
        // A time combining two units is refused; a single number and unit such as 1h passes.
        assertTrue(run("Alice /startvote Bob ban 1h30m").contains("Неверный формат времени"));
        assertTrue(run("Alice /startvote Bob kick").contains("Неверный тип"));
        run("Alice /startvote Bob ban 1h");
        assertTrue(run("Alice /startvote Carol permission").contains("уже идет"));
    }

    @Test
    void voteRefusals() throws Exception {
        assertTrue(run("Carol /vote за").contains("нет активного"));
        run("Alice /startvote Bob ban 1h");
        assertTrue(run("Carol /vote").contains("Использование: /vote"));
        assertTrue(run("Carol /vote maybe").contains("Некорректный аргумент"));
        assertTrue(run("Bob /vote за").contains("против себя"));
        run("Carol /vote ЗА");
        assertTrue(run("Carol /vote против").contains("уже проголосовали 'за'"));
    }

    @Test
    void reloadSetsNextVoteDurationForAdminsOnly() throws Exception {
        // A 5-second duration, so after reload the next vote ends within the 6 ticked seconds.
        Files.writeString(new File(folder, "UpVotes/config.yml").toPath(), "vote-duration: 5\nsuccess-percentage: 50\n");
        assertTrue(run("Bob /upvotes reload").contains("[Bob] §7У вас нет прав"));
        // No argument makes the executor return false, and the stub Command then prints the usage
        // from plugin.yml.
        assertTrue(run("Alice /upvotes").contains("[Alice] /upvotes reload"));
        assertTrue(run("Alice /upvotes reload").contains("перезагружена"));
        run("Alice /startvote Bob permission");
        assertTrue(afterSeconds(6).contains("Нет голосов"));
    }

    @Test
    void startVoteCompletion() throws Exception {
        assertTrue(run("tab Alice /startvote b").contains("tab: [Bob]"));
        assertTrue(run("tab Alice /startvote Bob ").contains("tab: [ban, permission]"));
        assertTrue(run("tab Alice /startvote Bob BAN ").contains("tab: [30m, 1h, 1d]"));
        assertTrue(run("tab Alice /startvote Bob permission ").contains("tab: []"));
    }

    @Test
    void voteCompletion() throws Exception {
        assertTrue(run("tab Alice /vote П").contains("tab: [против]"));
    }

    @Test
    void upVotesCompletion() throws Exception {
        assertTrue(run("tab Alice /upvotes r").contains("tab: [reload]"));
    }

    @Test
    void loginLiftsExpiredBanAndRefusesOthers() throws Exception {
        BanList bans = Bukkit.getBanList(BanList.Type.NAME);
        // The ban ended a second ago but stays in the list until a login checks it.
        bans.addBan("Dave", new Date(System.currentTimeMillis() - 1000));
        assertTrue(run("join Dave").contains("Dave joined the game"));
        assertFalse(bans.isBanned("Dave"));
        // The stub reads tempban as NAME TIME REASON, so Bob's ban ends an hour from now and his
        // login is refused.
        assertTrue(run("tempban Bob 1h x", "join Bob").contains("[Bob] kicked: Вы забанены до "));
        assertTrue(run("ban Carol cheating", "join Carol").contains("[Carol] kicked: Вы забанены навсегда"));
    }
}
