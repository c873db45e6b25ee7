// Stand-in for Realm Java (native storage; see Realm).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
