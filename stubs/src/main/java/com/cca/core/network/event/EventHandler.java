// Replaces the missing framework: answers one event code; the body arrives decoded to T, the return value is the reply.
package com.cca.core.network.event;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EventHandler<T> {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    public abstract Object handle(T message);
}
