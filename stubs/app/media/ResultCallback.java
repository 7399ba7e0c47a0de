package app.media;

/**
 * Stands in for Guava's FutureCallback: told a future's value or its failure.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
