/*
 * Models one week of sleep results parsed from JSON with Gson: an averaged summary object and a
 * list of day records, each day holding three nested lists. Each class is a plain bean whose
 * snake_case field names are the JSON keys under Gson's default naming, so renaming a field
 * changes which key fills it unless a @SerializedName is added. Every nested class implements
 * Serializable too, which Java serialization of the outer object needs because it writes every
 * object the fields reach. Keys missing from the JSON leave numbers at zero and strings and lists
 * null, so a zero cannot be told apart from an absent value.
 */
package com.welvivel.modanapp.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SleepDataWeekVo implements Serializable{

    /**
     * Weekly averages; stays null when the response has no avgdata key, so readers must check it
     * before calling its getters.
     */
    private AvgdataBean avgdata;
    /**
     * Day records in the JSON array's order; Gson builds an ArrayList for this List field, and a
     * missing key leaves it null rather than empty.
     */
    private List<DaydataBean> daydata;

    public AvgdataBean getAvgdata() {
        return avgdata;
    }

    public void setAvgdata(AvgdataBean avgdata) {
        this.avgdata = avgdata;
    }

    /**
     * Hands back the stored list itself, not a copy, so a caller that sorts or removes entries
     * changes this object too.
     */
    public List<DaydataBean> getDaydata() {
        return daydata;
    }

    public void setDaydata(List<DaydataBean> daydata) {
        this.daydata = daydata;
    }

    /**
     * Static so Gson can create it with its no-argument constructor and no enclosing instance; its
     * values are float or double so averages with fractions parse, unlike the int fields of the
     * same names in DaydataBean.
     */
    public static class AvgdataBean implements Serializable {

        private float sleep_time_hour;
        private double snore;
        private double body_move_times;
        private double body_revolve_times;
        private float heart_beat_avg;
        private double breath_avg;
        /**
         * A float here, while DaydataBean.score is an int, so a JSON value of 82.5 keeps its
         * fraction in this object but would make the parse fail if it appeared on a day record.
         */
        private float score;
        /**
         * The JSON key is break, a Java reserved word that cannot name a field, so the annotation
         * maps it onto breakX; renaming breakX is harmless, but dropping the annotation would
         * leave the value at 0.0.
         */
        @SerializedName("break")
        private double breakX;
        private float sleep_time_minute;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getSleep_time_minute() {
            return sleep_time_minute;
        }

        public void setSleep_time_minute(float sleep_time_minute) {
            this.sleep_time_minute = sleep_time_minute;
        }

        public double getBreath_avg() {
            return breath_avg;
        }

        public void setBreath_avg(double breath_avg) {
            this.breath_avg = breath_avg;
        }

        public double getBreakX() {
            return breakX;
        }

        public void setBreakX(double breakX) {
            this.breakX = breakX;
        }

        public double getBody_revolve_times() {
            return body_revolve_times;
        }

        public void setBody_revolve_times(double body_revolve_times) {
            this.body_revolve_times = body_revolve_times;
        }

        public double getBody_move_times() {
            return body_move_times;
        }

        public void setBody_move_times(double body_move_times) {
            this.body_move_times = body_move_times;
        }

        public float getSleep_time_hour() {
            return sleep_time_hour;
        }

        public void setSleep_time_hour(float sleep_time_hour) {
            this.sleep_time_hour = sleep_time_hour;
        }

        public double getSnore() {
            return snore;
        }

        public void setSnore(double snore) {
            this.snore = snore;
        }

        public float getHeart_beat_avg() {
            return heart_beat_avg;
        }

        public void setHeart_beat_avg(float heart_beat_avg) {
            this.heart_beat_avg = heart_beat_avg;
        }
    }

    /**
     * Static nested bean for each daydata element; every number is an int, so Gson rejects a
     * fractional JSON value such as 72.5 with a JsonSyntaxException, and that exception fails the
     * whole week's parse, not just this day.
     */
    public static class DaydataBean implements Serializable {

        private int body_revolve_times;
        private int sleep_time_hour;
        private int snore_count_score;
        /**
         * Kept as text, so any check compares strings with equals and must allow for null when the
         * key is missing.
         */
        private String valid;
        private int score;
        private int sleep_time_minute;
        /**
         * sleep_start and sleep_end stay as strings while time_start and time_end are parsed as
         * ints; each pair is filled independently from its own keys, and nothing here keeps them
         * consistent with each other.
         */
        private String sleep_start;
        private int dayid;
        private int inbed_temperature_avg;
        private int time_end;
        private int rem_score;
        private int sub_report_num;
        /**
         * Date values are the raw strings from the JSON; no parsing or time zone handling is done,
         * so comparisons either work on the text or parse it first.
         */
        private String create_date;
        private String report_date;
        private int deep_score;
        private int heart_beat_avg;
        private int sleep_during_time_score;
        private int snore;
        private String sleep_end;
        private int away_bed_score;
        private int breath_avg;
        /**
         * These come from the separate keys break_success and break_fail, not from the break key
         * mapped onto AvgdataBean.breakX, and need no annotation because neither name is reserved.
         */
        private int break_success;
        private int break_fail;
        private int snore_duration_second;
        private int on_bed_duration_second;
        private int body_move_times;
        private String create_at;
        private String did;
        /**
         * Matches the JSON key spelled exactly smoniloquy_duration_second; changing the spelling
         * here would stop the field from being filled.
         */
        private int smoniloquy_duration_second;
        private String update_date;
        /**
         * Each of the three nested lists is filled from its own JSON array and is null, not empty,
         * when that key is absent.
         */
        private List<SleepDataBean> sleep_data;
        private List<SleepParamBean> sleep_param;
        private List<HoursBean> hours;

        /**
         * These accessors appear before their field; Java lets methods use a field declared later
         * in the class, and Gson finds fields by reflection, so declaration order has no effect on
         * parsing.
         */
        public int getAsleep_time_score() {
            return asleep_time_score;
        }

        public void setAsleep_time_score(int asleep_time_score) {
            this.asleep_time_score = asleep_time_score;
        }

        private int asleep_time_score;

        public int getTime_start() {
            return time_start;
        }

        public void setTime_start(int time_start) {
            this.time_start = time_start;
        }

        private int time_start;

        public int getBody_revolve_times() {
            return body_revolve_times;
        }

        public void setBody_revolve_times(int body_revolve_times) {
            this.body_revolve_times = body_revolve_times;
        }

        public int getSleep_time_hour() {
            return sleep_time_hour;
        }

        public void setSleep_time_hour(int sleep_time_hour) {
            this.sleep_time_hour = sleep_time_hour;
        }

        public int getSnore_count_score() {
            return snore_count_score;
        }

        public void setSnore_count_score(int snore_count_score) {
            this.snore_count_score = snore_count_score;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getSleep_time_minute() {
            return sleep_time_minute;
        }

        public void setSleep_time_minute(int sleep_time_minute) {
            this.sleep_time_minute = sleep_time_minute;
        }

        public String getSleep_start() {
            return sleep_start;
        }

        public void setSleep_start(String sleep_start) {
            this.sleep_start = sleep_start;
        }

        public int getDayid() {
            return dayid;
        }

        public void setDayid(int dayid) {
            this.dayid = dayid;
        }

        public int getInbed_temperature_avg() {
            return inbed_temperature_avg;
        }

        public void setInbed_temperature_avg(int inbed_temperature_avg) {
            this.inbed_temperature_avg = inbed_temperature_avg;
        }

        public int getTime_end() {
            return time_end;
        }

        public void setTime_end(int time_end) {
            this.time_end = time_end;
        }

        public int getRem_score() {
            return rem_score;
        }

        public void setRem_score(int rem_score) {
            this.rem_score = rem_score;
        }

        public int getSub_report_num() {
            return sub_report_num;
        }

        public void setSub_report_num(int sub_report_num) {
            this.sub_report_num = sub_report_num;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getReport_date() {
            return report_date;
        }

        public void setReport_date(String report_date) {
            this.report_date = report_date;
        }

        public int getDeep_score() {
            return deep_score;
        }

        public void setDeep_score(int deep_score) {
            this.deep_score = deep_score;
        }

        public int getHeart_beat_avg() {
            return heart_beat_avg;
        }

        public void setHeart_beat_avg(int heart_beat_avg) {
            this.heart_beat_avg = heart_beat_avg;
        }

        public int getSleep_during_time_score() {
            return sleep_during_time_score;
        }

        public void setSleep_during_time_score(int sleep_during_time_score) {
            this.sleep_during_time_score = sleep_during_time_score;
        }

        public int getSnore() {
            return snore;
        }

        public void setSnore(int snore) {
            this.snore = snore;
        }

        public String getSleep_end() {
            return sleep_end;
        }

        public void setSleep_end(String sleep_end) {
            this.sleep_end = sleep_end;
        }

        public int getAway_bed_score() {
            return away_bed_score;
        }

        public void setAway_bed_score(int away_bed_score) {
            this.away_bed_score = away_bed_score;
        }

        public int getBreath_avg() {
            return breath_avg;
        }

        public void setBreath_avg(int breath_avg) {
            this.breath_avg = breath_avg;
        }

        public int getBreak_success() {
            return break_success;
        }

        public void setBreak_success(int break_success) {
            this.break_success = break_success;
        }

        public int getBreak_fail() {
            return break_fail;
        }

        public void setBreak_fail(int break_fail) {
            this.break_fail = break_fail;
        }

        public int getSnore_duration_second() {
            return snore_duration_second;
        }

        public void setSnore_duration_second(int snore_duration_second) {
            this.snore_duration_second = snore_duration_second;
        }

        public int getOn_bed_duration_second() {
            return on_bed_duration_second;
        }

        public void setOn_bed_duration_second(int on_bed_duration_second) {
            this.on_bed_duration_second = on_bed_duration_second;
        }

        public int getBody_move_times() {
            return body_move_times;
        }

        public void setBody_move_times(int body_move_times) {
            this.body_move_times = body_move_times;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public int getSmoniloquy_duration_second() {
            return smoniloquy_duration_second;
        }

        public void setSmoniloquy_duration_second(int smoniloquy_duration_second) {
            this.smoniloquy_duration_second = smoniloquy_duration_second;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        /**
         * Like the other list getters, returns the stored list itself, so edits by the caller
         * change this day record.
         */
        public List<SleepDataBean> getSleep_data() {
            return sleep_data;
        }

        public void setSleep_data(List<SleepDataBean> sleep_data) {
            this.sleep_data = sleep_data;
        }

        public List<SleepParamBean> getSleep_param() {
            return sleep_param;
        }

        public void setSleep_param(List<SleepParamBean> sleep_param) {
            this.sleep_param = sleep_param;
        }

        public List<HoursBean> getHours() {
            return hours;
        }

        public void setHours(List<HoursBean> hours) {
            this.hours = hours;
        }

        /**
         * Static nested bean for each sleep_data element; start and end are plain ints that
         * nothing here checks or orders, so a caller computing end - start, for example 300 - 120
         * = 180, gets the data's own units and a negative result if the data has one.
         */
        public static class SleepDataBean implements Serializable {

            private int id;
            private int end;
            private String create_date;
            private String report_date;
            private String did;
            private int start;
            /**
             * status and valid are text, so checks compare strings; a missing key leaves them
             * null, so call equals on the literal or test for null first to avoid a
             * NullPointerException.
             */
            private String status;
            private String valid;

            public String getValid() {
                return valid;
            }

            public void setValid(String valid) {
                this.valid = valid;
            }

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getReport_date() {
                return report_date;
            }

            public void setReport_date(String report_date) {
                this.report_date = report_date;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Static nested bean for each sleep_param element; percentage and value are separate ints,
         * and nothing here derives one from the other or checks that percentage lies between 0 and
         * 100.
         */
        public static class SleepParamBean implements Serializable {

            private int percentage;
            private String create_date;
            private int value;
            private String did;
            private String report_date;
            private String status;
            private String valid;

            public String getValid() {
                return valid;
            }

            public void setValid(String valid) {
                this.valid = valid;
            }

            public int getPercentage() {
                return percentage;
            }

            public void setPercentage(int percentage) {
                this.percentage = percentage;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getReport_date() {
                return report_date;
            }

            public void setReport_date(String report_date) {
                this.report_date = report_date;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Static nested bean for each hours element; report_hour is text, so sorting rows by it as
         * strings puts "10" before "9" unless the hours are sent zero-padded.
         */
        public static class HoursBean implements Serializable {

            private int breath;
            private int heart_beat;
            private int indoor_humidity;
            private int move;
            private String create_date;
            private String report_date;
            private String did;
            private String report_hour;
            /**
             * Like the day record, all readings here are ints, so a fractional JSON value makes
             * Gson throw instead of rounding.
             */
            private int temperature;
            private int noise;
            private int ray;
            private int id;
            private int indoor_temperature;
            private String valid;

            public int getMove() {
                return move;
            }

            public void setMove(int move) {
                this.move = move;
            }

            public int getIndoor_temperature() {
                return indoor_temperature;
            }

            public void setIndoor_temperature(int indoor_temperature) {
                this.indoor_temperature = indoor_temperature;
            }

            public int getHeart_beat() {
                return heart_beat;
            }

            public void setHeart_beat(int heart_beat) {
                this.heart_beat = heart_beat;
            }

            public String getReport_hour() {
                return report_hour;
            }

            public void setReport_hour(String report_hour) {
                this.report_hour = report_hour;
            }

            public int getRay() {
                return ray;
            }

            public void setRay(int ray) {
                this.ray = ray;
            }

            public int getBreath() {
                return breath;
            }

            public void setBreath(int breath) {
                this.breath = breath;
            }

            public String getValid() {
                return valid;
            }

            public void setValid(String valid) {
                this.valid = valid;
            }

            public int getIndoor_humidity() {
                return indoor_humidity;
            }

            public void setIndoor_humidity(int indoor_humidity) {
                this.indoor_humidity = indoor_humidity;
            }

            public int getTemperature() {
                return temperature;
            }

            public void setTemperature(int temperature) {
                this.temperature = temperature;
            }

            public int getNoise() {
                return noise;
            }

            public void setNoise(int noise) {
                this.noise = noise;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getReport_date() {
                return report_date;
            }

            public void setReport_date(String report_date) {
                this.report_date = report_date;
            }
        }
    }
}
