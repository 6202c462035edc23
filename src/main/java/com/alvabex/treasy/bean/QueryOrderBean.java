package com.alvabex.treasy.bean;

/**
 * Answer of queryOrder / findZjOrder / findChatOrder: the order whose payment is being checked.
 */
public class QueryOrderBean {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    /**
     * The order; order_status tells whether it has been paid.
     */
    public static class OrderBean {
        private int order_status;

        public int getOrder_status() {
            return order_status;
        }
    }
}
