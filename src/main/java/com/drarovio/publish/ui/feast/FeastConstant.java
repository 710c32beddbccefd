/*
 * Holds the broadcast action strings and integer codes that the feast screens share. It also has
 * two helpers that turn an action into a chef or assistant type and test whether an action belongs
 * to the "all" family.
 */
package com.drarovio.publish.ui.feast;

public class FeastConstant {

    /**
     * Only the two exact actions AllChef and AllAssistant map to a type. Token actions such as
     * TokenChef, and any other string, give Type.None. A null action throws.
     */
    public static int Action2Type(String action){
        if (action.equals(DataAction.AllChef)) {
            return Type.Chef;
        } else if (action.equals(DataAction.AllAssistant)) {
            return Type.Assistant;
        }
        return Type.None;
    }

    /**
     * This is a prefix test, so All itself and AllChef, AllAssistant and AllNone all count, while
     * every token action does not.
     */
    public static boolean isShowAll(String action){
        return action.startsWith(DataAction.All);
    }

    public interface DataAction {
        String Token = "action.token";
        String TokenChef = "action.token.chef";
        String TokenAssistant = "action.token.assistant";
        String TokenNone = "action.token.none";

        String All = "action.all";
        String AllChef = "action.all.chef";
        String AllAssistant = "action.all.assistant";
        String AllNone = "action.all.none";
    }

    public interface Type {
        int Assistant = 0;
        int Chef = 1;
        int None = -1;
    }

    public interface AreaType {
        int City = 1;
        int District = 2;
        int Town = 3;
        int Village = 4;
    }

    /**
     * 编辑数据类型
     */
    public interface EditType {
        int Add = 1;
        int Edit = 2;
        int Show = 3;
    }

    public interface AttachType {
        int Add = 1;
        int Remove = 2;
    }

    public interface StatisticsType {
        int Month = 1;// 月
        int Quarter = 2;// 季度
        int Year = 3;// 年
        int Record = 4;
        int Guide = 5;// 指导单位统计
    }
}
