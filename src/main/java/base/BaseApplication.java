package base;

import android.app.Application;
import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.b_2;

/**
 * Keeps the application context for the static helpers and installs the app's Picasso instance,
 * with the asset handler b_2, once per process.
 */
public class BaseApplication extends Application {

    private static Context appContext;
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
                    .addRequestHandler(new b_2(this))
                    .build());
            picassoInstalled = true;
        }
    }
}
