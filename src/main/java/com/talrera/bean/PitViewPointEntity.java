/*
 * Builds one tracking event for the home waterfall list. A caller starts from createItem and
 * chains the setters, each of which returns this, and then reads the event as a map. toMap emits
 * only the title, id, name and content. eventType has no setter, keeps its default, and appears
 * only in toString.
 */
package com.talrera.bean;

import java.util.HashMap;
import java.util.Map;

public class PitViewPointEntity {

    private String eventTitle;
    private int eventId;
    /**
     * Default name used unless setEventName replaces it.
     */
    private String eventName = "娃娃";
    private String eventContent;
    /**
     * Fixed at this default; there is no setter for it and toMap leaves it out.
     */
    private String eventType = "首页瀑布流";

    public static PitViewPointEntity createItem() {

        return new PitViewPointEntity();
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public PitViewPointEntity setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
        return this;
    }

    public int getEventId() {
        return eventId;
    }

    public PitViewPointEntity setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public PitViewPointEntity setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public String getEventContent() {
        return eventContent;
    }

    public PitViewPointEntity setEventContent(String eventContent) {
        this.eventContent = eventContent;
        return this;
    }

    /**
     * Builds a new HashMap on each call with snake_case keys. Null title or content is stored as a
     * null value rather than dropped, and eventId is boxed to Integer.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("event_title", eventTitle);
        map.put("event_id", eventId);
        map.put("event_name", eventName);
        map.put("event_content", eventContent);
        return map;
    }

    @Override
    public String toString() {
        return "PitViewPointEntity{" +
                "eventTitle='" + eventTitle + '\'' +
                ", eventId=" + eventId +
                ", eventName='" + eventName + '\'' +
                ", eventContent='" + eventContent + '\'' +
                ", eventType='" + eventType + '\'' +
                '}';
    }
}
