/*
 * Gson category record with id, name and parent_id, plus a select flag that setSelect changes.
 */
package com.melmevia.peer.entitys;

public class CategoryEntity {

    private String id;
    private String category_name;
    private String parent_id;
    private boolean select;

    public CategoryEntity() {
    }

    /**
     * Takes the name first and the id second, the reverse of the field order; parent_id stays null
     * and select stays false.
     */
    public CategoryEntity(String category_name, String id) {
        this.category_name = category_name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
