/*
 * Groups one major answer into two parts: special, with the major's level3_name and its is_what
 * and learn_what texts, and recommend, a list of RecommendBean schools. RecommendBean is reused
 * outside this file, because ProfessionDetailBean types its school list with it, so changing its
 * fields changes both answers.
 */
package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getMajorContext: a major (special) and the schools recommended for it.
 */
public class MajorToCollegesBean {
    private SpecialBean special;
    private List<RecommendBean> recommend;

    public SpecialBean getSpecial() {
        return special;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * The major.
     */
    public static class SpecialBean {
        private String level3_name;
        private String is_what;
        private String learn_what;

        public String getLevel3_name() {
            return level3_name;
        }

        public String getIs_what() {
            return is_what;
        }

        public String getLearn_what() {
            return learn_what;
        }
    }

    /**
     * One recommended school.
     */
    public static class RecommendBean {
        /**
         * sid is an int here, while SchoolDetailBean and SchoolCCBean keep sid as a String;
         * convert it when passing one to the other.
         */
        private int sid;
        private String name;
        private String logo;
        /**
         * f985 and f211 are strings, not booleans, and are kept as the answer gives them.
         */
        private String f985;
        private String f211;
        private String dual_class_name;
        private String province;
        private String level_name;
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

        public String getLevel_name() {
            return level_name;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
