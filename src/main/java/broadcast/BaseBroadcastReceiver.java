/*
 * Logs each broadcast under the subclass's simple class name, writing "null" when the intent
 * itself is null; subclasses override onReceive to act on it.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import utils.AppLogger;

/**
 * Receiver base that logs every broadcast it gets; subclasses act on the ones they handle.
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.debug(getClass().getSimpleName(), "Received " + (intent != null ? intent.getAction() : null));
    }
}
