/*
 * Extends OrderEntity with one extra field, notices, a TeamLogEntity with a plain getter and
 * setter.
 */
package com.melmevia.peer.entitys;

public class OrderListEntity extends OrderEntity {

    private TeamLogEntity notices;

    public TeamLogEntity getNotices() {
        return notices;
    }

    public void setNotices(TeamLogEntity notices) {
        this.notices = notices;
    }
}
