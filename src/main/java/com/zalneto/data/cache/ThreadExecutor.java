package com.zalneto.data.cache;

import java.util.concurrent.Executor;

/**
 * Executor implementation can be based on different frameworks or techniques of asynchronous
 * execution, but every implementation will execute the
 * {@link Runnable} in a background thread.
 */
public interface ThreadExecutor extends Executor {
}
