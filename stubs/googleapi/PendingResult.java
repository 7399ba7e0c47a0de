// Stand-in for the Wear OS data layer (Google Play services Wearable API): the result of an
// executed call, which the caller awaits.
package googleapi;

/**
 * Holds the result of a call. The in-process network answers at once, so await returns the result
 * without waiting.
 */
public final class PendingResult {

    private final Object result;

    PendingResult(Object result) {
        this.result = result;
    }

    /**
     * The only method here; the Play services PendingResult also has a timed await and
     * setResultCallback.
     */
    public Object await() {
        return result;
    }
}
