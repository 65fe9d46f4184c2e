/*
 * Builds the OkHttp client that RxHttp uses, with a cookie store kept in files, 10-second connect,
 * read and write timeouts, and the SSL factory from HttpsUtils. It then sets up RxHttp's response
 * cache. setup has to run before any RxHttp request relies on this client.
 */
package he.chu.yang.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder()
                .build();
    }

    public static void setup(Application context) {
        File sdcard = new File(context.getExternalCacheDir(), "RxHttpCookie");
        HttpsUtils.SSLParams ssl = HttpsUtils.getSslSocketFactory();
        OkHttpClient client = new OkHttpClient.Builder()
                //设置接收cookie
                .cookieJar(new CookieStore(sdcard))
                //设置超时
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                //设置https支持
                .sslSocketFactory(ssl.sSLSocketFactory, ssl.trustManager)
                .build();
        RxHttp.init(client);
        RxHttp.setDebug(true, true);
        //策略为：请求网络失败时，读取缓存
        RxHttpPlugins.setCache(
                new File(context.getExternalCacheDir(), "RxHttpCache"), 100 * 1000,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        );
        // The time parameter is left out of the cache key, so requests that differ only in time
        // share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
