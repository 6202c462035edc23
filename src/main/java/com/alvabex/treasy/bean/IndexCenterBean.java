package com.alvabex.treasy.bean;

/**
 * One group of the home "center" special list (getIndexCenter): a titled group of schools, the same
 * fields as a group of the "authority" list (its ArrBean is IndexAuthorityBean.ArrBean).
 */
public class IndexCenterBean extends IndexAuthorityBean {
}
