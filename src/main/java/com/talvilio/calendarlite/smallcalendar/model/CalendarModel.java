/*
 * Carries the url of one calendar entry; this class never sets it, so parsing must fill the field
 * directly.
 */
package com.talvilio.calendarlite.smallcalendar.model;

/**
 * One entry of a Remote Config calendar list: {"url": "..."}.
 */
public class CalendarModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
