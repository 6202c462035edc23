/*
 * Holds a volunteer form as a tree: the form's data list of entries, and in each entry a list of
 * major slots. Unlike the server-only beans, both levels have setters and both a no-argument and
 * an index-taking constructor, so code can build or edit a form and then write it out as JSON. The
 * same shape is read back from getZybList. Positions are stored in the objects themselves (index,
 * major_index), apart from list order, so the list order and these fields are separate values that
 * code has to keep in step.
 */
package com.alvabex.treasy.bean;

import java.util.List;

/**
 * A volunteer form: its entries (schools), each with its majors. Built in code by the volunteer
 * helpers and kept as JSON; also the answer of getZybList.
 */
public class VolunteerFormItemBean {
    /**
     * Null until setData is called or a parsed form supplies it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the list passed in rather than a copy, so later changes to that list show up in the
     * form.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the form (a school). index is its position in its batch.
     */
    public static class DataBean {
        private int index;
        private String batch_name;
        private String schoolName;
        private String schoolCode;
        private String zs_code;
        /**
         * An int with a setter; its values are not defined or checked here.
         */
        private int schoolProType;
        private String sg_name;
        /**
         * Kept as text and never parsed here, whether read from JSON or set in code.
         */
        private String probability;
        /**
         * min_score_year and zs_year_new have getters but no setters, so only a parsed form
         * carries them; an entry built in code keeps them null.
         */
        private String min_score_year;
        private String zs_year_new;
        /**
         * Null until setMajors; neither constructor creates the list.
         */
        private List<MajorsBean> majors;

        /**
         * Used when an entry is created without a position; index stays 0 and every other field
         * stays null or 0.
         */
        public DataBean() {
        }

        /**
         * Sets only the position; school fields and the majors list stay unset until their setters
         * run.
         */
        public DataBean(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getBatch_name() {
            return batch_name;
        }

        public void setBatch_name(String batch_name) {
            this.batch_name = batch_name;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSchoolCode() {
            return schoolCode;
        }

        public void setSchoolCode(String schoolCode) {
            this.schoolCode = schoolCode;
        }

        public String getZs_code() {
            return zs_code;
        }

        public void setZs_code(String zs_code) {
            this.zs_code = zs_code;
        }

        public int getSchoolProType() {
            return schoolProType;
        }

        public void setSchoolProType(int schoolProType) {
            this.schoolProType = schoolProType;
        }

        public String getSg_name() {
            return sg_name;
        }

        public void setSg_name(String sg_name) {
            this.sg_name = sg_name;
        }

        public String getProbability() {
            return probability;
        }

        public void setProbability(String probability) {
            this.probability = probability;
        }

        public String getMin_score_year() {
            return min_score_year;
        }

        public String getZs_year_new() {
            return zs_year_new;
        }

        public List<MajorsBean> getMajors() {
            return majors;
        }

        /**
         * Keeps the given list itself, like setData.
         */
        public void setMajors(List<MajorsBean> majors) {
            this.majors = majors;
        }

        /**
         * One major slot of the entry. major_index is its position in the entry.
         */
        public static class MajorsBean {
            /**
             * 0 when built with the no-argument constructor.
             */
            private int major_index;
            private String majorName;
            /**
             * zy_id and tb_sp_code are strings, so codes keep any leading zeros and are compared
             * as text.
             */
            private String zy_id;
            private String tb_sp_code;
            private String sg_name;
            private String sg_info;
            private String sp_detail; //length/tuition, e.g. 4年/5000元
            /**
             * xuezhi and xuefei are separate fields from sp_detail; nothing here keeps them
             * consistent with it.
             */
            private String xuezhi;
            private String xuefei;
            /**
             * Counts, scores and sections are strings: a score such as 612 stays text and must be
             * parsed before any numeric comparison.
             */
            private String zs_num;
            private String min_score;
            private String min_section;

            public MajorsBean() {
            }

            public MajorsBean(int major_index) {
                this.major_index = major_index;
            }

            public int getMajor_index() {
                return major_index;
            }

            public void setMajor_index(int major_index) {
                this.major_index = major_index;
            }

            public String getMajorName() {
                return majorName;
            }

            public void setMajorName(String majorName) {
                this.majorName = majorName;
            }

            public String getZy_id() {
                return zy_id;
            }

            public void setZy_id(String zy_id) {
                this.zy_id = zy_id;
            }

            public String getTb_sp_code() {
                return tb_sp_code;
            }

            public void setTb_sp_code(String tb_sp_code) {
                this.tb_sp_code = tb_sp_code;
            }

            public String getSg_name() {
                return sg_name;
            }

            public void setSg_name(String sg_name) {
                this.sg_name = sg_name;
            }

            public String getSg_info() {
                return sg_info;
            }

            public void setSg_info(String sg_info) {
                this.sg_info = sg_info;
            }

            public String getSp_detail() {
                return sp_detail;
            }

            public void setSp_detail(String sp_detail) {
                this.sp_detail = sp_detail;
            }

            public String getXuezhi() {
                return xuezhi;
            }

            public void setXuezhi(String xuezhi) {
                this.xuezhi = xuezhi;
            }

            public String getXuefei() {
                return xuefei;
            }

            public void setXuefei(String xuefei) {
                this.xuefei = xuefei;
            }

            public String getZs_num() {
                return zs_num;
            }

            public void setZs_num(String zs_num) {
                this.zs_num = zs_num;
            }

            public String getMin_score() {
                return min_score;
            }

            public void setMin_score(String min_score) {
                this.min_score = min_score;
            }

            public String getMin_section() {
                return min_section;
            }

            public void setMin_section(String min_section) {
                this.min_section = min_section;
            }
        }
    }
}
