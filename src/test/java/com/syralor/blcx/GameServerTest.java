/*
 * End-to-end tests that start the game server through GameClient and talk to it over TCP. A new
 * role logs in with a valid token, receives its role and hero caches, and a time sync then returns
 * a server time no earlier than just before the request. A bad token yields a failed reply
 * carrying a tip.
 */
package com.syralor.blcx;

import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.cmd.CmdSystemMsg;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GameServerTest {

    @Test
    void newRoleLogsInWithItsCachesAndSyncsTime() throws Exception {
        try (GameClient client = new GameClient()) {
            GameClient.Reply reply = client.login(GameClient.newRoleId(), true);
            assertTrue(reply.result);
            // The login response is parsed from the reply under the same message id the request
            // used.
            assertEquals(0, reply.get(158618628, CmdRoleMsg.CmdRoleLoginRspMsg.parser()).getStatus());
            assertFalse(reply.caches("CmdRole").isEmpty());
            assertFalse(reply.caches("CmdHero").isEmpty());
            // The client time is taken before the request, so the server time must not lag behind
            // the client's clock.
            long before = System.currentTimeMillis();
            GameClient.Reply time = client.request(2058086284, CmdSystemMsg.CmdSystemSyncTimeReqMsg.getDefaultInstance());
            assertTrue(time.get(2058086284, CmdSystemMsg.CmdSystemSyncTimeRspMsg.parser()).getServerTime() >= before);
        }
    }

    @Test
    void wrongTokenGetsTheErrorTip() throws Exception {
        try (GameClient client = new GameClient()) {
            GameClient.Reply reply = client.login(GameClient.newRoleId(), false);
            assertFalse(reply.result);
            assertFalse(reply.tips().isEmpty());
        }
    }
}
