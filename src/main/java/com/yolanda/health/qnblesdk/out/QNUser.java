/*
 * Holds a user profile that can be passed through a Parcel and converted into a BleUser for the
 * scale layer. Instances come from the package-private constructor followed by fill, which
 * overwrites every field, or from the Parcel constructor. Parcel writes and reads use the same
 * field order, and -1 marks a null birthday, shape or goal. toBleUser maps the gender string to 1
 * or 0 and works out the athlete flag from age, shape, goal and the stored athleteType.
 */
package com.yolanda.health.qnblesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.model.BleUser;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.util.AgeCalculator;
import com.yolanda.health.qnblesdk.util.AthleteTypeChecker;

import java.util.Date;

/**
 * Des: 用户信息
 */
public class QNUser implements Parcelable {
    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户身高
     */
    private int height;

    /**
     * 用户性别--male、female
     */
    private String gender;

    /**
     * 用户生日
     */
    private Date birthDay;

    /**
     * 运动员模式
     * 0--非运动员
     * 1--运动员
     */
    private int athleteType;

    /**
     * 用户体形
     */
    private UserShape userShape;

    /**
     * 用户健身目标
     */
    private UserGoal userGoal;

    /*package*/ QNUser() {
        // Shape and goal start as the NONE constants, so they are null only if fill or a parcel
        // sets them so.
        this.userShape = UserShape.SHAPE_NONE;
        this.userGoal = UserGoal.GOAL_NONE;
    }

    protected QNUser(Parcel in) {
        // Defaults are applied first; the reads below must stay in exactly the order writeToParcel
        // writes them, or fields shift into each other.
        this();
        userId = in.readString();
        height = in.readInt();
        gender = in.readString();
        long tmpBirthDay = in.readLong();
        birthDay = tmpBirthDay == -1 ? null : new Date(tmpBirthDay);
        athleteType = in.readInt();
        int tmpUserShape = in.readInt();
        // The stored int is an enum ordinal used as an index into values(), so reordering
        // UserShape or UserGoal constants changes what an existing parcel decodes to; UserGoal
        // below works the same way.
        userShape = tmpUserShape == -1 ? null : UserShape.values()[tmpUserShape];
        int tmpUserGoal = in.readInt();
        userGoal = tmpUserGoal == -1 ? null : UserGoal.values()[tmpUserGoal];
    }

    public static final Creator<QNUser> CREATOR = new Creator<QNUser>() {
        @Override
        public QNUser createFromParcel(Parcel in) {
            return new QNUser(in);
        }

        @Override
        public QNUser[] newArray(int size) {
            return new QNUser[size];
        }
    };

    /**
     * Converts the user passed in, not this instance, and returns null when that user is null or
     * its gender is neither "male" nor "female".
     */
    BleUser toBleUser(@Nullable QNUser qnUser) {
        if (qnUser == null) {
            QNLogUtils.logAndWrite(QNUser.class.getSimpleName(), "getBleUser--传递的用户为null");
            return null;
        }
        BleUser bleUser = new BleUser();
        bleUser.setBirthday(qnUser.getBirthDay());
        // -1 means unmatched; "male" maps to 1 and "female" to 0, compared case-sensitively, so
        // "Male" yields null.
        int gender = -1;
        if (qnUser.getGender().equals("male")) {
            gender = 1;
        } else if (qnUser.getGender().equals("female")) {
            gender = 0;
        }

        if (gender == -1) {
            QNLogUtils.error(QNUser.class.getSimpleName(), "设置的性别异常");
            return null;
        }

        bleUser.setGender(gender);
        bleUser.setHeight(qnUser.getHeight());
        bleUser.setUserId(qnUser.getUserId());

        int athleteType;
        // Anyone aged 17 or younger is forced to 0 regardless of other inputs; for example, age 17
        // with athleteType 1 gives 0, while age 25 gives 1 if the stored flag is 1 or
        // AthleteTypeChecker accepts the shape and goal.
        int age = AgeCalculator.getAge(qnUser.getBirthDay());
        if (age <=17) {
            athleteType = 0;
        } else {
            if (AthleteTypeChecker.isAthlete(qnUser.getUserShape(), qnUser.getUserGoal())|| qnUser.getAthleteType() == 1) {
                athleteType = 1;
            } else {
                athleteType = 0;
            }
        }
        bleUser.setAthleteType(athleteType);
        return bleUser;
    }

    /*package*/ QNUser fill(String userId, int height, String gender, Date birthDay, int athleteType, UserShape userShape, UserGoal userGoal) {
        // Every field is overwritten, including null shape or goal, and this is returned so that
        // construction and filling can be chained.
        this.userId = userId;
        this.height = height;
        this.gender = gender;
        this.birthDay = birthDay;
        this.athleteType = athleteType;
        this.userShape = userShape;
        this.userGoal = userGoal;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(height);
        dest.writeString(gender);
        // A null birthday is written as -1 and read back as null.
        dest.writeLong(birthDay != null ? birthDay.getTime() : -1L);
        dest.writeInt(athleteType);
        // Null shape or goal is written as -1; otherwise the enum ordinal is written.
        dest.writeInt(userShape == null ? -1 : userShape.ordinal());
        dest.writeInt(userGoal == null ? -1 : userGoal.ordinal());
    }

    public int getAthleteType() {
        return athleteType;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public String getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public UserGoal getUserGoal() {
        return userGoal;
    }

    public String getUserId() {
        return userId;
    }

    public UserShape getUserShape() {
        return userShape;
    }

    @Override
    public String toString() {
        return "QNUser{" +
                "userId='" + userId + '\'' +
                ", height=" + height +
                ", gender='" + gender + '\'' +
                ", birthDay=" + birthDay +
                ", athleteType=" + athleteType +
                ", userShape=" + userShape.getMsg() +
                ", userGoal=" + userGoal.getMsg() +
                '}';
    }
}
