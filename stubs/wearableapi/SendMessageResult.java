// Stand-in for the Wear OS data layer (Google Play services Wearable API): the answer to
// SendMessageRequest.
package wearableapi;

/**
 * Its caller only awaits it and reads nothing from it; what the watch received is read from
 * WearNetwork.messagesReceivedBy.
 */
public final class SendMessageResult {
}
