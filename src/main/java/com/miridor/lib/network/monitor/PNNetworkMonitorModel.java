/*
 * Realm-persisted record of one sampled HTTP call, combining per-call measurements with app and
 * device details. The constructor fills the app and device fields when the listener is created, so
 * each record captures the network type as it was at that moment, not when the call ended. Timing
 * fields hold epoch milliseconds from System.currentTimeMillis, and durations come from
 * subtracting pairs. For example, requestEndTime 1500 minus requestStartTime 1200 gives 300 ms for
 * the whole call. DNS time is dnsEndTime minus dnsStartTime, and it is meaningful only when both
 * were set.
 */
package com.miridor.lib.network.monitor;

import android.os.Build;

import com.obdelia.azeroth.utils.NetworkUtils;

import io.realm.RealmObject;

public class PNNetworkMonitorModel extends RealmObject {

    private String url;                 //请求的url
    private String networkType;         //网络类型
    /**
     * Stays 0 when no DNS start event was delivered for the call.
     */
    private long dnsStartTime;          //开始解析的时间
    private long dnsEndTime;            //解析完成的时间
    private long requestStartTime;      //开始请求的时间
    private long requestEndTime;        //请求完成的时间
    /**
     * Copied from the helper constant, so it reflects the proxy property as read at class load.
     */
    private boolean useProxy;           //是否走的代理
    /**
     * Byte counts come from OkHttp's body-end events and stay 0 when no such event fires.
     */
    private long sendDataSize;          //发送数据大小
    private long receiveDataSize;       //接受数据大小
    /**
     * Stays 0 when response headers never arrived, as on a call that failed before a response.
     */
    private int httpCode;               //http状态码

    //应用与设备信息
    private String appName;             //app名称
    private String appVersion;          //app版本
    private String deviceType;          //device类型
    private String systemVersion;       //操作系统版本

    /**
     * The app name is a fixed string, while the version and proxy flag come from the helper's
     * load-time constants. The network type is queried anew for every instance.
     */
    public PNNetworkMonitorModel() {
        setAppName("演示应用");
        setAppVersion(PNNetworkMonitorHelper.VERSION_NAME);
        setDeviceType("Android");
        setSystemVersion(Build.VERSION.RELEASE);
        setNetworkType(NetworkUtils.getNetworkType().getValue());
        setUseProxy(PNNetworkMonitorHelper.USE_PROXY);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public long getDnsStartTime() {
        return dnsStartTime;
    }

    public void setDnsStartTime(long dnsStartTime) {
        this.dnsStartTime = dnsStartTime;
    }

    public long getDnsEndTime() {
        return dnsEndTime;
    }

    public void setDnsEndTime(long dnsEndTime) {
        this.dnsEndTime = dnsEndTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public long getRequestEndTime() {
        return requestEndTime;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public long getSendDataSize() {
        return sendDataSize;
    }

    public void setSendDataSize(long sendDataSize) {
        this.sendDataSize = sendDataSize;
    }

    public long getReceiveDataSize() {
        return receiveDataSize;
    }

    public void setReceiveDataSize(long receiveDataSize) {
        this.receiveDataSize = receiveDataSize;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
