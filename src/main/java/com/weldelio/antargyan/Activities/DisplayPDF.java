/*
 * An Android activity that shows a PDF decrypted from a local storage vault, with screen capture
 * blocked, and records reading sessions and reading time in the local database. onCreate applies
 * the saved language, tags crash reports, rejects emulators, checks the stored device list against
 * the allowed-device resource array, and updates view-count and progress rows before calling
 * loadPdf. loadPdf reads a password from the vault root data, decrypts it, opens the tagged file
 * and hands its bytes to PDFView, then starts the sync timer. onResume starts the per-second and
 * polling timers once per resume, and onPause and onBackPressed cancel them and persist page
 * records and elapsed time. A query dialog lets the user send a question through Retrofit;
 * handleQueryResponse stores the reply in the database.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Network.ApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Most state lives in package-private fields so the listener, timer-task and callback classes
 * constructed with this activity can read and change it.
 */
public class DisplayPDF extends AppCompatActivity {

	/**
	 * Stream over the decrypted file bytes, filled by loadPdf before the bytes are copied into
	 * pdfBytes.
	 */
	public InputStream pdfStream;
	/**
	 * Full decrypted document, handed to PDFView.fromBytes in one piece.
	 */
	public byte[] pdfBytes;
	
	/**
	 * Chosen in onCreate from documentType 1 to 6; stays null for any other type or when lookupId
	 * does not return 1.
	 */
	String selectedPath;
	/**
	 * pageTimeCount is reset to zero by savePageRecords; progressTimeCount is the number of
	 * seconds not yet added to the stored progress, raised by refreshStatus and reset by
	 * saveProgress.
	 */
	long pageTimeCount, progressTimeCount;
	TextView statusText;
	/**
	 * After the loop in onCreate this holds the sort index of the last section item loaded, or 0
	 * when there are none.
	 */
	int sortIndex;

	/**
	 * Runs DisplayCheckTask3 every 20 seconds with fixed delay; cancelled in onPause and
	 * onBackPressed.
	 */
	Timer downloadTimer;
	/**
	 * Runs DisplayPdfTimerTask every 30 seconds; started in onResume and cancelled in onPause.
	 */
	Timer pollTimer;
	
	long subjectId;
	long productId;
	/**
	 * Elapsed seconds from the last progress record loaded in saveProgress; reset to 0 after each
	 * save.
	 */
	double elapsedSeconds;
	
	/**
	 * Scale of the last page record loaded by savePageRecords.
	 */
	double pageScale;

	/**
	 * Content key read from preferences; it scopes nearly every database lookup and every record
	 * written by this activity.
	 */
	String contentKey;

	public String pendingValue;
	/**
	 * Numeric text parsed with Long.parseLong into each record's common value; null or empty
	 * becomes 0, and non-numeric text throws and aborts the enclosing try block.
	 */
	String savedValue = null;

	public long totalDuration = 0;

	/**
	 * Runs DisplayPdfTimerTask3 every second at a fixed rate while the activity is resumed.
	 */
	Timer refreshTimer;

	long accountId;

	/**
	 * Moment onCreate passed the device checks; currentDate is its formatted form.
	 */
	Date openedDate;

	/**
	 * Cancelled with the other timers when set; onPause and onBackPressed null it out.
	 */
	Timer secondaryTimer;
	Timer secondTimer;

	Resources resources;

	private static final String blankText = "";
	/**
	 * Taken from getBio of the first stored query record; when it is non-empty submitQuery updates
	 * an existing query, otherwise it creates a new one.
	 */
	String sessionToken;
	String fileTag;
	String serialKey;
	public Locale currentLocale;
	/**
	 * Vault opened in loadPdf; kept as a field so the opened streams stay reachable.
	 */
	Cbvault vault;
	public CBFSStorageStream fileStream;
	/**
	 * Root data stream holding the encrypted vault password.
	 */
	CBFSStorageStream rootStream;

	/**
	 * prefs and prefsEditor point at the same private preferences file; the editor must exist
	 * before applyLocale or localizeContext run, since both write through it.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	String currentDate;
	/**
	 * User id read from preferences; 0 when none was saved, which is also what Crashlytics
	 * receives as user id.
	 */
	long userRecordId;

	Dialog messageDialog, screenCastDialog;
	FirebaseCrashlytics crashlytics;
	long sessionId;
	String languageCode;

	/**
	 * Must hold the HTTP status before handleQueryResponse runs; while it is 0 every response is
	 * handled as a failure.
	 */
	int responseCode = 0;

	Dialog  errorDialog, queryDialog, developerOptionDialog;

	/**
	 * Created by showQueryDialog; submitQuery and handleQueryResponse read its text, so that
	 * dialog has to be shown first or their try blocks end on a NullPointerException.
	 */
	EditText queryInput;

	Timer saveTimer;
	/**
	 * started makes onResume start the timers once, and makes onPause stop them and save only when
	 * they were running.
	 */
	boolean started = false, emulatorDetected;

	String vaultPath;

	Context localizedContext;
	PDFView pdfView;

	public final static String placeholderText = "";

	/**
	 * The arrays below are refilled from the database on each load; the loops over them keep only
	 * the last element's value.
	 */
	com.weldelio.antargyan.Models.PdfViewRecord[] pageRecords;
	com.weldelio.antargyan.Models.SectionItem[] sectionItems;
	com.weldelio.antargyan.Models.ProgressRecord[] progressItems;
	com.weldelio.antargyan.Models.QueryRecord[] queryItems;
	com.weldelio.antargyan.database.DatabaseHelper dbHelper;
	/**
	 * Stored device list for this product, content and user; split into device ids in onCreate and
	 * set to null when no allowed device matches.
	 */
	String content;
	long chapterId;

	/**
	 * lastResumeTime is stamped in onResume only when developer options are not flagged.
	 */
	public boolean resumed;
	Date lastResumeTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Keeps the screen on while the document is open.
		this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.getWindow().setFlags(
				LayoutParams.FLAG_SECURE,
				LayoutParams.FLAG_SECURE);

		try {
			// super.onCreate sits inside the try, so any failure here or later is only printed and
			// leaves the activity partly set up rather than crashing it.
			super.onCreate(savedInstanceState);

			// The editor is created before applyLocale and localizeContext, both of which write
			// the language through prefsEditor.
			prefsEditor = getSharedPreferences(blankText, Context.MODE_PRIVATE).edit();

			prefs = getSharedPreferences(blankText, Context.MODE_PRIVATE);
			languageCode = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

			// With no saved language the code falls back to blankText and applies it, and the next
			// call applies the same value again.
			if ((languageCode == null)) {
				languageCode= blankText;
				applyLocale(blankText);

			}

			applyLocale(languageCode);

			// All user-facing strings below come from this localized context's resources, not from
			// the activity's own.
			localizedContext = localizeContext(this, languageCode);

			resources = localizedContext.getResources();

			setContentView( R.layout.display_contnet );


			// dateText is reused later as the end date of the new progress record, so both dates
			// describe the same open.
			Date date = new Date();
			DateFormat dateFormat = new SimpleDateFormat(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText),
					Locale.ENGLISH);
			String dateText = dateFormat.format(date);

			// Using Firebase crashlytics Logic Starts here

			String countryCode = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

			String mobile = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

			userRecordId = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

			// Crash reports are tagged with the user id and the country, mobile and date values
			// read from preferences.
			crashlytics = FirebaseCrashlytics.getInstance();

			crashlytics.setUserId(  String.valueOf(userRecordId)  );

			assert countryCode != null;

			crashlytics.setCustomKey(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText),countryCode);

			assert mobile != null;

			crashlytics.setCustomKey(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText),mobile);

			crashlytics.setCustomKey(blankText, true);

			crashlytics.setCustomKey(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText),dateText);

			// Using Firebase crashlytics Logic ends here

			Licensing.allow(getApplicationContext());

			pdfView = findViewById(R.id.pdfView);

			Toolbar toolbar = findViewById(R.id.toolbar1);
			toolbar.setTitle(blankText);
			this.setSupportActionBar(toolbar);

			// Reapplied after setContentView so the secure flag holds for the inflated layout as
			// well.
			getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);

			// On an emulator only a message dialog is shown, whose OK button runs
			// PdfCloseListener; no records are written, no timers start and nothing is decrypted.
			emulatorDetected = isEmulator();

			if (emulatorDetected) {

				showMessageDialog(resources.getString(R.string.Content_Adapter_Content_Not_Available));

			} else {

				statusText = findViewById(R.id.my_text);

				// dbHelper is created only in this branch, so on an emulator it stays null and
				// later database calls fail inside their own try blocks.
				dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);

				Button home_btn = findViewById(R.id.home_btn1);

				// Home, back and ask-query buttons delegate to separate listener classes that
				// receive this activity.
				home_btn.setOnClickListener(new com.weldelio.antargyan.Activities.OpenMainFromPdfClickListener(this));

				Button back_btn = findViewById(R.id.back_btn);

				back_btn.setOnClickListener(new com.weldelio.antargyan.Activities.PdfCloseClickListener(this));

				Button ask_query_btn = findViewById(R.id.ask_query_btn);

				ask_query_btn.setOnClickListener(new com.weldelio.antargyan.Activities.AskQueryButtonListener(this));

				String contentHash = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

				String extension = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

				// documentType selects below how selectedPath is assembled from contentKey,
				// contentHash and extension.
				int documentType = prefs.getInt(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

				// The value read here is discarded; only the read itself happens.
				prefs.getInt(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);

				contentKey = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

				openedDate = new Date();

				DateFormat dateFormat1 = new SimpleDateFormat(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText),
						Locale.ENGLISH);

				currentDate = dateFormat1.format(openedDate);

				// userRecordId is read again with the same call as in the crash-reporting block,
				// so it keeps the same value.
				userRecordId = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);
				accountId = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);

				prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

				String areaText = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

				String levelText = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

				subjectId = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);

				productId = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

				savedValue = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

				chapterId = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

				sessionId = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);

				// An empty device list shows a device toast and stops; nothing is recorded or
				// loaded.
				content = dbHelper.findDeviceList(productId, contentKey, userRecordId);

				if(content.length() == 0){

					FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG,
									FancyToast.INFO, true)
							.show();

				}else{

					// Continue only if one of the allowed devices appears in the stored device list
					String[] productIds = this.getResources().getStringArray(R.array.AllowedDevices_for);

					List<String> list1 = Arrays.asList(productIds);

					String[] split2 = content.split(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText));

					List<String> list2 = new ArrayList<String>(Arrays.asList(split2));

					boolean match_found = false;

					for (String s : list1) {

						if (list2.contains(s)) {
							match_found = true;
							break;

						} else {
							match_found = false;

						}

					}

					if (match_found) {

						// When lookupId returns 1 the path is built from documentType; for type 4
						// it is contentKey, a separator from decodeString, then extension.
						if (dbHelper.lookupId(subjectId, contentKey, userRecordId) == 1){

							if(documentType == 1){
								selectedPath = contentKey;
							}

							if(documentType == 2) {
								selectedPath = contentHash;
							}

							if(documentType == 3){
								selectedPath = extension;
							}

							if (documentType == 4) {
								selectedPath = contentKey+com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)+extension;
							}

							if (documentType == 5) {

								selectedPath = contentKey+com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)+contentHash;
							}

							if(documentType ==6){

								selectedPath = contentKey+com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)+contentHash+com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)+extension;
							}

						}else{

							// Outside the lookupId match, onCreate stops with a content dialog
							// only when contentKey is missing; otherwise tracking and loading
							// continue with selectedPath unset.
							if (contentKey == null || contentKey.isEmpty()) {


								showMessageDialog(resources.getString(R.string.DisplayPdf_Content));
								return;

							}

						}

						// First view of this chapter and subject by this user and account inserts
						// a PdfViewRecord with view count 1, page 0 and scale 0, then marks the
						// attempt record with status 1.
						if (dbHelper.countRows(chapterId, subjectId, userRecordId, accountId) == 0) {

							com.weldelio.antargyan.Models.PdfViewRecord cPDFViewModel = new com.weldelio.antargyan.Models.PdfViewRecord();

							cPDFViewModel.setAreaText(areaText);

							cPDFViewModel.setLevelText(levelText);

							cPDFViewModel.setLabel(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText));

							cPDFViewModel.setPageCount(0);

							cPDFViewModel.setCurrentPage(0);

							cPDFViewModel.setSource(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText));

							cPDFViewModel.setRemarks(null);

							cPDFViewModel.setSubjectId(subjectId);

							cPDFViewModel.setAccountId(accountId);

							cPDFViewModel.setUserId(userRecordId);

							cPDFViewModel.setContentKey(contentKey);

							if ((savedValue == null) || (savedValue.isEmpty())) {

								cPDFViewModel.setCommonValue(0);

							} else {

								cPDFViewModel.setCommonValue(Long.parseLong(savedValue));

							}

							cPDFViewModel.setViewCount(1);

							cPDFViewModel.setScale(0.0);

							cPDFViewModel.setSessionId(sessionId);

							cPDFViewModel.setSyncStatus(0);

							cPDFViewModel.setCreatedDate(currentDate);

							cPDFViewModel.setOpenedDate(currentDate);

							cPDFViewModel.setCreatedBy(userRecordId);

							cPDFViewModel.setActiveStatus(1);

							cPDFViewModel.setProductId(productId);

							cPDFViewModel.setUpdatedDate(currentDate);

							cPDFViewModel.setChapterId(chapterId);

							cPDFViewModel.setStartDate(currentDate);


							dbHelper.insertSession(cPDFViewModel);

							// The attempt record updated with status 1 is identified by a record
							// id kept in preferences.
							long l = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);

							com.weldelio.antargyan.Models.AttemptRecord s = new com.weldelio.antargyan.Models.AttemptRecord();

							s.setRecordId(l);

							s.setStatus(1);

							s.setUpdatedDate(currentDate);

							dbHelper.updateAttemptBasic(s);

						} else {

							// On a later view the stored count is read and written back plus one;
							// a stored 3 becomes 4.
							int i1 = dbHelper.findIdByKeyDirect(chapterId, subjectId, userRecordId, contentKey);

							int iii = i1 + 1;

							com.weldelio.antargyan.Models.PdfViewRecord cPDFViewModel = new com.weldelio.antargyan.Models.PdfViewRecord();

							cPDFViewModel.setAccountId(accountId);

							cPDFViewModel.setViewCount(iii);

							cPDFViewModel.setLastViewedDate(currentDate);

							cPDFViewModel.setUpdatedBy(userRecordId);

							if ((savedValue == null || savedValue.isEmpty())) {
								cPDFViewModel.setCommonValue(0);

							} else {

								cPDFViewModel.setCommonValue(Long.parseLong(savedValue));
							}

							cPDFViewModel.setSubjectId(subjectId);

							cPDFViewModel.setProductId(productId);

							cPDFViewModel.setUpdatedDate(currentDate);

							cPDFViewModel.setContentKey(contentKey);

							cPDFViewModel.setChapterId(chapterId);

							dbHelper.updateRecordFields(cPDFViewModel);

							long l = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

							com.weldelio.antargyan.Models.AttemptRecord s = new com.weldelio.antargyan.Models.AttemptRecord();

							s.setRecordId(l);

							s.setStatus(1);

							s.setUpdatedDate(currentDate);

							dbHelper.updateAttemptBasic(s);

						}

						// A second table keeps its own view count per chapter, subject, user and
						// account: a missing row is inserted with count 1 and duration 0, an
						// existing one is raised by one.
						if (dbHelper.countRows2(chapterId, subjectId, userRecordId, accountId) == 0) {

							com.weldelio.antargyan.Models.ViewCountEntry ea = new com.weldelio.antargyan.Models.ViewCountEntry();

							ea.setSubjectId(subjectId);

							ea.setAccountId(accountId);

							ea.setSessionId(sessionId);

							ea.setUserId(userRecordId);

							ea.setChapterId(chapterId);

							ea.setViewCount(1);

							ea.setDuration(0.0);

							ea.setUpdatedDate(currentDate);

							dbHelper.insertEntry(ea);

						} else {

							int i23 = dbHelper.queryIntColumn(subjectId, userRecordId, chapterId, accountId);

							int l1 = i23 + 1;

							com.weldelio.antargyan.Models.ViewCountEntry ea = new com.weldelio.antargyan.Models.ViewCountEntry();

							ea.setSubjectId(subjectId);

							ea.setAccountId(accountId);

							ea.setSessionId(sessionId);

							ea.setUserId(userRecordId);

							ea.setChapterId(chapterId);

							ea.setViewCount(l1);

							ea.setUpdatedDate(currentDate);

							dbHelper.updateEntry(ea);

						}

						// Each open inserts a fresh progress record with zero elapsed seconds and
						// pages; the row id returned by insertProgressRecord is saved to
						// preferences.
						long l = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);

						// The value read here is discarded.
						prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

						com.weldelio.antargyan.Models.ProgressRecord ab = new com.weldelio.antargyan.Models.ProgressRecord();

						ab.setSyncStatus(0);

						ab.setRecordId(l);

						ab.setSubjectId(subjectId);

						ab.setAccountId(accountId);

						if ((savedValue == null) || (savedValue.isEmpty())) {

							ab.setCommonValue(0);

						} else {

							ab.setCommonValue(Long.parseLong(savedValue));
						}

						ab.setStartDate(currentDate);

						ab.setEndDate(dateText);

						ab.setElapsedSeconds(0.0);

						ab.setPageCount(0);

						ab.setCreatedDate(currentDate);

						ab.setCurrentPage(0);

						ab.setUpdatedDate(currentDate);

						ab.setCreatedBy(userRecordId);

						ab.setOpenedDate(currentDate);

						ab.setUpdatedBy(userRecordId);

						ab.setActiveStatus(1);

						ab.setProductId(productId);

						ab.setContentKey(contentKey);

						ab.setChapterId(chapterId);

						ab.setSessionId(sessionId);

						long insertOfflineRecord = dbHelper.insertProgressRecord(ab);

						prefsEditor.putLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), insertOfflineRecord);
						// apply writes the row id asynchronously; later reads through prefs in
						// this process already see the new value.
						prefsEditor.apply();

						sectionItems = dbHelper.loadContentItems(accountId, contentKey, userRecordId);

						for (int i = 0; i < sectionItems.length; i++) {

							sortIndex = sectionItems[i].getSortIndex();

						}

						// The download check timer starts with zero delay before loadPdf runs, so
						// its first run can overlap the decryption.
						startDownloadTimer();

						loadPdf();

					} else {

						// Clearing content marks that no allowed device was found.
						content = null;

						FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG,
										FancyToast.INFO, true)
								.show();

					}

				}

			}

		} catch (Exception e) {

			// Every failure in onCreate ends here and is only printed; the user sees whatever part
			// of the screen was already set up.
			e.printStackTrace();

		}

	}

	// Heuristic emulator detection based on build properties and the presence of a file on external storage
	public boolean isEmulator() {

		boolean result = false;

		try{

			result =
					Build.FINGERPRINT.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)) || Build.FINGERPRINT.contains(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)) || Build.FINGERPRINT.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)) || Build.FINGERPRINT.contains(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText));

			result =
					Build.FINGERPRINT.startsWith(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)) ||
							Build.FINGERPRINT.startsWith(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)) || Build.MODEL.contains(blankText)
							|| Build.MODEL.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText))
							|| Build.MODEL.contains(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText))
							|| Build.MANUFACTURER.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText));

			if(result){

				return true;

			}

			String query = Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND
					+ Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI;
			// Lower-casing the joined properties makes the contains tests ignore the case of the
			// build values.
			query = query.toLowerCase();
			boolean isEmulator =
					query.contains(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)) || query.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)) || query.contains(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText))
							|| query.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)) || query.contains(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText))
							|| query.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)) || query.contains(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText))
							|| query.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText));

			if(isEmulator){

				return true;

			}

			// Brand and device must both match for this test to count, unlike the single-field
			// tests around it.
			result |=

					Build.BRAND.startsWith(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)) && Build.DEVICE.startsWith(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText));

			result |= Build.PRODUCT.equals(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)) || Build.PRODUCT.contains(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText))
					|| Build.PRODUCT.contains(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText));

			result |= com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText).equals(Build.HARDWARE);

			if(result){

				return true;

			}

			result |= blankText.equals(Build.PRODUCT);

			// The file path is external storage root, a folder name and a file name, joined with
			// the platform separator.
			result |= (((new File(Environment.
					getExternalStorageDirectory().
					toString() +
					File.separatorChar +
					com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText) +
					File.separatorChar +
					com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)))).exists());

		}catch (Exception e){

			e.printStackTrace();

		}

		return result;

	}

	/**
	 * Decrypts the document from the vault into memory and displays it; any failure leaves the
	 * viewer empty and the sync timer stopped.
	 */
	public void loadPdf() {

		try {

			// Vault file path saved in preferences; setVaultFile receives null when it is missing
			// and the failure is caught below.
			vaultPath = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

			vault = new Cbvault();

			vault.setRuntimeLicense(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText));

			vault.setVaultFile(vaultPath);

			vault.setPathSeparator('/');

			vault.setUseJournaling(false);

			vault.setUseAccessTime(false);

			vault.setVaultEncryption(2);

			// Journaling and access-time updates are turned off and the encryption mode is chosen
			// before openVault, since these settings are given before the vault is opened.
			vault.openVault(2);

			// The root data is read completely; the int cast limits a single read to
			// Integer.MAX_VALUE bytes.
			rootStream = vault.openRootData();

			int bytes_to_read1 = (int) rootStream.getLength();

			byte[] newData2 = rootStream.read(bytes_to_read1);

			String password = new String(newData2, placeholderText);

			AesStringCipher decryperAes = new AesStringCipher();

			// The root data holds the vault password in encrypted text form; AesStringCipher turns
			// it into the real password with a key from decodeString.
			password = decryperAes.decrypt(password, com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), false);

			// A wrong password returns silently: no dialog, no PDF and no sync timer.
			if (!vault.checkVaultPassword(password)) {

				return;
			}

			vault.setVaultPassword(password);

			// fileTag is only read while the vault is active; otherwise it stays null and openFile
			// fails into the CBFSStorageException handler.
			if (vault.isActive()) {

				fileTag = vault.getFileTagAsString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText));
			}

			try {

				fileStream = vault.openFile(
						fileTag,
						2,
						true,
						false,
						password);

				// A second named file is opened with the same password and read whole into
				// blobText.
				CBFSStorageStream blobStream = vault.openFileEx(
						com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText),
						2,
						true,
						false,
						true,
						true,
						0,
						password,
						0,
						0,
						0);

				int bytes_to_read2 = (int) blobStream.getLength();

				byte[] newData3 = blobStream.read(bytes_to_read2);

				InputStream in = new ByteArrayInputStream(newData3);

				// available on a ByteArrayInputStream returns all unread bytes, so the copy takes
				// the whole array in one read.
				int size = in.available();

				byte[] buffer = new byte[size];

				in.read(buffer, 0, size);

				String blobText = new String(buffer, Charset.forName(blankText));

				int bytes_to_read = (int) fileStream.getLength();

				// The document file is read whole into memory and wrapped in pdfStream.
				pdfStream = new ByteArrayInputStream(fileStream.read(bytes_to_read));

				int size1 = pdfStream.available();

				pdfBytes = new byte[size1];

				pdfStream.read(pdfBytes, 0, size1);

				// PDFView renders from the in-memory bytes, so no decrypted copy is written to
				// storage.
				pdfView.fromBytes(pdfBytes).load();

				// The sync timer starts only after the document was handed to the viewer.
				startSyncTimer();

			} catch (CBFSStorageException e) {

				// Vault storage errors show the library message followed by the localized
				// download-error text.
				showErrorDialog(e.getMessage() + resources.getString(R.string.DisplayImage_Download_Error));

				e.printStackTrace();
			}

		} catch (Exception e) {

			// Other exceptions from the vault or cipher are only printed.
			try {

				e.printStackTrace();

			} catch (Exception e1) {

				try {

					e1.printStackTrace();

				} catch (Exception e2) {

					e2.printStackTrace();
				}

			}

		}



	}
		
	/**
	 * Adds the seconds counted since the last save to the stored elapsed time and writes the
	 * progress record back.
	 */
	public void saveProgress() {

		try {

			Date date = new Date();
			DateFormat dateFormat = new SimpleDateFormat(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText),
					Locale.ENGLISH);
			String currentDate = dateFormat.format(date);

			// The preference value is used both as the record lookup key and, cast to int, as the
			// record index written back.
			long l = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

			int recordIndex = (int) l;

			progressItems = dbHelper.loadProgressRecords(productId, l, userRecordId, subjectId, chapterId, contentKey);

			for (int i = 0; i < progressItems.length; i++) {

				// Only the last loaded record's elapsed seconds count; with no records the value
				// is 0 from the last reset.
				elapsedSeconds = progressItems[i].getElapsedSeconds();

			}

			// Example: a stored 120 seconds plus progressTimeCount 45 saves 165, and the counter
			// then restarts from 0.
			double totalSeconds = elapsedSeconds + progressTimeCount;

			com.weldelio.antargyan.Models.ProgressRecord updateProgress = new com.weldelio.antargyan.Models.ProgressRecord();

			updateProgress.setElapsedSeconds(totalSeconds);
			// The end date is the time of this save, while the opened date stays the time onCreate
			// ran.
			updateProgress.setEndDate(currentDate);
			updateProgress.setOpenedDate(this.currentDate);
			updateProgress.setUpdatedBy(userRecordId);
			
			updateProgress.setRecordIndex(recordIndex);

			updateProgress.setSubjectId(subjectId);
			
			updateProgress.setCreatedBy(userRecordId);

			updateProgress.setAccountId(accountId);

			if ((savedValue == null) || (savedValue.isEmpty())) {

				updateProgress.setCommonValue(0);

			} else {

				updateProgress.setCommonValue(Long.parseLong(savedValue));
			} 

			updateProgress.setProductId(this.productId);

			updateProgress.setContentKey(this.contentKey);
		
			updateProgress.setChapterId(chapterId);

			dbHelper.saveProgressRecord(updateProgress);

			// Resetting the counter keeps a second save, such as onPause after onBackPressed, from
			// adding the same seconds twice: it then adds 0.
			progressTimeCount = 0;

			elapsedSeconds = 0;

		} catch (Exception e) {

			e.printStackTrace();
		} 
		
	}

	/**
	 * Alias kept for callers that refresh the session; it performs a progress save.
	 */
	public void refreshSession() {
	    saveProgress();
	}

	// One more second of reading time (refresh timer, every second)
	public void refreshStatus() {

		progressTimeCount++;
	}

	/**
	 * Runs DisplayPdfTimerTask2 immediately and then every second at a fixed rate on the Timer's
	 * background thread, not the UI thread.
	 */
	public void startSecondTimer() {

		try {
			
			secondTimer = new Timer();

			secondTimer.scheduleAtFixedRate(new com.weldelio.antargyan.Activities.DisplayPdfTimerTask2(this), 0, 1000);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Runs DisplayPdfTimerTask4 after one second and then every three seconds at a fixed rate;
	 * started from loadPdf after a successful load.
	 */
	public void startSyncTimer() {

		try {
			
			saveTimer = new Timer();

			saveTimer.scheduleAtFixedRate(new com.weldelio.antargyan.Activities.DisplayPdfTimerTask4(this), 1000, 3000);

		} catch (Exception e) {

			e.printStackTrace();
		}
		
	}

	/**
	 * Writes the closing state of the page record and a view-count entry with zero duration, after
	 * deleting stale rows for this subject, user and account.
	 */
	public void savePageRecords() {

		try {

			Date date = new Date();
			DateFormat dateFormat = new SimpleDateFormat(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText),
					Locale.ENGLISH);
			String currentDate = dateFormat.format(date);

			pageRecords = dbHelper.loadPageRecords(accountId, contentKey, subjectId, chapterId, userRecordId);

			for (int i = 0; i < pageRecords.length; i++) {

				// The loop leaves pageScale at the last record's scale, while the record written
				// below carries scale 0.0.
				pageScale = pageRecords[i].getScale();
				
			}

			com.weldelio.antargyan.Models.PdfViewRecord cPDFViewModel = new com.weldelio.antargyan.Models.PdfViewRecord();

			cPDFViewModel.setAccountId(accountId);

			cPDFViewModel.setScale(0.0);

			// The last-viewed date is the open time stored in the field, while the closed date is
			// the time of this save.
			cPDFViewModel.setLastViewedDate(this.currentDate);

			cPDFViewModel.setUpdatedBy(userRecordId);

			if ((savedValue == null || savedValue.isEmpty())) {
				cPDFViewModel.setCommonValue(0);

			} else {

				cPDFViewModel.setCommonValue(Long.parseLong(savedValue));
			}

			cPDFViewModel.setSubjectId(subjectId);

			cPDFViewModel.setUserId(userRecordId);

			cPDFViewModel.setProductId(productId);

			cPDFViewModel.setContentKey(this.contentKey);

			cPDFViewModel.setChapterId(chapterId);

			cPDFViewModel.setClosedDate(currentDate);

			// The same preference value l scopes deleteStaleRecords and becomes the chapter id of
			// the entry saved with the page record.
			long l = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

			dbHelper.deleteStaleRecords(subjectId, userRecordId, accountId, l);

			com.weldelio.antargyan.Models.ViewCountEntry ea = new com.weldelio.antargyan.Models.ViewCountEntry();

			ea.setSubjectId(subjectId);

			ea.setAccountId(accountId);

			ea.setUserId(userRecordId);

			ea.setChapterId(l);

			ea.setDuration(0.0);

			ea.setUpdatedDate(currentDate);

			// saveRecordPair receives the page record and the view-count entry together.
			dbHelper.saveRecordPair(cPDFViewModel, ea);

			pageTimeCount = 0;

		} catch (Exception e) {

			e.printStackTrace();

		}
		
	}

	/**
	 * Alias that saves page records.
	 */
	public void saveSessionData() {
	    savePageRecords();
	}

	/**
	 * Runs DisplayPdfTimerTask3 immediately and then every second; refreshStatus counts seconds
	 * into progressTimeCount.
	 */
	public void startRefreshTimer() {

		try {

			refreshTimer = new Timer();
			
			refreshTimer.scheduleAtFixedRate(new com.weldelio.antargyan.Activities.DisplayPdfTimerTask3(this), 0, 1000);

		} catch (Exception e) {

			e.printStackTrace();
		}
		
	}

	/**
	 * Creates a new Timer on each call and overwrites downloadTimer, so only the latest one can be
	 * cancelled through the field; schedule uses fixed delay, so a slow run pushes the next one
	 * back.
	 */
	public void startDownloadRetryTimer() {

		try {

			downloadTimer= new Timer();

			com.weldelio.antargyan.Activities.DisplayCheckTask3 r = new com.weldelio.antargyan.Activities.DisplayCheckTask3(this);

			downloadTimer.schedule(r, 0, 20000);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Same 20-second check as startDownloadRetryTimer, started from onCreate.
	 */
	public void startDownloadTimer() {

		try {

			downloadTimer= new Timer();

			com.weldelio.antargyan.Activities.DisplayCheckTask3 r = new com.weldelio.antargyan.Activities.DisplayCheckTask3(this);

			downloadTimer.schedule(r, 0, 20000);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Non-cancelable dialog shown when the developer-options setting is on; cancel runs
	 * DismissClickListener3 and yes runs DisplayPdfActionClickListener.
	 */
	public void showDeveloperOptionDialog(String message) {

		try {
			
			developerOptionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
			
			developerOptionDialog.setCancelable(false);

			developerOptionDialog.setContentView(R.layout.message_developer_option);

			developerOptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			TextView text_View = developerOptionDialog.findViewById(R.id.text_msg);

			text_View.setText(message);

			Button cancel = developerOptionDialog.findViewById(R.id.cancel_btn);

			Button yes = developerOptionDialog.findViewById(R.id.yes_btn);

			cancel.setOnClickListener(new com.weldelio.antargyan.Activities.DismissClickListener3(this));

			yes.setOnClickListener(new com.weldelio.antargyan.Activities.DisplayPdfActionClickListener(this));

			developerOptionDialog.show();

		} catch (Exception e) {

			e.printStackTrace();

		}
		
	}

	@Override
	protected void onResume() {

		try {

			super.onResume();

			// A secure setting read with default 0; when it is 1 the dialog is shown and no timers
			// start for this resume.
			int settingValue = Settings.Secure.getInt(getApplicationContext()
					.getContentResolver(),
					com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText),
					0);

			if (settingValue == 1) {

				showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));

			} else {


				this.getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);

				lastResumeTime = new Date();

				// started ensures the three timers start once per resume; onPause clears it so the
				// next resume starts them again, while the download timer is not restarted here.
				if (!started) {

					started = true;

					startSecondTimer();

					startRefreshTimer();

					startPollTimer();
				}

			}
			
		} catch (Exception e) {

			e.printStackTrace();

		}
			
	}

	@Override
	public void onBackPressed() {

		try {
			
			// The back press is passed on before cleanup, so the timers are cancelled and data
			// saved while the activity is already finishing.
			super.onBackPressed();

			if(secondTimer != null){
				
				secondTimer.cancel();
				secondTimer = null;
			}

			if(refreshTimer != null){		
				
				refreshTimer.cancel();
				refreshTimer = null;
			}

			if(secondaryTimer != null){

				secondaryTimer.cancel();
				secondaryTimer = null;
			}

			if(downloadTimer!=null){

				downloadTimer.cancel();
				downloadTimer = null;
			}

			if(saveTimer!=null){

				saveTimer.cancel();
				saveTimer = null;
			}

			// Page records are saved before progress; onPause then runs both again because started
			// is still true, and the progress save adds 0 because the counter was just reset.
			savePageRecords();

			saveProgress();

			finish();

		} catch (Exception e) {

			e.printStackTrace();

		}
		
	}

	/**
	 * Non-cancelable dialog whose button runs DisplayPdfCloseListener.
	 */
	public void showScreenCastDialog() {
		
		try {
			
			screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
			
			screenCastDialog.setCancelable(false);

			screenCastDialog.setContentView(R.layout.screen_cast_dialog);

			Button cancel = screenCastDialog.findViewById(R.id.cancel_);

			cancel.setOnClickListener(new com.weldelio.antargyan.Activities.DisplayPdfCloseListener(this));

			screenCastDialog.show();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * refresh and performCheck both only show the screen-cast dialog.
	 */
	public void refresh() {
	    showScreenCastDialog();
	}

	public void performCheck() {
	    showScreenCastDialog();
	}

	/**
	 * Sends the typed query to the server: an update when a stored query supplies a sessionToken,
	 * a new query otherwise; without network a toast is shown and nothing is sent.
	 */
	public void submitQuery() {

		try {

			boolean status = isNetworkAvailable();

			if(status){


				String authToken = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

				OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

				// Connect and read timeouts of five minutes let a slow request finish instead of
				// failing early.
				httpClient.connectTimeout(5, TimeUnit.MINUTES);

				httpClient.readTimeout(5, TimeUnit.MINUTES);

				httpClient.build();

				// Plain string bodies go through the scalars converter, registered before Gson so
				// it is tried first.
				Retrofit retro = new Retrofit.Builder()
						.baseUrl(placeholderText)
						.addConverterFactory(ScalarsConverterFactory.create())
						.addConverterFactory(GsonConverterFactory.create())
						.client(httpClient.build())
						.build();

				ApiService request = retro.create(ApiService.class);

				long l = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);
				
				long l1 = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);


				String countryCode = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

				String mobile = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);
				
				long l4 = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);
				
				long l5 = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);
				
				String AreaValue = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

				JSONObject jsonBody2 = new JSONObject();

				DatabaseHelper dbHelper = new DatabaseHelper(this);

				// The first stored record for these four preference values supplies the token;
				// with no record the sessionToken field keeps any value set earlier, for example
				// by showQueryDialog.
				queryItems = dbHelper.loadUserAccounts(l, l1, l4, l5);

				if (queryItems.length != 0) {

					this.sessionToken = queryItems[0].getBio();
				}

				// The two checks on sessionToken exclude each other, since nothing between them
				// changes it, so exactly one request is sent.
				if ((sessionToken == null) ||
						(sessionToken.isEmpty())) {

				} else {

					JSONObject params = new JSONObject();

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), l1);
					
					params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), countryCode);

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), l5);
					
					params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), AreaValue);

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), l);

					String query = this.queryInput.getText().toString();

					// An empty query is sent as JSON null rather than an empty string.
					if (!query.isEmpty()) {

						params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), query);

					} else {

						params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), JSONObject.NULL);

					}

					params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), mobile);

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), l4);

					params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), JSONObject.NULL);

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), sessionToken);

					jsonBody2.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), params);

					// The update body carries the parameters and the token again at top level; the
					// create body below carries only the parameters.
					jsonBody2.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), this.sessionToken);

					// The authorization value is a prefix from decodeString followed by the saved
					// auth token; the reply goes to DisplayPdfCallback.
					Call<String> call = request.updateContentQuery(jsonBody2.toString(), com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)+authToken);

					call.enqueue(new com.weldelio.antargyan.Activities.DisplayPdfCallback(this));
				}

				if ((sessionToken == null) ||
						(sessionToken.isEmpty())) {

					JSONObject params = new JSONObject();

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), l1);

					params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), countryCode);

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), l5);

					params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), AreaValue);

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), l);

					String query = this.queryInput.getText().toString();

					if (!query.isEmpty()) {

						params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), query);

					} else {

						params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), JSONObject.NULL);

					}

					params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), mobile);

					params.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), l4);

					params.put(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), JSONObject.NULL);

					jsonBody2.put(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), params);

					// A new query uses createContentQuery, and its reply goes to
					// PdfResponseCallback instead.
					Call<String> call = request.createContentQuery(jsonBody2.toString(), com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)+authToken );

					call.enqueue(new com.weldelio.antargyan.Activities.PdfResponseCallback(this));

				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Alias that sends the query.
	 */
	public void sendQueryToServer() {
	    submitQuery();
	}

	@Override
	protected void onPause() {

		try {

			// The secure flag is set again before the activity leaves the foreground, so recents
			// previews stay blank.
			this.getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);

			super.onPause();
			
			// Timers are stopped and data saved only when this resume had started them; pollTimer
			// is cancelled here as well.
			if (started) {
				started = false; // onResume starts the timers again

				if(secondTimer != null){
					
					secondTimer.cancel();
					secondTimer = null;
				}

				if(refreshTimer != null){
					
					refreshTimer.cancel();
					refreshTimer = null;
				}

				if(secondaryTimer != null){
					
					secondaryTimer.cancel();
					secondaryTimer = null;
				}

				if(downloadTimer!=null){
					
					downloadTimer.cancel();
					downloadTimer = null;
				}

				if(pollTimer!=null){

					pollTimer.cancel();
					pollTimer = null;

				}

				savePageRecords();

				saveProgress();

			}
			
			// The download timer is cancelled on every pause, even when started was false.
			if(downloadTimer!=null){
				
				downloadTimer.cancel();
				downloadTimer = null;
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Saves the language, then builds a localized context: API 24 and up gets a new configuration
	 * context, older versions change the given context's resources in place and return it.
	 */
	public Context localizeContext(Context context, String language) {

		prefsEditor.putString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), language);
		prefsEditor.apply();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			return createLocaleContext(context, language);

		} else {

			return updateLocaleConfiguration(context, language);
		}

	}

	/**
	 * Handles the server reply to a query using the status stored in responseCode; a non-OK status
	 * or an empty body shows the record-not-found dialog.
	 */
	public void handleQueryResponse(String responseBody) {

		try {

			if (responseCode == HttpURLConnection.HTTP_OK) {

				if (responseBody == null || responseBody.isEmpty()){

					showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));

				}else{

					JSONObject root = new JSONObject(responseBody);

					// optString returns an empty string for a missing status key, and then nothing
					// is stored or shown.
					String status = root.optString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText));

					if(!status.isEmpty()){

						// When the status matches the pattern the query is stored under
						// sessionToken; otherwise the returned status becomes the query id.
						if (status.matches(blankText)) {
							
							long l = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);
							
							long l2 = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);


							String countryCode = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

							String mobile = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

							long l4 = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);
							
							long l5 = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);

							String AreaValue = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);

							com.weldelio.antargyan.Models.QueryRecord cDisplayHTMLModel = new com.weldelio.antargyan.Models.QueryRecord();

							cDisplayHTMLModel.setQueryText(queryInput.getText().toString());

							cDisplayHTMLModel.setCountryCode(countryCode);
							
							cDisplayHTMLModel.setQueryId(sessionToken);
							
							cDisplayHTMLModel.setCourseId(l2);
							
							cDisplayHTMLModel.setChapterId(l5);
							
							cDisplayHTMLModel.setSubjectId(l4);
							
							cDisplayHTMLModel.setMobile(mobile);
						
							cDisplayHTMLModel.setUserId(l);

							cDisplayHTMLModel.setAreaValue(AreaValue);

							cDisplayHTMLModel.setReply(blankText);

							// A new helper is created here so the reply can be stored through it
							// instead of the field.
							com.weldelio.antargyan.database.DatabaseHelper dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);

							// The existence check uses sessionToken in both branches; 0 means a
							// new row and the submitted message, anything else an update and the
							// updated message.
							int i = dbHelper.checkQueryExists( sessionToken, l, l2, l5);

							if (i == 0) {

								dbHelper.insertUserAccount(cDisplayHTMLModel);

								showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));


							} else {

								dbHelper.updateRecord(cDisplayHTMLModel);

								showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));


							}

						}else{
							
							long l = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);
							
							long l2 = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);


							String countryCode = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

							String mobile = prefs.getString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), null);
							
							
							long l4 = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);
							
							long l5 = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

							String AreaValue = prefs.getString(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), null);

							com.weldelio.antargyan.Models.QueryRecord cDisplayHTMLModel = new com.weldelio.antargyan.Models.QueryRecord();

							cDisplayHTMLModel.setQueryText(queryInput.getText().toString());

							cDisplayHTMLModel.setCountryCode(countryCode);

							cDisplayHTMLModel.setQueryId(status);

							cDisplayHTMLModel.setCourseId(l2);

							cDisplayHTMLModel.setChapterId(l5);

							cDisplayHTMLModel.setSubjectId(l4);

							cDisplayHTMLModel.setMobile(mobile);

							cDisplayHTMLModel.setUserId(l);

							cDisplayHTMLModel.setAreaValue(AreaValue);

							cDisplayHTMLModel.setReply(blankText);

							com.weldelio.antargyan.database.DatabaseHelper dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);

							int i = dbHelper.checkQueryExists(sessionToken, l, l2, l5);

							if (i == 0) {

								dbHelper.insertUserAccount(cDisplayHTMLModel);

								showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));


							} else {

								dbHelper.updateRecord(cDisplayHTMLModel);

								showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));


							}
							
						}

					}

				}

			}else{

				showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));

			}

		} catch (Exception e) {
			
			e.printStackTrace();

		}
 
	}

	/**
	 * Overload with a body argument: it handles a reply, while the no-argument submitQuery sends
	 * the request.
	 */
	public void submitQuery(String responseBody) {
	    handleQueryResponse(responseBody);
	}

	/**
	 * Locale.setDefault changes the default for the whole process, not just this context;
	 * setLayoutDirection switches layouts to right-to-left for such languages.
	 */
	public Context createLocaleContext(Context context, String language) {

		Locale locale = new Locale(language);

		Locale.setDefault(locale);

		Configuration configuration = context.getResources().getConfiguration();

		configuration.setLocale(locale);

		configuration.setLayoutDirection(locale);

		return context.createConfigurationContext(configuration);

	}

	/**
	 * Pre-API-24 path: the shared Configuration object is changed and pushed back with
	 * updateConfiguration, so the passed context itself becomes localized.
	 */
	public Context updateLocaleConfiguration(Context context, String language) {

		Locale locale = new Locale(language);

		Locale.setDefault(locale);

		Resources resources = context.getResources();

		Configuration configuration = resources.getConfiguration();

		configuration.locale = locale;

		// setLayoutDirection exists only from API 17, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

			configuration.setLayoutDirection(locale);
		}

		resources.updateConfiguration(configuration, resources.getDisplayMetrics());

		return context;

	}

	/**
	 * Joins model, brand, release and SDK level with separators; if that text already starts with
	 * the manufacturer it is only capitalized, otherwise the capitalized manufacturer is placed in
	 * front.
	 */
	public String getDeviceInfo() {

		String manufacturer = Build.MANUFACTURER;

		String model = Build.MODEL+com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)+Build.BRAND+com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)+Build.VERSION.RELEASE+com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText)+Build.VERSION.SDK_INT;

		// Example: manufacturer "abc" and joined text "abc 12…" give "Abc 12…", without a second
		// "abc".
		if (model.startsWith(manufacturer)) {

			return capitalize(model);
		}

		return capitalize(manufacturer)+com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText)+model;

	}

	/**
	 * Stores the language in preferences and updates the base context's resources to that locale;
	 * failures are printed and leave the old locale.
	 */
	public void applyLocale(String languageCode) {
		
	 	try {

			Resources resources = getResources();
		
            currentLocale = new Locale(languageCode);
			
			prefsEditor.putString(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), languageCode);
			prefsEditor.apply();

			Configuration config = resources.getConfiguration();
			
			config.setLocale(currentLocale);

			getBaseContext().getResources().updateConfiguration(config,
					
			getBaseContext().getResources().getDisplayMetrics());
			
		} catch (Exception e) {
			
			e.printStackTrace();

		}
		
	}

	/**
	 * Shows the query dialog prefilled with the saved query text and loads sessionToken from the
	 * first stored record, which decides whether submitQuery updates or creates.
	 */
	public void showQueryDialog() {

		try {

			queryDialog = new Dialog(this);

			queryDialog.setCancelable(false);

			queryDialog.setContentView(R.layout.ask_query);
			
			queryInput = queryDialog.findViewById(R.id.tech_comment_enter);

			Button close = queryDialog.findViewById(R.id.ratingcancel);

			Button submit = queryDialog.findViewById(R.id.ratingconfirm);

			long l = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);
			
			long l1 = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);
			
			long l4 = prefs.getLong(com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2.decodeString(blankText), 0);
			
			long l5 = prefs.getLong(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText), 0);

			queryItems = dbHelper.loadUserAccounts(l, l1, l4, l5);

			// With no stored record the field is cleared with blankText instead of keeping older
			// text.
			String savedQuery = null;

			if (queryItems.length != 0) {

				savedQuery = this.queryItems[0].getEmail();

				this.sessionToken = this.queryItems[0].getBio();
			}

			if (savedQuery != null) {

				queryInput.setText(savedQuery);

			} else {

				queryInput.setText(blankText);
			} 
			
			// Close runs DisplayPdfCloseListener2 and submit runs PdfDialogClickListener.
			close.setOnClickListener(new com.weldelio.antargyan.Activities.DisplayPdfCloseListener2(this));

			submit.setOnClickListener(new com.weldelio.antargyan.Activities.PdfDialogClickListener(this));

			queryDialog.show();

		} catch (Exception e) {

			e.printStackTrace();

		}
		
	}

	/**
	 * Runs DisplayPdfTimerTask immediately and then every 30 seconds with fixed delay.
	 */
	public void startPollTimer() {

		try {

			pollTimer= new Timer();

			com.weldelio.antargyan.Activities.DisplayPdfTimerTask r = new com.weldelio.antargyan.Activities.DisplayPdfTimerTask(this);

			pollTimer.schedule(r, 0, 30000);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Non-cancelable dialog whose only button runs PdfCloseListener, so OK closes the viewer
	 * rather than just the dialog.
	 */
	public void showMessageDialog(String message) {

		try {
			
			messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
			
			messageDialog.setCancelable(false);

			messageDialog.setContentView(R.layout.message_dialog_for_all);

			messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			TextView text_View = messageDialog.findViewById(R.id.text_msg);

			text_View.setText(message);

			Button ok  =messageDialog.findViewById(R.id.resend_ok_btn);

			ok.setOnClickListener(new com.weldelio.antargyan.Activities.PdfCloseListener(this));

			messageDialog.show();

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	/**
	 * True only when an active network exists and reports both connected and available; otherwise
	 * a warning toast is shown and false returned.
	 */
	public boolean isNetworkAvailable() {

		boolean result =

				false;

		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(com.weldelio.antargyan.ModuleDownload.ModuleDataStore.decodeString(blankText));

		NetworkInfo activeNetwork = connectivityManager
				.getActiveNetworkInfo();

		if (activeNetwork != null &&
				activeNetwork.isConnected() &&
				activeNetwork.isAvailable()) {

			result = true;

		} else {

			FancyToast.makeText(getApplicationContext(),
					resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true)
					.show();

		}

		return result;

	}

	/**
	 * Alias that returns the network check, toast included.
	 */
	public boolean shouldCloseSession() {
	    return isNetworkAvailable();
	}

	/**
	 * Upper-cases only the first character; "pixel" becomes "Pixel", text already starting
	 * upper-case is returned unchanged, and null or empty input returns blankText.
	 */
	private String capitalize(String s) {

		if (s == null || s.length() == 0) {

			return blankText;
		}

		char first = s.charAt(0);

		if (Character.isUpperCase(first)) {

			return s;

		}else{

			return Character.toUpperCase(first)+s.substring(1);

		}

	}

	/**
	 * Uses the same layout as showMessageDialog, but its OK button runs ErrorDialogDismissListener
	 * instead of closing the viewer.
	 */
	public void showErrorDialog(String message) {

		try {
			
			errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
			
			errorDialog.setCancelable(false);

			errorDialog.setContentView(R.layout.message_dialog_for_all);

			errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			TextView text_View = errorDialog.findViewById(R.id.text_msg);

			text_View.setText(message);

			Button ok  =errorDialog.findViewById(R.id.resend_ok_btn);

			ok.setOnClickListener(new com.weldelio.antargyan.Activities.ErrorDialogDismissListener(this));

			errorDialog.show();

		} catch (Exception e) {

			e.printStackTrace();

		}
		
	}
	
}
