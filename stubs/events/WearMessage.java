// Stand-in for the Wear OS data layer (Google Play services Wearable API): a message between the
// app and a watch, its path and its bytes.
package events;

import messaging.MessageEvent;

public final class WearMessage implements MessageEvent {

    public final String path;
    public final byte[] data;

    public WearMessage(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }
}
