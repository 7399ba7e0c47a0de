/*
 * Immutable value holder for one user agent and its list of used dates, with value equality over
 * those two fields.
 */
package heartbeat;

import java.util.List;

public final class HeartBeatResult extends HeartBeatInfo {
    public final String userAgent;
    public final List<String> usedDates;

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    /**
     * A null userAgent is rejected with NullPointerException; usedDates is stored as passed, with
     * no null check or copy.
     */
    public HeartBeatResult(String userAgent, List<String> usedDates) {
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any HeartBeatInfo with an equal user agent and equal dates counts as equal, compared
        // through its getters, so this is not limited to other HeartBeatResult objects.
        if (!(o instanceof HeartBeatInfo)) {
            return false;
        }
        HeartBeatInfo that = (HeartBeatInfo) o;
        if (!this.userAgent.equals(that.getUserAgent()) || !this.usedDates.equals(that.getUsedDates())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the userAgent and usedDates hashes, the same fields equals compares, so equal
        // objects hash alike.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HeartBeatResult{userAgent=");
        sb.append(this.userAgent);
        sb.append(", usedDates=");
        sb.append(this.usedDates);
        sb.append("}");
        return sb.toString();
    }
}
