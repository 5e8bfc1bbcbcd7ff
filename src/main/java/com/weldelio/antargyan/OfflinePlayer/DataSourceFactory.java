/*
 * ExoPlayer data-source factory that hands back the activity's existing dataSource field on every
 * call rather than building one.
 */
package com.weldelio.antargyan.OfflinePlayer;

import com.google.android.exoplayer2.upstream.DataSource;

class DataSourceFactory implements DataSource.Factory {
    final NewRioActivity_Audio_Local activity;

    public DataSource createDataSource() {
        return this.activity.dataSource;
    }

    DataSourceFactory(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
