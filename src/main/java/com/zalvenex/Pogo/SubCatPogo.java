/*
 * Holds a cat_id, a subcategory id and a subcategory name as strings fixed by the constructor and
 * read back through getters; nothing here checks or converts them.
 */
package com.zalvenex.Pogo;

public class SubCatPogo {

    private String cat_id;
    private String sub_cat_id;
    private String sub_cat_name;

    public SubCatPogo(String cat_id, String sub_cat_id, String sub_cat_name) {
        this.cat_id = cat_id;
        this.sub_cat_id = sub_cat_id;
        this.sub_cat_name = sub_cat_name;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getSub_cat_id() {
        return sub_cat_id;
    }

    public String getSub_cat_name() {
        return sub_cat_name;
    }
}
