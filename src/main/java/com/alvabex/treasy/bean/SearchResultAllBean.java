/*
 * Holds one keyword search's answer as four independent lists, one per kind of hit, each item a
 * nested static class. Nothing here sets a value: with no setters or constructors, the fields take
 * only what deserialization writes, and otherwise keep Java defaults (null lists and strings, 0
 * ids). A reader of one list needs nothing from the other three.
 */
package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of searchAllType: schools, majors, occupations and encyclopedia entries matching the keyword.
 * The nested types are also the row types of the single-type searches.
 */
public class SearchResultAllBean {
    /**
     * Each list may be null when the answer leaves out its key, so a reader checks before
     * iterating; the four are not linked by index.
     */
    private List<SchoolsBean> schools;
    private List<MajorBean> major;
    private List<CareerBean> career;
    private List<CyclopediaBean> cyclopedia;

    public List<SchoolsBean> getSchools() {
        return schools;
    }

    public List<MajorBean> getMajor() {
        return major;
    }

    public List<CareerBean> getCareer() {
        return career;
    }

    public List<CyclopediaBean> getCyclopedia() {
        return cyclopedia;
    }

    /**
     * A school hit.
     */
    public static class SchoolsBean {
        /**
         * sid, not id, is this row's key; the other three hit types use id.
         */
        private int sid;
        private String name;
        private String logo;
        /**
         * f985, f211 and dual_class_name are kept as strings as given; nothing here parses them.
         */
        private String f985;
        private String f211;
        private String dual_class_name;
        private String province;
        private String nature_name;
        private String type_name;

        public int getSid() {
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

        public String getDual_class_name() {
            return dual_class_name;
        }

        public String getProvince() {
            return province;
        }

        public String getNature_name() {
            return nature_name;
        }

        public String getType_name() {
            return type_name;
        }
    }

    /**
     * A major hit.
     */
    public static class MajorBean {
        /**
         * The three level names carry the major's catalogue path, level1 first.
         */
        private int id;
        private String name;
        private String level1_name;
        private String level2_name;
        private String level3_name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLevel1_name() {
            return level1_name;
        }

        public String getLevel2_name() {
            return level2_name;
        }

        public String getLevel3_name() {
            return level3_name;
        }
    }

    /**
     * An occupation hit.
     */
    public static class CareerBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * An encyclopedia hit.
     */
    public static class CyclopediaBean {
        /**
         * An encyclopedia hit carries only its id and its content text.
         */
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
