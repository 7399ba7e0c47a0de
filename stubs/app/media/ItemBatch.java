package app.media;

import java.util.List;

/**
 * Stands in for the ad SDK's batch of pending ad responses, in the order they are to be tried.
 */
public final class ItemBatch {
    public final List items;

    public ItemBatch(List items) {
        this.items = items;
    }
}
