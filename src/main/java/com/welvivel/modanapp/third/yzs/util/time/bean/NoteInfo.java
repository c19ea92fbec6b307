/*
 * Note entry that sorts newest first by creation time. compareTo parses both createTime strings
 * with the pattern yyyy-MM-dd HH:mm:ss.SSS and compares the other note's millis to its own, which
 * reverses the natural order.
 */
package com.welvivel.modanapp.third.yzs.util.time.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class NoteInfo implements Serializable, Comparable<NoteInfo> {

    /**
     * Each new instance starts with a random UUID until setNoteId replaces it; Gson reads and
     * writes the field under the JSON key "id".
     */
    @SerializedName("id")
    private String noteId = UUID.randomUUID().toString();  //记事id
    private String createTime;    //创建时间
    private String msg;                //记事内容
    /**
     * Has no getter or setter, so outside serialization it shows up only in toString.
     */
    private int n   = 5;                //权重，默认 5

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int compareTo(NoteInfo o) {
        // Both stay 0 unless both parses succeed, because the assignments come after both parse
        // calls; e.g. a malformed createTime on either side makes the pair compare as equal.
        long now = 0;
        long ot = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(this.getCreateTime());
            Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(o.getCreateTime());
            now = date.getTime();
            ot = date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Example: this at 10:00 and o at 09:00 give ot < now and a negative result, so this sorts
        // before o.
        return Long.valueOf(ot).compareTo(Long.valueOf(now));
    }

    @Override
    public String toString() {
        return "NoteInfo{" +
                "noteId='" + noteId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", msg='" + msg + '\'' +
                ", n=" + n +
                '}';
    }
}
