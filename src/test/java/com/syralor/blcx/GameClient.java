package com.syralor.blcx;

import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.network.server.VertxSystem;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Test client: speaks the length-prefixed ClientCmdData / ServerCmdData frames over TCP to a game
 * server that this JVM starts once (unclustered event bus).
 */
public class GameClient implements AutoCloseable {
    private static int port;
    /**
     * Seeded from the clock so separate runs rarely reuse role ids. For example, millis mod 1e8 =
     * 12345678 and nanos mod 1000 = 42 give (12345678000 + 42) * 1000 = 12345678042000, leaving
     * 999 ids per seed.
     */
    private static final AtomicLong roleIds = new AtomicLong((System.currentTimeMillis() % 100000000L * 1000 + System.nanoTime() % 1000) * 1000);

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private int clientIndex;
    public long roleId;
    /** Frames the server pushed (client index 0) while waiting for replies. */
    public final List<Reply> pushes = new ArrayList<>();

    /** Starts the server once for this JVM, on a free port so several test runs can share the machine. */
    public static synchronized int server() throws Exception {
        // Port 0 means the server has not started. synchronized stops concurrent tests from
        // starting two servers.
        if (port == 0) {
            // Sets every port line of config/server.properties beside the test classes to 0, so a
            // free port is picked. start returns the port actually used.
            Path settings = Paths.get(GameClient.class.getResource("/").toURI()).getParent().resolve("config/server.properties");
            Files.writeString(settings, Files.readString(settings).replaceAll("(?m)^port=.*", "port=0"));
            port = GameServer.start(false);
        }
        return port;
    }

    public static long newRoleId() {
        return roleIds.incrementAndGet();
    }

    public GameClient() throws Exception {
        socket = new Socket("127.0.0.1", server());
        // Reads block at most 15 seconds and then throw SocketTimeoutException, so a missing reply
        // cannot hang a test.
        socket.setSoTimeout(15000);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    /** A new client logged in as a new role. */
    public static GameClient login() throws Exception {
        GameClient client = new GameClient();
        Reply reply = client.login(newRoleId(), true);
        if (!reply.result) {
            throw new IllegalStateException("login failed: " + reply.tips());
        }
        return client;
    }

    public Reply login(long roleId, boolean goodToken) throws IOException {
        this.roleId = roleId;
        long time = System.currentTimeMillis();
        // The token is md5 of "code", platform 1, role id and time, concatenated. The bad case
        // appends "x" so the check fails.
        String token = VertxSystem.encrypt.md5("code" + 1 + roleId + time);
        return request(158618628, CmdRoleMsg.CmdRoleLoginReqMsg.newBuilder().setRoleId(roleId).setCode("code")
                .setPlatform(1).setTime(time).setToken(goodToken ? token : token + "x").build());
    }

    /** Sends one request under the handler's message id and reads until its reply comes back. */
    public Reply request(int messageId, MessageLite req) throws IOException {
        // Indexes start at 1 per client, and each reply carries back the index of its request.
        int index = ++clientIndex;
        byte[] body = ProtoCmd.ClientCmdData.newBuilder().setClientIndex(index).setMessageId(messageId)
                .setData(req.toByteString()).build().toByteArray();
        // Frame layout: a 4-byte big-endian length, then the ClientCmdData bytes.
        out.writeInt(body.length);
        out.write(body);
        out.flush();
        while (true) {
            Reply reply = read();
            // Frames read before the matching reply are kept, so push() can still find them.
            if (reply.data.getClientIndex() == index) {
                return reply;
            }
            pushes.add(reply);
        }
    }

    /** An in-game GM command (SystemGm, develop mode) as this client's role. */
    public Reply gm(String cmd) throws IOException {
        return request(1915513454, CmdSystemMsg.CmdSystemGmReqMsg.newBuilder().setCmd(cmd).build());
    }

    /** This client's role as the server holds it. */
    public Role role() {
        return CacheFactory.roleCache.get(roleId);
    }

    public Reply read() throws IOException {
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        return new Reply(ProtoCmd.ServerCmdData.parseFrom(frame));
    }

    /** The first pushed frame that carries messageId, reading more frames if needed. */
    public Reply push(int messageId) throws IOException {
        // Frames already read are searched first. A match stays in the list, so asking again
        // returns the same frame.
        for (Reply p : pushes) {
            if (p.ids.contains(messageId)) {
                return p;
            }
        }
        while (true) {
            Reply p = read();
            pushes.add(p);
            if (p.ids.contains(messageId)) {
                return p;
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    public static class Reply {
        public final ProtoCmd.ServerCmdData data;
        public final boolean result;
        public final List<Integer> ids = new ArrayList<>();
        public final List<ByteString> payloads = new ArrayList<>();

        Reply(ProtoCmd.ServerCmdData data) {
            this.data = data;
            this.result = data.getResult();
            int offset = 0;
            for (int i = 0; i < data.getMessageIdsCount(); i++) {
                ids.add(data.getMessageIds(i));
                // All payloads sit back to back in one ByteString, and splits(i) is the length of
                // payload i. For example, splits 3 and 5 give bytes [0,3) and [3,8).
                payloads.add(data.getData().substring(offset, offset + data.getSplits(i)));
                offset += data.getSplits(i);
            }
        }

        /** The first payload under messageId, parsed. */
        public <T> T get(int messageId, Parser<T> parser) throws InvalidProtocolBufferException {
            // Only the first payload with that id is parsed; later ones are ignored.
            int i = ids.indexOf(messageId);
            if (i < 0) {
                throw new IllegalStateException("no message " + messageId + " in " + ids + " " + tips());
            }
            return parser.parseFrom(payloads.get(i));
        }

        /** The text of the plain tip of a failed request, or "" when there is none. */
        public String tips() {
            try {
                // A failed reply's first payload is read as CmdTips, and a parse failure also
                // yields "".
                return result || payloads.isEmpty() ? "" : CmdGameInfo.CmdTips.parseFrom(payloads.get(0)).getContent();
            } catch (InvalidProtocolBufferException e) {
                return "";
            }
        }

        /** The cache pushes of one cache, e.g. "CmdRole". */
        public List<ProtoCmd.CmdCache> caches(String cacheName) {
            List<ProtoCmd.CmdCache> list = new ArrayList<>();
            for (ProtoCmd.CmdCache c : data.getCmdCachesList()) {
                if (c.getCacheName().equals(cacheName)) {
                    list.add(c);
                }
            }
            return list;
        }
    }
}
