package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSelectScreenList: the values offered by the school filter.
 */
public class SelctScreenBean {
    private List<String> feature_name;
    private List<String> nature_name;
    private List<String> type_name;

    public List<String> getFeature_name() {
        return feature_name;
    }

    public List<String> getNature_name() {
        return nature_name;
    }

    public List<String> getType_name() {
        return type_name;
    }
}
