/*
 * Plays one YouTube video whose URL is read from the shared preferences file, with screenshots
 * blocked and the screen kept on. onCreate reads the URL, pulls an ID out of it with
 * extractVideoId and then does one of two things: it attaches the player view to the activity
 * lifecycle with a ready listener, or it shows a blocking message dialog. Orientation changes
 * toggle the app bar and resize the player. The home, back and dialog buttons hand off to listener
 * objects that receive this activity.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.weldelio.antargyan.Models.VideoStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.messages.DialogMessages;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayYoutubeContents extends AppCompatActivity {

    public YouTubePlayerView youTubePlayerView;
    String videoId = null;
    SharedPreferences.Editor editor;
    AppBarLayout appBarLayout;
    Dialog dialog;

    public static final String PREFS_NAME = "MyStudent";

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Window flags are set before super.onCreate and setContentView, so the secure flag is
            // in place before any content is drawn. FLAG_SECURE keeps the window out of
            // screenshots and non-secure displays.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            editor = settings.edit();
            preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            setContentView(R.layout.open_youtube);
            appBarLayout = findViewById(R.id.appbarw1);
            // A missing key gives null. extractVideoId then fails inside its try and returns what
            // videoId already holds, which here is still null, so the dialog branch runs.
            String youtubeUrl = preferences.getString(VideoStrings.decode(""), null);
            videoId = extractVideoId(youtubeUrl);
            if (videoId != null) {
                youTubePlayerView = findViewById(R.id.activity_main_youtubePlayerView);
                // Registering the player as a lifecycle observer lets it follow this activity's
                // lifecycle events without manual calls.
                getLifecycle().addObserver(youTubePlayerView);
                youTubePlayerView.addYouTubePlayerListener(new PlayerReadyListener(this));
            } else {
                showDialog(DialogMessages.decode(""));
            }

            Button home_btn = findViewById(R.id.home_btn1);
            home_btn.setOnClickListener(new HomeClickListener(this));

            Button back_btn = findViewById(R.id.back_btn);
            back_btn.setOnClickListener(new CloseClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showDialog(String msg) {
        try {
            // Each call builds a fresh dialog and replaces the field, so the dismiss listener acts
            // on the most recent one.
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            // Because the dialog is not cancelable, back presses and outside taps leave it open;
            // only the OK button's listener can respond.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);

            Window window = dialog.getWindow();
            // A color value of 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));

            TextView textView = dialog.findViewById(R.id.text_msg);
            textView.setText(msg);

            Button btnYes = (Button) dialog.findViewById(R.id.resend_ok_btn);
            btnYes.setOnClickListener(new PlayYoutubeDismissListener(this));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // In landscape the app bar is hidden and the player fills its parent; portrait
            // restores both. Any other orientation value leaves the layout unchanged.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                appBarLayout.setVisibility(View.GONE);
                youTubePlayerView.matchParent();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                appBarLayout.setVisibility(View.VISIBLE);
                youTubePlayerView.wrapContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns capture group 1 of the first case-insensitive match found anywhere in the URL. It
     * also writes the videoId field, and when there is no match or the URL is null it returns the
     * field's existing value.
     */
    public String extractVideoId(String url) {
        try {
            Pattern pattern = Pattern.compile(
                    VideoStrings.decode(""),
                    Pattern.CASE_INSENSITIVE
            );
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                videoId = matcher.group(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoId;

    }
}
