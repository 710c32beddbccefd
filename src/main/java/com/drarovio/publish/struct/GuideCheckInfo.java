/*
 * Holds one check item as plain fields, each with a getter and setter. Nothing is validated or
 * derived, so each field reads back exactly what was last set.
 */
package com.drarovio.publish.struct;

/**
 * One check item of a guidance template; is_select, father_item and remark are filled in by the app.
 */
public class GuideCheckInfo {
    private int code;
    private String title;
    /**
     * This is false until it is set. The getter is named isIs_select because the field name
     * already starts with is.
     */
    private boolean is_select;
    private String father_item;                 //所属模块名称
    private String remark;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public String getFather_item() {
        return father_item;
    }

    public void setFather_item(String father_item) {
        this.father_item = father_item;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
