/*
 * ExoPlayer data source factory that returns the activity's dataSource field as it is at each
 * createDataSource call, instead of building a new source.
 */
package com.weldelio.antargyan.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class PlayerDataSourceFactory implements DataSource.Factory {
    final NewRioActivity activity;

    @Override
    public DataSource createDataSource()
    {
        return activity.dataSource;
    }

    PlayerDataSourceFactory(NewRioActivity activity) {
        this.activity = activity;
    }
}
