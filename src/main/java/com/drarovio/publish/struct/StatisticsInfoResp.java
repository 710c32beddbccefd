/*
 * Wraps a list of StatisticsInfo rows under data, next to whatever CommonResp carries. Each row is
 * a plain holder of counts. No arithmetic happens here: year is not computed from first..forth,
 * and month is not checked against either, so any total that is shown comes from the values as
 * they were set.
 */
package com.drarovio.publish.struct;

import java.util.List;

/**
 * Response for the filing or guidance counts per area (or per assistant).
 */
public class StatisticsInfoResp extends CommonResp {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<StatisticsInfo> data;

    public List<StatisticsInfo> getData() {
        return data;
    }

    public void setData(List<StatisticsInfo> data) {
        this.data = data;
    }

    /**
     * Counts of one area or assistant for the year, each quarter (first..forth) and the month.
     */
    public static class StatisticsInfo {
        private int id;
        private String name;
        /**
         * Set and read as is; nothing here checks its range.
         */
        private int level;
        /**
         * Per the class comment this is the count for the whole year, not a calendar year. The
         * quarterly fields are never summed into it here.
         */
        private int year;
        private int first;
        private int second;
        private int third;
        /**
         * This is the fourth-quarter count, spelled forth. Its accessors are getForth and
         * setForth, so renaming the field means renaming them too.
         */
        private int forth;
        /**
         * Per the class comment this is the count for the month, not a month number.
         */
        private int month;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getFirst() {
            return first;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getThird() {
            return third;
        }

        public void setThird(int third) {
            this.third = third;
        }

        public int getForth() {
            return forth;
        }

        public void setForth(int forth) {
            this.forth = forth;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }
    }
}
