package com.nortafen.apiandroidclient.events;

/**
 * One user event, sent as an entry of the user's attribute list: the event group, the attribute
 * and its value. The user id only picks the user and is not part of the JSON.
 */
public class RatingEvent {

    private final transient String userId;
    private final String event;
    private final String attribute;
    private final String attributeValue;

    public RatingEvent(String userId, String event, String attribute, String attributeValue) {
        this.userId = userId;
        this.event = event;
        this.attribute = attribute;
        this.attributeValue = attributeValue;
    }
}
