/*
 * Builds a full-screen dialog listing the sections of the selected assignment, read from
 * DatabaseHelper, followed by one row per download job when the assignment has non-MCQ items. Both
 * kinds of row are kept as string maps in the static allContentItems list, which ContentAdapter
 * renders. Other methods check connectivity and storage permission, react to the permission
 * result, build a four-digit code with an IP label, start and stop a VaultHttpServer2 with that
 * code, and describe the device. showSectionList needs prefs, databaseHelper and allContentItems
 * assigned first; if any is null, the exception is caught and printed and no dialog appears.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;

public class NewContentListActivity extends AppCompatActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 200;

    /**
     * Static, so one list is shared by every instance and handed to ContentAdapter.
     * showSectionList clears and refills it rather than replacing it.
     */
    public static ArrayList<HashMap<String, String>> allContentItems;

    TextView attemptedMcq;
    Button actionButton;
    Button actionButton2;

    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    DatabaseHelper databaseHelper;

    JSONArray sectionsJson;
    Dialog dialog;
    String name;
    String mimeType;
    ListView sectionListView;


    /**
     * When true, startCodeTimer returns false without starting a server, and stopCodeTimer does
     * nothing.
     */
    public static boolean debugLogging;

    /**
     * Set only by startCodeTimer. It stays assigned after stopCodeTimer stops it.
     */
    public VaultHttpServer2 codeTimer;
    DownloadJob[] downloadJobs;
    public ExamSection[] examSections;
    
    String lastSelectedId;
    JSONArray jsonItems;
    
    public void showSectionList(){
        try {
            dialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            // Not cancelable, so the system back key leaves the dialog open and the back_btn
            // listener is the only way to dismiss it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.display_exam_section_list);

            sectionListView = dialog.findViewById(R.id.sublist);

            TextView title = dialog.findViewById(R.id.display_exam_name_mcq);
            // getLong returns 0 when no value is stored, so the section query then runs with id 0.
            long selectedAssignmentId = prefs.getLong(PrefKeys.decode(""), 0);
            long selectedCourseId = prefs.getLong(KeyStrings.decode(""), 0);
            String selectedAssignmentName = prefs.getString(PrefKeys.decode(""), null);

            title.setText(selectedAssignmentName);

            examSections = databaseHelper.getSections(selectedAssignmentId,selectedCourseId);

            // Returns before the list is cleared, so an empty result leaves the previous rows in
            // allContentItems and shows only the toast.
            if(examSections.length == 0){
                FancyToast.makeText(getApplicationContext(), KeyStrings.decode("") ,FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                return;
            }

            // Clearing keeps a reopened dialog from listing rows twice.
            if(allContentItems.size() > 0){
                allContentItems.clear();
            }

            for(int i = 0; i < examSections.length; i++) {

                HashMap<String, String> map = new HashMap<>();
                map.put(PrefKeys.decode(""), examSections[i].getId());
                map.put(KeyStrings.decode(""), examSections[i].getName());
                // Numbers are stored as strings through concatenation; a count of 25 becomes "25".
                map.put(PrefKeys.decode(""), "" + examSections[i].getCount());
                map.put(KeyStrings.decode(""), "" + examSections[i].getNumber());
                map.put(PrefKeys.decode(""), "" + examSections[i].getDuration());
                map.put(KeyStrings.decode(""), examSections[i].getDetails());
                map.put(PrefKeys.decode(""), examSections[i].getStatus());
                map.put(KeyStrings.decode(""), PrefKeys.decode("") );

                // getInt defaults to 0, which is treated as no stored value. The same preference
                // is read for every row, so all section rows get the same bookmark value or the
                // same fallback.
                int lastBookmark = prefs.getInt(KeyStrings.decode(""), 0);

                if(lastBookmark != 0) {
                    map.put(PrefKeys.decode(""), "" + lastBookmark);
                }
                else {
                    map.put(KeyStrings.decode(""), PrefKeys.decode(""));
                }

                allContentItems.add(map);
            }


                // Download-job rows are added only when this count is non-zero. Each row carries
                // the fixed value 9999 and the total count, so a count of 3 with two jobs gives
                // two rows that both hold "3".
                long non_mcq_count = databaseHelper.getNonMcqCount(selectedAssignmentId,selectedCourseId);

                if(non_mcq_count != 0) {

                    long last_bookmark_id = prefs.getLong(KeyStrings.decode(""), 0);
                    // The stored long is passed as the third argument of getDownloadJobs,
                    // defaulting to 0 when unset.
                    downloadJobs = databaseHelper.getDownloadJobs(selectedCourseId, selectedAssignmentId, last_bookmark_id);

                    for(int i = 0; i < downloadJobs.length; i++){
                        HashMap<String, String> map = new HashMap<>();
                        map.put(PrefKeys.decode(""),  9999 + "");
                        map.put(KeyStrings.decode(""), non_mcq_count + "");

                        map.put(PrefKeys.decode(""), downloadJobs[i].getChecksum());
                        map.put(KeyStrings.decode(""), downloadJobs[i].getTitle());

                        int lastBookmark = prefs.getInt(PrefKeys.decode(""), 0);

                        if(lastBookmark != 0) {

                            map.put(KeyStrings.decode(""), lastBookmark + "");
                        }
                        else {
                            map.put(PrefKeys.decode(""), KeyStrings.decode(""));
                        }

                        allContentItems.add(map);

                    }
                }

            // The adapter gets the activity twice, as context and as owner, along with the shared
            // list. It reads the list by reference, so the rows must be filled before this point.
            ContentAdapter contentAdapter = new ContentAdapter(this, this, allContentItems);
            sectionListView.setAdapter(contentAdapter);

            sectionListView.setOnItemClickListener(new SectionItemClickListener(this));

            Button backButton = dialog.findViewById(R.id.back_btn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {

                case PERMISSIONS_REQUEST_CODE:

                    // When the permission is granted, nothing more is done.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    // shouldShowRequestPermissionRationale exists only from API 23. A false result
                    // after a denial leads to showSettingsDialog instead of the restart path. If
                    // permissions is empty, permissions[0] throws and the catch swallows it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && !shouldShowRequestPermissionRationale(permissions[0])) {
                        showSettingsDialog();
                        return;
                    }

                    // For any other denial, an intent with FLAG_ACTIVITY_CLEAR_TOP is started and
                    // this activity finishes. Request codes other than PERMISSIONS_REQUEST_CODE
                    // fall through the switch untouched.
                    Intent intent = new Intent(PrefKeys.decode(""));
                    intent.addCategory(KeyStrings.decode(""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(PrefKeys.decode(""));
        // True only when an active network exists and it is both connected and available.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
            return true;
        return false;
    }

    private String capitalize(String s) {
        // Null or empty input gives "". Otherwise only the first character is upper-cased, e.g.
        // "samsung" becomes "Samsung".
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    private String buildIpLabel() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(PrefKeys.decode(""));
        // The int holds the address lowest byte first, so the shifts pass the octets in order. For
        // 0x0201A8C0 the arguments are 192, 168, 1, 2.
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        String ip = String.format(KeyStrings.decode(""),
                (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));

        // A stored non-zero code is reused. Otherwise a fresh code is generated for the label only
        // and is not saved.
        int sampleCode = prefs.getInt(PrefKeys.decode(""), 0);
        if (sampleCode == 0) {
            sampleCode = generateCode();
        }

        return KeyStrings.decode("") + ip + PrefKeys.decode("") + sampleCode + KeyStrings.decode("");
    }

    private void requestStoragePermission() {
        try {
            String[] temp = {KeyStrings.decode("")};
            ActivityCompat.requestPermissions(this, temp, PERMISSIONS_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Four digits, each between 1 and 9.
    public int generateCode() {

        int code = 0;
        try {
            Random random = new SecureRandom();

            for (int i = 0; i < 4; i++) {
                code *= 10;
                code += random.nextInt(9) + 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    private boolean startCodeTimer() {

        if (debugLogging) {

            return false;
        }

        int code = generateCode();

        try {
            // Zero marks a failed generateCode. Throwing sends that case to the catch, which
            // returns false without starting the server.
            if (code == 0) throw new Exception();

            codeTimer = new VaultHttpServer2(code);
            codeTimer.start();

            // The code is saved only after the server starts, so a failed start leaves the stored
            // value unchanged. apply writes it asynchronously.
            prefsEditor.putInt(KeyStrings.decode(""), code);
            prefsEditor.apply();

            return true;
        }
        catch(Exception ignored) {
            ignored.printStackTrace();
        }

        return false;
    }

    private void stopCodeTimer() {
        // Uses the same debugLogging guard as startCodeTimer, so a server started before the flag
        // was set is not stopped here.
        if (!debugLogging && codeTimer != null) {
            codeTimer.stop();
        }
    }

    public boolean checkConnectivity() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(PrefKeys.decode(""));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
            return true;
        else {
            FancyToast.makeText(getApplicationContext(), KeyStrings.decode("") ,FancyToast.LENGTH_LONG,FancyToast.WARNING,true).show();
            return false;
        }
    }

    private boolean hasStoragePermission() {

        int result = 0;

        try {
            // Checks a single permission against the application context. The result is compared
            // with PERMISSION_GRANTED.
            result = ContextCompat.checkSelfPermission(getApplicationContext(), PrefKeys.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        // Joins the model, brand, release and SDK level with separators, so the text grows past
        // Build.MODEL alone.
        String model = Build.MODEL +
                PrefKeys.decode("") + Build.BRAND + KeyStrings.decode("") +
                Build.VERSION.RELEASE + PrefKeys.decode("") + Build.VERSION.SDK_INT;


        // When the joined text already begins with the manufacturer, the manufacturer is not
        // repeated. Otherwise it is capitalized and prefixed with a separator.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + KeyStrings.decode("") + model;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
