/*
 * Immutable category record of four strings: id, name, path and image. Values are set once in the
 * constructor and read back through getters only.
 */
package com.zalvenex.Pogo;

public class AllCatPogo {

    private String cat_id;
    private String cat_name;
    private String cat_path;
    private String cat_image;

    /**
     * The arguments are stored in the order given, so callers must pass id, name, path, then
     * image.
     */
    public AllCatPogo(String cat_id, String cat_name, String cat_path, String cat_image) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
        this.cat_path = cat_path;
        this.cat_image = cat_image;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_path() {
        return cat_path;
    }

    public String getCat_image() {
        return cat_image;
    }
}
