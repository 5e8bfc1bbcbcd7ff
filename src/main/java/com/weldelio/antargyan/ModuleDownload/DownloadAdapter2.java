package com.weldelio.antargyan.ModuleDownload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.util.List;

public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2> {
    public Context appContext;
    Activity activity;
    Resources resources;
    TextView statusView;
    com.weldelio.antargyan.Models.Statistics[] categories;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    List<com.weldelio.antargyan.Models.DownloadJob> downloadItems2;
    com.weldelio.antargyan.Models.Metrics[] downloadStates;
    public static String destinationDir;
    File cacheFile;
    String moduleKey;
    String cachedSource = null;
    String fullPath;

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder2 holder, @SuppressLint("RecyclerView") int position) {
        try {
            prefsEditor = activity.getSharedPreferences("", 0).edit();
            prefs = activity.getSharedPreferences("", 0);
            moduleKey = prefs.getString(com.weldelio.antargyan.Models.SearchFilter.key(""), null);
            if (moduleKey == null) {
                moduleKey = "";
                setLanguage(moduleKey);
            }
            setLanguage(moduleKey);
            appContext = updateLocale(appContext, moduleKey);
            resources = appContext.getResources();

            cacheFile = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            destinationDir = cacheFile.toString();
            com.weldelio.antargyan.Models.DownloadJob model = downloadItems2.get(position);

            holder.titleText.setText(downloadItems2.get(position).getRangeHeader());
            long pausedTime = downloadItems2.get(position).getPausedTime();
            long downloadedTime = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""), 0);
            long saveTime = prefs.getLong(com.weldelio.antargyan.Models.SearchFilter.key(""), 0);
            long savedSesstion = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""), 0);

            com.weldelio.antargyan.database.DatabaseHelper databaseHelper = new com.weldelio.antargyan.database.DatabaseHelper(activity);
            downloadStates = databaseHelper.loadSessions(saveTime, pausedTime, downloadedTime, savedSesstion);
            int duration = downloadItems2.get(position).getSequenceNumber();
            String extractedFileName = null;
            double bytesRead = 0;

            // the last stored session wins
            for (int i = 0; i < downloadStates.length; i++) {
                extractedFileName = downloadStates[i].getBodyText();
                bytesRead = downloadStates[i].getWeightRatio();
            }

            if (extractedFileName == null) {
                holder.lastPlayedText.setVisibility(View.GONE);
            } else {
                if (extractedFileName.isEmpty()) {
                    holder.lastPlayedText.setVisibility(View.GONE);
                } else if (extractedFileName.matches("")) {
                    holder.lastPlayedText.setVisibility(View.GONE);
                } else {
                    if (extractedFileName.contains(com.weldelio.antargyan.Models.SearchFilter.key(""))) {
                        extractedFileName = extractedFileName.replace(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""), com.weldelio.antargyan.Models.SearchFilter.key(""));
                    }
                    holder.lastPlayedText.setVisibility(View.GONE);
                    holder.lastPlayedText.setText(new StringBuilder(resources.getString(com.weldelio.antargyan.R.string.Content_Adapter_Content)).append(extractedFileName).toString());
                }
            }

            int typeOfContent = downloadItems2.get(position).getSegmentIndex();

            if (typeOfContent == 1) {
                holder.infoButton.setVisibility(View.GONE);
                if (duration == 0) {
                } else {
                    // duration is in seconds; split into h/m/s for display
                    int hours = duration / 3600;
                    int minutes = ((duration - hours * 3600) / 60);
                    int seconds = duration - (hours * 3600 + minutes * 60);
                    if (hours != 0) {
                        if (hours >= 0 && hours <= 9) {
                            if (minutes >= 0 && minutes <= 9) {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(hours).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(minutes).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr)).toString());
                            } else {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(hours).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(minutes).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr)).toString());
                            }
                        } else {
                            if (minutes >= 0 && minutes <= 9) {
                                holder.durationText.setText(hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + minutes + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr));
                            } else {
                                holder.durationText.setText(hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + minutes + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr));
                            }
                        }
                    } else {
                        if (minutes == 0) {
                            if (seconds >= 0 && seconds <= 9) {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(seconds).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Sec)).toString());
                            } else {
                                holder.durationText.setText(seconds + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Sec));
                            }
                        } else {
                            if (minutes >= 0 && minutes <= 9) {
                                if (seconds >= 0 && seconds <= 9) {
                                    holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(minutes).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(seconds).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min)).toString());
                                } else {
                                    holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(minutes).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(seconds).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min)).toString());
                                }
                            } else {
                                if (seconds >= 0 && seconds <= 9) {
                                    holder.durationText.setText(minutes + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + seconds + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min));
                                } else {
                                    holder.durationText.setText(minutes + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + seconds + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min));
                                }
                            }
                        }
                    }
                }

                if (bytesRead == 0) {
                    holder.progressText.setVisibility(View.GONE);
                    holder.progressText.setText(com.weldelio.antargyan.Models.SearchFilter.key(""));
                    holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.video_icon);

                } else {
                    long progressPercent = Math.round((bytesRead / duration) * 100);
                    holder.percentProgress.setVisibility(View.GONE);
                    if (progressPercent >= 99) {
                        holder.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, com.weldelio.antargyan.R.color.color_login_buttons));
                        holder.percentProgress.setProgress(100);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressText.setText(com.weldelio.antargyan.Models.SearchFilter.key(""));
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.video_icon_blue);
                    } else {
                        holder.percentProgress.setProgress(progressPercent);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressText.setText(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""));
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.video_icon);
                    }
                }
            }
            if (typeOfContent == 2) {
                holder.infoButton.setVisibility(View.GONE);
                if (duration == 0) {
                } else {
                    int hours = duration / 3600;
                    int minutes = ((duration - hours * 3600) / 60);
                    int seconds = duration - (hours * 3600 + minutes * 60);
                    if (hours != 0) {
                        if (hours >= 0 && hours <= 9) {
                            if (minutes >= 0 && minutes <= 9) {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(hours).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(minutes).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr)).toString());
                            } else {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(hours).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(minutes).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr)).toString());
                            }
                        } else {
                            if (minutes >= 0 && minutes <= 9) {
                                holder.durationText.setText(hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + minutes + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr));
                            } else {
                                holder.durationText.setText(hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + minutes + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr));
                            }
                        }
                    } else {
                        if (minutes == 0) {
                            if (seconds >= 0 && seconds <= 9) {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(seconds).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Sec)).toString());
                            } else {
                                holder.durationText.setText(seconds + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Sec));
                            }
                        } else {
                            if (minutes >= 0 && minutes <= 9) {
                                if (seconds >= 0 && seconds <= 9) {
                                    holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(minutes).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(seconds).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min)).toString());
                                } else {
                                    holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(minutes).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(seconds).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min)).toString());
                                }
                            } else {
                                if (seconds >= 0 && seconds <= 9) {
                                    holder.durationText.setText(minutes + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + seconds + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min));
                                } else {
                                    holder.durationText.setText(minutes + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + seconds + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min));
                                }
                            }
                        }
                    }
                }

                if (bytesRead == 0) {
                    holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_audio_file_24);
                    holder.progressText.setVisibility(View.GONE);
                    holder.progressText.setText(com.weldelio.antargyan.Models.SearchFilter.key(""));
                } else {
                    long progressPercent = Math.round((bytesRead / duration) * 100);
                    holder.percentProgress.setVisibility(View.GONE);
                    if (progressPercent >= 99) {
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_audio_file_24_blue);
                        holder.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, com.weldelio.antargyan.R.color.color_login_buttons));
                        holder.percentProgress.setProgress(100);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressText.setText(com.weldelio.antargyan.Models.SearchFilter.key(""));
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                    } else {
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_audio_file_24);
                        holder.percentProgress.setProgress(progressPercent);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressText.setText(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""));
                    }
                }
            }
            if (typeOfContent == 3) {
                holder.infoButton.setVisibility(View.GONE);

            }

            if (typeOfContent == 4) {
                holder.infoButton.setVisibility(View.GONE);
                if (extractedFileName == null) {
                } else {
                    if (extractedFileName.isEmpty()) {
                    } else {
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_picture_as_pdf_24_blue);
                    }
                }
                holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_picture_as_pdf_24);

            }
            if (typeOfContent == 5) {
                holder.infoButton.setVisibility(View.GONE);

            }

            if (typeOfContent == 6) {
                holder.infoButton.setVisibility(View.GONE);
            }
            if (typeOfContent == 10) {
                holder.infoButton.setVisibility(View.VISIBLE);
                holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_assignment_24);
            }
            if (typeOfContent == 11) {
                holder.infoButton.setVisibility(View.GONE);
            } else {
                holder.infoButton.setVisibility(View.GONE);
            }

            cachedSource = downloadItems2.get(position).getFolderName();
            if (cachedSource == null || cachedSource.isEmpty()) {
                fullPath = downloadItems2.get(position).getFullPath();
                if (fullPath == null) {
                    holder.playButton.setVisibility(View.GONE);
                } else {
                    if (fullPath.isEmpty()) {
                        holder.playButton.setVisibility(View.GONE);
                    } else {
                        if (typeOfContent == 1) {
                            holder.playButton.setVisibility(View.GONE);
                        } else {

                            holder.playButton.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (typeOfContent == 1) {
                    holder.playButton.setVisibility(View.GONE);
                } else {
                    holder.playButton.setVisibility(View.GONE);
                }
            }

            String displayName = downloadItems2.get(position).getRangeHeader();
            String uniqueFilePart = downloadItems2.get(position).getFileName();
            if (displayName != null) {
                if (displayName.isEmpty()) {
                } else {
                    if (displayName.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""))) {
                        displayName = displayName.replaceAll(com.weldelio.antargyan.Models.SearchFilter.key(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""));
                    }
                }
            }
            String fileNameWithPrefix = new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(uniqueFilePart).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).toString();
            String filePath = cacheFile + com.weldelio.antargyan.Models.SearchFilter.key("") + fileNameWithPrefix;
            File sizeFilePath = new File(filePath);
            if (sizeFilePath.exists()) {
                long targetFileSize = downloadItems2.get(position).getTimeoutMillis();
                long targetSizeMettingRemark = (sizeFilePath.length());
                // a file within 10 bytes of the expected size counts as fully downloaded
                if (Math.abs(targetSizeMettingRemark - targetFileSize) <= 10) {
                    holder.sizeText.setVisibility(View.GONE);
                    long pausedTimeValue = downloadItems2.get(position).getPausedTime();
                    com.weldelio.antargyan.database.DatabaseHelper databaseHelper2 = new com.weldelio.antargyan.database.DatabaseHelper(activity);
                    com.weldelio.antargyan.Models.DownloadJob statisticsModel = new com.weldelio.antargyan.Models.DownloadJob();
                    statisticsModel.setPausedTime(pausedTimeValue);
                    statisticsModel.setSpeedLimit(targetFileSize);
                    statisticsModel.setTotalParts(2);
                    statisticsModel.setChunkCount(1);
                    statisticsModel.setProtocol(uniqueFilePart);
                    statisticsModel.setCookie(sizeFilePath.toString());
                    databaseHelper2.updateAttempt(statisticsModel);
                    model.setTotalParts(2);
                    holder.deleteButton.setVisibility(View.VISIBLE);

                } else {
                    long pausedTimeValue = downloadItems2.get(position).getPausedTime();
                    com.weldelio.antargyan.database.DatabaseHelper databaseHelper2 = new com.weldelio.antargyan.database.DatabaseHelper(activity);
                    com.weldelio.antargyan.Models.DownloadJob statisticsModel = new com.weldelio.antargyan.Models.DownloadJob();
                    statisticsModel.setPausedTime(pausedTimeValue);
                    statisticsModel.setTotalParts(0);
                    statisticsModel.setCookie(null);
                    statisticsModel.setSpeedLimit(0);
                    statisticsModel.setChunkCount(0);
                    statisticsModel.setProtocol(uniqueFilePart);
                    databaseHelper2.updateProgress(statisticsModel);
                    model.setTotalParts(0);
                    if (typeOfContent == 11) {
                        holder.thumbnail.setVisibility(View.GONE);
                    } else {
                        holder.thumbnail.setVisibility(View.VISIBLE);
                    }
                    holder.deleteButton.setVisibility(View.GONE);
                }
            } else {
                String method = downloadItems2.get(position).getMethod();
                if (method != null) {
                    if (method.isEmpty()) {
                        holder.thumbnail.setVisibility(View.GONE);
                        holder.successImage.setVisibility(View.GONE);
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.percentText.setVisibility(View.GONE);
                    } else {
                        if (method.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")) || method.contains(com.weldelio.antargyan.Models.SearchFilter.key(""))) {
                            if (typeOfContent == 11) {
                                holder.thumbnail.setVisibility(View.GONE);
                            } else {
                                holder.thumbnail.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.thumbnail.setVisibility(View.GONE);
                            holder.successImage.setVisibility(View.GONE);
                            holder.downloadProgress.setVisibility(View.GONE);
                            holder.percentText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.successImage.setVisibility(View.GONE);
                    holder.downloadProgress.setVisibility(View.GONE);
                    holder.percentText.setVisibility(View.GONE);
                }
            }
            holder.cancelButton.setOnClickListener(new TestStartClickListener(this, holder, model));
            holder.thumbnail.setOnClickListener(new DownloadClickListener(this, position, holder, model));
            holder.successImage.setOnClickListener(new ContentClickHandler(this, position, holder, model));
            holder.itemView.setOnClickListener((new ExamStartClickListener(this, model, holder, position)));
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, holder, model));
            holder.playButton.setOnClickListener(new NoOpClickListener(this));
            holder.infoButton.setOnClickListener(new ResumeSaveClickListener(this, position));
            holder.optionsButton.setOnClickListener(new SaveSelectionClickListener(this, position));

            bindClickListener(holder, model, position);
            updateItemState(holder, model);
            holder.itemView.setTag(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String setLanguage(String value) {
        return value;
    }
}
