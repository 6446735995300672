/*
 * Lazily creates one JobManager from App.context and hands it BackgroundTask instances. execute
 * returns at once, because the job is added from a background thread.
 */
package com.welralio.core.thread.task;

import com.path.android.jobqueue.JobManager;
import com.welralio.core.startup.App;

/**
 * 后台任务执行器
 */
public class TaskExecutor {

    private static TaskExecutor instance;

    private final JobManager jobManager;

    private TaskExecutor() {
        jobManager = new JobManager(App.context);
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(BackgroundTask task) {
        jobManager.addJobInBackground(task);
    }
}
