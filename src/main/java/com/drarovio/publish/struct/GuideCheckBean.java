package com.drarovio.publish.struct;

import java.util.List;

/**
 * A guidance template's check list: groups of check items (fields) and the extra questions (extras).
 */
public class GuideCheckBean {
    private List<ListBean> fields;
    private ExtraBean extras;

    public List<ListBean> getFields() {
        return fields;
    }

    public void setFields(List<ListBean> fields) {
        this.fields = fields;
    }

    public ExtraBean getExtras() {
        return extras;
    }

    public void setExtras(ExtraBean extras) {
        this.extras = extras;
    }

    /**
     * One group of check items, named after its module.
     */
    public static class ListBean {
        private String name;
        private List<GuideCheckInfo> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GuideCheckInfo> getList() {
            return list;
        }

        public void setList(List<GuideCheckInfo> list) {
            this.list = list;
        }
    }

    /**
     * The extra questions and the code they are saved under.
     */
    public static class ExtraBean {
        private int code;
        private List<GuideExtraInfo> list;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<GuideExtraInfo> getList() {
            return list;
        }

        public void setList(List<GuideExtraInfo> list) {
            this.list = list;
        }
    }
}
