package async;

import app.concurrent.FutureResult;

/**
 * Stands in for the ad SDK's task-chain future: the result of the last step of a chain.
 */
public class AsyncResult extends FutureResult {
}
