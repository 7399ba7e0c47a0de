// Stand-in for the Wear OS data layer (Google Play services Wearable API): the base of the app's
// listener service, which WearNetwork.deliverToApp hands a watch's message.
package messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    /**
     * Abstract here, so every subclass must define it; the Wearable API's version has an empty
     * body.
     */
    public abstract void onMessageReceived(MessageEvent messageEvent);

    /** Nothing binds here: messages come in through handleMessage. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs this newly made service for one message: attaches it to the app's context, creates it,
     * hands it the message and destroys it.
     */
    public final void handleMessage(Context base, MessageEvent message) {
        attachBaseContext(base);
        onCreate();
        onMessageReceived(message);
        onDestroy();
    }
}
