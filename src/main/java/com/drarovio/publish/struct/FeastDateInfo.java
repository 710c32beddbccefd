/*
 * Holds one meal slot of a feast: a date string, a meal time label, a table count and a head
 * count. The JSONField names on the getters keep the capitalised keys, so fastjson writes
 * "DeskCount" rather than the default "deskCount" it would derive from getDeskCount.
 */
package com.drarovio.publish.struct;

import com.alibaba.fastjson.annotation.JSONField;

public class FeastDateInfo {

    /**
     * MealTimes : 中午
     * DeskCount : 0
     * PeopleCount : 0
     */

    private String Date;
    private String MealTimes;
    private int DeskCount;
    private int PeopleCount;

    /**
     * The no-argument form lets a parser create the object and fill it through the setters.
     */
    public FeastDateInfo() {
    }

    public FeastDateInfo(String date, String mealTimes, int deskCount, int peopleCount) {
        Date = date;
        MealTimes = mealTimes;
        DeskCount = deskCount;
        PeopleCount = peopleCount;
    }

    @JSONField(name = "Date")
    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    @JSONField(name = "MealTimes")
    public String getMealTimes() {
        return MealTimes;
    }

    public void setMealTimes(String mealTimes) {
        MealTimes = mealTimes;
    }

    @JSONField(name = "DeskCount")
    public int getDeskCount() {
        return DeskCount;
    }

    public void setDeskCount(int deskCount) {
        DeskCount = deskCount;
    }

    @JSONField(name = "PeopleCount")
    public int getPeopleCount() {
        return PeopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        PeopleCount = peopleCount;
    }
}
