// Stands in for the GM backend: sends one GM event (event/gm/*) to a game server and prints its reply.
package com.syralor.blcx.stub;

import com.cca.core.network.event.EventHandler;
import com.cca.core.network.server.VertxServer;
import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.event.BlcxServerEventRouter;

/**
 * Usage: GmBackend NODE EVENT JSON, e.g. GmBackend 1 SendMailEvent '{"title":"t","content":"c","roleId":5,"all":false}'.
 * Joins the clustered event bus, requests BLCX_SERVER_NODE under the event class's code, prints the reply.
 */
public class GmBackend {
    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: GmBackend NODE EVENT_CLASS_SIMPLE_NAME JSON_BODY");
            System.exit(2);
        }
        Class<? extends EventHandler> event = Class.forName("com.syralor.blcx.event.gm." + args[1]).asSubclass(EventHandler.class);
        Object body = JsonHelper.MAPPER.readTree(args[2]);
        VertxServer.startVertx(true);
        Object reply = BlcxServerEventRouter.serverEventRequest(Long.parseLong(args[0]), body, event, Object.class, 60);
        System.out.println(reply);
        VertxServer.shutdown();
        System.exit(reply == null ? 1 : 0);
    }
}
