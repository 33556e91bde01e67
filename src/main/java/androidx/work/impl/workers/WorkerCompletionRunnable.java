package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class WorkerCompletionRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<ListenableWorker.Result> completer;
    public WorkerCompletionRunnable(ConstraintTrackingWorker worker,
    ListenableFuture<ListenableWorker.Result> completer) {
        this.worker = worker;
        this.completer = completer;
    }
    @Override
    public void run() {
        // Locking on worker.mLock keeps the test of worker.mAreConstraintsUnmet and the call that
        // follows in one step against other code holding that lock.
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(completer);
            }
        }
    }
}
