/*
 * Tests the session lifecycle against the running server: registering before and after login, the
 * work done when a socket closes, and a second login taking over a role. One test writes the wire
 * format by hand to see the answer sent to a connection that has no role. The others go through
 * GameClient and check the cache, the game database and the log database.
 */
package com.syralor.blcx.role;

import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.domain.cache.CacheFactory;

import org.junit.jupiter.api.Test;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import static org.junit.jupiter.api.Assertions.*;

/** Register, going offline, a second login of the same role. */
class RoleSessionTest {
    private static final CmdRoleMsg.CmdRoleRegisterReqMsg REGISTER =
            CmdRoleMsg.CmdRoleRegisterReqMsg.newBuilder().setPlatform(1).setSex(1).build();

    @Test
    void registerNeedsALoggedInRole() throws Exception {
        // before login the tip comes back as a push (client index 0), so this reads the raw frame
        try (Socket socket = new Socket("127.0.0.1", GameClient.server())) {
            // The read timeout stops the test from hanging if the server never answers.
            socket.setSoTimeout(15000);
            byte[] body = ProtoCmd.ClientCmdData.newBuilder().setClientIndex(1).setMessageId(1963743062)
                    .setData(REGISTER.toByteString()).build().toByteArray();
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // In both directions a frame is a 4-byte big-endian length followed by the protobuf
            // body.
            out.writeInt(body.length);
            out.write(body);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] frame = new byte[in.readInt()];
            in.readFully(frame);
            ProtoCmd.ServerCmdData data = ProtoCmd.ServerCmdData.parseFrom(frame);
            // The failed frame carries the request's message id and the tip encoded as CmdTips.
            assertFalse(data.getResult());
            assertEquals(1963743062, data.getMessageIds(0));
            assertEquals("error: Not logged in", CmdGameInfo.CmdTips.parseFrom(data.getData()).getContent());
        }
        try (GameClient client = GameClient.login()) {
            // The same request succeeds once a role is logged in.
            GameClient.Reply after = client.request(1963743062, REGISTER);
            assertTrue(after.result);
            after.get(1963743062, CmdRoleMsg.CmdRoleRegisterRspMsg.parser());
        }
    }

    @Test
    void closingTheSocketSavesTheOfflineTimeAndLogsLoginOut() throws Exception {
        GameClient client = GameClient.login();
        long roleId = client.roleId;
        // A freshly logged-in role has never gone offline.
        assertEquals(0, client.role().getLastOfflineTime());
        long closed = System.currentTimeMillis();
        client.close();
        // offline() saves the role, then queues the LoginOut row, on the session's thread
        long rows = 0;
        // The LoginOut row is written after close returns, so the test polls up to 100 times, 50
        // ms apart, before asserting.
        for (int i = 0; i < 100 && (rows = Play.logRows("LoginOut", roleId)) == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(CacheFactory.roleCache.get(roleId).getLastOfflineTime() >= closed);
        // The SQL comparison returns 1 when it is true, so this checks the offline time saved in
        // the Role row.
        assertEquals(1, Play.gameDb("SELECT lastOfflineTime >= createTime FROM Role WHERE id = ?", roleId));
        assertEquals(1, rows);
    }

    @Test
    void aSecondLoginOfTheSameRoleKicksTheFirst() throws Exception {
        try (GameClient first = GameClient.login(); GameClient second = new GameClient()) {
            // Logging in with the first role's id on a new connection succeeds and sends the first
            // connection an offline push of type 1.
            assertTrue(second.login(first.roleId, true).result);
            CmdCommonBro.CmdRoleOfflineBroMsg bro = first.push(2041625045)
                    .get(2041625045, CmdCommonBro.CmdRoleOfflineBroMsg.parser());
            assertEquals(1, bro.getType());
            // the new session owns the role now: its requests act on it
            GameClient.Reply reply = second.request(1963743062, REGISTER);
            assertTrue(reply.result);
        }
    }
}
