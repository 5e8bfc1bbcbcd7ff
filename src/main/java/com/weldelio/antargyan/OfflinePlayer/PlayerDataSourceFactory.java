/*
 * createDataSource returns the owner's current dataSource field instead of building a new one, so
 * every caller gets that same shared object.
 */
package com.weldelio.antargyan.OfflinePlayer;

import com.google.android.exoplayer2.upstream.DataSource;

// Supplies the activity's data source to ExoPlayer
class PlayerDataSourceFactory implements DataSource.Factory {
    final NewRioActivity_Local owner;

    PlayerDataSourceFactory(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public DataSource createDataSource() {
        return owner.dataSource;
    }
}
