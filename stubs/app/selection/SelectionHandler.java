package app.selection;

/**
 * Stands in for the ad SDK's handler of a chosen option: true when the choice was handled.
 */
public interface SelectionHandler {
    boolean handleSelection(String selection);
}
