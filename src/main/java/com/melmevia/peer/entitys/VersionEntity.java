/*
 * Read-only set of a version code, a must-update flag, a download link and notice text, all
 * strings, so comparing versions means parsing ver_code.
 */
package com.melmevia.peer.entitys;

public class VersionEntity {

    private String ver_code;
    private String is_must;
    private String link_url;
    private String notice;

    public String getVer_code() {
        return ver_code;
    }

    public String getIs_must() {
        return is_must;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getNotice() {
        return notice;
    }
}
