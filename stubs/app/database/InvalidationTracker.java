package app.database;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for Room's InvalidationTracker: the observers of a database's tables, each told which
 * of its tables changed.
 */
public class InvalidationTracker {
    public final String[] tables;
    public final SafeIterableMap<Observer, ObserverWrapper> observerMap = new SafeIterableMap<>();

    public InvalidationTracker(String... tables) {
        this.tables = tables;
    }

    /**
     * Unlike Room, which throws IllegalArgumentException when an observer names a table the
     * database lacks, this stub accepts any table names.
     */
    public void addObserver(Observer observer) {
        synchronized (this.observerMap) {
            this.observerMap.putIfAbsent(observer, new ObserverWrapper(observer));
        }
    }

    public abstract static class Observer {
        public final String[] tables;

        protected Observer(String... tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    public static final class ObserverWrapper {
        public final Observer observer;

        public ObserverWrapper(Observer observer) {
            this.observer = observer;
        }

        /** Tells the observer which of its tables are among the given names, compared without case. */
        public void notifyByTableNames(String[] tables) {
            Set<String> invalidated = new HashSet<>();
            for (String table : tables) {
                for (String own : this.observer.tables) {
                    if (own.equalsIgnoreCase(table)) {
                        invalidated.add(own);
                    }
                }
            }
            if (!invalidated.isEmpty()) {
                this.observer.onInvalidated(invalidated);
            }
        }
    }
}
