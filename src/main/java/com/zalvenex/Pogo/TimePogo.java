/*
 * Holds an id, a time value and a status as three strings, set by the constructor and read or
 * replaced through getter and setter pairs, with no parsing of the time text.
 */
package com.zalvenex.Pogo;

public class TimePogo {
    private String TimeId;
    private String Time;
    private String TimeStatus;

    public String getTimeStatus() {
        return TimeStatus;
    }

    public void setTimeStatus(String timeStatus) {
        TimeStatus = timeStatus;
    }

    public String getTimeId() {
        return TimeId;
    }

    public void setTimeId(String timeId) {
        TimeId = timeId;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public TimePogo(String timeId, String time, String timeStatus) {
        TimeId = timeId;
        Time = time;
        TimeStatus = timeStatus;
    }
}
