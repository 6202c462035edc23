package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getHomeScoreLine: one page of schools' lowest admitted scores in the latest year for
 * students of a province and subject, plus the school natures there are to filter by.
 */
public class HomeScoreLineBean {
    private String province;
    private String subject;
    private int year;
    private List<String> natures;
    private List<ListBean> list;

    public String getProvince() {
        return province;
    }

    public String getSubject() {
        return subject;
    }

    public int getYear() {
        return year;
    }

    public List<String> getNatures() {
        return natures;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One school: where it is (local), its nature, batch, lowest score and that score's rank
     * (0 when the province has no score-rank table).
     */
    public static class ListBean {
        private int sid;
        private String name;
        private String logo;
        private String local;
        private String nature;
        private String batch_name;
        private int year;
        private int min;
        private int min_rank;

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getLocal() {
            return local;
        }

        public String getNature() {
            return nature;
        }

        public String getBatch_name() {
            return batch_name;
        }

        public int getYear() {
            return year;
        }

        public int getMin() {
            return min;
        }

        public int getMin_rank() {
            return min_rank;
        }
    }
}
