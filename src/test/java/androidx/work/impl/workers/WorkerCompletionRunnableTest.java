/*
 * Checks how WorkerCompletionRunnable settles a ConstraintTrackingWorker's own future from an
 * inner worker's finished future. When the worker's constraints are flagged unmet, its result
 * becomes retry even though the inner result was success. Otherwise the inner success is passed on
 * unchanged.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class WorkerCompletionRunnableTest {

    private static ConstraintTrackingWorker worker() {
        // Parameters with a random id, empty input and no tags. Runnable::run is a direct
        // executor, so any completion work runs on the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                Runnable::run, null, null, null, null);
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), parameters);
    }

    @Test
    public void unmetConstraintsRetryElseTheInnerResultIsHandedOn() throws Exception {
        // The inner future is already done with success before either run, so run() can read its
        // result at once and the one future serves both cases.
        SettableFuture<ListenableWorker.Result> inner = SettableFuture.create();
        inner.set(ListenableWorker.Result.success());

        ConstraintTrackingWorker unmet = worker();
        // Only the first worker has the flag set; the second keeps its default, so it takes the
        // path that hands the inner result on.
        unmet.mAreConstraintsUnmet = true;
        new WorkerCompletionRunnable(unmet, inner).run();
        assertEquals(ListenableWorker.Result.retry(), unmet.mFuture.get());

        ConstraintTrackingWorker met = worker();
        new WorkerCompletionRunnable(met, inner).run();
        assertEquals(ListenableWorker.Result.success(), met.mFuture.get());
    }
}
