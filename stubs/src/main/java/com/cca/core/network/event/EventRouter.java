// Replaces the missing framework: an event-bus address paired with the event code dispatched on there.
package com.cca.core.network.event;

public class EventRouter {
    private final String address;
    private final int code;

    public EventRouter(String address, int code) {
        this.address = address;
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public int getCode() {
        return code;
    }
}
