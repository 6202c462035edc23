/*
 * A Realm model storing one record per sid, with a name, a status and a workRate. Public getters
 * and setters pass through the realmGet$ and realmSet$ methods of the proxy interface; on a plain
 * instance these read and write the fields directly, and on a managed Realm proxy they are
 * overridden to go to the database. The constructor injects the object context only when the
 * instance is such a proxy.
 */
package com.alvabex.treasy.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_alvabex_treasy_bean_ContrastCollegeRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ContrastCollegeRealm extends RealmObject
        implements com_alvabex_treasy_bean_ContrastCollegeRealmRealmProxyInterface {

    /**
     * As the primary key, each sid identifies one row, and a second object with an existing sid
     * cannot be inserted as a new row.
     */
    @PrimaryKey
    private int sid;
    private  String name;
    private  int status;
    private float workRate;

    public ContrastCollegeRealm() {
        // A plain `new` instance is not a RealmObjectProxy and skips this, so it stays unmanaged
        // until copied into a Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getSid() {
        return realmGet$sid();
    }

    public void setSid(int sid) {
        realmSet$sid(sid);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public float getWorkRate() {
        return realmGet$workRate();
    }

    public void setWorkRate(float workRate) {
        realmSet$workRate(workRate);
    }

    /**
     * These accessors touch the fields only; a managed proxy overrides them, so callers should use
     * the getters and setters above.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$sid() {
        return sid;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public float realmGet$workRate() {
        return workRate;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sid(int sid) {
        this.sid = sid;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$workRate(float workRate) {
        this.workRate = workRate;
    }
}
