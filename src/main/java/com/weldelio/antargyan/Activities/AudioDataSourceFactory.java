/*
 * Hands ExoPlayer the audio activity's dataSource field on every createDataSource call. The field
 * is read at call time, so it must be assigned before the player asks for a source.
 */
package com.weldelio.antargyan.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class AudioDataSourceFactory implements DataSource.Factory {
    final NewRioActivity_Audio activity;

    AudioDataSourceFactory(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public DataSource createDataSource() {
        return activity.dataSource;
    }
}
