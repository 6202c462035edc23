package com.alvabex.treasy.bean;

import java.util.List;

/**
 * One group of the home "double first-class" list (getIndexDouble): a titled group of schools
 * with their listed subjects.
 */
public class IndexDoubleBean {
    private int type;
    private String name;
    private String desc;
    private List<ArrBean> arr;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public List<ArrBean> getArr() {
        return arr;
    }

    /**
     * One school of the group with its grade (dangci) and subject(s) (zhuanye).
     */
    public static class ArrBean {
        private String name;
        private String province;
        private String dangci;
        private String zhuanye;

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getDangci() {
            return dangci;
        }

        public String getZhuanye() {
            return zhuanye;
        }
    }
}
