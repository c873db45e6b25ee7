/*
 * Builds and caches the app's shared HTTP stack: one OkHttpClient with header, logging, TLS and
 * persistent-cookie settings, wrapped by a Retrofit instance whose base URL comes from
 * DebugHelper's beta flags. Callers get API proxies through createService or createMockService,
 * which lazily build Retrofit, and Retrofit pulls its client from getClient. The client and the
 * cookie store are process-wide singletons shared by every Retrofit instance. reset drops only the
 * Retrofit cache, so the next createService call re-reads the beta settings while the client and
 * its cookies are kept.
 */
package com.miridor.lib.network;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibabacloud.rum.android.sdk.track.TrackInstrument;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.deserializer.HomeDataDeserializer;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.log.TLog;
import com.miridor.lib.model.HomeFloorBean;
import com.miridor.lib.network.cookie.CookieJarImpl;
import com.miridor.lib.network.cookie.PersistentCookieStore;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class OkHttpUtil {
    /**
     * Created on the first getCookieStore call; volatile so the double-checked lock publishes the
     * fully built store to other threads.
     */
    private static volatile PersistentCookieStore cookieStore;

    /**
     * Selects BODY logging when true and BASIC logging otherwise.
     */
    private static boolean IS_DEV = false; // 是否为开发环境

    /**
     * Built once and never cleared, so cookies and connections survive a Retrofit rebuild.
     */
    private static volatile OkHttpClient okHttpClient;
    /**
     * Cached until reset() sets it to null; its base URL is fixed when it is built.
     */
    private static Retrofit retrofit;
    private static Retrofit mockRetrofit;
    private static SharedPreferences SP; // 开关
    /**
     * Starts at HttpUtil.PREFIX and is overwritten by getRetrofit with the chosen host each time
     * Retrofit is rebuilt.
     */
    public static String URL_BASE = HttpUtil.PREFIX;

    static {
        // 自定义反序列化器.
        ParserConfig.getGlobalInstance().putDeserializer(HomeFloorBean.class, new HomeDataDeserializer());
    }

    /**
     * Each call returns a new proxy bound to the current Retrofit, so services created before
     * reset() keep the old base URL.
     */
    public static <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * 返回Retrofit 对象
     */
    private synchronized static Retrofit getRetrofit() {
        // The base URL is chosen only when building. A non-empty custom beta address wins over
        // HttpUtil.HOST_BETA, and without beta mode HttpUtil.HOST is used. For example, beta mode
        // on with an empty custom address gives HOST_BETA.
        if (retrofit == null) {
            if (DebugHelper.INSTANCE.isBetaApi()) {
                if (DebugHelper.INSTANCE.getBetaApi().length() > 0) {
                    URL_BASE = DebugHelper.INSTANCE.getBetaApi();
                } else {
                    URL_BASE = HttpUtil.HOST_BETA;
                }
            } else {
                URL_BASE = HttpUtil.HOST;
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getClient())
                    .build();
        }
        return retrofit;
    }

    public static <T> T createMockService(Class<T> service) {
        return getMockRetrofit().create(service);
    }

    /**
     * 返回Retrofit 对象
     */
    private synchronized static Retrofit getMockRetrofit() {
        // No cache is checked here: while mock mode is on, each call builds a new Retrofit on the
        // mock address, and all of them share the same client.
        if (DebugHelper.INSTANCE.isMockApi()) {
            mockRetrofit = new Retrofit.Builder()
                    .baseUrl(DebugHelper.INSTANCE.getMockApi())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getClient())
                    .build();
            return mockRetrofit;
        } else {
            // With mock mode off, mock services fall back to the regular API Retrofit.
            return getRetrofit(); // 不为null
        }
    }

    public static OkHttpClient getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //一xx服务器消息. 2xx成功. 3xx 重定向. 4xx 客户端错误. 5xx 服务器错误
        //默认的HttpLoggingInterceptor类，使用Level.NONE作为默认的日志级别

        if (IS_DEV) {
            // BODY logs full request and response bodies; BASIC logs only the request line, status
            // and timing.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = null;
                try {
                    builder = chain.request()
                            .newBuilder()
                            .addHeader("User-Agent", HttpUtil.getAPIUserAgent());
                    // Coordinates are sent only when both values are above zero, so a zero or
                    // negative value in either one drops both headers.
                    if (CityHelper.instance().longitude > 0 && CityHelper.instance().latitude > 0) {
                        builder.addHeader("X-Longitude", String.valueOf(CityHelper.instance().longitude));
                        builder.addHeader("X-Latitude", String.valueOf(CityHelper.instance().latitude));
                    }
                    // getDvid generates and saves an id on first use, so later requests carry the
                    // same device id.
                    builder.addHeader("dvid", getDvid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Response response = chain.proceed(builder.build());

                // Logout runs as a side effect, and the 401 response is still returned to the
                // caller unchanged.
                if (response.code() == 401) { // session过期 自动退出
                    AccountService.getInstance().logout();
                }
                return response;
            }
        };

        /**
         * 使用系统默认的证书校验
         */
        X509TrustManager x509TrustManager = null;
        SSLSocketFactory sslSocketFactory = null;
        try {
            // Initialising with a null KeyStore loads the platform's default trusted CAs. The
            // first X509TrustManager found then backs the SSL context.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (x509TrustManager != null) {
                TrustManager[] trustManagers = new TrustManager[]{x509TrustManager};
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            }
        } catch (Exception e) {
            TLog.e("X509TrustManager", e.getMessage());
        }
        // If anything above threw or no X509 manager was found, SSLHelper supplies both the
        // factory and the manager, so OkHttp always gets a matching pair.
        if (sslSocketFactory == null) {
            sslSocketFactory = SSLHelper.INSTANCE.getSslSocketFactory();
            x509TrustManager = SSLHelper.INSTANCE.getTrustManager();
        }

        // The interceptors and TLS objects above are built on every call, but only the first
        // caller's instances go into the client, and later calls return the cached one. The inner
        // check stops two threads that both passed the outer check from each building a client.
        if (okHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (okHttpClient != null) {
                    return okHttpClient;
                }
                okHttpClient = TrackInstrument.trackOkHttpBuilder(new OkHttpClient.Builder()
                        .addInterceptor(headerInterceptor)
                        .addInterceptor(loggingInterceptor)
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .sslSocketFactory(sslSocketFactory, x509TrustManager)
                        .cookieJar(new CookieJarImpl(getCookieStore())));
            }
        }

        return okHttpClient;
    }

    /**
     * Only the Retrofit cache is cleared. The mock Retrofit and the client stay as they are.
     */
    public static void reset() {
        retrofit = null;
        //okHttpClient 不能reset;
    }

    /**
     * Double-checked lazy creation using the application context from Utils.
     */
    public static PersistentCookieStore getCookieStore() {

        if (cookieStore == null) {
            synchronized (OkHttpUtil.class) {
                if (cookieStore == null) {
                    cookieStore = new PersistentCookieStore(Utils.getContext());
                }
            }
        }
        return cookieStore;
    }

    /**
     * Goes through the client's cookie jar. If that jar is not a CookieJarImpl, nothing is
     * removed.
     */
    public static void clearSession() {
        CookieJar cookieJar = getClient().cookieJar();
        if (cookieJar instanceof CookieJarImpl) {
            CookieJarImpl cookieJarImpl = (CookieJarImpl) cookieJar;
            cookieJarImpl.getCookieStore().removeAll();
        }
    }

    /**
     * The cookie is stored against the API host for the current beta flag, not against URL_BASE,
     * so with a custom beta address it is still filed under HttpUtil.HOST_BETA.
     */
    public static void addCookie(Cookie cookie) {
        CookieJar cookieJar = getClient().cookieJar();
        if (cookieJar instanceof CookieJarImpl) {
            CookieJarImpl cookieJarImpl = (CookieJarImpl) cookieJar;
            HttpUrl url = null;
            if (DebugHelper.INSTANCE.isBetaApi()) {
                url = HttpUrl.parse(HttpUtil.HOST_BETA);
            } else {
                url = HttpUrl.parse(HttpUtil.HOST);
            }
            cookieJarImpl.getCookieStore().add(url, cookie);
        }
    }


    /**
     * Scans the cookies the store returns for the current API host; the first cookie with an equal
     * name wins, and null is returned when none match or the store returns null.
     */
    public static Cookie getCookie(String name) {
        HttpUrl url = null;
        if (DebugHelper.INSTANCE.isBetaApi()) {
            url = HttpUrl.parse(HttpUtil.HOST_BETA);
        } else {
            url = HttpUrl.parse(HttpUtil.HOST);
        }

        List<Cookie> cookies = getCookieStore().get(url);
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (name.equals(cookie.name())) {
                    return cookie;
                }
            }
        }

        return null;
    }

    /**
     * 返回设备ID, 没有时生成.
     *
     */
    public static String getDvid() {
        // TextUtils.isEmpty treats null and "" alike. Either one causes a new id to be generated
        // and saved through AccountService, so later calls return the saved value.
        if (TextUtils.isEmpty(AccountService.getInstance().getDeviceId())) {
            AccountService.getInstance().setDeviceId(generateDvid());
        }
        return AccountService.getInstance().getDeviceId();
    }

    /**
     * Appends the UUID's fourth character to its 36-character text, giving a 37-character id. For
     * example, a UUID beginning "1a2b" yields a string ending in "b".
     */
    private static String generateDvid() {
        String uuid = UUID.randomUUID().toString();
        return uuid + uuid.charAt(3);
    }
}
