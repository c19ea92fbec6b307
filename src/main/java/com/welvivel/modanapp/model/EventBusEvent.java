package com.welvivel.modanapp.model;

/** EventBus message whose type tells the subscriber what happened. */
public class EventBusEvent {
    private String type;

    public EventBusEvent(String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
