/*
 * Lists the content items returned by the database's subscription queries in a RecyclerView and
 * lets the user narrow them through a filter dialog. onCreate inflates the layout and calls
 * setupViews, which opens the preferences and DatabaseHelper, tags Crashlytics with user details,
 * does the first load and wires the buttons. Both list loaders format the current date, read a
 * filter value and user id from preferences, query DatabaseHelper and wrap any rows in a
 * RecordSyncAdapter. showFilterDialog builds the spinner choices, and the listener objects it and
 * setupViews attach are constructed with this activity. Most methods catch and print every
 * exception rather than passing it to the caller.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.StringDecoder;
import com.weldelio.antargyan.Models.TextDecoder;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.adapters.RecordSyncAdapter;
import com.weldelio.antargyan.adapters.TitleListAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MySubscriptionActivity extends AppCompatActivity {

    /**
     * Editor and reader over the same private preferences file; both are set in setupViews, so any
     * method reading prefs needs setupViews to have run first.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    Spinner courseSpinner;
    /**
     * Null until setupViews finds it; each loader that finds rows replaces its adapter.
     */
    private RecyclerView recyclerView = null;


    private final static String EMPTY_TEXT = "";
    public static final String NO_TEXT = "";

    RelativeLayout courseLayout;
    Button filterButton;
    FirebaseCrashlytics crashlytics;
    Dialog filterDialog;


    DatabaseHelper repository;


    /**
     * Spinner rows for the filter dialog, rebuilt each time showFilterDialog runs; each row is a
     * separate map filled from the parallel key and value lists.
     */
    ArrayList<HashMap<String, String>> filterItems;
    /**
     * Read from preferences in setupViews and loadSubscriptionList, defaulting to 0 when absent;
     * reloadSubscriptionList reuses this cached value instead of reading it again.
     */
    long userId = 0;
    String selectedValue = null;

    /**
     * Lets the default back handling run, then reopens MainActivity; FLAG_ACTIVITY_CLEAR_TOP
     * brings an existing MainActivity in the task forward and removes the activities above it, and
     * finish closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent backstartIntent = new Intent(getApplicationContext(), MainActivity.class);
        backstartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backstartIntent);
        finish();
    }

    /**
     * Builds and shows a non-cancelable dialog, so it can only be closed through its own buttons,
     * holding a spinner of three filter choices; any failure, such as a missing view id, is
     * printed and no dialog appears.
     */
    public void showFilterDialog() {

        try {
            filterDialog = new Dialog(MySubscriptionActivity.this);
            filterDialog.setCancelable(false);
            filterDialog.setContentView(R.layout.filter_video_dialog);
            courseSpinner = filterDialog.findViewById(R.id.course_spinner1);


            filterItems = new ArrayList<>();
            HashMap<String, String> tmpFilterItem = new HashMap<>();
            List<String> filterKeys = new ArrayList<>();

            filterKeys.add(StringDecoder.decode(""));
            filterKeys.add(TextDecoder.decode(""));
            filterKeys.add(StringDecoder.decode(""));


            List<String> filterValues = new ArrayList<>();
            filterValues.add(TextDecoder.decode(""));
            filterValues.add(StringDecoder.decode(""));
            filterValues.add(TextDecoder.decode(""));

            // Walks both lists in step, so filterKeys and filterValues must stay the same length;
            // a fresh map is created after each add because reusing one map would make every
            // spinner row share the last pair.
            for (int counter = 0; counter < filterKeys.size(); counter++) {
                tmpFilterItem.put(StringDecoder.decode(""), filterKeys.get(counter));
                tmpFilterItem.put(TextDecoder.decode(""), filterValues.get(counter));
                filterItems.add(tmpFilterItem);
                tmpFilterItem = new HashMap<>();

            }

            // The spinner, the filter button and the cancel button each get a listener object
            // constructed with this activity.
            TitleListAdapter filterAdapter = new TitleListAdapter(MySubscriptionActivity.this, filterItems);
            courseSpinner.setAdapter(filterAdapter);
            courseSpinner.setOnItemSelectedListener(new SubscriptionSpinnerListener(this));
            Button filterVideoButton = filterDialog.findViewById(R.id.filter_btn11);
            filterVideoButton.setOnClickListener(new SubscriptionClickListener2(this));
            Button cancelDialogButton = filterDialog.findViewById(R.id.btn_cancel1);
            cancelDialogButton.setOnClickListener(new FilterCancelListener(this));

            filterDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Initial load: queries getSubscriptions with the formatted current date, the stored filter
     * value (null if none) and the stored user id, refreshing the userId field on the way. When
     * the query returns nothing the RecyclerView keeps whatever adapter it had, unlike
     * reloadSubscriptionList, which clears it.
     */
    final void loadSubscriptionList() {
        try {
            Date currentDateTime = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH);
            String currentDate = dateFormat.format(currentDateTime);
            String filterValue = prefs.getString(StringDecoder.decode(""), null);
            userId = prefs.getLong(TextDecoder.decode(""), 0);
            ArrayList<ContentItem> subscriptionVideoList = repository.getSubscriptions(userId, currentDate, filterValue);

            if (!(subscriptionVideoList.size() == 0)) {

                // A new adapter and a new layout manager are attached on every non-empty load,
                // replacing any earlier adapter.
                RecordSyncAdapter recordSyncAdapter = new RecordSyncAdapter(this, subscriptionVideoList, this);
                recyclerView.setAdapter(recordSyncAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(MySubscriptionActivity.this));

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {


                } else {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time setup run from onCreate: preferences, repository and the views must all exist
     * before loadSubscriptionList runs, because it reads each of them.
     */
    private void setupViews() {
        try {


            prefsEditor = getSharedPreferences(NO_TEXT, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(NO_TEXT, MODE_PRIVATE);
            repository = new DatabaseHelper(MySubscriptionActivity.this);

            recyclerView = findViewById(R.id.recyclerViewForCategories);
            courseLayout = findViewById(R.id.course_layout_r1);
            filterButton = findViewById(R.id.filter_btn);

            Date currentDateTime = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
            String currentDate = dateFormat.format(currentDateTime);
            String contactId = prefs.getString(TextDecoder.decode(""),null);
            String firstName = prefs.getString(StringDecoder.decode(""),null);
            userId = prefs.getLong(TextDecoder.decode(""), 0);
            // Crashlytics takes a string user id, so the long is converted; with no stored id this
            // reports "0".
            String customerId = String.valueOf(userId);
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(customerId);
            assert contactId != null;
            crashlytics.setCustomKey(StringDecoder.decode(""), contactId);
            assert firstName != null;
            crashlytics.setCustomKey(TextDecoder.decode(""), firstName);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(StringDecoder.decode(""), currentDate);

            // First list load, placed after prefs, repository and recyclerView are all set.
            loadSubscriptionList();


            Button returnButton = findViewById(R.id.home_btn1);
            returnButton.setOnClickListener(new ReturnToMainClickListener(this));

            Button subscriptionBackButton = findViewById(R.id.back_btn1);
            subscriptionBackButton.setOnClickListener(new OpenMainFromSubscriptionClickListener(this));


            filterButton.setOnClickListener(new SubscriptionClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout must be set before setupViews, which looks views up by id; a failure anywhere is
     * printed and leaves the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.my_subscription);
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a modal alert with the given message and one negative button; setCancelable(false)
     * stops back presses and outside taps from dismissing it, so that button is the only way out.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder messageDialog = new AlertDialog.Builder(MySubscriptionActivity.this);
            messageDialog.setTitle(TextDecoder.decode(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(StringDecoder.decode(""), new SubscriptionDialogDismissListener(this));
            AlertDialog dialog = messageDialog.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when an active network exists and is both connected and available;
     * otherwise it shows a long toast and returns false. It has no try block, so a failure in the
     * lookup reaches the caller.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(TextDecoder.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            android.widget.Toast.makeText(getApplicationContext(), StringDecoder.decode(""), android.widget.Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Refresh path: uses getFilteredSubscriptions on a new DatabaseHelper instead of the shared
     * repository, with the cached userId. An empty result sets the adapter to null so rows from an
     * earlier query disappear.
     */
    public void reloadSubscriptionList() {
        try {
            Date currentDateTime = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
            String currentDate = dateFormat.format(currentDateTime);
            String filterValue = prefs.getString(TextDecoder.decode(""), null);
            DatabaseHelper db = new DatabaseHelper(MySubscriptionActivity.this);
            ArrayList<ContentItem> subscriptionVideoList = db.getFilteredSubscriptions(userId, currentDate, filterValue);
            if (!(subscriptionVideoList.size() == 0)) {
                RecordSyncAdapter recordSyncAdapter = new RecordSyncAdapter(this, subscriptionVideoList, this);
                recyclerView.setAdapter(recordSyncAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(MySubscriptionActivity.this));

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                } else {

                }
            } else {
                recyclerView.setAdapter(null);

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                } else {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
