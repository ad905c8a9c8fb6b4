package com.syralor.blcx.activity;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.event.recharge.RechargeEvent;

import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Small shared steps for the activity, sign-in and shop tests. */
public final class Play {
    private Play() {
    }

    /** Runs a GM command as the client's role and expects it to succeed. */
    public static void gm(GameClient c, String cmd) throws Exception {
        assertTrue(c.gm(cmd).result, cmd);
    }

    public static BigInteger coin(GameClient c) {
        // Reads the role's coin straight from the in-process cache, with no request to the server.
        return CacheFactory.roleCache.get(c.roleId).getCoin();
    }

    public static BigInteger gem(GameClient c) {
        return CacheFactory.roleCache.get(c.roleId).getGem();
    }

    public static long item(GameClient c, long resId) {
        Item item = CacheFactory.itemCache.get(c.roleId).get(resId);
        // A missing item counts as zero, so counts taken before the first grant still compare.
        return item == null ? 0 : item.getNumber();
    }

    /** A paid order as the payment callback sends it: the RechargeEvent on this node's event bus. */
    public static Object recharge(GameClient c, int payChannelId, String fromType, int fromId) throws Exception {
        return com.syralor.blcx.recharge.Pay.pay(c.roleId, fromType, fromId, payChannelId);
    }

    /** The mall in the latest mall push (528672976) the client has received. */
    public static CmdCommonBro.CmdMallBroMsg lastMallBro(GameClient c) throws Exception {
        // Scans newest first, so an older mall push is never returned. Throws when none has
        // arrived.
        for (int i = c.pushes.size() - 1; i >= 0; i--) {
            if (c.pushes.get(i).ids.contains(528672976)) {
                return c.pushes.get(i).get(528672976, CmdCommonBro.CmdMallBroMsg.parser());
            }
        }
        throw new IllegalStateException("no mall push");
    }
}
