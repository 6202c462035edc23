package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSpecialDetail: one major's catalogue levels and description, and a page of the
 * schools offering it (as filtered by the request; read by TalentUniversitiesFragment).
 */
public class SpecialDetailBean {
    private MajorBean major;
    private List<MajorToCollegesBean.RecommendBean> school;

    public MajorBean getMajor() {
        return major;
    }

    public List<MajorToCollegesBean.RecommendBean> getSchool() {
        return school;
    }

    /**
     * The major.
     */
    public static class MajorBean {
        private String name;
        private String level1_name;
        private String level2_name;
        private String level3_name;
        private String content;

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

        public String getContent() {
            return content;
        }
    }
}
