/*
 * Holds one employee's name, gender, health certificate and certificate end date, all as strings.
 */
package com.drarovio.publish.struct;

/**
 * A shop employee with the health certificate and its end date.
 */
public class EmployeeInfo {
    private String name;
    private String gender;
    private String health_certificate;
    /**
     * The end date is plain text, so comparing it or checking expiry needs parsing first.
     */
    private String health_certificate_endtime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHealth_certificate() {
        return health_certificate;
    }

    public void setHealth_certificate(String health_certificate) {
        this.health_certificate = health_certificate;
    }

    public String getHealth_certificate_endtime() {
        return health_certificate_endtime;
    }

    public void setHealth_certificate_endtime(String health_certificate_endtime) {
        this.health_certificate_endtime = health_certificate_endtime;
    }
}
