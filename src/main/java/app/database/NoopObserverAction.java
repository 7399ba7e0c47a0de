/*
 * Singleton one-argument Kotlin function that ignores the database it receives and returns null;
 * it serves as an action that does nothing.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopObserverAction extends Lambda implements Function1 {
    public static final NoopObserverAction INSTANCE = new NoopObserverAction();

    public NoopObserverAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object database) {
        return null;
    }
}
