/*
 * Holds a category's id, name and camera count, all kept as strings.
 */
package com.drarovio.publish.struct;

/**
 * A district or camera category with its camera count (statistic).
 */
public class CameraCategoryInfo {
    private String id;
    private String name;
    /**
     * The count is text, so it must be parsed before any arithmetic.
     */
    private String statistic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatistic() {
        return statistic;
    }

    public void setStatistic(String statistic) {
        this.statistic = statistic;
    }
}
