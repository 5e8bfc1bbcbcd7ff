/*
 * Full-screen activity whose onCreate sets lock-screen window flags, reads account values from
 * private preferences, tags Crashlytics with them, derives an optional watermark, wires
 * orientation buttons and loads content items through a DatabaseHelper. These steps run in a fixed
 * order inside one try block, so an exception at any step is printed and every later step is
 * skipped.
 */
package com.weldelio.antargyan.Rioconf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.messages.MessageAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;

public class DataChannelActivity extends Activity {
	public String primaryText;
	public String alternateText;
	FirebaseCrashlytics crashlytics;
	public static final String MY_PREFS_NAME = "";
    ImageView chatImageView;

	String errorText = null;
    SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
    Timer refreshTimer;
	Timer pollTimer;
    public Button startStreamingButton;
	String storedToken;
    String channelName;
    long elapsedTime;
	long lastTimestamp;
	Button reconnectChatButton;
	Button reconnectButton;
	DatabaseHelper loader;
    WebView helpWebView;
    RelativeLayout rootFrame;
    LinearLayout linearLayout ;
    public MessageAdapter channelConfig;
	public ListView listView ;
    int streamCount;
	public EditText editText ;
	Button chatButton ;
	Button fullScreenButton ;
	RelativeLayout frameLayout;
	public boolean active = false;
	boolean connected = false;
	Spinner streamInfoSpinner;
	DatabaseHelper streamLoader;
	/**
	 * Set in onCreate from loader.loadContentItems; after the loop there, streamCount reflects
	 * only the final element.
	 */
	ContentItem[] streams;
	public String publicText;
	public String shareText;
	String label;
	String statusText;
    RelativeLayout contentFrame;
	String watermarkText;
	TextView titleView;
	public static int REQUEST_GET_IMAGE = 1;
	ImageView imageView;
    Dialog dialog;
    public String statusMessage = emptyString;
	ProgressBar progressBar;

	private static final String emptyString = "";

    public String sessionId = UUID.randomUUID().toString();
	String selectedStreamName;

    public int retryCount = 0;
	public boolean ready = false;
	String formattedDate;
	String messageText;
	LinearLayout buttonBar;
	String hostName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			super.onCreate(savedInstanceState);

			// requestWindowFeature has to run before setContentView, otherwise the framework
			// throws; that is why it precedes the layout call.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			// These flags let the window show above and dismiss the keyguard, turn the screen on
			// and hide the status bar; window flags are OR-ed, so repeating FLAG_KEEP_SCREEN_ON
			// changes nothing.
			int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
			getWindow().addFlags(flags);
			setContentView(R.layout.activity_data_new);
			helpWebView = findViewById(R.id.webViewHelp);

			// Reader and editor refer to the same private preferences file, so a value committed
			// through the editor is visible to the reader.
			prefsEditor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
			prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
			// Each read below names its default for a missing key; if a stored value has another
			// type than the getter expects, SharedPreferences throws ClassCastException and the
			// outer catch ends setup.
			storedToken = prefs.getString(UserAccount.accountPrefKey(emptyString), null);
			elapsedTime = prefs.getLong(AesStringCipher.prefKey(emptyString), 0);
			lastTimestamp = prefs.getLong(UserAccount.accountPrefKey(emptyString),0);
			Date currentDate = new Date();
			// This local shadows the formattedDate field, which is assigned separately after the
			// buttons are wired.
			String formattedDate = new SimpleDateFormat(AesStringCipher.prefKey(emptyString), Locale.ENGLISH).format(currentDate);
			String uniqueIdentifier = prefs.getString(UserAccount.accountPrefKey(emptyString), null);
			String accountToken = prefs.getString(AesStringCipher.prefKey(emptyString), null);
			long userId = prefs.getLong(UserAccount.accountPrefKey(emptyString), 0);
			String userIdString =  String.valueOf(userId);
			crashlytics = FirebaseCrashlytics.getInstance();
			crashlytics.setUserId(userIdString);
			// Assertions are off by default on Android, so these lines do not stop a null from
			// reaching setCustomKey.
			assert uniqueIdentifier != null;
			crashlytics.setCustomKey(AesStringCipher.prefKey(emptyString), uniqueIdentifier);
			assert accountToken != null;
			crashlytics.setCustomKey(UserAccount.accountPrefKey(emptyString),accountToken);
			crashlytics.setCustomKey(emptyString, true);
			crashlytics.setCustomKey(AesStringCipher.prefKey(emptyString), formattedDate);

			contentFrame = findViewById(R.id.activity_main_frame);
			titleView = findViewById(R.id.my_text);
			// Like formattedDate, this local hides the channelName field, which therefore stays
			// unset.
			String channelName = prefs.getString(UserAccount.accountPrefKey(emptyString), null);
			String playerSessionToken = prefs.getString(AesStringCipher.prefKey(emptyString), null);
			int watermarkType = prefs.getInt(UserAccount.accountPrefKey(emptyString), 0);
			int watermarkEnabled = prefs.getInt(AesStringCipher.prefKey(emptyString), 0);
			storedToken = prefs.getString(UserAccount.accountPrefKey(emptyString), null);

			// Build the watermark text from the stored parts according to the watermark type
			if( watermarkEnabled == 1 ) {
				// Types 1 to 3 show one stored value, 4 to 6 join values with helper strings, e.g.
				// type 5 yields storedToken, the helper string, then channelName; a null part
				// becomes the word null, and any other type leaves watermarkText null.
				if( watermarkType == 1 ) watermarkText = storedToken;
				if( watermarkType == 2 ) watermarkText = channelName;
				if( watermarkType == 3) watermarkText = playerSessionToken;

				if( watermarkType == 4 ) watermarkText = storedToken + AesStringCipher.prefKey(emptyString) + playerSessionToken;
				if( watermarkType == 5 ) watermarkText = storedToken + UserAccount.accountPrefKey(emptyString) + channelName;
				if( watermarkType == 6 ) watermarkText = storedToken + AesStringCipher.prefKey(emptyString) + channelName + UserAccount.accountPrefKey(emptyString) + playerSessionToken ;
				}

			loader = new DatabaseHelper(this);
			reconnectChatButton = findViewById(R.id.reconnect_button_chat);
			reconnectChatButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			} );

			chatButton = findViewById(R.id.chat_button1);
			// Only leaves landscape: a click in landscape requests portrait, in portrait it does
			// nothing, and exceptions are printed instead of propagating.
			chatButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v) {
					try {
						int orientation = getResources().getConfiguration().orientation;
						if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
					}catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});
			fullScreenButton = findViewById(R.id.full_screen_button);
			// Toggles orientation; the requested value then stays locked regardless of how the
			// device is held, and an undefined orientation leaves the request unchanged.
			fullScreenButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v) {
					try {
						int orientation = getResources().getConfiguration().orientation;
						if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
						else if(orientation == Configuration.ORIENTATION_PORTRAIT){
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						}
					}catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});

			startStreamingButton = findViewById(R.id.start_streaming_button);
			startStreamingButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v) {
				}
			});
			Date now = new Date();
			this.formattedDate = new SimpleDateFormat(AesStringCipher.prefKey(emptyString), Locale.ENGLISH).format(now);


			// Uses the timestamp, token and user id read from preferences above; a null result
			// makes the loop throw, so the spinner lookup is skipped.
			streams = loader.loadContentItems(lastTimestamp, storedToken, userId);

			// Each pass overwrites streamCount, so items with counts 2, 5 and 1 leave 1; an empty
			// array leaves it at its initial 0.
			for (int j = 0; j < streams.length; j++) {
				streamCount = streams[j].getStreamCount();

			}
			streamInfoSpinner = findViewById(R.id.stream_info_list);

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

}
