/*
 * Holds one assistant's fields. AssistantInfoDao reads and writes it in the column order of its
 * Properties.
 */
package com.drarovio.publish.struct;

/**
 * Feast assistant record, also stored in the ASSISTANT_INFO table; token marks the assistants in the logged-in assistant's scope.
 */
public class AssistantInfo {
    /**
     * Key of the ASSISTANT_INFO row, and the value insertToken matches against the entries of a
     * server list.
     */
    private long id;
    private String name;
    private String phone;
    private String gender;
    private String duty;
    /**
     * Stored as an int while area ids are long; queryAssistantList(long, boolean) compares a long
     * against it.
     */
    private int village_id;
    private String village_name;
    private String remark;
    /**
     * Set by AssistantInfoUtils to mark records in the current scope, and stored as 0 or 1.
     */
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public int getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean getToken() {
        return token;
    }

    public void setToken(boolean token) {
        this.token = token;
    }
}
