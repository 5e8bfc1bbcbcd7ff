/*
 * Activity that switches the app's language and shows a bottom sheet for picking audio playback
 * speed. Both locale methods write the chosen code through the shared prefsEditor, so that editor
 * must be set before either is called. showSpeedDialog builds a fresh sheet on each call, labels a
 * button for the current playbackSpeed, wires the sheet's click listeners with this activity and
 * then shows it. The SurfaceHolder callbacks shown take no action.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.keys.config.ConfigStrings;
import java.util.Date;
import java.util.Locale;

public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback{
	/**
	 * Shared by applyLocaleContext and setLocale; if null, applyLocaleContext throws, while
	 * setLocale catches the exception and only prints it.
	 */
	SharedPreferences.Editor prefsEditor;
	BottomSheetDialog speedSheet2;
	View rootView;
	Button cancelButton;
	int errorCode;
	public static int demoMode = 0;
	Dialog alertDialog;
	public CBFSStorageStream storageStream;
	/**
	 * Matched by exact float equality against 0, 0.25, 0.5, 1, 1.25, 1.5 and 2, which are exact in
	 * binary; any other value leaves the label text unchanged.
	 */
	public float playbackSpeed;
	public Locale currentLocale;
	public SeekBar seekBar;

	Date currentDate;
	String localeCode;
	/**
	 * Saves the code under the key from Record.recordValue, then picks the builder by API level;
	 * the caller must use the returned context for the locale to take effect.
	 */
	public Context applyLocaleContext(Context context,
									  String locale) {
		prefsEditor.putString(com.weldelio.antargyan.Models.Record.recordValue(""), locale);
		prefsEditor.apply();


		// Android 7 (API 24) and up get a context built with createConfigurationContext
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? createLocaleContext(context, locale) : setAppLocale(context, locale);

	}
	public Context createLocaleContext(Context context, String language) {
		// new Locale treats the string as a language code, so "fr" gives French with no country
		// part.
		Locale locale = new Locale(language);
		// Changes the default locale for the whole process, not just this context.
		Locale.setDefault(locale);
		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		// Layout direction follows the locale, so right-to-left languages flip the layout.
		configuration.setLayoutDirection(locale);
		context = context.createConfigurationContext(configuration);
		return context;
	}
	/**
	 * Updates the base context's resources in place; views already inflated keep their old text
	 * until recreated.
	 */
	public void setLocale(String lang) {
		try {
			Resources resources = getResources();
			currentLocale = new Locale(lang);

			prefsEditor.putString(ConfigStrings.configValue(""), lang);
			prefsEditor.apply();
			Configuration configuration = resources.getConfiguration();
			configuration.setLocale(currentLocale);
			getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void showSpeedDialog() {

		try {
			// Replaces speedSheet2 and rootView on every call, so the fields always point at the
			// newest sheet.
			speedSheet2 = new BottomSheetDialog(this);
			// Passing the decor view with attachToRoot false lets layout params resolve without
			// attaching the view.
			rootView = LayoutInflater.from(this).inflate(R.layout.select_speed_dialog,
					(ViewGroup) getWindow().getDecorView().getRootView(), false);
			speedSheet2.setContentView(rootView);

			BottomSheetBehavior<View> behavior
					= BottomSheetBehavior.from((View) rootView.getParent());
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int screenHeight = displayMetrics.heightPixels;
			int screenWidth = displayMetrics.widthPixels;

			// Set maximum width to 80% of the screen height
			behavior.setMaxWidth((int) (screenHeight * 0.8));
			// rootView's height is still 0 before layout, so the peek height is read once the
			// sheet is shown.
			speedSheet2.setOnShowListener(dialog -> {

				// Now peek height is set correctly after rootView's height is available
				behavior.setPeekHeight(rootView.getHeight());
			});

			cancelButton = (Button) speedSheet2.findViewById(R.id.speed_text);

			if (this.cancelButton != null) {
				// Label the speed button for the current playback speed
				if (playbackSpeed == 0.00f){
					cancelButton.setText(ConfigStrings.configValue(""));}

				if (playbackSpeed == 00.25f){
					cancelButton.setText(Record.recordValue(""));}

				if (playbackSpeed == 00.50f){
					cancelButton.setText(ConfigStrings.configValue(""));}

				if (playbackSpeed == 01.00f){
					cancelButton.setText(Record.recordValue(""));}

				if (playbackSpeed == 01.25f){
					cancelButton.setText(ConfigStrings.configValue(""));}

				if (playbackSpeed == 01.50f){
					cancelButton.setText(Record.recordValue(""));}

				if (playbackSpeed == 02.00f){
					cancelButton.setText(ConfigStrings.configValue(""));}


				cancelButton.setOnClickListener(new LoadDismissClickListener(this));
			}
			LinearLayout speedDialog = (LinearLayout) speedSheet2.findViewById(R.id.speed_dialogs);

			// A separate try, so a failure here still lets the cancel and select buttons be wired
			// and the sheet shown.
			try {
				if (speedDialog != null) {

					if (cancelButton != null) {

						// Later blocks rewrite the same button, so the last block that runs
						// decides the final text.
						if (playbackSpeed == 0.00f){
							cancelButton.setText(Record.recordValue(""));}

						if (playbackSpeed == 00.25f){
							cancelButton.setText(ConfigStrings.configValue(""));}

						if (playbackSpeed == 00.50f){
							cancelButton.setText(Record.recordValue(""));}

						if (playbackSpeed == 01.00f){
							cancelButton.setText(ConfigStrings.configValue(""));}

						if (playbackSpeed == 01.25f){
							cancelButton.setText(Record.recordValue(""));}

						if (playbackSpeed == 01.50f){
							cancelButton.setText(ConfigStrings.configValue(""));}

						if (playbackSpeed == 02.00f){
							cancelButton.setText(Record.recordValue(""));}

					}

					speedDialog.setOnClickListener(new SpeedLayoutClickListener(this));
				}} catch (Exception e) {
				e.printStackTrace();
			}

				try {
					Button cancelBtn= (Button) speedSheet2.findViewById(R.id.cancel_btn);
					if (cancelBtn != null) {

						cancelBtn.setOnClickListener(new DismissAudioDialogClickListener(this));
					}
					Button speedStart= (Button) speedSheet2.findViewById(R.id.speed_selects);

					if (speedStart != null) {

							// cancelButton is not null-checked here; if speed_text is absent, the
							// exception reaches the catch below and show() is skipped.
							if (playbackSpeed == 0.00f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 00.25f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 00.50f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 01.00f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 01.25f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 01.50f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 02.00f){
								cancelButton.setText(ConfigStrings.configValue(""));}

						speedStart.setOnClickListener(new StopDialogClickListener(this));
					}
					Button full_image= (Button) speedSheet2.findViewById(R.id.logo_speeds);

					if (full_image != null) {

							if (playbackSpeed == 0.00f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 00.25f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 00.50f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 01.00f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 01.25f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 01.50f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 02.00f){
								cancelButton.setText(Record.recordValue(""));}

						full_image.setOnClickListener(new DismissAfterActionClickListener(this));
					}

						// Shown only after every listener is attached.
						speedSheet2.show();



			}  catch (Exception e) {
			e.printStackTrace();
		}}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	}
