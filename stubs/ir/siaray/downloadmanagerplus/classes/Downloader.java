// Stand-in for the DownloadManagerPlus library, which no registry serves: a builder that hands
// downloads on to android.app.DownloadManager. A download is known by the caller's token; the
// token -> system download id map is kept in the library's SharedPreferences. While a download
// runs, its state is polled twice a second and reported to the DownloadListener on the main
// thread (one poller per token; a later listener for the same token replaces the earlier one).
package ir.siaray.downloadmanagerplus.classes;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.enums.Errors;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;
import ir.siaray.downloadmanagerplus.utils.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Downloader {

    private static final String PREFS = "downloadmanagerplus_tokens";
    private static final long POLL_MS = 500;
    private static final Map<String, Poller> POLLERS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Why the last start() did not enqueue (URL_NOT_FOUND for a missing/malformed URL), else NONE. */
    public DownloadReason mReason = DownloadReason.NONE;

    private final Context context;
    private final DownloadManager manager;
    private String url;
    private String token;
    private DownloadListener listener;
    private String destinationDir;
    private String fileName;
    private String title;
    private String description;
    private boolean keptAllDownload = true;
    private boolean allowedOverRoaming = true;
    private boolean allowedOverMetered = true;
    private boolean visibleInDownloadsUi = true;
    private boolean scanningByMediaScanner;
    private int notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE;
    private int allowedNetworkTypes = DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI;

    private Downloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static Downloader getInstance(Context context) {
        return new Downloader(context);
    }

    public Downloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public Downloader setToken(String token) {
        this.token = token;
        return this;
    }

    public Downloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** The download is saved as directory/fileName (directory is an absolute path). */
    public Downloader setDestinationDir(String directory, String fileName) {
        this.destinationDir = directory;
        this.fileName = fileName;
        return this;
    }

    public Downloader setNotificationTitle(String title) {
        this.title = title;
        return this;
    }

    public Downloader setDescription(String description) {
        this.description = description;
        return this;
    }

    /** false: starting a token again first removes its earlier download (and file). */
    public Downloader setKeptAllDownload(boolean keptAllDownload) {
        this.keptAllDownload = keptAllDownload;
        return this;
    }

    public Downloader setAllowedOverRoaming(boolean allowed) {
        this.allowedOverRoaming = allowed;
        return this;
    }

    public Downloader setAllowedOverMetered(boolean allowed) {
        this.allowedOverMetered = allowed;
        return this;
    }

    public Downloader setVisibleInDownloadsUi(boolean visible) {
        this.visibleInDownloadsUi = visible;
        return this;
    }

    public Downloader setScanningByMediaScanner(boolean scanning) {
        this.scanningByMediaScanner = scanning;
        return this;
    }

    /** One of DownloadManager.Request.VISIBILITY_*. */
    public Downloader setNotificationVisibility(int visibility) {
        this.notificationVisibility = visibility;
        return this;
    }

    /** DownloadManager.Request.NETWORK_MOBILE | NETWORK_WIFI flags (3 = both). */
    public Downloader setAllowedNetworkTypes(int types) {
        this.allowedNetworkTypes = types;
        return this;
    }

    /**
     * Enqueues the download of the URL for the token, or, when the token's download is still
     * pending/running/paused, only reports its progress. A missing or malformed URL sets
     * mReason to URL_NOT_FOUND and reports onFail.
     */
    @SuppressWarnings("deprecation")
    public void start() {
        mReason = DownloadReason.NONE;
        Uri uri = url == null ? null : Uri.parse(url.trim());
        String scheme = uri == null ? null : uri.getScheme();
        if (uri == null || uri.getHost() == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            mReason = DownloadReason.URL_NOT_FOUND;
            if (listener != null) {
                listener.onFail(0, mReason, 0, 0, item(0, DownloadStatus.FAILED));
            }
            return;
        }
        DownloadStatus current = getStatus(token);
        if (current == DownloadStatus.PENDING || current == DownloadStatus.RUNNING || current == DownloadStatus.PAUSED) {
            showProgress();
            return;
        }
        long old = idOf(token);
        if (old >= 0 && !keptAllDownload) {
            manager.remove(old);
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        if (title != null) {
            request.setTitle(title);
        }
        if (description != null) {
            request.setDescription(description);
        }
        request.setAllowedOverRoaming(allowedOverRoaming);
        request.setAllowedOverMetered(allowedOverMetered);
        request.setAllowedNetworkTypes(allowedNetworkTypes);
        request.setNotificationVisibility(notificationVisibility);
        request.setVisibleInDownloadsUi(visibleInDownloadsUi);
        if (scanningByMediaScanner) {
            request.allowScanningByMediaScanner();
        }
        if (destinationDir != null) {
            String name = fileName != null && !fileName.isEmpty() ? fileName : uri.getLastPathSegment();
            request.setDestinationUri(Uri.fromFile(new File(destinationDir, name == null ? "download" : name)));
        }
        long id = manager.enqueue(request);
        Log.print("enqueued " + token + " as " + id);
        if (token != null) {
            prefs().edit().putLong(token, id).apply();
        }
        showProgress();
    }

    /** Reports the state of the token's download to the listener, now and while it runs. */
    public void showProgress() {
        if (token == null || listener == null) {
            return;
        }
        synchronized (POLLERS) {
            Poller poller = POLLERS.get(token);
            if (poller == null) {
                poller = new Poller(token);
                POLLERS.put(token, poller);
                poller.listener = listener;
                poller.url = url;
                poller.destinationDir = destinationDir;
                MAIN.post(poller);
            } else {
                poller.listener = listener;
            }
        }
    }

    /** The state of the token's download; NONE when the token has none. */
    public DownloadStatus getStatus(String token) {
        Snapshot s = query(idOf(token));
        return s == null ? DownloadStatus.NONE : DownloadStatus.fromManagerStatus(s.status);
    }

    /** The file URI ("file://...") of the token's download, or null while there is none. */
    public String getDownloadedFilePath(String token) {
        Snapshot s = query(idOf(token));
        return s == null ? null : s.localUri;
    }

    /** Stops and removes the token's download; the listener hears onCancel. */
    public void cancel(String token) {
        long id = idOf(token);
        if (id < 0) {
            return;
        }
        Snapshot s = query(id);
        manager.remove(id);
        forget(token);
        if (listener != null) {
            int total = s == null ? 0 : (int) s.total;
            int done = s == null ? 0 : (int) s.downloaded;
            listener.onCancel(total, done, item(0, DownloadStatus.CANCELED));
        }
    }

    /** Removes the token's download together with its downloaded file. */
    public void deleteFile(String token, ActionListener actionListener) {
        long id = idOf(token);
        if (id < 0) {
            if (actionListener != null) {
                actionListener.onFailure(Errors.DOWNLOAD_NOT_FOUND);
            }
            return;
        }
        int removed = manager.remove(id);
        forget(token);
        if (actionListener != null) {
            if (removed > 0) {
                actionListener.onSuccess();
            } else {
                actionListener.onFailure(Errors.DELETE_FAILED);
            }
        }
    }

    private DownloadItem item(int percent, DownloadStatus status) {
        DownloadItem item = new DownloadItem();
        item.setToken(token);
        item.setUri(url);
        item.setDestinationDir(destinationDir);
        item.setListener(listener);
        item.setPercent(percent);
        item.setDownloadStatus(status);
        return item;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private long idOf(String token) {
        return token == null ? -1 : prefs().getLong(token, -1);
    }

    private void forget(String token) {
        prefs().edit().remove(token).apply();
        synchronized (POLLERS) {
            Poller poller = POLLERS.remove(token);
            if (poller != null) {
                poller.stopped = true;
            }
        }
    }

    private Snapshot query(long id) {
        if (id < 0) {
            return null;
        }
        Cursor c = null;
        try {
            c = manager.query(new DownloadManager.Query().setFilterById(id));
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            Snapshot s = new Snapshot();
            s.status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            s.reason = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
            s.total = Math.max(0, c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
            s.downloaded = Math.max(0, c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
            s.localUri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            return s;
        } catch (RuntimeException e) {
            Log.print("query failed: " + e);
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private static final class Snapshot {
        int status;
        int reason;
        long total;
        long downloaded;
        String localUri;
    }

    /** Polls one token's download on the main thread until it ends. */
    private final class Poller implements Runnable {
        final String pollToken;
        DownloadListener listener;
        String url;
        String destinationDir;
        boolean stopped;
        long lastBytes = -1;
        long lastTime;

        Poller(String token) {
            this.pollToken = token;
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            Snapshot s = query(idOf(pollToken));
            DownloadListener l = listener;
            if (s == null) {
                end();
                return;
            }
            int percent = s.total > 0 ? (int) (s.downloaded * 100 / s.total) : 0;
            int total = (int) Math.min(Integer.MAX_VALUE, s.total);
            int done = (int) Math.min(Integer.MAX_VALUE, s.downloaded);
            DownloadStatus status = DownloadStatus.fromManagerStatus(s.status);
            DownloadItem item = new DownloadItem();
            item.setToken(pollToken);
            item.setUri(url);
            item.setDestinationDir(destinationDir);
            item.setListener(l);
            item.setPercent(status == DownloadStatus.SUCCESSFUL ? 100 : percent);
            item.setDownloadStatus(status);
            boolean more = true;
            switch (status) {
                case PENDING:
                    l.onPending(percent, total, done, item);
                    break;
                case RUNNING: {
                    long now = SystemClock.elapsedRealtime();
                    float speed = 0f;
                    if (lastBytes >= 0 && now > lastTime) {
                        speed = (s.downloaded - lastBytes) / 1024f * 1000f / (now - lastTime);
                    }
                    lastBytes = s.downloaded;
                    lastTime = now;
                    l.onRunning(percent, total, done, Math.max(0f, speed), item);
                    break;
                }
                case PAUSED:
                    l.onPause(percent, DownloadReason.fromManagerReason(s.status, s.reason), total, done, item);
                    break;
                case SUCCESSFUL:
                    l.onComplete(100, item);
                    more = false;
                    break;
                case FAILED:
                    l.onFail(percent, DownloadReason.fromManagerReason(s.status, s.reason), total, done, item);
                    more = false;
                    break;
                default:
                    more = false;
                    break;
            }
            if (more) {
                MAIN.postDelayed(this, POLL_MS);
            } else {
                end();
            }
        }

        private void end() {
            stopped = true;
            synchronized (POLLERS) {
                if (POLLERS.get(pollToken) == this) {
                    POLLERS.remove(pollToken);
                }
            }
        }
    }
}
