/*
 * A Runnable that turns one precache progress snapshot into a string map and passes it with its
 * owner to CacheHost.sendEvent when run.
 */
package app.media;

import java.util.HashMap;

public final class PrecacheProgressTask
implements Runnable {
    public final String src;
    public final String cachedSrc;
    public final int bytesLoaded;
    public final int totalBytes;
    public final CacheHost owner;

    public PrecacheProgressTask(CacheHost owner, String src, String cachedSrc, int bytesLoaded, int totalBytes) {
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.bytesLoaded = bytesLoaded;
        this.totalBytes = totalBytes;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A fresh map is built on each run, so sending the same task twice produces two separate
        // payloads.
        HashMap<String, String> payload = new HashMap<String, String>();
        payload.put("event", "precacheProgress");
        payload.put("src", this.src);
        payload.put("cachedSrc", this.cachedSrc);
        // The counts are sent as decimal strings, like every other value in the map.
        payload.put("bytesLoaded", Integer.toString(this.bytesLoaded));
        payload.put("totalBytes", Integer.toString(this.totalBytes));
        // This task always sends cacheReady as "0".
        payload.put("cacheReady", "0");
        CacheHost.sendEvent(this.owner, payload);
    }
}
