package com.drarovio.publish.struct;

/**
 * A menu entry: the id sent to the server (empty for "全部") and its name.
 */
public class CategoryInfo {
    private String id;
    private String name;

    public CategoryInfo(String name) {
        this("", name);
    }

    public CategoryInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
