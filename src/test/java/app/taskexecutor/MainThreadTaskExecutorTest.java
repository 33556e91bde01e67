/*
 * Exercises MainThreadTaskExecutor's two executors. mainThreadExecutor must move a task submitted
 * from another thread onto the main looper. serialExecutor must pass each task to the executor
 * given to the constructor, never run two at once and keep submission order.
 */
package app.taskexecutor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainThreadTaskExecutorTest {

    @Test
    public void mainThreadTasksRunOnTheMainLooper() throws Exception {
        MainThreadTaskExecutor executor = new MainThreadTaskExecutor(Runnable::run);
        List<Looper> ranOn = new ArrayList<>();
        // The task is submitted from a separate thread; it sits in the main looper's queue and
        // only runs when idle() drains that queue.
        Thread other = new Thread(() -> executor.mainThreadExecutor.execute(() -> ranOn.add(Looper.myLooper())));
        other.start();
        other.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper()), ranOn);
    }

    @Test
    public void serialTasksRunOneAfterAnotherInOrderOnTheHandedExecutor() throws Exception {
        ExecutorService background = Executors.newFixedThreadPool(4);
        AtomicInteger handed = new AtomicInteger();
        AtomicInteger running = new AtomicInteger();
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        MainThreadTaskExecutor executor = new MainThreadTaskExecutor(command -> {
            handed.incrementAndGet();
            background.execute(command);
        });
        for (int i = 0; i < 20; i++) {
            int task = i;
            executor.serialExecutor.execute(() -> {
                // A task records its index only while it is the sole one running; an overlap
                // writes -1, which can never match the expected list 0..19.
                order.add(running.incrementAndGet() == 1 ? task : -1);
                running.decrementAndGet();
            });
        }
        // Polls at most 500 times 10 ms, about 5 s, for all 20 tasks to finish on the pool.
        for (int wait = 0; wait < 500 && order.size() < 20; wait++) {
            Thread.sleep(10);
        }
        background.shutdown();
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.add(i);
        }
        assertEquals(expected, order);
        // handed counts the calls into the given executor; 20 means one hand-over per task.
        assertEquals(20, handed.get());
    }
}
