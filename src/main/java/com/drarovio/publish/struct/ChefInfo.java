/*
 * Plain bean for one chef: identity, contact, photo and certificate URLs, address, village,
 * license, checkup date and two flags, each reached through getters and setters named after the
 * snake_case fields. The full constructor sets every field at once, while the empty one leaves
 * numbers at 0, flags false and strings null.
 */
package com.drarovio.publish.struct;

public class ChefInfo {
    private long id;
    private String name;
    private String phone;
    private String photo_url;
    private String health_certificate;//厨师证URL
    private String address;
    /**
     * An int, while id is a long; setVillage_id takes an int too.
     */
    private int village_id;
    private String village_name;
    /**
     * Read through both isIs_invalid and getIs_invalid, which return the same value.
     */
    private boolean is_invalid;
    private String license;
    private String checkup_date;//体检日期
    private boolean token;

    /**
     * Parameter names differ from the fields: avatar goes to photo_url, imageUrl to
     * health_certificate and date to checkup_date. Callers must pass license before date, then
     * is_invalid, then token.
     */
    public ChefInfo(long id, String name, String phone, String avatar, String imageUrl, String address,int village_id, String village_name, String license, String date, boolean is_invalid,boolean token) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.photo_url = avatar;
        this.health_certificate = imageUrl;
        this.address = address;
        this.village_id = village_id;
        this.village_name = village_name;
        this.license = license;
        this.checkup_date = date;
        this.is_invalid = is_invalid;
        this.token=token;
    }

    public ChefInfo() {
    }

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

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getHealth_certificate() {
        return health_certificate;
    }

    public void setHealth_certificate(String health_certificate) {
        this.health_certificate = health_certificate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getCheckup_date() {
        return checkup_date;
    }

    public void setCheckup_date(String checkup_date) {
        this.checkup_date = checkup_date;
    }

    public boolean isIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(boolean is_invalid) {
        this.is_invalid = is_invalid;
    }

    public boolean getIs_invalid() {
        return is_invalid;
    }

    public boolean getToken() {
        return token;
    }

    public void setToken(boolean token) {
        this.token = token;
    }
}
