/*
 * Redeems codes through the exchange request and reads the status the reply carries. The
 * assertions pin 0 for a granted code, 1 when this role already used it, 2 for an unknown code and
 * 3 for an expired one. Valid and expired codes are picked from the loaded code table by comparing
 * each entry's time with the current clock. After each attempt the test checks the coin balance
 * and the role's code records, and a second login confirms that a use binds only the role that
 * made it.
 */
package com.syralor.blcx.code;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdCodeMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.code.dao.CodeDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.role.CodeRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.math.BigInteger;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** CodeExchange with a good, a used, an unknown and an expired code. */
class CodeExchangeTest {

    private static int exchange(GameClient c, String code) throws Exception {
        GameClient.Reply reply = c.request(452401139, CmdCodeMsg.CmdCodeExchangeReqMsg.newBuilder().setCode(code).build());
        // Refusals also come back with result true; the outcome is in the res field.
        assertTrue(reply.result, reply.tips());
        return reply.get(452401139, CmdCodeMsg.CmdCodeExchangeRspMsg.parser()).getRes();
    }

    private static CodeRes code(boolean expired) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (CodeRes res : ResCollection.codeMap.values()) {
            // A code counts as expired when its time is earlier than now. The first match in map
            // iteration order is used, and a time in another format throws a ParseException.
            if (format.parse(res.getTime()).getTime() < System.currentTimeMillis() == expired) {
                return res;
            }
        }
        throw new IllegalStateException("no " + (expired ? "expired" : "valid") + " code in code.json");
    }

    @Test
    void codeIsRedeemedOncePerRoleAndUnknownOrExpiredCodesGiveNothing() throws Exception {
        try (GameClient c = GameClient.login()) {
            CodeRes good = code(false);
            Role role = CacheFactory.roleCache.get(c.roleId);
            BigInteger coin = role.getCoin().add(good.getReward().stream().filter(i -> i.getResId() == 2)
                    .map(ResItem::getNumber).reduce(BigInteger.ZERO, BigInteger::add));
            assertEquals(0, exchange(c, good.getCode()));
            c.push(782054035);
            assertEquals(coin, role.getCoin());
            assertEquals(1, CodeDao.instance.selectListByRoleId(c.roleId).size());

            assertEquals(1, exchange(c, good.getCode()));
            // Adding the roleId keeps the unknown code unique to this role.
            assertEquals(2, exchange(c, "no-such-code-" + c.roleId));
            assertEquals(3, exchange(c, code(true).getCode()));
            assertEquals(coin, role.getCoin());
            assertEquals(1, CodeDao.instance.selectListByRoleId(c.roleId).size());
        }
        try (GameClient other = GameClient.login()) {
            assertEquals(0, exchange(other, code(false).getCode()), "used by another role only");
        }
    }
}
