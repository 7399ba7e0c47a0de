// Stand-in for the Wear OS data layer (Google Play services Wearable API): the answer to
// SendMessageRequest, a success only when a connected watch received the message.
package wearableapi;

import com.google.android.gms.common.api.Status;

/**
 * Has no getRequestId, unlike the Wearable API's SendMessageResult.
 */
public final class SendMessageResult {

    private final Status status;

    public SendMessageResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
