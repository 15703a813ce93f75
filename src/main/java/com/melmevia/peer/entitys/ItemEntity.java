/*
 * Holds a single name string, set only through the one-argument constructor.
 */
package com.melmevia.peer.entitys;

public class ItemEntity {

    private String name;

    public ItemEntity() {
    }

    public ItemEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
