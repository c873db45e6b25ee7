/*
 * Opens the network-monitor Realm when the service is created and keeps an asynchronous query over
 * every PNNetworkMonitorModel record. Each time that result set changes and holds 20 or more
 * records, the records are copied out of Realm and passed to PNNetworkMonitor for upload, then
 * deleted in one write transaction. This keeps the stored backlog below the upload threshold.
 * onDestroy detaches the listener before closing the Realm that the query and listener depend on.
 */
package com.miridor.analytics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.miridor.lib.network.monitor.PNNetworkMonitor;
import com.miridor.lib.network.monitor.PNNetworkMonitorModel;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class PNAnalyticsService extends Service {

    private Realm mRealm;
    private RealmResults<PNNetworkMonitorModel> mRealmResults;

    @Override
    public void onCreate() {
        initRealm();
    }

    @Override
    public void onDestroy() {
        if (mRealmResults != null) {
            // The listener is removed first so that no change callback can fire against a Realm
            // that is about to be closed.
            mRealmResults.removeAllChangeListeners();
        }
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void initRealm() {
        mRealm = Realm.getInstance(PNNetworkMonitor.INSTANCE.realmConfig);
        mRealmResults = mRealm.where(PNNetworkMonitorModel.class).findAllAsync();
        mRealmResults.addChangeListener(new RealmChangeListener<RealmResults<PNNetworkMonitorModel>>() {
            @Override
            public void onChange(final RealmResults<PNNetworkMonitorModel> results) {
                // With 25 stored records, all 25 are copied, uploaded and deleted together. With
                // 19 stored records, nothing happens until a later change brings the count to 20.
                if (results.size() >= 20) {
                    // The detached copy stays readable after the managed rows are deleted two
                    // lines below, so the upload receives plain objects rather than live Realm
                    // results.
                    final List<PNNetworkMonitorModel> dataList = mRealm.copyFromRealm(results);
                    PNNetworkMonitor.INSTANCE.uploadNetworkMonitor(dataList);
                    mRealm.beginTransaction();
                    results.deleteAllFromRealm();
                    mRealm.commitTransaction();
                }
            }
        });
    }
}
