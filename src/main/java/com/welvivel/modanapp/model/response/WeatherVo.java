/*
 * Holds four weather readings as text, so temp, humidity and pm25 arrive unparsed and any
 * arithmetic on them needs a conversion by the caller; each is null until set.
 */
package com.welvivel.modanapp.model.response;

/** Weather of the home's city. */
public class WeatherVo {
    private String temp;
    private String humidity;
    private String pm25;
    private String quality;

    public String getTemp() { return temp; }
    public void setTemp(String temp) { this.temp = temp; }
    public String getHumidity() { return humidity; }
    public void setHumidity(String humidity) { this.humidity = humidity; }
    public String getPm25() { return pm25; }
    public void setPm25(String pm25) { this.pm25 = pm25; }
    public String getQuality() { return quality; }
    public void setQuality(String quality) { this.quality = quality; }
}
