// Stand-in for Realm Java (native storage; see Realm): live query results, reloaded after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final Class<E> type;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows = new ArrayList<>();

    RealmResults(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        realm.track(this);
    }

    void reload() {
        rows = realm.snapshot(type);
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /**
     * This stub deletes at once without checking for a write transaction, while Realm throws when
     * it is called outside one.
     */
    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        realm.delete(type, rows);
        rows = new ArrayList<>();
        return true;
    }
}
