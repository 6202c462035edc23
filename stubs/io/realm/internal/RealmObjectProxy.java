package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy (io.realm:realm-android-library, native code that cannot
 * load on the JVM): the interface of Realm's managed proxies, which the app's models test for in
 * their constructors. The Realm stand-in hands out plain objects, so nothing implements it.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
