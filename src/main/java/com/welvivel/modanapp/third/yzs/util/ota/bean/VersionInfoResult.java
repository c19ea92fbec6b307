/*
 * Serializable value object for a version-check result: timing, message and return code, plus
 * download URL, file size, version, MD5 checksum, release note and update type. All values come in
 * through the constructor and are read back through getters; there are no setters.
 */
package com.welvivel.modanapp.third.yzs.util.ota.bean;

import java.io.Serializable;

public class VersionInfoResult implements Serializable {

    private int timeCost;
    /**
     * Of the String fields, only updateStatus keeps its empty-string initializer; the constructor
     * replaces the others with whatever is passed, null included.
     */
    private String message = "";
    private int returnCode;

    private String downloadUrl = "";
    private long fileSize = 0;
    private String version = "";
    private String md5 = "";
    private String releaseNote = "";

    private String updateType = "";
    private String updateStatus = "";


    public VersionInfoResult(int timeCost, String message, int returnCode, String downloadUrl, long fileSize,
                             String version, String md5, String releaseNote, String updateType) {
        this.timeCost = timeCost;
        this.message = message;
        this.returnCode = returnCode;
        this.downloadUrl = downloadUrl;
        this.fileSize = fileSize;
        this.version = version;
        this.md5 = md5;
        this.releaseNote = releaseNote;
        this.updateType = updateType;
    }


    /**
     * Widens the stored int to long.
     */
    public long getTimeCost() {
        return timeCost;
    }

    public String getMessage() {
        return message;
    }

    public int getReturnCode() {
        return returnCode;
    }

    /**
     * Returns the downloadUrl field; the getter name differs from both the field and the toString
     * key.
     */
    public String getFileDownloadUrl() {
        return downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getVersionInfo() {
        return version;
    }

    public String getMd5() {
        return md5;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    @Override
    public String toString() {
        // Produces comma-separated name = value pairs in declaration order, e.g. "timeCost = 12,
        // message = ok, returnCode = 0, ..."; updateStatus is left out.
        StringBuffer buffer = new StringBuffer();
        buffer.append("timeCost").append(" = ").append(timeCost);
        buffer.append(", ").append("message").append(" = ").append(message);
        buffer.append(", ").append("returnCode").append(" = ").append(returnCode);
        buffer.append(", ").append("downloadUrl").append(" = ").append(downloadUrl);
        buffer.append(", ").append("fileSize").append(" = ").append(fileSize);
        buffer.append(", ").append("version").append(" = ").append(version);
        buffer.append(", ").append("md5").append(" = ").append(md5);
        buffer.append(", ").append("releaseNote").append(" = ").append(releaseNote);
        buffer.append(", ").append("updateType").append(" = ").append(updateType);
        return buffer.toString();
    }
}
