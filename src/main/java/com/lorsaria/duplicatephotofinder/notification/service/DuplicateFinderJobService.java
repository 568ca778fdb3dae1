/*
 * Runs the scheduled background scan by starting a similar-photo scan and an exact-duplicate scan
 * at the same time on the AsyncTask thread pool. Each running task is held in a static AppState
 * slot: SimilarScanTask in AppState.adManager and ExactScanTask in AppState.adConfig. A task is
 * created only when its slot is empty. When a task finishes, its callback clears its slot and
 * increments finishCount. When the count reaches 2, the job is reported finished without a
 * reschedule.
 */
package com.lorsaria.duplicatephotofinder.notification.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;

import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;

import app.scan.ExactScanTask;
import app.scan.SimilarScanTask;
import app.scan.listener.ScanProgressListener;
import app.photo.finder.utils.AppState;
import app.photo.finder.utils.log.AppLogger;

public class DuplicateFinderJobService extends JobService {

    JobParameters params;
    /**
     * Reset in onStartJob, then counts finished scans. For example, the similar scan finishes and
     * the count becomes 1; the exact scan finishes and it becomes 2, which ends the job.
     */
    int finishCount = 0;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        AppLogger.log("JobStart","JobStart");

        params = jobParameters;
        finishCount = 0;
        startScanningAsyncTaskForSimilar(this);
        startScanningAsyncTaskForExact(this);
        // Returning true tells the system the work continues after this method returns, so the job
        // stays alive until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the system to reschedule the job if it is stopped before
        // jobFinished.
        return true;
    }

    public void startScanningAsyncTaskForExact(Context context) {
        // Both start methods apply the user's stored matching level before building their task;
        // the similar scan is started first.
        AppManager.setMatchingLevel(AppManager.getSelectedMatchingLevel(this));
        // If an exact scan task is already stored in AppState.adConfig, none is created and the
        // existing one is left running.
        if (AppState.adConfig == null) {
            AppState.adConfig = new ExactScanTask(context, new ScanProgressListener() {

                @Override
                public void onGoingProgress(String[] objects, int totalMediaSize, int scanedFiles) {
                }

                @Override
                public void checkScanFinish() {
                    AppState.adConfig = null;
                    finishCount += 1;
                    if (finishCount == 2) {
                        // Passing false means the job is not rescheduled after both scans
                        // complete.
                        jobFinished(params, false);
                    }
                }
            });
            AppState.adConfig.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void startScanningAsyncTaskForSimilar(Context context) {
        AppManager.setMatchingLevel(AppManager.getSelectedMatchingLevel(this));
        // If AppState.adManager already holds a similar scan task, no new task is created.
        if (AppState.adManager == null) {
            AppState.adManager = new SimilarScanTask(context, new ScanProgressListener() {
                @Override
                public void onGoingProgress(String[] objects, int totalMediaSize, int scanedFiles) {
                }

                @Override
                public void checkScanFinish() {
                    AppState.adManager = null;
                    finishCount += 1;
                    if (finishCount == 2) {
                        jobFinished(params, false);
                    }

                }
            }, true);
            AppState.adManager.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
