package app.storage;

/**
 * Stands in for Firebase's AutoValue entry: an installation id (null until made) and its status.
 */
public final class EntryImpl extends Entry {
    public final String id;
    public final int status;

    EntryImpl(String id, int status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public boolean needsId() {
        return this.id == null;
    }

    public static final class Builder {
        public String id;
        public int status;

        public Builder(EntryImpl entry) {
            this.id = entry.id;
            this.status = entry.status;
        }

        public EntryImpl build() {
            return new EntryImpl(this.id, this.status);
        }
    }
}
