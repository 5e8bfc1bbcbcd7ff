/*
 * ExoPlayer data source factory that returns whatever the activity's dataSource field holds at the
 * moment of each call, rather than building a new source.
 */
package com.weldelio.antargyan.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class AudioDataSourceFactory2 implements DataSource.Factory {

    private final NewRioActivity_Audio activity;

    AudioDataSourceFactory2(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public DataSource createDataSource() {
        return activity.dataSource;
    }
}
