package com.alvabex.treasy.bean;

/**
 * One VIP plan of getVipList. paymentMethods: 0, 1 or 2 select which pay buttons show; isDefault
 * marks the plan selected first.
 */
public class VipPlanInfo {
    private String name;
    private int level;
    private String price;
    private String originalPrice;
    private String priceSlogan;
    private int isDefault;
    private int isWith;
    private int paymentMethods;

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceSlogan() {
        return priceSlogan;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsWith() {
        return isWith;
    }

    public int getPaymentMethods() {
        return paymentMethods;
    }
}
