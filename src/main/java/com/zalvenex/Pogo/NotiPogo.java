/*
 * Immutable notification record; NotificationActivity builds one from each element's type,
 * noti_text and noti_type_id strings.
 */
package com.zalvenex.Pogo;

public class NotiPogo {

    private String type;
    private String noti_text;
    private String noti_type_id;

    public NotiPogo(String type, String noti_text, String noti_type_id) {
        this.type = type;
        this.noti_text = noti_text;
        this.noti_type_id = noti_type_id;
    }

    public String getType() {
        return type;
    }

    public String getNoti_text() {
        return noti_text;
    }

    public String getNoti_type_id() {
        return noti_type_id;
    }
}
