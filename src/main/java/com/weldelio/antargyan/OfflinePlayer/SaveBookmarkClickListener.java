/*
 * Saves a tag entered in the audio activity's tag dialog. Empty tag text shows a prompt and
 * returns with the dialog still open. With no network the tag is built into a MediaInfo from
 * stored preference values plus the player position and inserted into the local repository; with a
 * network uploadResume is called instead. The dialog is dismissed after either save path, while
 * any exception is printed and leaves it open.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner;
import com.weldelio.antargyan.PrefKeys;
import com.weldelio.antargyan.R;

class SaveBookmarkClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    SaveBookmarkClickListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.tagEditText.getText().toString().isEmpty()) {
                this.activity.showMessage(this.activity.resources.getString(R.string.NewRioActivity_tag_description));
                return;
            } else if (!this.activity.isNetworkAvailable()) {
                // Offline: store the tag locally
                long duration = this.activity.prefs.getLong(RequestSigner.decode(""), 0);
                // Content fields come from the preferences and default to 0 or null when a key is
                // missing.
                long contentId = this.activity.prefs.getLong(PrefKeys.decode(""), 0);
                String contentName = this.activity.prefs.getString(RequestSigner.decode(""), null);
                String name = this.activity.prefs.getString(PrefKeys.decode(""), null);
                long updatedTime = this.activity.prefs.getLong(RequestSigner.decode(""), 0);
                long size = this.activity.prefs.getLong(PrefKeys.decode(""), 0);
                String title = this.activity.prefs.getString(RequestSigner.decode(""), null);
                MediaInfo bookmark = new MediaInfo();
                bookmark.setContentId(contentId);
                bookmark.setContentName(contentName);
                bookmark.setSize(size);
                bookmark.setUpdatedTime(updatedTime);
                bookmark.setDuration(duration);
                bookmark.setTitle(title);
                bookmark.setName(name);
                // MediaInfo fields are reused here: the tag text goes into coverUrl, the formatted
                // position into author and the raw position into publishedTime.
                bookmark.setCoverUrl(this.activity.tagEditText.getText().toString());
                long currentPosition = this.activity.player.getCurrentPosition();
                // At position 0 the author field is set to null instead of a formatted zero time.
                bookmark.setAuthor(currentPosition != 0 ? this.activity.formatTime(this.activity.player.getCurrentPosition()) : null);
                bookmark.setSubtitle("");
                bookmark.setPublishedTime(currentPosition);
                bookmark.setImageUrl(PrefKeys.decode(""));
                this.activity.repository.insert(bookmark);
                this.activity.showMessage(this.activity.resources.getString(R.string.NewRioActivity_Tag_Added));
            } else {
                this.activity.uploadResume();
            }
            this.activity.tagDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
