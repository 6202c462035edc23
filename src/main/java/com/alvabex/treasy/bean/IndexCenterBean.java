package com.alvabex.treasy.bean;

import java.util.List;

/**
 * One group of the home "center" special list (getIndexCenter): a titled group of schools.
 */
public class IndexCenterBean {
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
     * One school of the group.
     */
    public static class ArrBean {
        private String name;
        private String logo;
        private String city;
        private String province;
        private String nature_name;
        private String type_name;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getCity() {
            return city;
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
}
