/*
 * Models a three-level tree: a school holds zy_groups, each group holds zy_list majors, and each
 * major holds lasts, a list of per-year SchoolsLastBean records. A ZyListBean carries its own sid
 * and sg_name, so these can be read without going back to its group or school. Scores have mixed
 * types: a major's min and min_section are ints, while the same figures in SchoolsLastBean are
 * strings.
 */
package com.alvabex.treasy.bean;

import java.util.List;

/**
 * One school of the recommendation lists (getSchoolCC / getSchoolWT / getSchoolBD / getRecDetail)
 * with its major groups; the volunteer helpers copy it into a volunteer form entry.
 */
public class SchoolCCBean {
    /**
     * sid is a String here but an int in RecommendBean and HomeScoreLineBean.ListBean.
     */
    private String sid;
    private String code; //招生代码
    private String name;
    private String province;
    private String sg_name;
    private int type;
    /**
     * Stays null if it is never filled in; check it before iterating, and check each group's
     * zy_list and each major's lasts the same way.
     */
    private List<ZyGroupsBean> zy_groups;

    public String getSid() {
        return sid;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getSg_name() {
        return sg_name;
    }

    public int getType() {
        return type;
    }

    public List<ZyGroupsBean> getZy_groups() {
        return zy_groups;
    }

    /**
     * One major group of the school.
     */
    public static class ZyGroupsBean {
        private String sg_name;
        private List<ZyListBean> zy_list;

        public String getSg_name() {
            return sg_name;
        }

        public List<ZyListBean> getZy_list() {
            return zy_list;
        }

        /**
         * One major of the group with its plan and last admission scores.
         */
        public static class ZyListBean {
            private String sid;
            /**
             * job_id is the only int id in this file; every other id and code is a String.
             */
            private int job_id;
            private String spcode;
            private String spname;
            private String sg_name;
            private String sg_infos;
            private String local_batch_name;
            private String tb_sn_code;
            /**
             * year, num, length and tuition are strings, so comparing years or adding up places
             * needs parsing first, and a value that is never set is null, not 0.
             */
            private String year;
            private String num; //planned places
            private String length; //study length
            private String tuition;
            /**
             * min and min_section are ints and read 0 when never set, which cannot be told apart
             * from a real 0.
             */
            private int min; //lowest admitted score
            private int min_section; //rank of that score
            /**
             * SchoolsLastBean is a sibling nested class of SchoolCCBean declared below, not a
             * member of ZyListBean.
             */
            private List<SchoolsLastBean> lasts;

            public String getSid() {
                return sid;
            }

            public int getJob_id() {
                return job_id;
            }

            public String getSpcode() {
                return spcode;
            }

            public String getSpname() {
                return spname;
            }

            public String getSg_name() {
                return sg_name;
            }

            public String getSg_infos() {
                return sg_infos;
            }

            public String getLocal_batch_name() {
                return local_batch_name;
            }

            public String getTb_sn_code() {
                return tb_sn_code;
            }

            public String getYear() {
                return year;
            }

            public String getNum() {
                return num;
            }

            public String getLength() {
                return length;
            }

            public String getTuition() {
                return tuition;
            }

            public int getMin() {
                return min;
            }

            public int getMin_section() {
                return min_section;
            }

            public List<SchoolsLastBean> getLasts() {
                return lasts;
            }
        }
    }

    /**
     * One year of a major's admission history; type "1" marks an estimated year.
     */
    public static class SchoolsLastBean {
        private String year;
        /**
         * type is a String, so compare it with "1" using equals, not ==.
         */
        private String type;
        private String num;
        private String kemu;
        /**
         * Unlike ZyListBean's min and min_section, these are Strings; parse them before comparing
         * them as numbers.
         */
        private String min;
        private String min_section;

        public String getYear() {
            return year;
        }

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }

        public String getKemu() {
            return kemu;
        }

        public String getMin() {
            return min;
        }

        public String getMin_section() {
            return min_section;
        }
    }
}
