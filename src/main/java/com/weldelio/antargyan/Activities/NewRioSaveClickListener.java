/*
 * Save handler for NewRioActivity_Audio's tag dialog. Empty note text shows a prompt and keeps the
 * dialog open. When online, the tag is sent through uploadTag. Offline, a MediaTag is built from
 * stored preferences, the note and the player's current position, then saved to the local
 * repository. After either save the dialog is dismissed, while an exception is logged and leaves
 * it open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.MediaPrefs;
import com.weldelio.antargyan.Models.MediaTag;
import com.weldelio.antargyan.Models.PlaybackPrefs;
import com.weldelio.antargyan.R;

class NewRioSaveClickListener implements View.OnClickListener {

    final NewRioActivity_Audio owner;

    NewRioSaveClickListener(NewRioActivity_Audio activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if(owner.noteInput.getText().toString().isEmpty()) {
                owner.showMessage(owner.resources.getString(R.string.NewRioActivity_tag_description));
                // Returning here skips tagDialog.dismiss, so the user can type a note and tap
                // again.
                return;
            }

                if (owner.isOnline()) {
                    owner.uploadTag();
                } else {
                    // get data from shared preference
                    long mediaTime = owner.prefs.getLong(PlaybackPrefs.key(""), 0);
                    long mediaSize = owner.prefs.getLong(MediaPrefs.key(""), 0);
                    String mediaUrl = owner.prefs.getString(PlaybackPrefs.key(""), null);
                    String mediaName = owner.prefs.getString(MediaPrefs.key(""), null);
                    long mediaTime1 = owner.prefs.getLong(PlaybackPrefs.key(""), 0);
                    long mediaSize1 = owner.prefs.getLong(MediaPrefs.key(""), 0);
                    String mediaName1 = owner.prefs.getString(PlaybackPrefs.key(""), null);

                    // save
                    MediaTag tag = new MediaTag();
                    tag.setId(mediaSize);
                    tag.setUrl(mediaUrl);
                    tag.setSize(mediaSize1);
                    tag.setUpdatedTime(mediaTime1);
                    tag.setDuration(mediaTime);
                    tag.setTitle(mediaName1);
                    tag.setName(mediaName);
                    tag.setCoverUrl(owner.noteInput.getText().toString());
                    long audioDuration = owner.player.getCurrentPosition();
                    String audioDurationHMS = null;
                    // A position of 0 leaves author null rather than a formatted zero time, so a
                    // tag saved at the very start carries no time string; otherwise the position
                    // is read again and passed to formatTime.
                    if (audioDuration != 0) {
                        audioDurationHMS = owner.formatTime(owner.player.getCurrentPosition());
                    }
                    tag.setAuthor(audioDurationHMS);
                    tag.setSubtitle("");
                    tag.setPublishedTime(audioDuration);
                    tag.setCaption(MediaPrefs.key(""));
                    owner.repository.save(tag);

                    owner.showMessage(owner.resources.getString(R.string.NewRioActivity_Tag_Added));
                }
                // Reached on both the online and offline paths; an exception in uploadTag or in
                // saving skips it.
                owner.tagDialog.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
