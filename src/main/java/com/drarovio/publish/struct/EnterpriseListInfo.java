/*
 * Describes one enterprise: id, full and short name, and a level given both as text and as an int
 * flag. It also holds a nested BusinessInfo with images, address and phone, a certificate URL, a
 * sub-bureau name, and lists of employees, cameras and purchase records. The same class serves as
 * the list item in EnterpriseListResp and as the single data of EnterpriseDetailResp. Every field
 * is plain storage with a getter and setter, and no method checks or derives anything.
 */
package com.drarovio.publish.struct;

import java.util.List;

public class EnterpriseListInfo {
    private String id;
    private String enterprise_name;
    /**
     * The text level and quantization_level_flag have separate setters, and nothing keeps the two
     * in step.
     */
    private String quantization_level;

    private int quantization_level_flag;
    /**
     * Null until set; callers reading banner, address or phone through it must check for null
     * first.
     */
    private BusinessInfo enterprise_business_bean;

    private String certificate_url;//食品经营许可证URL
    private String sub_bureau_name;//监督所名称
    private List<EmployeeInfo> employee_beans;
    private String short_name;//简称
    /**
     * Independent of enterprise_camera_beans: nothing here ties this flag to whether that list is
     * empty.
     */
    private boolean has_camera;

    /**
     * Static, so a BusinessInfo can be built and filled without an enclosing EnterpriseListInfo.
     */
    public static class BusinessInfo {
        private String banner_url;
        private String list_url;
        /**
         * A second image URL next to list_url; both are stored as given.
         */
        private String list_thumb_url;
        private String display_address;
        private String phone;

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getList_url() {
            return list_url;
        }

        public void setList_url(String list_url) {
            this.list_url = list_url;
        }

        public String getList_thumb_url() {
            return list_thumb_url;
        }

        public void setList_thumb_url(String list_thumb_url) {
            this.list_thumb_url = list_thumb_url;
        }

        public String getDisplay_address() {
            return display_address;
        }

        public void setDisplay_address(String display_address) {
            this.display_address = display_address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Declared after the nested class; field order has no effect on behavior.
     */
    private String main_kind_remark;

    private List<CameraInfo> enterprise_camera_beans;
    private List<PurchaseInfo> display_record_beans;//进货索票记录

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getQuantization_level() {
        return quantization_level;
    }

    public int getQuantization_level_flag() {
        return quantization_level_flag;
    }

    public void setQuantization_level_flag(int quantization_level_flag) {
        this.quantization_level_flag = quantization_level_flag;
    }

    public void setQuantization_level(String quantization_level) {
        this.quantization_level = quantization_level;
    }

    public String getMain_kind_remark() {
        return main_kind_remark;
    }

    public void setMain_kind_remark(String main_kind_remark) {
        this.main_kind_remark = main_kind_remark;
    }

    public boolean isHas_camera() {
        return has_camera;
    }

    public void setHas_camera(boolean has_camera) {
        this.has_camera = has_camera;
    }

    public String getCertificate_url() {
        return certificate_url;
    }

    public void setCertificate_url(String certificate_url) {
        this.certificate_url = certificate_url;
    }

    public String getSub_bureau_name() {
        return sub_bureau_name;
    }

    public void setSub_bureau_name(String sub_bureau_name) {
        this.sub_bureau_name = sub_bureau_name;
    }

    public BusinessInfo getEnterprise_business_bean() {
        return enterprise_business_bean;
    }

    public void setEnterprise_business_bean(BusinessInfo enterprise_business_bean) {
        this.enterprise_business_bean = enterprise_business_bean;
    }

    public List<EmployeeInfo> getEmployee_beans() {
        return employee_beans;
    }

    public void setEmployee_beans(List<EmployeeInfo> employee_beans) {
        this.employee_beans = employee_beans;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object;
     * it is null until set.
     */
    public List<CameraInfo> getEnterprise_camera_beans() {
        return enterprise_camera_beans;
    }

    public void setEnterprise_camera_beans(List<CameraInfo> enterprise_camera_beans) {
        this.enterprise_camera_beans = enterprise_camera_beans;
    }

    public List<PurchaseInfo> getDisplay_record_beans() {
        return display_record_beans;
    }

    public void setDisplay_record_beans(List<PurchaseInfo> display_record_beans) {
        this.display_record_beans = display_record_beans;
    }
}
