/*
 * Declares the persisted fields of a network-monitoring record as realmGet$/realmSet$ accessor
 * pairs: request URL, request and DNS start and end times, sent and received byte counts, HTTP
 * code, device, system, network and app details, and proxy use.
 */
package io.realm;

/**
 * The interface declares access only, so the units of the time and size fields are not fixed here;
 * each getter returns what its matching setter stored.
 */
public interface PNNetworkMonitorModelRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String value);
    public long realmGet$requestStartTime();
    public void realmSet$requestStartTime(long value);
    public long realmGet$requestEndTime();
    public void realmSet$requestEndTime(long value);
    public long realmGet$receiveDataSize();
    public void realmSet$receiveDataSize(long value);
    public long realmGet$sendDataSize();
    public void realmSet$sendDataSize(long value);
    public int realmGet$httpCode();
    public void realmSet$httpCode(int value);
    public String realmGet$deviceType();
    public void realmSet$deviceType(String value);
    public String realmGet$systemVersion();
    public void realmSet$systemVersion(String value);
    public long realmGet$dnsStartTime();
    public void realmSet$dnsStartTime(long value);
    public long realmGet$dnsEndTime();
    public void realmSet$dnsEndTime(long value);
    public String realmGet$networkType();
    public void realmSet$networkType(String value);
    public String realmGet$appName();
    public void realmSet$appName(String value);
    public String realmGet$appVersion();
    public void realmSet$appVersion(String value);
    public boolean realmGet$useProxy();
    public void realmSet$useProxy(boolean value);
}
