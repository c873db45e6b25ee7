/*
 * Samples OkHttp calls and records timing, size and status data for each sampled call in its own
 * model. The factory gives roughly one call in ten a recording listener and gives the rest the
 * no-op listener. The listener fills model fields as OkHttp fires each event. It hands the model
 * to the monitor singleton when the call ends or fails, so fields whose events never fired are
 * saved with their defaults.
 */
package com.miridor.lib.network.monitor;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Response;

public class PNNetworkMonitorListener extends EventListener {

    /**
     * Math.random() returns a value in [0, 1), so the check passes about 10% of the time. For
     * example, 0.07 gets a recording listener and 0.4 gets NONE.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            // 先不那么频繁的记录
            double random = Math.random();
            if (random < 0.1) {
                return new PNNetworkMonitorListener(call);
            } else {
                return EventListener.NONE;
            }
        }
    };
    /**
     * Each listener owns one model, created with app, device, network and proxy fields already
     * filled in by its constructor.
     */
    private PNNetworkMonitorModel networkMonitorModel = new PNNetworkMonitorModel();

    private PNNetworkMonitorListener(Call call) {
        networkMonitorModel.setUrl(call.request().url().toString());
    }

    @Override
    public void callStart(Call call) {
        networkMonitorModel.setRequestStartTime(System.currentTimeMillis());
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        networkMonitorModel.setDnsStartTime(System.currentTimeMillis());
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        networkMonitorModel.setDnsEndTime(System.currentTimeMillis());
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        networkMonitorModel.setSendDataSize(byteCount);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        networkMonitorModel.setHttpCode(response.code());
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        networkMonitorModel.setReceiveDataSize(byteCount);
    }

    @Override
    public void callEnd(Call call) {
        networkMonitorModel.setRequestEndTime(System.currentTimeMillis());
        // The record is saved on both end and failure. On a failed call, fields such as httpCode
        // or receiveDataSize stay 0 if their events never fired.
        PNNetworkMonitor.INSTANCE.saveNetworkMonitor(networkMonitorModel);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        networkMonitorModel.setRequestEndTime(System.currentTimeMillis());
        PNNetworkMonitor.INSTANCE.saveNetworkMonitor(networkMonitorModel);
    }

}
