package com.alvabex.treasy.bean;

/**
 * One filter choice of the school screen: its label and whether it is selected. Lists of these
 * are stored as JSON in SPUtils (sel_screen_flag1/2); a toggle replaces the item with a new one.
 */
public class ScreenBean {
    private String screenName;
    private boolean scrrenFlag;

    public ScreenBean(String screenName, boolean scrrenFlag) {
        this.screenName = screenName;
        this.scrrenFlag = scrrenFlag;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isScrrenFlag() {
        return scrrenFlag;
    }
}
