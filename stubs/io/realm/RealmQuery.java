package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's RealmQuery (io.realm:realm-android-library, native code that cannot load on
 * the JVM): the members this app calls, own code written from its callers. Conditions are matched
 * against the stored fields by name; all of them must hold.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final Map<String, JsonElement> mConditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        mConditions.put(fieldName, value == null ? null : new JsonPrimitive(value));
        return this;
    }

    /** The matching objects, in the order they were first stored. */
    public RealmResults<E> findAll() {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject row : mRealm.rows(mClass)) {
            if (matches(row)) {
                matches.add(row);
            }
        }
        return new RealmResults<>(mRealm, mClass, matches);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        for (JsonObject row : mRealm.rows(mClass)) {
            if (matches(row)) {
                return Realm.toObject(row, mClass);
            }
        }
        return null;
    }

    private boolean matches(JsonObject row) {
        for (Map.Entry<String, JsonElement> condition : mConditions.entrySet()) {
            JsonElement value = row.get(condition.getKey());
            // Gson leaves null fields out, so an absent field stands for null.
            if (value != null && value.isJsonNull()) {
                value = null;
            }
            if (value == null ? condition.getValue() != null : !value.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
