/*
 * Read-only pair of an int count and an image string; the int reads 0 and the string null when
 * never set.
 */
package com.melmevia.peer.entitys;

public class NoticeEntity {

    private int notice_number;
    private String notice_img;

    public int getNotice_number() {
        return notice_number;
    }

    public String getNotice_img() {
        return notice_img;
    }
}
