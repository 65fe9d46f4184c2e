package he.chu.yang.util;

import android.app.Application;

import h.f.i.p;
import h.f.l.a;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        // Builds a client that is never used, when the class is first loaded.
        new OkHttpClient.Builder()
                .build();
    }

    public static void setup(Application context) {
        // Cookies and the response cache live in the external cache directory. That path depends
        // on external storage being available.
        File sdcard = new File(context.getExternalCacheDir(), "RxHttpCookie");
        a.c ssl = a.c();
        OkHttpClient client = new OkHttpClient.Builder()
                //设置接收cookie
                .cookieJar(new h.f.e.a(sdcard))
                //设置超时
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                //设置https支持
                .sslSocketFactory(ssl.a, ssl.b)
                .build();
        p.m(client);
        p.p(true, true);
        //策略为：请求网络失败时，读取缓存
        h.e_2.h(
                new File(context.getExternalCacheDir(), "RxHttpCache"), 100 * 1000,
                h.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE
        );
        h.e_2.j("time");
    }
}
