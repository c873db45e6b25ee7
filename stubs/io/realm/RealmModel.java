// Stand-in for Realm Java (native storage; see Realm): what a Realm stores.
package io.realm;

public interface RealmModel {
}
