package app.constraints;

import a.c.b.a.a.a_2;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class WorkerCompletionRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final a_2 completer;
    public WorkerCompletionRunnable(ConstraintTrackingWorker worker,
    a_2 completer) {
        this.worker = worker;
        this.completer = completer;
    }
    @Override
    public void run() {
        // Locking on worker.h keeps the test of worker.i and the call that follows in one step
        // against other code holding that lock.
        synchronized (worker.h) {
            if (worker.i) {
                worker.h();
            } else {
                worker.j_2.l(completer);
            }
        }
    }
}
