/*
 * Holds one IR device type and implements Parcelable, so it can be passed between Android
 * components in a Parcel and rebuilt through the static CREATOR.
 */
package com.welvivel.modanapp.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/** One IR device type (tid, name, picture). */
public class InfraTypeVo implements Parcelable {
    private int tid;
    private String name;
    private String img;

    public int getTid() { return tid; }
    public void setTid(int tid) { this.tid = tid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }

    public static final Creator<InfraTypeVo> CREATOR = new Creator<InfraTypeVo>() {
        public InfraTypeVo createFromParcel(Parcel in) {
            InfraTypeVo vo = new InfraTypeVo();
            vo.tid = in.readInt();
            vo.name = in.readString();
            vo.img = in.readString();
            return vo;
        }

        // Lets the Parcel framework build a typed array when several types are read back at once.
        public InfraTypeVo[] newArray(int size) { return new InfraTypeVo[size]; }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order that createFromParcel reads: tid, then name, then img.
        // Reordering either side shifts every later field.
        dest.writeInt(tid);
        dest.writeString(name);
        dest.writeString(img);
    }
}
