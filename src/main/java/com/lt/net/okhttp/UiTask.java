/*
 * Each execute call runs onRun on a shared pool of daemon threads, then posts onUiRun to the main
 * thread.
 */
package com.lt.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：onRun 在子线程执行，完成后 onUiRun 在主线程执行
 */
public abstract class UiTask {

    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "UiTask");
        thread.setDaemon(true);
        return thread;
    });

    public abstract void onRun();

    public abstract void onUiRun();

    public void execute() {
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // If onRun throws, the runnable ends and onUiRun is never posted.
            onRun();
            handler.post(this::onUiRun);
        });
    }

}
