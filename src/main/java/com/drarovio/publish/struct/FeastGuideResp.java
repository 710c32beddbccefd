/*
 * Carries a list of guidance records in data, next to the success flag and message inherited from
 * CommonResp. Each record names the manager, assistant and chef with their phones, along with
 * hoster, village, address, log time and a free-text result. Each record also holds two nested
 * lists: advice items and attachments. All three nested classes are plain getters and setters with
 * no checks, so any field can be null when it was never set.
 */
package com.drarovio.publish.struct;

import java.util.List;

/**
 * Response for a list of feast guidance records, each with its advice items and attachments.
 */
public class FeastGuideResp extends CommonResp {
    /**
     * Stays null until setData is called, so readers should expect null as well as an empty list.
     */
    private List<FeastGuideInfo> data;

    public List<FeastGuideInfo> getData() {
        return data;
    }

    public void setData(List<FeastGuideInfo> data) {
        this.data = data;
    }

    /**
     * One saved guidance record, as the list returns it and the detail screen reads it back.
     */
    public static class FeastGuideInfo {
        /**
         * An int id, unlike the long ids of the stored areas and assistants.
         */
        private int id;
        private String manager_name;                //客户经理名称
        private String manager_phone;
        private String feast_assistant_name;        //宴席助理名称
        private String feast_assistant_phone;
        /**
         * The log time is kept as text; nothing here parses it.
         */
        private String log_time;
        private String village_name;
        private String hoster;
        private String hoster_phone;
        private String address;
        private String feast_chef_name;
        private String feast_chef_phone;
        private String result;                      //指导建议
        /**
         * Advice items. An entry whose is_extra is set carries the extra answers rather than an
         * opinion.
         */
        private List<GuideAdviceInfo> feast_guidance_result_detail_beans;
        /**
         * Attachments, each with just a file URL.
         */
        private List<GuideAttachInfo> feast_guidance_result_attachment_beans;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getManager_name() {
            return manager_name;
        }

        public void setManager_name(String manager_name) {
            this.manager_name = manager_name;
        }

        public String getManager_phone() {
            return manager_phone;
        }

        public void setManager_phone(String manager_phone) {
            this.manager_phone = manager_phone;
        }

        public String getFeast_assistant_name() {
            return feast_assistant_name;
        }

        public void setFeast_assistant_name(String feast_assistant_name) {
            this.feast_assistant_name = feast_assistant_name;
        }

        public String getFeast_assistant_phone() {
            return feast_assistant_phone;
        }

        public void setFeast_assistant_phone(String feast_assistant_phone) {
            this.feast_assistant_phone = feast_assistant_phone;
        }

        public String getLog_time() {
            return log_time;
        }

        public void setLog_time(String log_time) {
            this.log_time = log_time;
        }

        public String getVillage_name() {
            return village_name;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }

        public String getHoster() {
            return hoster;
        }

        public void setHoster(String hoster) {
            this.hoster = hoster;
        }

        public String getHoster_phone() {
            return hoster_phone;
        }

        public void setHoster_phone(String hoster_phone) {
            this.hoster_phone = hoster_phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFeast_chef_name() {
            return feast_chef_name;
        }

        public void setFeast_chef_name(String feast_chef_name) {
            this.feast_chef_name = feast_chef_name;
        }

        public String getFeast_chef_phone() {
            return feast_chef_phone;
        }

        public void setFeast_chef_phone(String feast_chef_phone) {
            this.feast_chef_phone = feast_chef_phone;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public List<GuideAdviceInfo> getFeast_guidance_result_detail_beans() {
            // Returns the list itself, not a copy, so changes made by a caller change this record.
            return feast_guidance_result_detail_beans;
        }

        public void setFeast_guidance_result_detail_beans(List<GuideAdviceInfo> feast_guidance_result_detail_beans) {
            this.feast_guidance_result_detail_beans = feast_guidance_result_detail_beans;
        }

        public List<GuideAttachInfo> getFeast_guidance_result_attachment_beans() {
            // Returns the list itself, so edits made through it show up in this record.
            return feast_guidance_result_attachment_beans;
        }

        public void setFeast_guidance_result_attachment_beans(List<GuideAttachInfo> feast_guidance_result_attachment_beans) {
            this.feast_guidance_result_attachment_beans = feast_guidance_result_attachment_beans;
        }
    }

    /**
     * One advice item of a record: an opinion (result, remark) or, with is_extra, the extras as a
     * JSON array text in result.
     */
    public static class GuideAdviceInfo {
        private String result;
        private String remark;
        /**
         * Tells the reader whether result is an opinion or JSON array text that must be parsed.
         */
        private boolean is_extra;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isIs_extra() {
            return is_extra;
        }

        public void setIs_extra(boolean is_extra) {
            this.is_extra = is_extra;
        }
    }

    /**
     * One attachment (scene photo) of a record.
     */
    public static class GuideAttachInfo {
        /**
         * Only the URL is kept; no local path or file type is stored.
         */
        private String file_url;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}
