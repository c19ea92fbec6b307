/*
 * Holds an upgrade value as a primitive int, plus the target version and the download URL. upgrade
 * reads 0 until set, and version is text, not a parsed number.
 */
package com.welvivel.modanapp.model.response;

/** Legacy React Native bundle check. */
public class RnCheckVo {
    private int upgrade;
    private String version;
    private String downloadUrl;

    public int getUpgrade() { return upgrade; }
    public void setUpgrade(int upgrade) { this.upgrade = upgrade; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
}
