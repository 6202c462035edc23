package com.alvabex.treasy.bean;

/**
 * One row of the combined school/major search: exactly one of schoolBean and majorBean is set,
 * which decides the row layout.
 */
public class ComprehensiveBean {
    private SchoolBean schoolBean;
    private MajorBean majorBean;

    public SchoolBean getSchoolBean() {
        return schoolBean;
    }

    public void setSchoolBean(SchoolBean schoolBean) {
        this.schoolBean = schoolBean;
    }

    public MajorBean getMajorBean() {
        return majorBean;
    }

    public void setMajorBean(MajorBean majorBean) {
        this.majorBean = majorBean;
    }

    /**
     * A major hit, parsed from the search answer's JSON.
     */
    public static class MajorBean {
        private int id;
        private String name;
        private String level1_name; //学历层次, e.g. 本科

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLevel1_name() {
            return level1_name;
        }
    }

    /**
     * A school hit, parsed from the search answer's JSON. sid is kept as the string the
     * server sends and parsed with Integer.parseInt where an int is needed.
     */
    public static class SchoolBean {
        private String sid;
        private String name;
        private String logo;
        private String f985;
        private String f211;

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getF985() {
            return f985;
        }

        public String getF211() {
            return f211;
        }
    }
}
