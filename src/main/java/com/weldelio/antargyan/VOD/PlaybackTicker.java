package com.weldelio.antargyan.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackTicker implements Runnable {
    final PlayerRefreshTimerTask owner;
    PlaybackTicker(PlayerRefreshTimerTask owner) {
        this.owner = owner;
    }
    // Advances the elapsed counter; once a stop limit is reached, playback is torn down and progress is saved
    @Override
    public void run()
    {
        Log.e(ContentItem.decrypt(""), owner.player.elapsed + "");
        if (owner.player.stopAt != 0.0 && owner.player.stopAt > 0.0)
        {
            if (owner.player.elapsed >= owner.player.stopAt) {

                owner.player.timeLabel.setText("");
                owner.player.pendingStream = null;
                owner.player.mediaPlayer.stop();
                owner.player.mediaPlayer.release();
                owner.player.streamHandle= null;
                owner.player.mediaPlayer.seekTo(0L);
                owner.player.playState = 0;
                owner.player.playButton.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream((CBFSStorageStream) null);
                if (owner.player.bufferTimer != null) {
                    owner.player.bufferTimer.cancel();
                    owner.player.bufferTimer.purge();
                    owner.player.bufferTimer = null;
                }
                if (owner.player.controlsTimer != null) {
                    owner.player.controlsTimer.cancel();
                    owner.player.controlsTimer.purge();
                    owner.player.controlsTimer = null;
                }
                if (owner.player.progressTimer != null) {
                    owner.player.progressTimer.cancel();
                    owner.player.progressTimer.purge();
                    owner.player.progressTimer = null;
                }
                if (owner.player.stallTimer != null) {
                    owner.player.stallTimer.cancel();
                    owner.player.stallTimer.purge();
                    owner.player.stallTimer = null;
                }

                if (owner.player.sleepTimer != null) {
                    owner.player.sleepTimer.cancel();
                    owner.player.sleepTimer.purge();
                    owner.player.sleepTimer = null;
                }
                owner.player.completed = true;
                owner.player.restart = true;
                Date dt=new Date();
                SimpleDateFormat fmt = new SimpleDateFormat(Answer2.decrypt(""), Locale.ENGLISH);
                String todayDate = fmt.format(dt);
                owner.player.segments = owner.player.repository.loadSegments(owner.player.contentId, owner.player.regionCode, owner.player.openedAt, owner.player.sourceUrl, owner.player.watchedMillis);
                for (int i = 0; i < owner.player.segments.length; i++) {
                    owner.player.segmentOffset = owner.player.segments[i].getScale();
                }
                double seekTime = owner.player.segmentOffset + owner.player.elapsed;
                Profile pro = new Profile();
                pro.setWeight(owner.player.contentId);
                pro.setElapsed(seekTime);
                pro.setWeight(owner.player.lessonId);
                pro.setScore(owner.player.watchedMillis);
                pro.setSummary(owner.player.groupId);
                pro.setSize(owner.player.openedAt);
                pro.setTagId(owner.player.tagId);
                pro.setRating(owner.player.watchedMillis);
                pro.setRegion(owner.player.regionCode);
                pro.setState(owner.player.playMode);
                pro.setScore(owner.player.ratio);
                pro.setUpdatedAt(todayDate);
                pro.setRegion(owner.player.sourceUrl);
                double cal=owner.player.repository.computeTotal(owner.player.openedAt, owner.player.watchedMillis,owner.player.contentId,owner.player.sourceUrl)+ owner.player.elapsed;
                Metrics user = new Metrics();
                user.setOpenedAt(owner.player.openedAt);
                user.setContentId(owner.player.contentId);
                user.setLapsedAt(owner.player.watchedMillis);
                user.setSourceUrl(owner.player.sourceUrl);
                user.setWeightRatio(cal);
                user.setBodyText(todayDate);
                owner.player.repository.saveSession(pro,user);
                long percent = owner.player.prefs.getLong(ContentItem.decrypt(""), 0);
                int progress = (int) percent;
                owner.player.items = owner.player.repository.loadItems(owner.player.tagId, percent, owner.player.watchedMillis, owner.player.openedAt, owner.player.sourceUrl, owner.player.regionCode);
                for (int i = 0; i < owner.player.items.length; i++) {
                    owner.player.itemDuration = owner.player.items[i].getDuration();
                }
                double setProgress=owner.player.itemDuration+owner.player.baseProgress;
                ProgressRecord history = new ProgressRecord();
                history.setProgress(setProgress);
                history.setTimestamp(todayDate);
                history.setStartedAt(owner.player.lessonId);
                history.setDuration(owner.player.watchedMillis);
                history.setIndex(progress);
                history.setSessionId(owner.player.openedAt);
                history.setMinutes(owner.player.watchedMillis);
                history.setContentId(owner.player.contentId);
                history.setStartedAt(owner.player.groupId);
                history.setTagId(owner.player.tagId);
                history.setRegionName(owner.player.regionCode);
                history.setUrl(owner.player.sourceUrl);
                owner.player.repository.saveProgress(history);
                owner.player.editor.remove(Answer2.decrypt(""));
                owner.player.editor.commit();
                owner.player.baseProgress = 0.0;
                owner.player.elapsed=0.0;
                owner.player.lastRatio=0.0;
                owner.player.contentId=0;
                owner.player.groupId=0;
                owner.player.pendingSession=null;
                owner.player.tagId=0;
                owner.player.secondaryStopAt=0.0;
                owner.player.stopAt=0.0;
                owner.player.lastTagText="";
                if(owner.player.filePath!=null) {
                    File file = new File(owner.player.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                owner.player.showMessage(owner.player.context.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }else if (owner.player.secondaryStopAt != 0.0 && owner.player.secondaryStopAt > 0.0)
        {
            Log.e(ContentItem.decrypt(""), owner.player.secondaryStopAt + "");
            if (owner.player.elapsed >= owner.player.secondaryStopAt) {
                owner.player.timeLabel.setText("");
                owner.player.pendingStream = null;
                owner.player.mediaPlayer.stop();
                owner.player.mediaPlayer.release();
                owner.player.streamHandle= null;
                owner.player.mediaPlayer.seekTo(0L);
                owner.player.playState = 0;
                owner.player.playButton.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream((CBFSStorageStream) null);
                if (owner.player.bufferTimer != null) {
                    owner.player.bufferTimer.cancel();
                    owner.player.bufferTimer.purge();
                    owner.player.bufferTimer = null;
                }
                if (owner.player.controlsTimer != null) {
                    owner.player.controlsTimer.cancel();
                    owner.player.controlsTimer.purge();
                    owner.player.controlsTimer = null;
                }
                if (owner.player.progressTimer != null) {
                    owner.player.progressTimer.cancel();
                    owner.player.progressTimer.purge();
                    owner.player.progressTimer = null;
                }
                if (owner.player.stallTimer != null) {
                    owner.player.stallTimer.cancel();
                    owner.player.stallTimer.purge();
                    owner.player.stallTimer = null;
                }
                if (owner.player.sleepTimer != null) {
                    owner.player.sleepTimer.cancel();
                    owner.player.sleepTimer.purge();
                    owner.player.sleepTimer = null;
                }
                owner.player.completed = true;
                owner.player.restart = true;
                Date dt=new Date();
                SimpleDateFormat fmt = new SimpleDateFormat(Answer2.decrypt(""), Locale.ENGLISH);
                String todayDate = fmt.format(dt);
                owner.player.segments = owner.player.repository.loadSegments(owner.player.contentId, owner.player.regionCode, owner.player.openedAt, owner.player.sourceUrl, owner.player.watchedMillis);
                for (int i = 0; i < owner.player.segments.length; i++) {
                    owner.player.segmentOffset = owner.player.segments[i].getScale();
                }
                double seekTime = owner.player.segmentOffset + owner.player.elapsed;
                Profile pro = new Profile();
                pro.setWeight(owner.player.contentId);
                pro.setElapsed(seekTime);
                pro.setWeight(owner.player.lessonId);
                pro.setScore(owner.player.watchedMillis);
                pro.setSummary(owner.player.groupId);
                pro.setSize(owner.player.openedAt);
                pro.setTagId(owner.player.tagId);
                pro.setRating(owner.player.watchedMillis);
                pro.setRegion(owner.player.regionCode);
                pro.setState(owner.player.playMode);
                pro.setScore(owner.player.ratio);
                pro.setUpdatedAt(todayDate);
                pro.setRegion(owner.player.sourceUrl);
                double cal=owner.player.repository.computeTotal(owner.player.openedAt, owner.player.watchedMillis,owner.player.contentId,owner.player.sourceUrl)+ owner.player.elapsed;
                Metrics user = new Metrics();
                user.setOpenedAt(owner.player.openedAt);
                user.setContentId(owner.player.contentId);
                user.setLapsedAt(owner.player.watchedMillis);
                user.setSourceUrl(owner.player.sourceUrl);
                user.setWeightRatio(cal);
                user.setBodyText(todayDate);
                owner.player.repository.saveSession(pro,user);
                long percent = owner.player.prefs.getLong(ContentItem.decrypt(""), 0);
                int progress = (int) percent;
                owner.player.items = owner.player.repository.loadItems(owner.player.tagId, percent, owner.player.watchedMillis, owner.player.openedAt, owner.player.sourceUrl, owner.player.regionCode);
                for (int i = 0; i < owner.player.items.length; i++) {
                    owner.player.itemDuration = owner.player.items[i].getDuration();
                }
                double setProgress=owner.player.itemDuration+owner.player.baseProgress;
                ProgressRecord history = new ProgressRecord();
                history.setProgress(setProgress);
                history.setTimestamp(todayDate);
                history.setStartedAt(owner.player.lessonId);
                history.setDuration(owner.player.watchedMillis);
                history.setIndex(progress);
                history.setSessionId(owner.player.openedAt);
                history.setTagId(owner.player.tagId);
                history.setMinutes(owner.player.watchedMillis);
                history.setContentId(owner.player.contentId);
                history.setStartedAt(owner.player.groupId);
                history.setRegionName(owner.player.regionCode);
                history.setUrl(owner.player.sourceUrl);
                owner.player.repository.saveProgress(history);
                owner.player.editor.remove(Answer2.decrypt(""));
                owner.player.editor.commit();
                owner.player.baseProgress = 0.0;
                owner.player.elapsed=0.0;
                owner.player.lastRatio=0.0;
                owner.player.contentId=0;
                owner.player.groupId=0;
                owner.player.pendingSession=null;
                owner.player.tagId=0;
                owner.player.stopAt=0.0;
                owner.player.secondaryStopAt=0.0;
                owner.player.lastTagText="";
                if(owner.player.filePath!=null) {
                    File file = new File(owner.player.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                owner.player.showMessage(owner.player.context.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }
        if (owner.player.playMode == 2)
        {
            owner.player.elapsed = owner.player.elapsed + owner.player.ratio;
        }
        else
        {
            owner.player.elapsed += 1.0;
        }
    }
}
