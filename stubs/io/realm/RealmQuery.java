// Stand-in for Realm Java (native storage; see Realm): a query for every object of one class.
package io.realm;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> type;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, type);
        results.reload();
        return results;
    }

    /** Loads on the asking thread's looper; the change listeners hear of the first load too. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(realm, type);
        realm.post(results::reload);
        return results;
    }
}
