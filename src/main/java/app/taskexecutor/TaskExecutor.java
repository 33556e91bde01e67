/*
 * A marker interface with no methods, implemented by MainThreadTaskExecutor.
 */
package app.taskexecutor;

public interface TaskExecutor {
}
