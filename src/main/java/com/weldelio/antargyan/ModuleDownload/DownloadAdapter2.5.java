/*
 * Drives a list of downloads and the content fetched for them. A row click either shows the path
 * of a finished file or starts the download and reveals its progress views. requestToken signs a
 * JWT from decrypted preference values on a worker thread and sends it with an HTTP request; on
 * the UI thread it then either shows a blocking dialog or calls fetchDownloadList.
 * fetchDownloadList reads JSON from a stored URL, saves it through DatabaseHelper, and then
 * updates a DownloadJob and calls showExamDialog. openVault reads a Cbvault file whose root data
 * holds an encrypted password, then hands one stored file's text to downloadAndPlay.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.weldelio.antargyan.Activities.HttpHelper;
import com.weldelio.antargyan.Models.AESUtil;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Objects;

import javax.crypto.SecretKey;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter whose fields are shared between the UI thread and the worker threads
 * started in requestToken and fetchDownloadList, so a field written on a worker is read after the
 * runOnUiThread hop.
 */
public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2> {
    Activity activity;
    TextView statusView;
    /**
     * Despite its name, this holds the response text returned by HttpHelper.getWithHeader, which
     * requestToken checks to choose its next step.
     */
    String baseUrl;
    /**
     * Assigned from the fetched JSON on the worker thread and read on the UI thread to choose
     * between the empty-list toast and the exam dialog.
     */
    JSONArray jsonItems;
    SharedPreferences prefs;
    String separator;
    Resources resources;
    DownloadJob[] downloadItems;
    /**
     * Written on the requestToken worker thread just before it is sent as a header value.
     */
    String jwtToken=null;
    /**
     * Shown, non-cancelable, when requestToken starts; the error path of the UI callback dismisses
     * it.
     */
    ProgressDialog progressDialog;
    /**
     * Root data stream of the opened vault, whose full contents are read as the encrypted vault
     * password.
     */
    CBFSStorageStream storageStream;
    Dialog errorDialog;
    Cbvault vault;

    /**
     * Below API 33 (TIRAMISU) a missing storage permission makes hasStoragePermission request it
     * and return false, so this click is dropped and the user has to click again once it is
     * granted.
     */
    final void handleDownloadClick(DownloadViewHolder2 holder, DownloadJob item) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasStoragePermission(activity))
            return;

        Downloader downloader = getDownloader(holder, item);

        // A finished download is only reported as a toast of its lowercased local path and is not
        // started again.
        if (downloader.getStatus(item.getToken()) == DownloadStatus.SUCCESSFUL) {
            String filePath = Uri
                    .parse(downloader.getDownloadedFilePath(item.getToken()))
                    .getPath()
                    .toLowerCase();
            Toast.makeText(activity, filePath, Toast.LENGTH_SHORT).show();
        } else {
            downloader.start();

            // After start(), a reason value of 1 shows a message dialog with the item's method
            // appended, in place of the progress views.
            if (downloader.mReason.getValue() == 1) {
                showMessageDialog(AESUtil.decode("") + item.getMethod());
            } else {
                // Show the progress bar only for a newly started download.
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.percentText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The progress dialog is shown on the caller's thread before the worker starts, so it covers
     * the network call and the decision made after it.
     */
    public void requestToken() {
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            Thread thread = new Thread(() -> {
                try {
                    AesStringCipher stringCipher = new AesStringCipher();

                    // Request expiry: 24 hours from now, in seconds
                    Calendar requestCalendar = Calendar.getInstance();
                    // Two expiries are built: this one goes into the request URL, while the
                    // 12-month one below becomes the JWT exp claim.
                    requestCalendar.add(Calendar.HOUR, 24);
                    // Milliseconds divided by 1000 give epoch seconds, e.g. 1,700,086,400,000 ms
                    // becomes 1,700,086,400.
                    long expirationTime = requestCalendar.getTime().getTime()/1000L;
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12);
                    // Token expiry: 12 months from now
                    Date expirationDate = calendar.getTime();
                    // Both the signing secret and the base URL are stored encrypted in preferences
                    // and are decrypted next with AesStringCipher.
                    String secret = prefs.getString(AESUtil.decode(""), null);
                    String url = prefs.getString(PrefKeys.decode(""), null);

                    String finalsecret = stringCipher.decrypt(secret, AESUtil.decode(""), false);
                    String finalurl = stringCipher.decrypt(url, PrefKeys.decode(""), false);

                    // Trimming drops stray whitespace or newlines, which would otherwise change
                    // the key bytes and the URL.
                    finalsecret = finalsecret.trim();
                    finalurl = finalurl.trim();
                    assert finalsecret != null;
                    byte[] keyBytes = finalsecret.getBytes();
                    // jjwt's Keys.hmacShaKeyFor chooses HS256, HS384 or HS512 from the key length
                    // and throws WeakKeyException under 32 bytes, which the catch below swallows,
                    // leaving baseUrl unchanged.
                    SecretKey secretKey = Keys.hmacShaKeyFor(keyBytes);
                    // Create the JWT token with an expiration time
                    jwtToken = Jwts.builder()
                            .setSubject(AESUtil.decode(""))
                            .setExpiration(expirationDate)
                            .signWith(secretKey)
                            .compact();


                    // The URL joins the decrypted base, decoded segments, the separator and the
                    // 24-hour expiry in seconds; the JWT goes in a header, and the reply text is
                    // kept in baseUrl.
                    baseUrl = HttpHelper.getWithHeader(finalurl + PrefKeys.decode("") + separator + AESUtil.decode("") + separator + PrefKeys.decode("") + expirationTime + AESUtil.decode(""), jwtToken);

                } catch (Exception e) {
                    // A failure anywhere above is only logged; the UI step still runs with
                    // whatever baseUrl holds.
                    e.printStackTrace();
                }
                // Dialogs and toasts must be created on the main thread, hence the hop before
                // acting on the result.
                activity.runOnUiThread(() -> {
                    try {
                        // Objects.equals tolerates null, but a null baseUrl then throws in the
                        // next check, and the catch below dismisses the progress dialog and shows
                        // an error toast.
                        if (Objects.equals(baseUrl, "HTTP Error: 401 Unauthorized")) {
                            showScreenCastDialog();
                        } else if (baseUrl.equalsIgnoreCase("")) {
                            showScreenCastDialog();
                        } else {
                            // A non-empty reply that is not the 401 text counts as success and
                            // moves on to loading the list.
                            fetchDownloadList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(activity, resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
                    }

                });
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int defaultCount=1;
    final String getLocalAddress() {

        String ipv4 = "";

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // The host-address text check filters out IPv6 addresses, so only dotted
                        // IPv4 strings are kept.
                        if (InetAddressUtils.isIPv4Address(inetAddress
                                .getHostAddress())) {
                            ipv4 = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            // On SocketException the address found so far, or the empty initial value, is still
            // used.
            Log.e(PrefKeys.decode(""), ex.toString());
        }
        int value=prefs.getInt(AESUtil.decode(""),0);

        // Zero is both the default for a missing key and the value treated as unset, so a stored 0
        // also falls back to getDefaultCount().
        if (value==0){
            value=getDefaultCount();
        }

        ipv4=PrefKeys.decode("") + ipv4 + AESUtil.decode("")+value+PrefKeys.decode("");
        return ipv4;
    }

    /**
     * setCancelable(false) blocks back-press and outside-touch dismissal, so the cancel button is
     * the way out of this dialog.
     */
    public void showScreenCastDialog() {
        try {
            errorDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancel_btn_ = errorDialog.findViewById(R.id.cancel_);
            cancel_btn_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorDialog.dismiss();
                }
            });

            errorDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strings longer than 10 characters keep their first 5 and last 4 characters around a decoded
     * mask, e.g. "ABCDEFGHIJKL" becomes "ABCDE" + mask + "IJKL"; shorter ones are returned as is,
     * and null throws.
     */
    public static String maskMiddle(String input) {
        if (input.length() > 10) {
            return input.substring(0, 5) + PrefKeys.decode("") + input.substring(input.length() - 4, input.length());
        } else {
            return input;
        }
    }
    /**
     * A missing vault file sends the flow to requestContent and stops here; otherwise the vault's
     * own stored password must pass checkVaultPassword before any file is read.
     */
    public void openVault(File vaultFile) {
        try {
            // Check if the vault file exists
            if (!vaultFile.exists()) {
                requestContent("");
                return;
            }

            try {
                // create new object
                vault = new Cbvault();

                // Set the license key
               vault.setRuntimeLicense(PrefKeys.decode(""));

                vault.setVaultFile(vaultFile.getAbsolutePath());
                vault.setPathSeparator('/');
                vault.setUseJournaling(false);
                vault.setUseAccessTime(false);
                // Set encryption
                vault.setVaultEncryption(2);
                // Open the vault
                vault.openVault(2);

                // Open the vault stream and read data
                storageStream = vault.openRootData();
                // The stream length is cast to int, so a length above Integer.MAX_VALUE would wrap
                // around before the read.
                byte[] result = storageStream.read((int)storageStream.getLength())  ;
                String filepassword = new String(result, "");
                AesStringCipher stringCipher = new AesStringCipher();
                // The root data holds the vault password in encrypted form; it is decrypted with
                // the same cipher used for the preference values.
                filepassword = stringCipher.decrypt(filepassword, AESUtil.decode(""), false);
                // Check if the password is valid
                boolean checkresult = vault.checkVaultPassword(filepassword);
                // A password that fails the check ends the method silently, with no dialog and no
                // downloadAndPlay call.
                if (checkresult) {
                    vault.setVaultPassword(filepassword);
                    try {
                        CBFSStorageStream stream =vault.openFileEx(PrefKeys.decode(""), 2, true, false,true,true, 0, filepassword, 0, 0, 0);
                        long currentFileSize = stream.getLength();
                        byte[] resultdata = stream.read((int)currentFileSize)  ;

                        // available() on a ByteArrayInputStream equals the bytes remaining, so
                        // buffer ends up as a full copy of resultdata.
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(resultdata);
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer, 0, size);

                       String  questionString = new String(buffer, Charset.forName(""));
                       downloadAndPlay(questionString);

                    } catch (CBFSStorageException e) {
                        // Failure to open the stored file shows the library message followed by
                        // the download-error text.
                        showMessageDialog(e.getMessage()+resources.getString(R.string.DisplayImage_Download_Error));
                        e.printStackTrace();
                        return;
                    }
                }

            } catch(Exception ex) {
           showMessageDialog(ex.getMessage());
           ex.printStackTrace();
           return;
            }

        } catch(Exception ex) {
            showMessageDialog(ex.getMessage());
            ex.printStackTrace();
        }
    }
    /**
     * When the permission is missing it is requested with request code 1 and false is returned at
     * once; the grant arrives later through the activity's permission callback, not through this
     * return value.
     */
    public static boolean hasStoragePermission(Activity activity) {
        if (androidx.core.app.ActivityCompat.checkSelfPermission(activity,
                PrefKeys.decode(""))
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(activity,
                    new String[]{AESUtil.decode("")}, 1);
            return false;
        }
        return true;
    }
    public void fetchDownloadList() {
        try {
            // progressView is static on DownloadViewHolder2, so this indicator is shared by every
            // holder rather than belonging to one row.
            DownloadViewHolder2.progressView.setVisibility(View.VISIBLE);
            Thread thread = new Thread(() -> {
                try {
                    DatabaseHelper db = new DatabaseHelper(activity);
                    long totalItemRecords = prefs.getLong(AESUtil.decode(""), 0);
                    long totalofPages = prefs.getLong(PrefKeys.decode(""), 0);
                    prefs.getInt(AESUtil.decode(""), 0);
                    long paideachpage = prefs.getLong(PrefKeys.decode(""), 0);
                    // Feeds the stored page and record counters to the database lookup before the
                    // network request.
                    db.findIntByKeys(totalofPages, totalItemRecords, paideachpage, prefs.getLong(AESUtil.decode(""), 0));
                    String url = prefs.getString(PrefKeys.decode(""), null);
                    assert url != null;
                    url = url.replace(AESUtil.decode(""), "" + PrefKeys.decode(""));
                    URL url2 = new URL(url);

                    HttpURLConnection httpURLConnection = null;
                    try {
                        httpURLConnection = (HttpURLConnection) url2.openConnection();
                        // getInputStream throws IOException for a 4xx or 5xx status; that lands in
                        // the catch below and jsonItems keeps its earlier value.
                        httpURLConnection.connect();

                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));

                        String s;
                        StringBuilder stringBuilder = new StringBuilder();
                        while ((s = bufferedReader.readLine()) != null) {
                            // readLine strips line terminators, so a decoded separator is appended
                            // after each line before parsing.
                            stringBuilder.append(s).append(AESUtil.decode(""));
                        }
                        bufferedReader.close();
                        String jsonString = stringBuilder.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            long currentOffset = prefs.getLong(PrefKeys.decode(""), 0);

                            // optInt gives 0 and optJSONArray gives null for missing keys, so
                            // absent fields do not throw here.
                            int totalNumberOfRecords = jsonObject.optInt(AESUtil.decode(""));
                            String method = jsonObject.optString(PrefKeys.decode(""));

                            int number_of_pages = jsonObject.optInt(AESUtil.decode(""));
                            int number_of_records_per_page = jsonObject.optInt(PrefKeys.decode(""));
                            int record_count = jsonObject.optInt(AESUtil.decode(""));
                            JSONArray recordsArray = jsonObject.optJSONArray(PrefKeys.decode(""));
                            jsonItems = jsonObject.optJSONArray(AESUtil.decode(""));
                            JSONArray stepsArray = jsonObject.optJSONArray(PrefKeys.decode(""));

                            // The payload is saved only when all three arrays are present;
                            // otherwise nothing is written, but jsonItems is still replaced.
                            if (null != recordsArray && null != jsonItems && null != stepsArray) {
                            db.saveSyncPayload(jsonItems,
                                    currentOffset,
                                    totalNumberOfRecords,
                                    method,
                                    number_of_pages,
                                    number_of_records_per_page,
                                    record_count,
                                    recordsArray,
                                    stepsArray
                            );
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (httpURLConnection != null) {
                            try {
                                httpURLConnection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the fetch failed before jsonItems was ever set, length() throws
                // NullPointerException here, which the catch logs.
                activity.runOnUiThread(() -> {
                    try {
                        // An empty list shows a toast and leaves the shared progress view visible.
                        if (jsonItems.length() == 0) {
                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Questios), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                        } else {
                            DownloadViewHolder2.progressView.setVisibility(View.INVISIBLE);
                            DatabaseHelper db = new DatabaseHelper(activity);
                            long totalItemRecords = prefs.getLong(AESUtil.decode(""), 0);
                            long totalofPages = prefs.getLong(PrefKeys.decode(""), 0);
                            int remaingItemFromPage = prefs.getInt(AESUtil.decode(""), 0);
                            long paideachpage = prefs.getLong(PrefKeys.decode(""), 0);
                            long misstime = prefs.getLong(AESUtil.decode(""), 0);
                            // This local DownloadJob shadows the downloadItems array field; five
                            // preference values are copied into it and saved through updatePaper
                            // before the exam dialog opens.
                            DownloadJob downloadItems = new DownloadJob();
                            downloadItems.setDownloadSpeed(totalItemRecords);
                            downloadItems.setStartOffset(totalofPages);
                            downloadItems.setExpectedSize(paideachpage);
                            downloadItems.setPausedTime(misstime);
                            downloadItems.setRetryCount(remaingItemFromPage);
                            db.updatePaper(downloadItems);
                            showExamDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each bind replaces the holder's listener, so a recycled holder reports progress for its
     * current item and position rather than for an earlier one.
     */
    private void bindClickListener(DownloadViewHolder2 holder, DownloadJob downloadItem, int postion) {
        ir.siaray.downloadmanagerplus.utils.Log.print(PrefKeys.decode("") + postion);
        holder.listener = new DownloadProgressListener(this, postion, downloadItem, holder);

    }

}
