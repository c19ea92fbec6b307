// Stand-in for the QN scale SDK user sent to a scale.
package com.qingniu.scale.model;

import java.util.Date;

public class BleUser {
    private Date birthday;
    private int gender;
    private int height;
    private String userId;
    private int athleteType;

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAthleteType(int athleteType) {
        this.athleteType = athleteType;
    }
}
