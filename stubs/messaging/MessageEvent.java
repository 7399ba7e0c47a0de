// Stand-in for the Wear OS data layer (Google Play services Wearable API): a message that a watch
// sent to the app; WearMessage is the one kind there is.
package messaging;

/**
 * Declares no methods, unlike the Wearable API's MessageEvent, which has getPath, getData and
 * getSourceNodeId.
 */
public interface MessageEvent {
}
