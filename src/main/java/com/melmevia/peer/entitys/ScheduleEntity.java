/*
 * Read-only pair of start and end time strings; nothing here parses them or checks that the start
 * comes before the end.
 */
package com.melmevia.peer.entitys;

public class ScheduleEntity {

    private String start_time;
    private String end_time;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
