package com.miridor.lib.network.monitor

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.miridor.lib.log.PNLogUploader
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * Keeps the records of sampled HTTP calls (PNNetworkMonitorListener) in their own Realm, which
 * PNAnalyticsService watches and hands back here in batches to upload.
 */
object PNNetworkMonitor {

    @JvmField
    val realmConfig: RealmConfiguration = RealmConfiguration.Builder()
        .name("network_monitor.realm")
        .modules(NetworkMonitorRealmModule())
        .deleteRealmIfMigrationNeeded()
        .build()

    fun saveNetworkMonitor(model: PNNetworkMonitorModel) {
        val realm = Realm.getInstance(realmConfig)
        try {
            realm.executeTransaction { it.insert(model) }
        } finally {
            realm.close()
        }
    }

    /** Sends a batch with the usage log, as one "network_monitor" event. */
    fun uploadNetworkMonitor(list: List<PNNetworkMonitorModel>) {
        if (list.isEmpty()) {
            return
        }
        val params = JSONObject()
        params["records"] = JSON.toJSON(list)
        PNLogUploader.INSTANCE.uploadLog("network_monitor", null, null, params)
    }
}
