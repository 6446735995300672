/*
 * Adapts a job-queue Job so that a subclass only implements execute, which onRun calls on the
 * queue's worker thread.
 */
package com.welralio.core.thread.task;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * 后台任务，由 TaskExecutor 放入任务队列后在后台线程执行
 */
public abstract class BackgroundTask extends Job {

    protected BackgroundTask(Params params) {
        super(params);
    }

    /**
     * 在后台线程中执行的任务内容
     */
    public abstract void execute() throws Throwable;

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        execute();
    }

    @Override
    protected void onCancel() {
    }

    /**
     * Returning false means a task that throws is not run again.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
