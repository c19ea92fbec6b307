/*
 * Holds one body-fat scale reading as twelve string fields with plain getters and setters; no
 * field is computed or checked here, so values pass through exactly as they were set.
 */
package com.welvivel.modanapp.model.request;

/** Body-fat scale measurement sent to the backend as JSON. */
public class CursFatVo {
    /**
     * Every measure is a String, so units and formatting are whatever the setter was given, and a
     * field never set stays null.
     */
    private String bmi;
    private String bmr;
    private String bodyFatRate;
    private String boneMass;
    private String metabolocAge;
    private String muscleMass;
    private String muscleRate;
    private String protein;
    /**
     * score sits among the measurements as another plain string, with no range enforced here.
     */
    private String score;
    private String subcutAneousFat;
    private String visceralFat;
    /**
     * weight is a String like the rest, so a caller holding a number must convert it before
     * calling setWeight.
     */
    private String weight;

    public String getBmi() { return bmi; }
    public void setBmi(String bmi) { this.bmi = bmi; }
    public String getBmr() { return bmr; }
    public void setBmr(String bmr) { this.bmr = bmr; }
    public String getBodyFatRate() { return bodyFatRate; }
    public void setBodyFatRate(String bodyFatRate) { this.bodyFatRate = bodyFatRate; }
    public String getBoneMass() { return boneMass; }
    public void setBoneMass(String boneMass) { this.boneMass = boneMass; }
    public String getMetabolocAge() { return metabolocAge; }
    public void setMetabolocAge(String metabolocAge) { this.metabolocAge = metabolocAge; }
    public String getMuscleMass() { return muscleMass; }
    public void setMuscleMass(String muscleMass) { this.muscleMass = muscleMass; }
    public String getMuscleRate() { return muscleRate; }
    public void setMuscleRate(String muscleRate) { this.muscleRate = muscleRate; }
    public String getProtein() { return protein; }
    public void setProtein(String protein) { this.protein = protein; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getSubcutAneousFat() { return subcutAneousFat; }
    public void setSubcutAneousFat(String subcutAneousFat) { this.subcutAneousFat = subcutAneousFat; }
    public String getVisceralFat() { return visceralFat; }
    public void setVisceralFat(String visceralFat) { this.visceralFat = visceralFat; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
}
