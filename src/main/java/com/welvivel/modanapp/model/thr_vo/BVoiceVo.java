/*
 * Holds a parsed voice recognition response as nested getter and setter beans. BVoiceVo wraps a
 * MergedRes, which wraps a SemanticForm carrying an app id, an error number, raw and parsed text
 * and a list of Results. Each Results has a domain, an intent, a score and an Object holding
 * keywords and tags. The classes hold only state, which is filled and read through their setters
 * and getters.
 */
package com.welvivel.modanapp.model.thr_vo;

import java.util.List;

public class BVoiceVo {

    private MergedRes mergedRes;

    public void setMergedRes(MergedRes mergedRes) {
        this.mergedRes = mergedRes;
    }

    public MergedRes getMergedRes() {
        return mergedRes;
    }

    /**
     * A non-static inner class, so each MergedRes instance is tied to an enclosing BVoiceVo and
     * cannot be created with a plain new outside one; the same holds for the other nested classes.
     */
    public class MergedRes {

        private SemanticForm semanticForm;

        public void setSemanticForm(SemanticForm semanticForm) {
            this.semanticForm = semanticForm;
        }

        public SemanticForm getSemanticForm() {
            return semanticForm;
        }
    }

    public class SemanticForm {

        private int appid;
        private int errNo;
        private String parsedText;
        private String rawText;
        /**
         * Stays null until setResults is called, and the list passed in is stored as the same
         * reference.
         */
        private List<Results> results;

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public int getAppid() {
            return appid;
        }

        public void setErrNo(int errNo) {
            this.errNo = errNo;
        }

        public int getErrNo() {
            return errNo;
        }

        public void setParsedText(String parsedText) {
            this.parsedText = parsedText;
        }

        public String getParsedText() {
            return parsedText;
        }

        public void setRawText(String rawText) {
            this.rawText = rawText;
        }

        public String getRawText() {
            return rawText;
        }

        public void setResults(List<Results> results) {
            this.results = results;
        }

        public List<Results> getResults() {
            return results;
        }
    }

    public class Results {

        private String domain;
        private String intent;
        /**
         * The type here is the nested BVoiceVo.Object declared below, which shadows
         * java.lang.Object everywhere inside BVoiceVo.
         */
        private Object object;
        /**
         * A primitive, so it reads 0.0 when never set.
         */
        private double score;

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getDomain() {
            return domain;
        }

        public void setIntent(String intent) {
            this.intent = intent;
        }

        public String getIntent() {
            return intent;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public Object getObject() {
            return object;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getScore() {
            return score;
        }
    }

    public class Object {

        /**
         * _keywords and keywords are separate fields with their own accessors, so setting one
         * leaves the other unchanged.
         */
        private String _keywords;
        private String keywords;
        private List<String> tag;

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public String get_keywords() {
            return _keywords;
        }

        public void set_keywords(String _keywords) {
            this._keywords = _keywords;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
