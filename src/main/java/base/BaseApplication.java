/*
 * Holds the application context that the static helpers read through getContext, and installs a
 * Picasso instance at process start that can also serve asset URIs. getContext returns null until
 * onCreate has run, so helpers must not be called before then.
 */
package base;

import android.app.Application;
import android.content.Context;

import com.squareup.picasso.AndroidAssetRequestHandler;
import com.squareup.picasso.Picasso;

/**
 * Keeps the application context for the static helpers and installs the app's Picasso instance,
 * with the asset handler AndroidAssetRequestHandler, once per process.
 */
public class BaseApplication extends Application {

    private static Context appContext;
    /**
     * Guards installPicasso so that a repeated call in the same process skips
     * setSingletonInstance.
     */
    private static boolean picassoInstalled;

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        installPicasso();
    }

    private void installPicasso() {
        // Picasso takes one singleton per process; a second call would throw.
        if (!picassoInstalled) {
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .addRequestHandler(new AndroidAssetRequestHandler(this))
                    .build());
            picassoInstalled = true;
        }
    }
}
