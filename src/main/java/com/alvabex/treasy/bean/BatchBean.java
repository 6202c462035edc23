package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getBatch: a province's batch control lines for one year, and the years it has lines
 * for (newest first).
 */
public class BatchBean {
    private String province;
    private String year;
    private List<String> years;
    private List<ListBean> list;

    public String getProvince() {
        return province;
    }

    public String getYear() {
        return year;
    }

    public List<String> getYears() {
        return years;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One control line: subject (科类), batch and the line's score.
     */
    public static class ListBean {
        private String subject;
        private String batch_name;
        private int score;

        public String getSubject() {
            return subject;
        }

        public String getBatch_name() {
            return batch_name;
        }

        public int getScore() {
            return score;
        }
    }
}
