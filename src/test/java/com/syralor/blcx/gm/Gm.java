package com.syralor.blcx.gm;

import com.cca.core.network.event.EventRouter;
import com.cca.core.network.server.VertxServer;
import com.cca.core.network.server.VertxSystem;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.databind.JsonNode;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.service.queue.GameLinkedQueue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Test helper: GM-backend events over the event bus, the log flush, in-game GM commands. */
public final class Gm {
    private Gm() {
    }

    /** Requests the server's GM event as the GM backend does; returns the reply body as sent. */
    public static Object send(Class<?> event, Object body) throws Exception {
        GameClient.server();
        // The address joins "BLCX_SERVER_" with this node's id. get throws TimeoutException if no
        // reply comes within 60 s.
        return VertxServer.getEventBusServer().request(new EventRouter("BLCX_SERVER_" + CoreConfig.node,
                VertxSystem.getEventHandlerCode(event)), body).toCompletionStage().toCompletableFuture().get(60, TimeUnit.SECONDS).body();
    }

    /** The reply JSON parsed. */
    public static JsonNode json(Class<?> event, Object body) throws Exception {
        // The reply body must be a String, or the cast throws ClassCastException.
        return JsonHelper.MAPPER.readTree((String) send(event, body));
    }

    /** The rows of a Response reply as key -> value maps. */
    public static List<Map<String, Object>> rows(JsonNode response) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // path() yields a missing node for an absent key, so a reply without data gives an empty
        // list rather than an exception.
        JsonNode data = response.path("command_response").path("data");
        for (JsonNode row : data) {
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            for (JsonNode ext : row.path("ext")) {
                // JSON numbers keep their numeric type and everything else becomes text. A number
                // sent as a string therefore has to be compared as a string.
                m.put(ext.path("key").asText(), ext.path("value").isNumber() ? ext.path("value").numberValue() : ext.path("value").asText());
            }
            rows.add(m);
        }
        return rows;
    }

    /** Runs what the log-flush thread that LogCollection.init scheduled runs: the queue's call(). */
    public static void flushLogs() throws Exception {
        // The field is read by name through reflection, so renaming "queue" breaks this only at
        // run time. get(null) works because the field is static.
        Field f = LogCollection.class.getDeclaredField("queue");
        f.setAccessible(true);
        ((GameLinkedQueue<?>) f.get(null)).call();
    }
}
