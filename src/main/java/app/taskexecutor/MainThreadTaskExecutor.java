/*
 * Builds two executors around a caller's background executor: one posts each command to the main
 * thread's Handler, and a SerialExecutor feeds work to the background executor. The TaskExecutor
 * interface it implements declares no methods.
 */
package app.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

public class MainThreadTaskExecutor implements TaskExecutor {

    public final Handler mainThreadHandler;

    public final SerialExecutor serialExecutor;

    public final Executor mainThreadExecutor;

    public MainThreadTaskExecutor(Executor backgroundExecutor) {
        mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainThreadHandler.post(command);
            }
        };
        serialExecutor = new SerialExecutor(backgroundExecutor);
    }


}
