/*
 * A Realm model storing one record per school id, with name, badge, comma-separated honor tags and
 * four int values: ranking, core, number_people and svgScore. Each public getter and setter routes
 * through the matching realmGet$ or realmSet$ method from the proxy interface. On a plain instance
 * those methods read and write the fields; on a managed Realm proxy they are overridden to read
 * and write the stored row. The constructor injects the Realm object context only when the object
 * is such a proxy.
 */
package com.alvabex.treasy.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_alvabex_treasy_bean_FollowCollegeRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FollowCollegeRealm extends RealmObject
        implements com_alvabex_treasy_bean_FollowCollegeRealmRealmProxyInterface {
    /**
     * Primary key: one row per school id, and a second object with the same sid cannot be inserted
     * as a new row.
     */
    @PrimaryKey
    private int sid;//学校id

    private  String universityName;//学校名称

    /**
     * Stored as given; this class does no parsing or checking of it.
     */
    private  String school_badge;
    /**

     * 学校标签，以逗号分割

     * 常见值： 211,双一流，双高计划，央属，省属

     * 其他值可能为 设3年专科, 工科, 理科, 提前批等

     */
    private String honor;
    /**
     * These four ints read as 0 until set, so 0 cannot be told apart from a value that was never
     * provided.
     */
    private int ranking;
    private int core;
    private int  number_people;
    private int svgScore;

    public FollowCollegeRealm() {
        // Unmanaged instances made with `new` skip this and hold their values in the fields below
        // until copied into a Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Going through realmGet$/realmSet$ instead of the fields means the same getter works on both
     * managed and unmanaged objects.
     */
    public int getSid() {
        return realmGet$sid();
    }

    public void setSid(int sid) {
        realmSet$sid(sid);
    }

    public String getUniversityName() {
        return realmGet$universityName();
    }

    public void setUniversityName(String universityName) {
        realmSet$universityName(universityName);
    }

    public String getSchool_badge() {
        return realmGet$school_badge();
    }

    public void setSchool_badge(String school_badge) {
        realmSet$school_badge(school_badge);
    }

    public String getHonor() {
        return realmGet$honor();
    }

    public void setHonor(String honor) {
        realmSet$honor(honor);
    }

    public int getRanking() {
        return realmGet$ranking();
    }

    public void setRanking(int ranking) {
        realmSet$ranking(ranking);
    }

    public int getCore() {
        return realmGet$core();
    }

    public void setCore(int core) {
        realmSet$core(core);
    }

    public int getNumber_people() {
        return realmGet$number_people();
    }

    public void setNumber_people(int number_people) {
        realmSet$number_people(number_people);
    }

    public int getSvgScore() {
        return realmGet$svgScore();
    }

    public void setSvgScore(int svgScore) {
        realmSet$svgScore(svgScore);
    }

    /**
     * These read and write the fields directly; a managed proxy overrides them, so other code
     * should call the public getters and setters instead.
     */
    @Override
    public int realmGet$core() {
        return core;
    }

    @Override
    public String realmGet$honor() {
        return honor;
    }

    @Override
    public int realmGet$number_people() {
        return number_people;
    }

    @Override
    public int realmGet$ranking() {
        return ranking;
    }

    @Override
    public String realmGet$school_badge() {
        return school_badge;
    }

    @Override
    public int realmGet$sid() {
        return sid;
    }

    @Override
    public int realmGet$svgScore() {
        return svgScore;
    }

    @Override
    public String realmGet$universityName() {
        return universityName;
    }

    @Override
    public void realmSet$core(int core) {
        this.core = core;
    }

    @Override
    public void realmSet$honor(String honor) {
        this.honor = honor;
    }

    @Override
    public void realmSet$number_people(int number_people) {
        this.number_people = number_people;
    }

    @Override
    public void realmSet$ranking(int ranking) {
        this.ranking = ranking;
    }

    @Override
    public void realmSet$school_badge(String school_badge) {
        this.school_badge = school_badge;
    }

    @Override
    public void realmSet$sid(int sid) {
        this.sid = sid;
    }

    @Override
    public void realmSet$svgScore(int svgScore) {
        this.svgScore = svgScore;
    }

    @Override
    public void realmSet$universityName(String universityName) {
        this.universityName = universityName;
    }
}
