/*
 * Saves a tag typed into the local video activity's tag dialog. Empty input only shows a hint and
 * leaves the dialog open. When isReady() is true, the activity's updateTag handles the tag.
 * Otherwise a MediaInfo is built from stored preferences, the typed text and the player's
 * position, inserted through mediaRepo, and a confirmation is shown. Both non-empty paths then
 * dismiss the dialog.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.ModuleDownload.ModuleDataStore;
import com.weldelio.antargyan.Network.Constants;
import com.weldelio.antargyan.R;

class SaveTagClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    SaveTagClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {

            if(activity.tagInput.getText().toString().isEmpty()) {

                activity.showMessage(activity.context.getString(R.string.NewRioActivity_tag_description));
            }
            else
            {
                if(activity.isReady()) {

                    activity.updateTag();
                }
                else {

                    // Preference keys come from lookup calls; a missing long defaults to 0 and a
                    // missing string to null.
                    long id = activity.prefs.getLong(ModuleDataStore.lookup(""), 0);
                    long categoryId = activity.prefs.getLong(Constants.lookup(""), 0);
                    String thumbnailUrl = activity.prefs.getString(ModuleDataStore.lookup(""), null);
                    String imageUrl = activity.prefs.getString(Constants.lookup(""), null);


                    long updatedTime = activity.prefs.getLong(ModuleDataStore.lookup(""), 0);
                    long size = activity.prefs.getLong(Constants.lookup(""), 0);
                    String title = activity.prefs.getString(ModuleDataStore.lookup(""), null);

                    MediaInfo mediaInfo = new MediaInfo();

                    mediaInfo.setCategoryId(categoryId);
                    mediaInfo.setThumbnail(thumbnailUrl);
                    mediaInfo.setSize(size);
                    mediaInfo.setUpdatedTime(updatedTime);
                    // The setters take values under other names: id goes to duration, imageUrl to
                    // name, and the typed tag text to the cover URL.
                    mediaInfo.setDuration(id);
                    mediaInfo.setTitle(title);
                    mediaInfo.setName(imageUrl);
                    mediaInfo.setCoverUrl(activity.tagInput.getText().toString());


                    long publishedTime = activity.player.getCurrentPosition();

                    String author;
                    // A position of exactly 0 leaves author null; any other position is stored as
                    // the string formatTime returns for it.
                    if (publishedTime != 0) {
                        author=activity.formatTime(activity.player.getCurrentPosition());
                    }
                    else
                    {
                        author=null;
                    }
                    mediaInfo.setAuthor(author);
                    mediaInfo.setSubtitle("");
                    mediaInfo.setPublishedTime(publishedTime);
                    mediaInfo.setImageUrl(Constants.lookup(""));
                    activity.mediaRepo.insert(mediaInfo);
                    activity.showMessage(activity.context.getString(R.string.NewRioActivity_Tag_Added));

                }
                // Runs after either the update or the insert, but not for empty input, so an empty
                // tag leaves the dialog open for another try.
                activity.tagDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
