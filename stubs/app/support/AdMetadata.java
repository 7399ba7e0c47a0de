package app.support;

import android.os.Bundle;

/**
 * Stands in for the ad SDK's ad metadata; with no ad loaded it stays empty.
 */
public final class AdMetadata {
    public final Bundle values = new Bundle();
}
