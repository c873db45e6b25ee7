/*
 * Declares a Realm library module whose schema contains only the network monitor record class.
 */
package com.miridor.lib.network.monitor;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {PNNetworkMonitorModel.class}, library = true)
public class NetworkMonitorRealmModule {
}
