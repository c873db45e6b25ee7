// Stand-in for Realm Java (native storage; see Realm): the base of a stored class.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
