/*
 * Read-only record of a user id, name, logo and time string; with no constructor or setters, its
 * fields stay null unless something writes them reflectively.
 */
package com.melmevia.peer.entitys;

public class LikeAndCollectEntity {

    private String user_id;
    private String name;
    private String logo;
    private String data_time;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getData_time() {
        return data_time;
    }
}
