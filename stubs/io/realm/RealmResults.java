package io.realm;

import com.google.gson.JsonObject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults (io.realm:realm-android-library, native code that cannot load on
 * the JVM): the members this app calls, own code written from its callers. A list of unmanaged
 * copies taken when the query ran.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<JsonObject> mRows;
    private final List<E> mObjects = new ArrayList<>();

    RealmResults(Realm realm, Class<E> clazz, List<JsonObject> rows) {
        mRealm = realm;
        mClass = clazz;
        mRows = rows;
        for (JsonObject row : rows) {
            mObjects.add(Realm.toObject(row, clazz));
        }
    }

    @Override
    public E get(int index) {
        return mObjects.get(index);
    }

    @Override
    public int size() {
        return mObjects.size();
    }

    /**
     * Deletes these objects from the Realm they came from, and empties this list. Only inside a
     * transaction.
     *
     * @return whether anything was deleted
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = mRealm.deleteRows(mClass, mRows);
        mRows.clear();
        mObjects.clear();
        return deleted;
    }
}
