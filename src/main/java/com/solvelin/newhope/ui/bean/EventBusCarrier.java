/*
 * Pairs a string event type with an untyped payload. Reading object back needs a cast that is
 * checked only at runtime and throws ClassCastException on a mismatch.
 */
package com.solvelin.newhope.ui.bean;

public class EventBusCarrier {
    private String eventType;
    private Object object;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
