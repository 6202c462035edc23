package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for
 * com.alvabex.treasy.bean.ContrastCollegeRealm (the processor is not run here): one accessor pair
 * per stored field, written from that class.
 */
public interface com_alvabex_treasy_bean_ContrastCollegeRealmRealmProxyInterface {

    int realmGet$sid();

    void realmSet$sid(int value);

    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$status();

    void realmSet$status(int value);

    float realmGet$workRate();

    void realmSet$workRate(float value);
}
