package com.drarovio.publish.struct;

/**
 * Area in four levels (1 city, 2 district, 3 town, 4 village), also stored in the AREA_INFO table. chef_count and assistant_count count the records under the area; token marks the areas in the logged-in assistant's scope.
 */
public class AreaInfo {
    private long id;
    private String name;
    private int level;
    private long parent_id;
    private int chef_count;
    private int assistant_count;
    private boolean token;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public int getChef_count() {
        return chef_count;
    }

    public void setChef_count(int chef_count) {
        this.chef_count = chef_count;
    }

    public int getAssistant_count() {
        return assistant_count;
    }

    public void setAssistant_count(int assistant_count) {
        this.assistant_count = assistant_count;
    }

    public boolean getToken() {
        return token;
    }

    public void setToken(boolean token) {
        this.token = token;
    }
}
