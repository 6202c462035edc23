package com.alvabex.treasy.bean;

import java.util.List;

/**
 * One top category of getProfessionLevel with its occupations.
 */
public class ProfessionLevelBean {
    private String name;
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One occupation of the category.
     */
    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
