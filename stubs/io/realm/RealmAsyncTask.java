package io.realm;

/**
 * Stand-in for Realm's RealmAsyncTask (io.realm:realm-android-library, native code that cannot load
 * on the JVM): the handle of an async transaction, own code written from its callers.
 */
public interface RealmAsyncTask {

    /** Drops the transaction's pending onSuccess/onError callback. */
    void cancel();

    boolean isCancelled();
}
