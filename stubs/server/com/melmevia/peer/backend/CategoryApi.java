package com.melmevia.peer.backend;

import java.util.ArrayList;
import java.util.List;

/** category/ of the backend stand-in: the category tree (id "1" lists the roots, a root's id its children, "1063" report reasons). */
class CategoryApi {

    static void register(Backend b) {
        b.on("category/get_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.Category c : r.store.categories) {
                if (String.valueOf(c.parentId).equals(r.get("id"))) {
                    rows.add(Backend.obj("id", String.valueOf(c.id), "category_name", c.name,
                            "parent_id", String.valueOf(c.parentId)));
                }
            }
            return r.page(rows, "");
        });
    }
}
