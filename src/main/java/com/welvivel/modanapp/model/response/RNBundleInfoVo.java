/*
 * Holds a bundle's download url, md5 and version, all as Strings. md5 is kept as text, and nothing
 * here computes or compares a hash.
 */
package com.welvivel.modanapp.model.response;

/** A React Native bundle: url, md5 and version. */
public class RNBundleInfoVo {
    private String url;
    private String md5;
    private String version;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
}
