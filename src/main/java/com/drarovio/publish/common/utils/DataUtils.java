/*
 * Supplies fixed filter choices and holds one shared district list. Each call for scales, levels
 * or news categories builds a new list, so callers may change what they get. The district list is
 * instead a single static reference that setDistrictList replaces and getDistrictList hands back
 * as is.
 */
package com.drarovio.publish.common.utils;

import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * Starts as an empty list, so getDistrictList returns an empty list rather than null until a
     * setter call stores something else.
     */
    private static List<AreaInfo> areaList = new ArrayList<>();

    /**
     * Entries carry a label only, unlike the level and news lists, which pair a code with a label.
     */
    public static List<CategoryInfo> getScaleList() {
        List<CategoryInfo> list = new ArrayList<>();
        list.add(new CategoryInfo("全部"));
        list.add(new CategoryInfo("大型"));
        list.add(new CategoryInfo("中型"));
        list.add(new CategoryInfo("小型"));
        list.add(new CategoryInfo("微型"));
        list.add(new CategoryInfo("食堂"));
        return list;
    }

    public static List<CategoryInfo> getLevelList() {
        List<CategoryInfo> list = new ArrayList<>();
        // The first entry's empty code is paired with the catch-all label, while later entries
        // carry codes "1" to "3".
        list.add(new CategoryInfo("", "全部"));
        list.add(new CategoryInfo("1", "优秀"));
        list.add(new CategoryInfo("2", "良好"));
        list.add(new CategoryInfo("3", "一般"));
        return list;
    }


    public static List<CategoryInfo> getNewsCategoryList() {
        List<CategoryInfo> list = new ArrayList<>();
        list.add(new CategoryInfo("", "全部"));
        list.add(new CategoryInfo("10", "权威发布"));
        list.add(new CategoryInfo("12", "热点新闻"));
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDistrictList.
     */
    public static void setDistrictList(List<AreaInfo> areaList) {
        DataUtils.areaList = areaList;
    }

    public static List<AreaInfo> getDistrictList() {
        return areaList;
    }


}
