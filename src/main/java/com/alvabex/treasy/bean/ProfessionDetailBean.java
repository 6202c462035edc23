package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getProfessionDetail: an occupation's texts, the majors it is reached from and a page
 * of the schools teaching them (as filtered by the request; read by TalentUniversitiesFragment).
 */
public class ProfessionDetailBean {
    private String name;
    private String cat1;
    private String summary;
    private String salary;
    private String qualifications;
    private String development;
    private String content;
    private List<MajorBean> major;
    private List<MajorBean> majorList; //only null-checked; taken to be a list like major
    private List<MajorToCollegesBean.RecommendBean> school;

    public String getName() {
        return name;
    }

    public String getCat1() {
        return cat1;
    }

    public String getSummary() {
        return summary;
    }

    public String getSalary() {
        return salary;
    }

    public String getQualifications() {
        return qualifications;
    }

    public String getDevelopment() {
        return development;
    }

    public String getContent() {
        return content;
    }

    public List<MajorBean> getMajor() {
        return major;
    }

    public List<MajorBean> getMajorList() {
        return majorList;
    }

    public List<MajorToCollegesBean.RecommendBean> getSchool() {
        return school;
    }

    /**
     * A major with the share of people in the occupation who studied it.
     */
    public static class MajorBean {
        private int majorId;
        private String majorName;
        private String percent;

        public int getMajorId() {
            return majorId;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getPercent() {
            return percent;
        }
    }
}
