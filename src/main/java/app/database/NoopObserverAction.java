package app.database;

import app.function.UnaryFunction;
import app.lambda.LambdaBase;

/**
 * Shared single-instance function that ignores its argument and always returns null.
 */
public final class NoopObserverAction extends LambdaBase implements UnaryFunction {
    public static final NoopObserverAction INSTANCE = new NoopObserverAction();

    public NoopObserverAction() {
        super(1);
    }

    @Override // app.function.UnaryFunction
    public final Object invoke(Object obj) {
        return null;
    }
}
