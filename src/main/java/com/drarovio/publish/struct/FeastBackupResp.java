/*
 * Models a reply whose data is a list of feast backup records, each holding names and phones for
 * the people involved, plus the host, venue, schedule, status and remark. It extends CommonResp,
 * whose members are not declared here, and adds only the list. The nested record is a plain holder
 * read and written through getters and setters.
 */
package com.drarovio.publish.struct;

import android.text.TextUtils;

import java.util.List;

public class FeastBackupResp extends CommonResp {
    /**
     * Stays null until set; getData hands back this same list reference, so a caller that edits
     * the list edits the response's state.
     */
    private List<FeastBackupInfo> data;

    public List<FeastBackupInfo> getData() {
        return data;
    }

    public void setData(List<FeastBackupInfo> data) {
        this.data = data;
    }


    /**
     * Static, so records can be built without an enclosing response; each element of data is one
     * record.
     */
    public static class FeastBackupInfo{
        /**
         * The int fields (id, host_days, status_flag, feast_chef_id, village_id) read 0 when never
         * set, so a stored 0 and a missing value look the same.
         */
        private int id;
        private String name;
        private String manager_name;                //客户经理名称
        private String feast_assistant_name;        //宴席助理名称
        private String phone;
        private String manager_phone;               //客户经理电话
        private String feast_assistant_phone;       //宴席助理电话
        private String feast_chef_name;             //厨师名称
        private String feast_chef_phone;            //厨师电话
        private String village_name;                //村（社团）名称
        private String hoster;
        private String hoster_phone;
        private String host_address;
        /**
         * host_time and log_time stay raw strings; nothing here parses or checks their format.
         */
        private String host_time;
        private int host_days;
        private String source;
        private String content;
        private String log_time;
        /**
         * Kept as an unparsed string; no structure is imposed on it here.
         */
        private String extras;
        /**
         * status and status_flag are set independently; changing one never updates the other, so
         * callers must keep them consistent themselves.
         */
        private String status;                      //状态值
        private int status_flag;                    //状态标识
        private String remark;
        private int feast_chef_id;                  //厨师id
        private int village_id;                     //村（社团）id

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

        public String getManager_name() {
            return manager_name;
        }

        public void setManager_name(String manager_name) {
            this.manager_name = manager_name;
        }

        public String getFeast_assistant_name() {
            return feast_assistant_name;
        }

        public void setFeast_assistant_name(String feast_assistant_name) {
            this.feast_assistant_name = feast_assistant_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getManager_phone() {
            return manager_phone;
        }

        public void setManager_phone(String manager_phone) {
            this.manager_phone = manager_phone;
        }

        public String getFeast_assistant_phone() {
            return feast_assistant_phone;
        }

        public void setFeast_assistant_phone(String feast_assistant_phone) {
            this.feast_assistant_phone = feast_assistant_phone;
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

        public String getVillage_name() {
            return village_name;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }

        public String getHoster() {
            // Of all the String getters, only this one replaces a missing value. TextUtils.isEmpty
            // is true for null and for length 0, so a null or "" hoster both come back as "".
            // Callers can display or concatenate it without a null check. The setter still stores
            // null as given, so the field itself can be null.
            return TextUtils.isEmpty(hoster) ? "" : hoster;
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

        public String getHost_address() {
            return host_address;
        }

        public void setHost_address(String host_address) {
            this.host_address = host_address;
        }

        public String getHost_time() {
            return host_time;
        }

        public void setHost_time(String host_time) {
            this.host_time = host_time;
        }

        public int getHost_days() {
            return host_days;
        }

        public void setHost_days(int host_days) {
            this.host_days = host_days;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLog_time() {
            return log_time;
        }

        public void setLog_time(String log_time) {
            this.log_time = log_time;
        }

        public String getExtras() {
            return extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getStatus_flag() {
            return status_flag;
        }

        public void setStatus_flag(int status_flag) {
            this.status_flag = status_flag;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getFeast_chef_id() {
            return feast_chef_id;
        }

        public void setFeast_chef_id(int feast_chef_id) {
            this.feast_chef_id = feast_chef_id;
        }

        public int getVillage_id() {
            return village_id;
        }

        public void setVillage_id(int village_id) {
            this.village_id = village_id;
        }
    }
}
