/*
 * Runs once a future has finished and takes part in a shared countdown: each success decrements
 * pendingCount, and the run that takes it to zero triggers onAllDone. A failure is passed to
 * resultFuture instead and skips the decrement, so this future can then never bring the count to
 * zero.
 */
package ads.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class FutureCallbackRunnable implements Runnable {
    public final ObservableFuture future;
    public final AtomicInteger pendingCount;
    public final Runnable onAllDone;
    public final ResultFuture resultFuture;

    public FutureCallbackRunnable(ObservableFuture future, AtomicInteger pendingCount, Runnable onAllDone, ResultFuture resultFuture) {
        this.future = future;
        this.pendingCount = pendingCount;
        this.onAllDone = onAllDone;
        this.resultFuture = resultFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Throwable cause = null;
        try {
            future.get();
            if (pendingCount.decrementAndGet() == 0) {
                onAllDone.run();
            }
        } catch (ExecutionException e) {
            cause = e.getCause();
            resultFuture.setException(cause);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before reporting the interruption.
            Thread.currentThread().interrupt();
            resultFuture.setException(e);
        } catch (Exception e) {
            resultFuture.setException(e);
        }
    }
}
