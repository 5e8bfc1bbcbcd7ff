/*
 * Serves as a RecyclerView adapter for downloadable exam papers, and also stores a server reply in
 * the local database, builds an exam information dialog and switches the app language.
 * storeResponse parses the JSON reply and imports its array through DatabaseHelper. It then reads
 * a mode value from SharedPreferences and either refreshes the download list or opens a second
 * dialog. showExamDialog reads ids from the same preferences, queries matching papers, fills the
 * dialog's views and then attaches its buttons. The prefs, prefsEditor and activity fields are
 * shared by all these methods and must be assigned before any of them runs.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2> {

	public static int defaultCount = 1;

	/**
	 * Holds the ids and mode read here and the language codes written by setLanguage and
	 * updateLocale; prefsEditor writes to it with apply, which saves asynchronously.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String label;
	public Locale locale;
	int attemptCount;
    DownloadJob[] downloadItems;
    Statistics[] categories;


	Activity activity;


	TextView examNameText;
	TextView dateText;
	TextView durationText;
	TextView emptyText;
	TextView countText;
	TextView errorText;
	TextView descriptionText;
	TextView instructionsText;
	TextView lastUpdatedText;
	TextView attemptsText;
	TextView durationView;
	TextView negativeMarkingText;
String checksum = null;
String examTitle = null;

	JSONArray examsJson;
	Dialog loadingDialog;


	TextView statusView;

	public void storeResponse(String response) {



		try {
			DatabaseHelper db = new DatabaseHelper(activity);
			// The spinner is a static view on DownloadViewHolder2, so it must already be assigned;
			// it is hidden again only on the mode 1 branch.
			DownloadViewHolder2.progressSpinner.setVisibility( View.VISIBLE );
			JSONObject jsonRoot = new JSONObject(response);

			// optJSONArray returns null when the key is missing or not an array, so the import is
			// skipped instead of throwing.
			examsJson = jsonRoot.optJSONArray(SearchFilter.text(""));

			if (examsJson != null) {
				db.importRecords(examsJson);
			}





			// A mode of 1 reads the stored ids and refreshes the list, and 2 opens the second
			// dialog. Any other value, including the default 0, only imports the data.
			int tests = prefs.getInt(PrefKeys.text(""), 0);
			if (tests == 1) {
long examId = prefs.getLong(SearchFilter.text(""), 0);
long tabId = prefs.getLong(PrefKeys.text(""), 0);
prefs.getInt(SearchFilter.text(""), 0);
long subjectIds = prefs.getLong(PrefKeys.text(""), 0);
				long categoryIds = prefs.getLong(SearchFilter.text(""), 0);
				db.findIntByKeys( tabId, examId,subjectIds,categoryIds);
				DownloadViewHolder2.progressSpinner.setVisibility( View.INVISIBLE );
				// The list is fetched again only when the network check passes; otherwise only the
				// freshly imported local data is in place.
				if (isNetworkAvailable())
				{
					fetchDownloadList();
				}



			}

			if (tests == 2) {
				showExamDialog2();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

public void showExamDialog() {



	try {



		loadingDialog = new Dialog( activity,  com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
		// Because it is not cancelable, the back key and outside taps do not close it, so closing
		// depends on the two button listeners attached at the end.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView( R.layout.exam_info_display);


		long examId = prefs.getLong(PrefKeys.text(""), 0);
		long tabId = prefs.getLong(SearchFilter.text(""), 0);
		long subjectIds = prefs.getLong(PrefKeys.text(""), 0);



		examNameText = loadingDialog.findViewById(R.id.Exam_Name_);
		dateText = loadingDialog.findViewById(R.id.Total_Marks_exam);
		durationText = loadingDialog.findViewById(R.id.TotalDurationExam);
		emptyText = loadingDialog.findViewById(R.id.startdate_exam);
		countText = loadingDialog.findViewById(R.id.enddateexam);
		errorText = loadingDialog.findViewById(R.id.exam_navigation);
		descriptionText = loadingDialog.findViewById(R.id.question_navigation);
		instructionsText = loadingDialog.findViewById(R.id.exam_instructions);
		lastUpdatedText = loadingDialog.findViewById(R.id.total_no_of_sections);

		attemptsText = loadingDialog.findViewById(R.id.noofattemptmcq);
		durationView = loadingDialog.findViewById(R.id.remainingmcqcount);
		negativeMarkingText = loadingDialog.findViewById(R.id.examnegativemarking);

		LinearLayout attemptLayout = loadingDialog.findViewById(R.id.l29);
		LinearLayout durationLayout = loadingDialog.findViewById(R.id.l293);
		LinearLayout descriptionLayout = loadingDialog.findViewById(R.id.l298);

		LinearLayout negativeLayout = loadingDialog.findViewById(R.id.l278d);
		LinearLayout positiveMarking = loadingDialog.findViewById(R.id.l278v);
		LinearLayout negativeMarking = loadingDialog.findViewById(R.id.l278dN);
		LinearLayout startDateLayout = loadingDialog.findViewById(R.id.l222);
		LinearLayout endDateLayout = loadingDialog.findViewById(R.id.l2);



		DatabaseHelper db = new DatabaseHelper(activity);

		// Finds the papers matching the subject, tab and exam ids. An empty result shows a toast
		// and returns before the buttons are wired or the dialog is shown.
		downloadItems = db.queryPapersInRange(subjectIds, tabId, examId);
		// This count fills the sections row, and zero hides that row.
		int categories = db.lookupIntByTwoIds(tabId, subjectIds);



		if (downloadItems.length == 0 ) {
			//no data available
			FancyToast.makeText(activity,resources.getString(R.string.Content_Adapter_Data_Not_Available), Toast.LENGTH_LONG, FancyToast.DEFAULT,true).show();

			return;
		}

		// Every paper writes into the same views, so after the loop the dialog shows the last
		// paper's values.
		for (int i = 0; i < downloadItems.length; i++) {


    examTitle = downloadItems[i].getChecksum();
    String contentDescription = downloadItems[i].getTitle();
    String lastUpdated = downloadItems[i].getStatusMessage();
    String noOfMarks = downloadItems[i].getChecksumType();
    int duration = downloadItems[i].getReadTimeout();
    String startDate = downloadItems[i].getStartDate();
    String endDate = downloadItems[i].getMd5Hash();
	int maximumError = downloadItems[i].getRedirectCount();
	int maximumDes = downloadItems[i].getTimeoutSeconds();
attemptCount = downloadItems[i].getMaxSegments();

	// positiveMarking stays hidden in both branches; only negativeLayout toggles, showing the
	// attempt count when it is nonzero.
	if (attemptCount == 0) {
		negativeLayout.setVisibility(View.GONE);
		positiveMarking.setVisibility(View.GONE);


	} else {
		negativeLayout.setVisibility(View.VISIBLE);
		positiveMarking.setVisibility(View.GONE);
		attemptsText.setText("" + attemptCount);

	}
	// The values 0, 1 and 2 choose between hiding the row and one of two fixed texts; any other
	// value leaves the row's visibility as it was.
	if (maximumError == 0) {
		attemptLayout.setVisibility(View.GONE);

	}
	if (maximumError == 1) {
		attemptLayout.setVisibility(View.VISIBLE);
		errorText.setText(SearchFilter.text(""));
	}
	if (maximumError == 2) {
		attemptLayout.setVisibility(View.VISIBLE);
		errorText.setText(PrefKeys.text(""));
	}
	 if (maximumDes == 0) {
		durationLayout.setVisibility(View.GONE);

	}
	if (maximumDes == 1) {
		durationLayout.setVisibility(View.VISIBLE);
		descriptionText.setText(SearchFilter.text(""));
	}
	if (maximumDes == 2) {
		durationLayout.setVisibility(View.VISIBLE);
		descriptionText.setText(PrefKeys.text(""));
	}
	if (categories != 0) {
		descriptionLayout.setVisibility(View.VISIBLE);
		lastUpdatedText.setText("" + categories);
	} else {
		descriptionLayout.setVisibility(View.GONE);

	}
	examNameText.setText(examTitle);
	dateText.setText(lastUpdated);

	// Retrieve and format duration data
	if (duration != 0) {
		int durationa = duration;
		// Splits the seconds into hours, minutes and seconds. For 3725 this gives 3725 / 3600 = 1
		// hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, which the format pattern
		// then renders.
		int hours = durationa / 3600;
		int minutes = (durationa % 3600) / 60;
		int seconds = durationa % 60;
		String formattedDuration = String.format(SearchFilter.text(""), hours, minutes, seconds);
		durationText.setText(formattedDuration);
	} else {
		// A zero duration shows a fixed text instead of a formatted time.
		durationText.setText(PrefKeys.text(""));
	}
	if (startDate == null || startDate.isEmpty()) {
		startDateLayout.setVisibility(View.GONE);
		endDateLayout.setVisibility(View.GONE);
	} else {
		startDateLayout.setVisibility(View.VISIBLE);
		endDateLayout.setVisibility(View.VISIBLE);
		// The raw date has one substring replaced, is parsed with the input pattern and is
		// reformatted with the output pattern. A ParseException jumps to the outer catch, so the
		// dialog is never shown.
		String startDateNow = startDate.replace(SearchFilter.text(""), PrefKeys.text(""));
		SimpleDateFormat inputFormat = new SimpleDateFormat(SearchFilter.text(""), Locale.ENGLISH);
		java.util.Date dateStart = inputFormat.parse(startDateNow);
		SimpleDateFormat outputFormat = new SimpleDateFormat(PrefKeys.text(""), Locale.ENGLISH);
		assert dateStart != null;
		String formattedDate = outputFormat.format(dateStart.getTime());
		emptyText.setText(formattedDate);
	}


	// This block runs after the start date block, so an empty end date hides both date rows even
	// when a start date was filled.
	if (endDate == null || endDate.isEmpty()) {
		startDateLayout.setVisibility(View.GONE);
		endDateLayout.setVisibility(View.GONE);
	} else {
		startDateLayout.setVisibility(View.VISIBLE);
		endDateLayout.setVisibility(View.VISIBLE);
		String endDateNow = endDate.replace(SearchFilter.text(""), PrefKeys.text(""));
		SimpleDateFormat inputFormat = new SimpleDateFormat(SearchFilter.text(""), Locale.ENGLISH);
		java.util.Date dateEnd = inputFormat.parse(endDateNow);
		SimpleDateFormat outputFormat = new SimpleDateFormat(PrefKeys.text(""), Locale.ENGLISH);
		assert dateEnd != null;
		String formattedDate = outputFormat.format(dateEnd.getTime());
		countText.setText(formattedDate);
	}


	// Retrieve and set content description


	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		// The paper's title field is rendered as HTML. From API 24 the overload taking a mode flag
		// is used, and older devices fall back to the single-argument form.
		instructionsText.setText(Html.fromHtml(contentDescription, Html.FROM_HTML_MODE_COMPACT));
	} else {
		instructionsText.setText(Html.fromHtml(contentDescription));
	}
	// Negative marking, shown only when set

	if (noOfMarks == null || noOfMarks.isEmpty()) {
		negativeMarking.setVisibility(View.GONE);
	} else {
		negativeMarking.setVisibility(View.VISIBLE);
		negativeMarkingText.setText(noOfMarks + "");
	}
}



		Button startTest = loadingDialog.findViewById(R.id.start_exam);
		// Both listeners receive this adapter, and the start listener also receives the same
		// DatabaseHelper used for the queries above.
		startTest.setOnClickListener(new StartTestClickListener(this, db));

		Button cancelDialog = loadingDialog.findViewById(R.id.cancel_my_dialog);
		cancelDialog.setOnClickListener(new AlertDismissClickListener(this));

		loadingDialog.show();


	} catch (Exception e) {
		e.printStackTrace();
	}

}


	Resources resources;


	public void setLanguage(String chkType) {
		try {


			Resources res = activity.getResources();
			// The code is saved to preferences and applied to the activity's resources in place
			// through updateConfiguration, rather than by creating a new context.
			locale = new Locale(chkType);
			prefsEditor.putString(SearchFilter.text(""), chkType);
			prefsEditor.apply();

			Configuration config = res.getConfiguration();
			config.setLocale(locale);

			activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public Context updateLocale(Context mContext, String lang) {
		// The language is stored before dispatching on SDK level, so it is saved even if the
		// locale change that follows throws.
		prefsEditor.putString(PrefKeys.text(""), lang);
		prefsEditor.apply();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Callers must use the returned context. On API 24 and later it is a new context
			// carrying the locale, while older releases update the given context's resources and
			// return that same context.
			return updateLocaleNougat(mContext, lang);
		} else {
			return updateLocaleLegacy(mContext, lang);
		}



	}

	@TargetApi(Build.VERSION_CODES.N)
	public Context updateLocaleNougat(Context context, String lang) {
		Locale locale = new Locale(lang);
		// Locale.setDefault changes the process-wide default, which also affects any later
		// formatting that relies on the default locale.
		Locale.setDefault(locale);

		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		configuration.setLayoutDirection(locale);

		return context.createConfigurationContext(configuration);
	}

	public Context updateLocaleLegacy(Context mContext, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);

		Resources res = mContext.getResources();
		Configuration config = res.getConfiguration();
		// Older releases set the public locale field directly, and layout direction is set only
		// from API 17, where that method exists.
		config.locale = locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			config.setLayoutDirection(locale);
		}
		res.updateConfiguration(config, res.getDisplayMetrics());

		return mContext;
	}


	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes whenever it moves.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position makes each row its own view type, so a holder is only ever reused
		// for the same position.
		return position;
	}


}
