/*
 * Holds one extra question as plain fields with getters and setters. Nothing here checks that
 * type, options and value agree.
 */
package com.drarovio.publish.struct;

import java.util.List;

/**
 * One extra question of a guidance template. type 0 text, 1 single choice, 2 multiple choice;
 * value is the answer.
 */
public class GuideExtraInfo {
    private String name;
    private String title;
    /**
     * This defaults to 0 until set, so a question that is never given a type reads as text under
     * the type codes above.
     */
    private int type;
    private String value;
    /**
     * The setter stores the list it is given and the getter returns that same list, so edits
     * through getOptions change this object. The field is null until set.
     */
    private List<String> options;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
