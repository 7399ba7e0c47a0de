package app.database;

/**
 * Stands in for a library's deferred action: an action held back until its trigger is fired.
 */
public final class DeferredAction {
    public final Trigger trigger;

    public DeferredAction(Runnable action) {
        this.trigger = new Trigger(action);
    }

    public static final class Trigger {
        private final Runnable action;

        Trigger(Runnable action) {
            this.action = action;
        }

        public void fire() {
            this.action.run();
        }
    }
}
