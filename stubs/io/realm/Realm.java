// Stand-in for Realm Java (io.realm:realm-android-library:10.10.0 is served, but every Realm opens its
// file through the native librealm-jni, which exists for Android ABIs only and can't load on this JVM).
// This stand-in keeps each configuration's objects in memory for the life of the process: transactions
// add and delete objects, queries return every object of a class, and results tell their change
// listeners (on the looper of the thread that asked) after each commit.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Store> STORES = new HashMap<>();

    /** The objects of one configuration, by class. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final List<RealmResults<?>> liveResults = new ArrayList<>();

        synchronized List<Object> table(Class<?> type) {
            return tables.computeIfAbsent(type, k -> new ArrayList<>());
        }
    }

    private final RealmConfiguration configuration;
    private final Store store;
    private final Handler handler;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Store s = STORES.get(configuration.getRealmFileName());
            if (s == null) {
                s = new Store();
                STORES.put(configuration.getRealmFileName(), s);
            }
            this.store = s;
        }
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static synchronized void init(Context context) {
    }

    /**
     * Gives a new Realm on each call, while the library hands back one cached, reference-counted
     * instance per thread and configuration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /**
     * A second begin is accepted here, unlike the library, which throws when a write transaction
     * is already open.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        notifyResults();
    }

    public void cancelTransaction() {
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
    }

    public void executeTransactionAsync(final Transaction transaction) {
        new Thread(() -> {
            Realm background = new Realm(configuration);
            background.executeTransaction(transaction);
        }, "realm-transaction").start();
    }

    public void insert(RealmModel object) {
        checkInTransaction();
        store.table(object.getClass()).add(object);
    }

    /**
     * Stores and returns the argument itself, where the library copies it into a new managed
     * object, so later changes to the argument show in queries here.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        insert(object);
        return object;
    }

    /**
     * Gives back the same objects, not detached copies as in the library.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(object);
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    @Override
    public void close() {
        closed = true;
        synchronized (store) {
            store.liveResults.removeIf(r -> r.realm == this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @SuppressWarnings("unchecked")
    <E> List<E> snapshot(Class<E> type) {
        synchronized (store) {
            return (List<E>) new ArrayList<>(store.table(type));
        }
    }

    void delete(Class<?> type, List<?> objects) {
        checkInTransaction();
        synchronized (store) {
            store.table(type).removeAll(objects);
        }
    }

    void track(RealmResults<?> results) {
        synchronized (store) {
            store.liveResults.add(results);
        }
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    private void notifyResults() {
        List<RealmResults<?>> live;
        synchronized (store) {
            live = new ArrayList<>(store.liveResults);
        }
        for (RealmResults<?> results : live) {
            results.realm.post(results::reload);
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
