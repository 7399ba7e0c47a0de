/*
 * Relays wearable messages on "/message_path" as a SEND broadcast restricted to this app's
 * package, with the payload decoded as UTF-8 in the "message" extra; messages on other paths are
 * ignored.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.service;

import android.content.Intent;

import events.WearMessage;

import messaging.MessageEvent;
import messaging.WearableListenerService;

import java.nio.charset.StandardCharsets;

public final class DargonBGListenerService extends WearableListenerService {

    @Override
    public final void onMessageReceived(MessageEvent messageEvent) {
        WearMessage message = (WearMessage) messageEvent;
        if ("/message_path".equals(message.path)) {
            String text = new String(message.data, StandardCharsets.UTF_8);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("message", text);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }
}
