package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stands in for Firebase's HeartBeatInfoStorage: the days (UTC) a heartbeat was sent on, kept per
 * user agent in the app id's SharedPreferences, one heartbeat a day.
 */
public final class HeartBeatDatabase {
    private final SharedPreferences prefs;

    public HeartBeatDatabase(Context context, String applicationId) {
        this.prefs = context.getSharedPreferences("heartbeats-" + applicationId, Context.MODE_PRIVATE);
    }

    public final void insertHeartBeat(long millis, String userAgent) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date(millis));
        for (Object dates : this.prefs.getAll().values()) {
            if (((Set<?>) dates).contains(date)) {
                return;
            }
        }
        // Keeps every date, unlike Firebase's HeartBeatInfoStorage, which caps its stored
        // heartbeats at 30 and drops the oldest.
        Set<String> dates = new HashSet<>(this.prefs.getStringSet(userAgent, Collections.emptySet()));
        dates.add(date);
        this.prefs.edit().putStringSet(userAgent, dates).commit();
    }

    @SuppressWarnings("unchecked")
    public final List<HeartBeatInfo> getHeartBeats() {
        List<HeartBeatInfo> heartBeats = new ArrayList<>();
        for (Map.Entry<String, ?> entry : this.prefs.getAll().entrySet()) {
            List<String> dates = new ArrayList<>((Set<String>) entry.getValue());
            Collections.sort(dates);
            heartBeats.add(new HeartBeatResult(entry.getKey(), dates));
        }
        return heartBeats;
    }

    /** Drops the stored heartbeats once a payload has carried them. */
    public final void deleteOldHeartBeats() {
        this.prefs.edit().clear().commit();
    }
}
