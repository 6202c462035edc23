package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for
 * com.alvabex.treasy.bean.FollowCollegeRealm (the processor is not run here): one accessor pair per
 * stored field, written from that class.
 */
public interface com_alvabex_treasy_bean_FollowCollegeRealmRealmProxyInterface {

    int realmGet$sid();

    void realmSet$sid(int value);

    String realmGet$universityName();

    void realmSet$universityName(String value);

    String realmGet$school_badge();

    void realmSet$school_badge(String value);

    String realmGet$honor();

    void realmSet$honor(String value);

    int realmGet$ranking();

    void realmSet$ranking(int value);

    int realmGet$core();

    void realmSet$core(int value);

    int realmGet$number_people();

    void realmSet$number_people(int value);

    int realmGet$svgScore();

    void realmSet$svgScore(int value);
}
