/*
 * Holds a titled school list: name and desc describe the list as a whole, and arr holds its rows.
 * The three requests that return it share this one shape. With no setters, only deserialization
 * fills the fields, and an absent arr stays null.
 */
package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getMoreAuthority / getMoreCenter / getMoreDouble: a titled list of schools.
 */
public class SpecialSchoolDetailBean {
    private String name;
    private String desc;
    private List<ArrBean> arr;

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
     * One school of the list.
     */
    public static class ArrBean {
        /**
         * sid identifies the school, as in the search hits' SchoolsBean, which has the same sid,
         * f985, f211 and dual_class_name fields; this row adds city, dangci and zhuanye.
         */
        private int sid;
        private String name;
        private String logo;
        private String city;
        private String province;
        private String f985;
        private String f211;
        private String dual_class_name;
        private String nature_name;
        private String type_name;
        private String dangci;
        private String zhuanye;

        public int getSid() {
            return sid;
        }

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

        public String getF985() {
            return f985;
        }

        public String getF211() {
            return f211;
        }

        public String getDual_class_name() {
            return dual_class_name;
        }

        public String getNature_name() {
            return nature_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getDangci() {
            return dangci;
        }

        public String getZhuanye() {
            return zhuanye;
        }
    }
}
