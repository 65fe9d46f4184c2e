package he.chu.yang;

import android.app.Application;
import android.content.Context;

import he.chu.yang.ad.AdSdkInitializer;
import he.chu.yang.util.HttpInitializer;

import org.litepal.LitePal;

/**
 * The application: keeps itself for the static getters and starts LitePal, the ad SDK and the
 * HTTP client.
 */
public class App extends Application {
    private static App app;

    public static Context getContext() {
        return app;
    }

    public static App getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        LitePal.initialize(this);
        AdSdkInitializer.initAds(null);
        HttpInitializer.setup(this);
    }
}
