/*
 * Sets up a full-screen activity that keeps the screen on and shows over the lock screen, then
 * reads saved session values from private SharedPreferences. Those values tag Firebase Crashlytics
 * reports, build a watermark string chosen by a stored type, and feed a content-item query through
 * DatabaseHelper. Preference keys and date patterns come from PaddedCipher.decode and
 * UiStrings.decode. All of onCreate runs inside one try block, so an exception stops setup where
 * it happens and is only printed, leaving later fields unset.
 */
package com.weldelio.antargyan.RocketChat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.crypto.PaddedCipher;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.messages.MessageAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Nearly every field here is filled during onCreate, so code that runs after a failed onCreate may
 * find views, preferences or the database helper still null.
 */
public class DataChannel_RocketActivity extends Activity{
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    public static final String MY_PREFS_NAME = "";
    public PermissionRequest pendingPermission; // Store the pending permission request
    private static final String defaultPrefsKey ="";
    public static int REQUEST_GET_IMAGE = 1;
    String accountName,
            displayText, mediaUrl, statusText;
    public ListView streamList;
    public String sessionToken,userName,
            rawLabel,  playbackUrl;
    String watermarkText,lastMessage,
            channelName, appLabel;
    public String defaultTitle = "";
    /**
     * Each new activity object gets its own random UUID string when it is constructed, before
     * onCreate runs.
     */
    public String instanceId = java.util.UUID.randomUUID().toString();
    public int retryCount = 0;
    public boolean isStreaming=false, isRecording = false;
    boolean isConnected=false;
    public EditText messageInput;
    Button reconnectButton, fullScreenButton, secondaryButton;
    public Button streamButton;
    Button chatButton;

    Spinner streamSpinner;
   RelativeLayout mainFrame,  controlBar;
   RelativeLayout  fullScreenFrame;
   LinearLayout buttonRow, rootLayout;

    ImageView logoImage, previewImage;

    public MessageAdapter mediaController;
    ProgressBar progressBar;

    SharedPreferences prefs;
    /**
     * This is set to true in the static block and never changed, so every "!assertionsOff && ..."
     * test in this class is false and never throws.
     */
    private final static boolean assertionsOff;
    Timer refreshTimer, pollTimer;
    SharedPreferences.Editor prefsEditor;
    int streamCount;
    long lastUpdateTime, lastConnectTime;
    DatabaseHelper streamManager, channelClient;
    ContentItem[] streamInfos;
    TextView infoText;
    WebView helpWebView;
    Dialog loadingDialog;
    String pendingError = null;
    String storedToken;
    FirebaseCrashlytics crashReporter;

    static {
        assertionsOff = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try
        {
            // The combined flag call below sets FLAG_KEEP_SCREEN_ON again; setting a window flag
            // twice leaves it set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to come before setContentView, because Android throws once
            // content has been added to the window.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            setContentView(R.layout.activity_data_new);
            helpWebView = findViewById(R.id.webViewHelp);
            // The editor and the reader below open the same private preferences file, so writes
            // made through prefsEditor are read back through prefs once they are applied.
            prefsEditor = getSharedPreferences(defaultPrefsKey, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(defaultPrefsKey, Context.MODE_PRIVATE);
            storedToken = prefs.getString(PaddedCipher.decode(""), null);
            // Defaults to 0 when the key is absent; it is turned into text for the Crashlytics
            // user id, for example 0 becomes "0".
            long identifier = prefs.getLong(PaddedCipher.decode(""), 0);
            lastUpdateTime = prefs.getLong(UiStrings.decode(""), 0);
            lastConnectTime = prefs.getLong(PaddedCipher.decode(""), 0);
            Date currentDate = new Date();
            // SimpleDateFormat formats with the device's default locale, so the same moment can
            // produce different text on different devices.
            String timeStamp = new SimpleDateFormat(UiStrings.decode("")).format(currentDate);
            String primaryId = prefs.getString(PaddedCipher.decode(""), null);
            String secondaryId = prefs.getString(UiStrings.decode(""), null);
            String joinedId = String.valueOf(identifier);
            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(joinedId);
            // Because assertionsOff is true, this never throws, and a null primaryId still reaches
            // setCustomKey.
            if(!assertionsOff && primaryId == null) throw new AssertionError();
            crashReporter.setCustomKey(UiStrings.decode(""), primaryId);
            if(!assertionsOff && secondaryId == null) throw new AssertionError();
            crashReporter.setCustomKey(PaddedCipher.decode(""), secondaryId);
            crashReporter.setCustomKey("", true);
            crashReporter.setCustomKey(UiStrings.decode(""), timeStamp);

            mainFrame = findViewById(R.id.activity_main_frame);
            infoText = findViewById(R.id.my_text);

            String labelOne = prefs.getString(PaddedCipher.decode(""), null);
            String labelTwo = prefs.getString(UiStrings.decode(""), null);
            int watermarkType =prefs.getInt(PaddedCipher.decode(""),0);
            int watermarkEnabled =prefs.getInt(UiStrings.decode(""),0);
            // The chained assignment stores the same preference value in both tokenKey and the
            // field storedToken, which the query at the end of onCreate uses.
            String tokenKey = storedToken = prefs.getString(PaddedCipher.decode(""), null);
            // Build the watermark text from the stored values according to the watermark type
            if(watermarkEnabled ==1 ) {
                // Each type has its own if, but watermarkType holds a single value, so at most one
                // branch runs. Any type outside 1 to 6, or watermarkEnabled other than 1, leaves
                // watermarkText null.
                if(watermarkType ==1) {
                    watermarkText = tokenKey;
                }
                if(watermarkType ==2) {
                    watermarkText = labelOne;
                }
                if(watermarkType ==3) {
                    watermarkText = labelTwo;
                }
                if(watermarkType ==4) {
                    // String concatenation turns a null part into the text "null", so type 4 with
                    // no stored token gives "null", then the separator, then labelTwo.
                    watermarkText = tokenKey + UiStrings.decode("") + labelTwo;
                }
                if(watermarkType ==5) {
                    watermarkText = tokenKey + PaddedCipher.decode("") + labelOne;
                }
                if(watermarkType ==6) {
                    watermarkText = tokenKey + UiStrings.decode("")+labelOne+ PaddedCipher.decode("")+labelTwo;
                }
            }
            // The helper is created with this activity as context and is needed for the
            // findContentItems call below.
            channelClient = new DatabaseHelper(this);
            reconnectButton = findViewById(R.id.reconnect_button_chat);
            reconnectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            chatButton = findViewById(R.id.chat_button1);
            chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            fullScreenButton = findViewById(R.id.full_screen_button);
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            streamButton = findViewById(R.id.start_streaming_button);
            streamButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Date currentDateAlt = new Date();
            appLabel = new SimpleDateFormat(UiStrings.decode("")).format(currentDateAlt);
            // The query is keyed by the last connect time, the stored token and the numeric
            // identifier read earlier, and each of them falls back to 0 or null when missing from
            // preferences.
            streamInfos = channelClient.findContentItems(lastConnectTime, storedToken,identifier);
            // Each pass overwrites streamCount, so it ends with the last item's count. An empty
            // array leaves the field at its default of 0, and a null result throws and is caught
            // below.
            for (int idx = 0; idx < streamInfos.length; idx++) {
                streamCount = streamInfos[idx].getStreamCount();
            }
            // The spinner is looked up only after the query, so a failure in the query leaves
            // streamSpinner null.
            streamSpinner = findViewById(R.id.stream_info_list);
        }
        catch (Exception e) {
            // The exception is only printed. The activity stays open with whatever setup finished
            // before the failure.
            e.printStackTrace();
        }

    }
}
