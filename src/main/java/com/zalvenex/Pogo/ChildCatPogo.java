/*
 * Immutable child category record. cat_id and sub_cat_id are stored but have no getters here, so
 * only the child id and name can be read.
 */
package com.zalvenex.Pogo;

public class ChildCatPogo {

    private String cat_id;
    private String sub_cat_id;
    private String child_cat_id;
    private String child_cat_name;

    public ChildCatPogo(String cat_id, String sub_cat_id, String child_cat_id, String child_cat_name) {
        this.cat_id = cat_id;
        this.sub_cat_id = sub_cat_id;
        this.child_cat_id = child_cat_id;
        this.child_cat_name = child_cat_name;
    }

    public String getChild_cat_id() {
        return child_cat_id;
    }

    public String getChild_cat_name() {
        return child_cat_name;
    }
}
