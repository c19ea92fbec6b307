/*
 * Holds one sleep report: scalar figures plus three lists of nested records (SleepDataBean,
 * SleepParamBean and HoursBean) and a fourth list, sleep_act, whose element type is left open.
 * Every field, here and in the nested classes, is private, with a getter and setter that store and
 * return it unchanged. There is no derived value, validation or required call order. Int fields
 * read 0 and String and List fields read null until set, so an unset int cannot be told apart from
 * a real zero. The nested classes are static, so each can be built without a SleepDataVo.
 */
package com.welvivel.modanapp.model.response;

import java.util.List;

/**
 * Snake_case field names carry into the accessor names. For JavaBeans introspection, getTime_start
 * yields the property name time_start, matching the field, because only the first letter is
 * lowercased.
 */
public class SleepDataVo {

    /**
     * Kept as text with no format check. Each nested record also carries its own did, and nothing
     * here checks that they match this one.
     */
    private String did;

    private String report_date;

    /**
     * time_start and time_end are ints while sleep_start and sleep_end are Strings. Nothing here
     * converts between them or checks that the start comes before the end.
     */
    private int time_start;

    /**
     * The only float field; the other score fields are int. A score of 82.5 keeps its fraction
     * here, while an int score setter takes only whole numbers.
     */
    private float score;

    /**
     * Held as text rather than a boolean, so any value, including null or empty, is stored as
     * given.
     */
    private String valid;

    private String sleep_start;

    /**
     * An int, so 0 is both the default and a possible value.
     */
    private int dayid;

    /**
     * Lists are stored and returned by reference with no copy, so a caller that changes the
     * returned list changes this object's state.
     */
    private List<SleepDataBean> sleep_data;

    private List<SleepParamBean> sleep_param;

    private List<HoursBean> hours;

    /**
     * The wildcard type means elements read back only as Object, and nothing except null can be
     * added through this reference.
     */
    private List<?> sleep_act;

    private String update_date;

    private String create_at;

    /**
     * No range is enforced on any of the int scores; a setter stores negative or very large values
     * unchanged.
     */
    private int rem_score;

    private int away_bed_score;

    private int asleep_time_score;

    private int sleep_during_time_score;

    private int deep_score;

    private int snore_count_score;

    /**
     * Fields named _second are ints, so only whole seconds can be held.
     */
    private int smoniloquy_duration_second;

    private int snore_duration_second;

    private int on_bed_duration_second;

    private int heart_beat_avg;

    private int breath_avg;

    private String sleep_end;

    private String create_date;

    private int time_end;

    private int sub_report_num;

    /**
     * Hours and minutes are kept in two separate ints with no carry between them. Setting 90
     * minutes stays 90 and does not move an hour into sleep_time_hour.
     */
    private int sleep_time_hour;

    private int sleep_time_minute;

    /**
     * break_fail and break_success are independent counters, and nothing keeps a total or ratio
     * between them.
     */
    private int break_fail;

    private int break_success;

    private int body_move_times;

    private int body_revolve_times;

    private int inbed_temperature_avg;

    /**
     * snore sits alongside snore_count_score and snore_duration_second. The three are set
     * separately, and nothing here keeps them consistent.
     */
    private int snore;


    public int getAsleep_time_score() {
        return asleep_time_score;
    }

    public void setAsleep_time_score(int asleep_time_score) {
        this.asleep_time_score = asleep_time_score;
    }

    public int getTime_start() {
        return time_start;
    }

    public void setTime_start(int time_start) {
        this.time_start = time_start;
    }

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

    /**
     * Returns the float as stored, so callers that need an int must round or truncate it
     * themselves. For example, a plain (int) cast turns 82.5 into 82.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getSleep_time_minute() {
        return sleep_time_minute;
    }

    /**
     * Accepts any int, including negative values and values of 60 or more.
     */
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

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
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
     * Returns List<?>, so a caller must cast each element to the type it expects. A wrong cast
     * fails with ClassCastException at that read, not here.
     */
    public List<?> getSleep_act() {
        return sleep_act;
    }

    /**
     * Stores the reference as given; because of the wildcard, a List<String> or a List<Map> is
     * accepted equally.
     */
    public void setSleep_act(List<?> sleep_act) {
        this.sleep_act = sleep_act;
    }

    /**
     * Holds one entry of sleep_data: an int start and end, a status string, and its own id, did,
     * report_date, valid and timestamp strings. Being static, it is created as new
     * SleepDataVo.SleepDataBean() with no outer instance.
     */
    public static class SleepDataBean {

        private int id;

        /**
         * start and end both default to 0 and are not checked against each other, so end may be
         * set below start.
         */
        private int start;

        private int end;

        /**
         * Kept as text, with no set of allowed values enforced.
         */
        private String status;

        private String report_date;

        private String valid;

        private String create_date;

        private String did;

        private String update_date;


        /**
         * Returns the stored update_date, which is null until setUpdate_date runs.
         */
        public String getUpdate_date() {
                return update_date;
            }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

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
     * Holds one entry of sleep_param: an int value and percentage with a status string, plus its
     * own did, report_date, valid and create_date.
     */
    public static class SleepParamBean {

        private String create_date;

        private int value;

        private String did;

        private String report_date;

        private String valid;

        private String status;

        /**
         * Has no range check, so a percentage outside 0 to 100 is stored unchanged, and nothing
         * ties it to value.
         */
        private int percentage;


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
     * Holds one entry of hours, labelled by the report_hour text. It has int readings for move,
     * heart_beat, breath, ray, noise, temperature, indoor_temperature and indoor_humidity.
     */
    public static class HoursBean {

        private int id;

        private int move;

        private String create_date;

        private String did;

        /**
         * temperature and indoor_temperature are separate ints holding whole numbers only, so 21.5
         * cannot be stored unless the caller scales or rounds it.
         */
        private int indoor_temperature;

        private int heart_beat;

        /**
         * A String although the readings are ints, and nothing parses it. Ordering entries by it
         * is a string comparison in which "10" sorts before "9".
         */
        private String report_hour;

        /**
         * Defaults to 0 like every int here, so a missing reading and a reading of 0 look the
         * same.
         */
        private int ray;

        private String update_date;

        private int breath;

        private String valid;

        private int indoor_humidity;

        private int temperature;

        private int noise;

        private String report_date;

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

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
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

        /**
         * id is not checked for uniqueness across the hours list, so duplicates are kept as given.
         */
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

        /**
         * Each entry has its own report_date, and nothing compares it with the parent
         * SleepDataVo's report_date.
         */
        public String getReport_date() {
            return report_date;
        }

        public void setReport_date(String report_date) {
            this.report_date = report_date;
        }
    }
}
