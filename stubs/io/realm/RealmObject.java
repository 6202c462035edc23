package io.realm;

/**
 * Stand-in for Realm's RealmObject (io.realm:realm-android-library, native code that cannot load on
 * the JVM): the base class of the app's stored models. It holds no state, so a model serialises as
 * just its own fields.
 */
public abstract class RealmObject {
}
