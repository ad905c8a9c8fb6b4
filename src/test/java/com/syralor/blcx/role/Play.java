package com.syralor.blcx.role;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.config.HikariDBConfig;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.item.Item;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Shared set-up and reads for the tests of the role, hero, equip, rune and item jobs. */
public final class Play {
    private Play() {
    }

    /** Runs a GM command (develop=true) for the client's role; it must succeed. */
    public static GameClient.Reply gm(GameClient client, String cmd) throws Exception {
        GameClient.Reply reply = client.gm(cmd);
        assertTrue(reply.result, "gm " + cmd + ": " + reply.tips());
        return reply;
    }


    /**
     * How many of one item resId the role holds, read from the item cache; 0 when the role has
     * none of it.
     */
    public static int count(GameClient client, long resId) {
        Item item = CacheFactory.itemCache.get(client.roleId).get(resId);
        return item == null ? 0 : item.getNumber();
    }

    /** Ids of the role's equips of one resId, in id order. */
    public static List<Long> equips(GameClient client, long resId) {
        return CacheFactory.equipCaChe.get(client.roleId).values().stream().filter(e -> e.getResId() == resId)
                .map(e -> e.getId()).sorted().collect(Collectors.toList());
    }

    /** Ids of the role's runes of one resId, in id order. */
    public static List<Long> runes(GameClient client, long resId) {
        return CacheFactory.runeCache.get(client.roleId).values().stream().filter(r -> r.getResId() == resId)
                .map(r -> r.getId()).sorted().collect(Collectors.toList());
    }

    /** A number read from the game database by a parameterised query. */
    public static long gameDb(String sql, Object... args) throws Exception {
        try (Connection c = HikariDBConfig.getGameConnection()) {
            return query(c, sql, args);
        }
    }

    /** Writes the queued log rows now, then counts a role's rows in a log table. */
    public static long logRows(String table, long roleId) throws Exception {
        // A table name cannot be bound as a parameter, so it goes into the text in backquotes;
        // only roleId is bound.
        return logDb("SELECT COUNT(*) FROM `" + table + "` WHERE roleId = ?", roleId);
    }

    /** Writes the queued log rows now, then reads a number from the log database by a parameterised query. */
    public static long logDb(String sql, Object... args) throws Exception {
        // Log rows are queued and written later, so without this flush a count could miss rows
        // that were just queued and come out too low.
        com.syralor.blcx.gm.Gm.flushLogs();
        try (Connection c = HikariDBConfig.getLogConnection()) {
            return query(c, sql, args);
        }
    }

    private static long query(Connection c, String sql, Object... args) throws Exception {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters are numbered from 1, so args[0] fills the first "?".
                ps.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first column of the first row is read; -1 means no row came back, which
                // keeps it apart from a count of 0.
                return rs.next() ? rs.getLong(1) : -1;
            }
        }
    }
}
