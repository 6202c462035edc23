/*
 * Read-only row of an expert order list: the top-level fields describe the order, and user
 * describes the student it serves. With no setters, deserialization alone fills it.
 */
package com.alvabex.treasy.bean;

/**
 * One expert order of getZJUserOrderList.
 */
public class UserOrderBean {
    private String order_no;
    /**
     * order_demand is the only numeric order field; price and pay time stay strings and are shown
     * without parsing.
     */
    private int order_demand;
    private String order_price;
    private String pay_time;
    private String status; //shown as given
    /**
     * user is null when the answer leaves it out; its subject and xuanke have the same names as
     * the UserInfoBean fields.
     */
    private UserBean user;

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_demand() {
        return order_demand;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The student the order is for.
     */
    public static class UserBean {
        private String name;
        private String province;
        private String subject;
        private String xuanke;

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getSubject() {
            return subject;
        }

        public String getXuanke() {
            return xuanke;
        }
    }
}
