package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

/**
 * Stand-in for Realm (io.realm:realm-android-library), whose database engine is native code that
 * cannot load on the JVM: the members this app calls, own code written from its callers.
 *
 * <p>Each model class is a table kept as one JSON file (a Gson array of its objects, in insertion
 * order) under the app's files dir, so stored objects survive a restart of the app. Objects are
 * identified by their {@link PrimaryKey} field. Queries hand out unmanaged copies; writes happen
 * only inside a transaction and reach the files when it commits, or not at all when it throws.
 */
public class Realm {

    private static final Gson GSON = new Gson();
    /** Held for the whole of a transaction and for every read of the tables. */
    private static final Object LOCK = new Object();
    /** Committed tables by model class, each row a Gson tree; read from disk on first use. */
    private static final Map<Class<?>, List<JsonObject>> sTables = new HashMap<>();
    private static Context sContext;

    /** Working copies of the tables the running transaction touched; null outside a transaction. */
    private Map<Class<?>, List<JsonObject>> mPending;

    private Realm() {
    }

    /** Remembers the application context, whose files dir holds the tables. Call it once at start. */
    public static void init(Context context) {
        synchronized (LOCK) {
            sContext = context.getApplicationContext();
            // A later call (a new application, as in each Robolectric test) reads its own files.
            sTables.clear();
        }
    }

    /**
     * @throws IllegalStateException when {@link #init(Context)} has not been called
     */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (sContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores the object, replacing the stored one with the same primary key. Only inside a
     * transaction.
     *
     * @return an unmanaged copy of what is now stored
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Class<E> clazz = (Class<E>) object.getClass();
        List<JsonObject> rows = writableRows(clazz);
        String key = primaryKeyName(clazz);
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        JsonElement id = row.get(key);
        int index = indexOf(rows, key, id);
        if (index >= 0) {
            rows.set(index, row);
        } else {
            rows.add(row);
        }
        return GSON.fromJson(row, clazz);
    }

    /**
     * Runs the transaction at once on the calling thread, then posts onSuccess (or onError with
     * what the transaction threw) to the main looper. Cancelling the returned task before the
     * post runs drops the callback; the writes themselves are already done by then.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                  final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        final CallbackTask task = new CallbackTask();
        Throwable failure = null;
        try {
            new Realm().runTransaction(transaction);
        } catch (RuntimeException | Error e) {
            failure = e;
        }
        final Throwable error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (task.isCancelled()) {
                    return;
                }
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RuntimeException("Async transaction failed", error);
                }
            }
        });
        return task;
    }

    /** Holds no resources of its own; the files are written when each transaction commits. */
    public void close() {
    }

    /** The rows of a table as this instance sees them (its own uncommitted writes included). */
    List<JsonObject> rows(Class<?> clazz) {
        synchronized (LOCK) {
            if (mPending != null && mPending.containsKey(clazz)) {
                return new ArrayList<>(mPending.get(clazz));
            }
            return new ArrayList<>(committedRows(clazz));
        }
    }

    /** Removes the rows whose primary keys match the given rows. Only inside a transaction. */
    boolean deleteRows(Class<?> clazz, List<JsonObject> doomed) {
        List<JsonObject> rows = writableRows(clazz);
        String key = primaryKeyName(clazz);
        boolean deleted = false;
        for (JsonObject row : doomed) {
            int index = indexOf(rows, key, row.get(key));
            if (index >= 0) {
                rows.remove(index);
                deleted = true;
            }
        }
        return deleted;
    }

    static <E> E toObject(JsonObject row, Class<E> clazz) {
        return GSON.fromJson(row, clazz);
    }

    private void runTransaction(Transaction transaction) {
        synchronized (LOCK) {
            mPending = new HashMap<>();
            try {
                transaction.execute(this);
                for (Map.Entry<Class<?>, List<JsonObject>> table : mPending.entrySet()) {
                    save(table.getKey(), table.getValue());
                    sTables.put(table.getKey(), table.getValue());
                }
            } finally {
                mPending = null;
            }
        }
    }

    private List<JsonObject> writableRows(Class<?> clazz) {
        if (mPending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<JsonObject> rows = mPending.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>(committedRows(clazz));
            mPending.put(clazz, rows);
        }
        return rows;
    }

    private static List<JsonObject> committedRows(Class<?> clazz) {
        List<JsonObject> rows = sTables.get(clazz);
        if (rows == null) {
            rows = load(clazz);
            sTables.put(clazz, rows);
        }
        return rows;
    }

    private static int indexOf(List<JsonObject> rows, String key, JsonElement id) {
        for (int i = 0; i < rows.size(); i++) {
            JsonElement value = rows.get(i).get(key);
            if (value == null ? id == null : value.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static String primaryKeyName(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field.getName();
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    private static File tableFile(Class<?> clazz) {
        return new File(new File(sContext.getFilesDir(), "realm"), clazz.getName() + ".json");
    }

    private static List<JsonObject> load(Class<?> clazz) {
        List<JsonObject> rows = new ArrayList<>();
        File file = tableFile(clazz);
        if (!file.exists()) {
            return rows;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            for (JsonElement row : JsonParser.parseReader(reader).getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    private static void save(Class<?> clazz, List<JsonObject> rows) {
        File file = tableFile(clazz);
        file.getParentFile().mkdirs();
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(array, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Work done against the Realm handed to it, committed as a whole. */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The handle executeTransactionAsync returns; cancelling it drops the pending callback. */
    private static class CallbackTask implements RealmAsyncTask {
        private volatile boolean mCancelled;

        @Override
        public void cancel() {
            mCancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }
    }
}
