/*
 * Logs when the system starts this scheduled job. Returning false from onStartJob tells
 * JobScheduler the work is already finished. Returning false from onStopJob asks that the job not
 * be rescheduled.
 */
package com.weldelio.antargyan.Network;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.weldelio.antargyan.Models.Answer;

public class MyJobService extends JobService {

    private static final String LOG_TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(LOG_TAG, Answer.resolve(""));
        return false;
    }
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
