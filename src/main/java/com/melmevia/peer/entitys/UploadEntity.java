/*
 * Read-only pair of picture and voice link strings; either one may be null when it was never set.
 */
package com.melmevia.peer.entitys;

public class UploadEntity {

    private String pic_url;
    private String voice_url;

    public String getPic_url() {
        return pic_url;
    }

    public String getVoice_url() {
        return voice_url;
    }
}
