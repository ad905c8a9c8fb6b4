/*
 * Builds a paid order as a RechargeMessage and sends it over the Vert.x event bus to this node's
 * RechargeEvent handler, then blocks for its boolean answer. This lets tests drive recharge
 * routing without a real payment. The smaller helpers map goods to pay channels, read the role's
 * Recharge rows in id order, and turn reward lists into strings and coin sums for comparison.
 */
package com.syralor.blcx.recharge;

import com.cca.core.network.event.EventRouter;
import com.cca.core.network.server.VertxServer;
import com.cca.core.network.server.VertxSystem;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.recharge.dao.RechargeDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.event.recharge.RechargeEvent;
import com.syralor.blcx.service.recharge.RechargeMessage;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** A paid order as the payment side sends it: a RechargeEvent on this node's event-bus address. */
public final class Pay {
    private Pay() {
    }

    /**
     * Each call gets its own order code from nanoTime. The amount is the channel's rmb, or 1 when
     * the channel id is unknown, so an order on an unknown channel still reaches the handler. The
     * reply body is the handler's Boolean, awaited for up to 15 seconds.
     */
    public static boolean pay(long roleId, String fromType, int fromId, int payChannelId) throws Exception {
        RechargeMessage m = new RechargeMessage();
        m.setOrderCode("test-" + System.nanoTime());
        m.setPayChannelId(payChannelId);
        m.setFromType(fromType);
        m.setFromId(fromId);
        m.setRoleId(roleId);
        PayChannelRes channel = ResCollection.payChannelMap.get(payChannelId);
        m.setAmount(channel == null ? 1 : channel.getRmb());
        m.setPayTime(System.currentTimeMillis());
        // The address joins this node's id to the handler code of RechargeEvent.
        EventRouter router = new EventRouter("BLCX_SERVER_" + CoreConfig.node, VertxSystem.getEventHandlerCode(RechargeEvent.class));
        return (Boolean) VertxServer.getEventBusServer().request(router, m).toCompletionStage().toCompletableFuture()
                .get(15, TimeUnit.SECONDS).body();
    }

    /** Pays fromId on the channel whose key is the goods' key (the price the goods row names). */
    static boolean pay(long roleId, String fromType, int fromId) throws Exception {
        return pay(roleId, fromType, fromId, channel(fromId));
    }

    /**
     * Finds the pay channel whose key equals the goods row's key, and throws when none matches.
     */
    static int channel(int fromId) {
        String key = ResCollection.goodsMap.get(fromId).getKey();
        return ResCollection.payChannelMap.values().stream().filter(c -> c.getKey().equals(key)).findFirst().orElseThrow().getId();
    }

    /** The role's Recharge rows in the game DB, oldest first. */
    static List<Recharge> records(long roleId) {
        List<Recharge> list = RechargeDao.instance.selectListByRoleId(roleId);
        list.sort(Comparator.comparingLong(Recharge::getId));
        return list;
    }

    static Recharge last(long roleId) {
        // Throws when the role has no Recharge row.
        List<Recharge> list = records(roleId);
        return list.get(list.size() - 1);
    }

    /**
     * Writes rewards as "resIdxnumber" joined by commas, so two lists compare by content and
     * order; null gives "".
     */
    static String items(List<ResItem> items) {
        return items == null ? "" : items.stream().map(i -> i.getResId() + "x" + i.getNumber()).collect(Collectors.joining(","));
    }

    static List<ResItem> goods(int fromId) {
        return ResCollection.goodsMap.get(fromId).getReward();
    }

    /**
     * Sums the numbers of every resId 2 entry.
     */
    static BigInteger coinIn(List<ResItem> items) {
        return items.stream().filter(i -> i.getResId() == 2).map(ResItem::getNumber).reduce(BigInteger.ZERO, BigInteger::add);
    }


    /**
     * Throws rather than asserting, so a refused gm command stops any caller, whether a test or a
     * helper.
     */
    static GameClient.Reply gm(GameClient c, String cmd) throws Exception {
        GameClient.Reply reply = c.gm(cmd);
        if (!reply.result) {
            throw new IllegalStateException("gm " + cmd + " failed");
        }
        return reply;
    }
}
