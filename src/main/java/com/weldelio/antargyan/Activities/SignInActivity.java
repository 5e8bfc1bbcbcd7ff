package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.OvanMediaEngineOnline.OvanObfuscationUtils;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StringDecoder;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SignInActivity extends AppCompatActivity {

    // Input fields
    TextInputEditText passwordInput;
    EditText confirmPasswordField;
    Button loginButton;
    TextView emailTextView;
    TextView loginTitle;  // Header TextView

    // Advertising ID of the device
    String advertisingId;
    // FCM token
    String fcmToken = "";

    // Shared preferences
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;

    // Dialogs and UI
    ProgressDialog progressDialog;
    TextView subtitleView;
    TextView forgotPasswordView;

    TelephonyManager telephonyManager;
    JSONArray jsonItems;
    JSONArray accountArray;
    boolean emulatorCheck; // Flag for emulator detection
    boolean isEmulator; // Flag for additional emulator detection logic
    // Progress bar for loading/spinner
    ProgressBar progressBar;
    // Local database helper
    DatabaseHelper localDb;
    // Crashlytics instance for crash reporting
    FirebaseCrashlytics crashlytics;

    // Default text values for preferences
    private static final String defaultValue = "";
    public static final String defaultText = "";

    // Permission request codes
    final int permissionsRequestCode = 113;
    final int singlePermissionRequestCode = 112;

    // Permissions for different Android versions (33+ for Android 13 and above)
    public static String[] legacyPermissions = {
            OvanObfuscationUtils.decode(""),
            StringDecoder.decode("")};
    public static String[] modernPermissions = {OvanObfuscationUtils.decode("")};

    public static final int longToastDuration = 1;

    // Method to request a permission on Android 13 and above
    public void requestPermissionOnNewerSdk() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                // Request the permission for Android 13 and above
                ActivityCompat.requestPermissions(
                        SignInActivity.this,
                        new String[]{StringDecoder.decode("")},
                        singlePermissionRequestCode
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Initialize all views and set up event listeners
    private void initViews() {
        try {
            // Initialize shared preferences editor and reader
            SharedPreferences sharedPreferences = getSharedPreferences(defaultText, MODE_PRIVATE);
            prefsEditor = sharedPreferences.edit();

            preferences = getSharedPreferences(defaultText, Context.MODE_PRIVATE);

            // Initialize database helper for local database operations
            localDb = new DatabaseHelper(SignInActivity.this);

            // Link views to their corresponding UI elements
            passwordInput = findViewById(R.id.changePasswordEditText);
            confirmPasswordField = findViewById(R.id.confirmPasswordEditText);
            loginTitle = findViewById(R.id.loginTitle1);

            // Set up the login button and its click listener
            loginButton = findViewById(R.id.login_Button);
            loginButton.setOnClickListener(new SignInClickListener(this));

            // Set up the email TextView and its click listener
            emailTextView = findViewById(R.id.btnEmail);
            emailTextView.setOnClickListener(new OpenCreateAccountClickListener(this));

            // Set up the forgot password TextView and its click listener
            forgotPasswordView = findViewById(R.id.btnforgotpassword);
            forgotPasswordView.setOnClickListener(new ChangePasswordClickListener3(this));


            // Request necessary permissions
            String[] requiredPermissions = getRequiredPermissions();
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionsRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Method to perform security checks on the device
    public void checkDeviceSecurity() {
        try {
            // Get the UI mode manager to detect if the device is in TV mode
            UiModeManager uiModeManager = (UiModeManager) getSystemService(OvanObfuscationUtils.decode(""));
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                // Display a dialog if the app is being run on a TV
                showSimpleDialog(StringDecoder.decode(""));
            } else if (hasBlockedFeature()) {
                // Display a dialog if the device has one of the checked system features
                showSimpleDialog(OvanObfuscationUtils.decode(""));
            } else if (new RootBeer(this).isRooted()) {
                // Display a dialog if the device is rooted
                showSimpleDialog(StringDecoder.decode(""));
            } else if (EmulatorDetector.isRunningOnEmulator()) {
                // Display a dialog if emulator detection is positive
                showSimpleDialog(OvanObfuscationUtils.decode(""));
            } else if (checkEmulator(this)) {
                // Further emulator detection checks
                showSimpleDialog(StringDecoder.decode(""));
            } else if (hasCommandOutput()) {
                // Display a dialog if the command printed any output
                showSimpleDialog(OvanObfuscationUtils.decode(""));
            } else if (Settings.Global.getInt(getContentResolver(), StringDecoder.decode("")) == 0) {
                // Check a global setting
                showErrorDialogWithOptions(OvanObfuscationUtils.decode(""));
            } else if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), StringDecoder.decode(""), 0) == 1) {
                // Check a secure setting
                showConfirmDialog(OvanObfuscationUtils.decode(""));
            } else if (isNetworkAvailable()) {
                // If network is available, proceed with additional checks

                String userid = passwordInput.getText().toString();
                if (userid.isEmpty()) {
                    // Show a dialog if the first field is empty
                    showSimpleDialog(StringDecoder.decode(""));
                } else {
                    String pass = confirmPasswordField.getText().toString();
                    if (pass.isEmpty()) {
                        // Show a dialog if the password field is empty
                        showSimpleDialog(OvanObfuscationUtils.decode(""));
                        return;
                    }

                    // Run a thread to retrieve the advertising ID
                    Thread thread = new Thread(() -> {
                        try {
                            try {
                                // Attempt to get the advertising ID from Google Play Services
                                AdvertisingIdClient.Info adInfo =
                                        AdvertisingIdClient.getAdvertisingIdInfo(SignInActivity.this);
                                advertisingId = adInfo != null ? adInfo.getId() : null;  // Store the advertising ID
                            } catch (IOException | GooglePlayServicesRepairableException |
                                     GooglePlayServicesNotAvailableException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            requestToken(); // Proceed to request a token even if an error occurs
                        }
                        runOnUiThread(() -> {
                            try {
                                // Save advertising ID to shared preferences
                                prefsEditor.putString(StringDecoder.decode(""), advertisingId);
                                prefsEditor.apply();

                                // Request a login token after saving the advertising ID
                                requestToken();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                requestToken(); // Ensure a token request occurs

                            }
                        });
                    });
                    thread.start();  // Start the thread to fetch advertising ID

                }
            }

        } catch (Exception e) {
            e.printStackTrace(); // Log any other exceptions
        }
    }


    // Method to set up the loading spinner for showing progress
    private void setupLoadingSpinner() {
        try {
            // Link progress bar from layout
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            // Create a circular indeterminate progress spinner
            Circle spinner = new Circle();
            progressBar.setIndeterminateDrawable(spinner);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the account creation activity
    public void openCreateAccount() {
        Intent intent = new Intent(getApplicationContext(), CreateAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  // Flag to clear previous activities
        startActivity(intent);
        finish();  // Finish this activity
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view and initialize views
        setContentView(R.layout.new_login_page);
        initViews();

        // Set up the loading spinner
        setupLoadingSpinner();
    }

    // Requests a login token from the server
    public void requestToken() {
        try {
            loginButton.setVisibility(View.GONE);  // Hide login button
            emailTextView.setVisibility(View.GONE);  // Hide email TextView
            loginTitle.setVisibility(View.VISIBLE);  // Show login title

            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);  // Show progress bar

                // Set up the OkHttpClient with timeout settings
                OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                okBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = okBuilder.build();

                // Build the Retrofit instance
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient).build();

                // Create the Retrofit API interface
                RioApiService apiService = retrofit.create(RioApiService.class);

                // Create a JSON object with the user's login credentials
                JSONObject credentials = new JSONObject();
                credentials.put(StringDecoder.decode(""), passwordInput.getText());
                credentials.put(OvanObfuscationUtils.decode(""), confirmPasswordField.getText());

                // Make an API call to generate the token
                Call<String> call = apiService.generateToken(getResources().getString(R.string.GenerateToken), credentials.toString());
                call.enqueue(new TokenResponseCallback(this));  // Enqueue the request with a callback
            }

        } catch (Exception e) {
            e.printStackTrace();  // Handle any exceptions

            // Reset the input fields and UI to initial state
            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Navigate back to the LauncherActivity with cleared activity stack
        Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  // Clear the activity stack
        startActivity(intent);
        finish();  // Finish the current activity (SignInActivity)
    }

    // Shows an error dialog with a positive and a negative option
    public void showErrorDialogWithOptions(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(OvanObfuscationUtils.decode(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(StringDecoder.decode(""), new SignInDialogListener2(this))
                    .setNegativeButton(OvanObfuscationUtils.decode(""), new DismissDialogListener(this));

            // Create and show the dialog
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows a simple dialog with a message and a dismiss option
    public void showSimpleDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringDecoder.decode(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(OvanObfuscationUtils.decode(""), new DismissDialogListener(this));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorMessage(String message) {
        showSimpleDialog(message);
    }

    public void showServerError(String message) {
        showSimpleDialog(message);
    }

    // Shows a confirmation dialog with a positive and a negative option
    public void showConfirmDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringDecoder.decode(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(OvanObfuscationUtils.decode(""), new ActionIntentDialogListener(this))
                    .setNegativeButton(StringDecoder.decode(""), new SignInDialogClickListener(this));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Checks if the network is available for making network calls
    public boolean isNetworkAvailable() {
        Context context = getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            // Show a toast message indicating no network connection
            Toast.makeText(getApplicationContext(), OvanObfuscationUtils.decode(""), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    // Starts an intent whose data is a URI built from this app's package name
    final void startPackageIntent() {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(OvanObfuscationUtils.decode(""), getPackageName(), null));
        startActivity(intent);
    }

    void openAppSettings() {
        startPackageIntent();
    }

    // Displays a dialog when the user denies a permission request
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SignInActivity.this);
        builder.setTitle(StringDecoder.decode("")); // Title of the dialog
        builder.setMessage(OvanObfuscationUtils.decode("")); // Dialog message
        builder.setPositiveButton(StringDecoder.decode(""), new SignInDialogListener(this));
        builder.setNegativeButton(OvanObfuscationUtils.decode(""), new SignInDialogClickListener2(this));
        builder.show(); // Show the dialog
    }

    // Parses a list of accounts from a JSON string and saves it to the local database
    public void parseAccountList(String data) {
        try {
            if (data != null && !data.isEmpty()) {
                JSONObject json = new JSONObject(data);

                accountArray = json.optJSONArray(OvanObfuscationUtils.decode(""));
                if (accountArray != null && accountArray.length() != 0) {
                    localDb.importRecords(accountArray); // Insert account records into the local database
                }

            }

            if (isNetworkAvailable()) {
                fetchWithinDevicesList();  // Fetch a list of devices if network is available
            }
        } catch (Exception e) {
            e.printStackTrace();

            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    // Sends device analytics data to the server
    public void sendDeviceAnalytics() {
        try {
            long userId = preferences.getLong(OvanObfuscationUtils.decode(""), 0);

            // Prepare the request body with user data
            JSONObject userData = new JSONObject();
            userData.put(StringDecoder.decode(""), userId);

            JSONObject requestBody = new JSONObject();
            requestBody.put(OvanObfuscationUtils.decode(""), 2);
            requestBody.put(StringDecoder.decode(""), userData);

            // Get the stored token for authentication
            String token = preferences.getString(OvanObfuscationUtils.decode(""), null);

            progressBar.setVisibility(View.VISIBLE);  // Show progress bar

            // Set up OkHttpClient and Retrofit for API call
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            okBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = okBuilder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient).build();

            RioApiService apiService = retrofit.create(RioApiService.class);

            // Make the API call to send the analytics data
            Call<String> call = apiService.postToDynamicUrlAuthorized(
                    getResources().getString(R.string.Analytics_List),
                    requestBody.toString(),
                    StringDecoder.decode("") + token
            );
            call.enqueue(new SignInResponseCallback2(this));

        } catch (Exception e) {
            e.printStackTrace();

            // Reset inputs and buttons visibility
            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    // Saves the login token response to shared preferences
    final void saveTokenResponse(String tokenResponse) {
        try {
            JSONObject json1 = new JSONObject(tokenResponse);
            String token = json1.optString(StringDecoder.decode(""));

            prefsEditor.putString(OvanObfuscationUtils.decode(""), token);
            prefsEditor.apply();  // Save the token

        } catch (Exception e) {
            e.printStackTrace();

            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    // Sends the FCM (Firebase Cloud Messaging) token to the server and navigates to MainActivity
    public void sendFcmTokenAndOpenMain() {
        try {
            long userId = preferences.getLong(StringDecoder.decode(""), 0);

            // Prepare the request body with the FCM token
            JSONObject userData = new JSONObject();
            userData.put(OvanObfuscationUtils.decode(""), userId);
            userData.put(StringDecoder.decode(""), fcmToken);

            // Get the stored token for authentication
            String authToken = preferences.getString(OvanObfuscationUtils.decode(""), null);

            progressBar.setVisibility(View.VISIBLE);  // Show progress bar

            // Set up OkHttpClient and Retrofit for API call
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            okBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = okBuilder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient).build();

            RioApiService apiService = retrofit.create(RioApiService.class);

            // Make the API call to send the FCM token
            Call<String> call = apiService.postToDynamicUrlAuthorized(
                    getResources().getString(R.string.FCMToken),
                    userData.toString(),
                    StringDecoder.decode("") + authToken
            );
            call.enqueue(new SignInResponseCallback(this));

            // Show a message and navigate to MainActivity
            Toast.makeText(getApplicationContext(), OvanObfuscationUtils.decode(""), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();  // Finish this activity

        } catch (Exception e) {
            e.printStackTrace();

            // Reset inputs and buttons visibility
            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    // Fetches user data from the server if network is available
    public void fetchUserData() {
        try {
            if (isNetworkAvailable()) {
                // Retrieve the token from shared preferences
                String authToken = preferences.getString(StringDecoder.decode(""), null);
                progressBar.setVisibility(View.VISIBLE);  // Show progress bar

                // Set up OkHttpClient and Retrofit for making the API call
                OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                okBuilder.connectTimeout(5, TimeUnit.MINUTES);  // Set connection timeout
                okBuilder.readTimeout(5, TimeUnit.MINUTES);  // Set read timeout
                OkHttpClient okHttpClient = okBuilder.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient).build();

                RioApiService apiService = retrofit.create(RioApiService.class);

                // Create a JSON object as the request body
                JSONObject requestBody = new JSONObject();

                // Make the API call to get the user data
                Call<String> call = apiService.postUserDataRequest(
                        getResources().getString(R.string.GetUserData),
                        requestBody.toString(),
                        OvanObfuscationUtils.decode("") + authToken
                );
                call.enqueue(new UserDataCallback(this));  // Enqueue the request
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Reset inputs and buttons visibility on failure
            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    // Saves the user profile to shared preferences and checks the user's status
    public void saveUserProfile(String response) {
        try {
            JSONObject json1 = new JSONObject(response).getJSONObject(StringDecoder.decode(""));
            int id = json1.optInt(OvanObfuscationUtils.decode(""));
            long userId = json1.optLong(StringDecoder.decode(""));
            String firstName = json1.optString(OvanObfuscationUtils.decode(""));
            String lastName = json1.optString(StringDecoder.decode(""));
            String email = json1.optString(OvanObfuscationUtils.decode(""));
            long createdAt = json1.optLong(StringDecoder.decode(""));
            boolean isActive = json1.optBoolean(OvanObfuscationUtils.decode(""));
            boolean status = json1.optBoolean(StringDecoder.decode(""));

            // Create PrefKeys object to save the user profile data
            PrefKeys user = new PrefKeys();
            user.setId(id);
            user.setUserId(userId);
            user.setFirstName(firstName);
            user.setLastName(lastName);
            user.setEmail(email);
            user.setCreatedAt(createdAt);
            user.setStatus(status ? 1 : 0);  // Set status based on boolean
            user.setActive(isActive ? 1 : 0);  // Set active state
            user.setFcmToken(fcmToken);  // Save FCM token

            // Save user details to shared preferences
            prefsEditor.putLong(OvanObfuscationUtils.decode(""), userId);
            prefsEditor.putString(StringDecoder.decode(""), lastName);
            prefsEditor.putString(OvanObfuscationUtils.decode(""), firstName);
            prefsEditor.putString(StringDecoder.decode(""), email);
            prefsEditor.apply();

            // Check if user already exists in the local database
            if (localDb.getRecordIds(userId).length == 0) {
                localDb.insertPrefKeys(user);  // Insert new user record
            } else {
                localDb.updatePrefKeys(user);  // Update existing user record
            }

            // Get current date and time for Crashlytics tracking
            Date currentDate = new Date();
            SimpleDateFormat formatter1 = new SimpleDateFormat(OvanObfuscationUtils.decode(""));
            String currentDate1 = formatter1.format(currentDate);

            // Track user details with Crashlytics
            String userIdCrashlyticsView = String.valueOf(userId);
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(userIdCrashlyticsView);
            crashlytics.setCustomKey(StringDecoder.decode(""), firstName);
            crashlytics.setCustomKey(OvanObfuscationUtils.decode(""), email);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(StringDecoder.decode(""), currentDate1);

            // Send device analytics and continue with the login flow
            sendDeviceAnalytics();

        } catch (Exception e) {
            e.printStackTrace();

            // Reset inputs and buttons visibility on failure
            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    // Saves the list of items from the server response and updates the local database
    public void saveItemsList(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                // Extract the items array from the response
                JSONObject jsonObject = new JSONObject(response);
                jsonItems = jsonObject.optJSONArray(StringDecoder.decode(""));

                if (jsonItems != null) {
                    long userId = preferences.getLong(OvanObfuscationUtils.decode(""), 0);

                    // Insert or update records in the local database
                    Record record = new Record();
                    record.setType(0);  // Set record type
                    record.setParentId(userId);
                    localDb.updateRecord(record);

                    // Loop through the items and save them to the local database
                    for (int index = 0; index < jsonItems.length(); index++) {
                        JSONObject jsonObjectItems = jsonItems.getJSONObject(index);

                        int itemId = jsonObjectItems.optInt(StringDecoder.decode(""));
                        long parentId = jsonObjectItems.optInt(OvanObfuscationUtils.decode(""));
                        long createdAt = jsonObjectItems.optLong(StringDecoder.decode(""));
                        long updatedAt = jsonObjectItems.optLong(OvanObfuscationUtils.decode(""));
                        int type = 1;  // Set type to 1 (for items)
                        String title = jsonObjectItems.optString(StringDecoder.decode(""));
                        int kind = jsonObjectItems.optInt(OvanObfuscationUtils.decode(""));
                        String description = jsonObjectItems.optString(StringDecoder.decode(""));
                        String path = jsonObjectItems.optString(OvanObfuscationUtils.decode(""));
                        int sortOrder = jsonObjectItems.optInt(StringDecoder.decode(""));
                        String code = jsonObjectItems.optString(OvanObfuscationUtils.decode(""));
                        String name = jsonObjectItems.optString(StringDecoder.decode(""));
                        int count = jsonObjectItems.optInt(OvanObfuscationUtils.decode(""));
                        String label = jsonObjectItems.optString(StringDecoder.decode(""));
                        String extra = jsonObjectItems.optString(OvanObfuscationUtils.decode(""));
                        int status = jsonObjectItems.optInt(StringDecoder.decode(""));
                        String note = jsonObjectItems.optString(OvanObfuscationUtils.decode(""));
                        String hint = jsonObjectItems.optString(StringDecoder.decode(""));
                        int level = jsonObjectItems.optInt(OvanObfuscationUtils.decode(""));
                        String tag = jsonObjectItems.optString(StringDecoder.decode(""));
                        int flagA = jsonObjectItems.optBoolean(OvanObfuscationUtils.decode("")) ? 1 : 0;
                        int flagB = jsonObjectItems.optBoolean(StringDecoder.decode("")) ? 1 : 0;
                        int flagC = jsonObjectItems.optBoolean(OvanObfuscationUtils.decode("")) ? 1 : 0;
                        int flagD = jsonObjectItems.optBoolean(StringDecoder.decode("")) ? 1 : 0;
                        int flagE = jsonObjectItems.optBoolean(OvanObfuscationUtils.decode("")) ? 1 : 0;

                        // Clear values that match the pattern
                        if (title != null && !title.isEmpty() && title.matches("")) {
                            title = defaultText;
                        }
                        if (path != null && !path.isEmpty() && path.matches("")) {
                            path = defaultText;
                        }
                        if (name != null && !name.isEmpty() && name.matches("")) {
                            name = defaultText;
                        }
                        if (extra != null && !extra.isEmpty() && extra.matches("")) {
                            extra = defaultText;
                        }
                        if (hint != null && !hint.isEmpty() && hint.matches("")) {
                            hint = defaultText;
                        }

                        // Create a new Record object for this item
                        Record newRecord = new Record();
                        newRecord.setItemId(itemId);
                        newRecord.setParentId(parentId);
                        newRecord.setCreatedAt(createdAt);
                        newRecord.setUpdatedAt(updatedAt);
                        newRecord.setType(type);  // Set the type
                        newRecord.setTitle(title);
                        newRecord.setKind(kind);
                        newRecord.setDescription(description);
                        newRecord.setFlagA(flagA);
                        newRecord.setPath(path);
                        newRecord.setSortOrder(sortOrder);
                        newRecord.setCode(code);
                        newRecord.setFlagB(flagB);
                        newRecord.setName(name);
                        newRecord.setCount(count);
                        newRecord.setLabel(label);
                        newRecord.setFlagC(flagC);
                        newRecord.setExtra(extra);
                        newRecord.setStatus(status);
                        newRecord.setNote(note);
                        newRecord.setFlagD(flagD);
                        newRecord.setHint(hint);
                        newRecord.setLevel(level);
                        newRecord.setTag(tag);
                        newRecord.setFlagE(flagE);

                        // Insert or update the item record in the local database
                        if (localDb.findRecordStatus(itemId, createdAt, parentId, updatedAt) == 0) {
                            localDb.insertRecord(newRecord);  // Insert new record
                        } else {
                            localDb.replaceRecord(newRecord);  // Update existing record
                        }
                    }
                }
            }

            // Set a flag and start the token task if network is available
            prefsEditor.putInt(StringDecoder.decode(""), 1);
            prefsEditor.apply();

            if (isNetworkAvailable()) {
                FirebaseTokenTask firebaseTokenTask = new FirebaseTokenTask(SignInActivity.this);
                firebaseTokenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);  // Run the token task asynchronously
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Reset inputs and buttons visibility on failure
            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    // Fetches the list of devices from the server
    public void fetchWithinDevicesList() {
        try {
            // Retrieve the user ID from shared preferences
            long userId = preferences.getLong(StringDecoder.decode(""), 0);

            // Prepare the user data JSON object
            JSONObject userData = new JSONObject();
            userData.put(OvanObfuscationUtils.decode(""), userId);

            // Prepare the request body with user data
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(""), 2);
            requestBody.put(OvanObfuscationUtils.decode(""), userData);

            // Retrieve the token from shared preferences
            String token = preferences.getString(StringDecoder.decode(""), null);
            progressBar.setVisibility(View.VISIBLE);  // Show progress bar

            // Set up OkHttpClient and Retrofit for API call
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            okBuilder.connectTimeout(5, TimeUnit.MINUTES);  // Set connection timeout
            okBuilder.readTimeout(5, TimeUnit.MINUTES);  // Set read timeout
            OkHttpClient okHttpClient = okBuilder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient).build();

            RioApiService apiService = retrofit.create(RioApiService.class);

            // Make the API call to fetch the devices list
            Call<String> call = apiService.postToDynamicUrlSecured(
                    getResources().getString(R.string.WithinDevicesList_List),
                    requestBody.toString(),
                    OvanObfuscationUtils.decode("") + token
            );
            call.enqueue(new SignInCallback(this));  // Enqueue the request

        } catch (Exception e) {
            e.printStackTrace();

            // Reset inputs and buttons visibility on failure
            passwordInput.setText("");
            confirmPasswordField.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailTextView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
        }
    }

    // Runs a command and reports whether it printed any output
    private static boolean hasCommandOutput() {
        Process process = null;
        try {
            // Execute the command
            process = Runtime.getRuntime().exec(new String[]{OvanObfuscationUtils.decode(""), StringDecoder.decode("")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // The check is positive if the command returns any output
            final String result3 = in.readLine();
            return result3 != null;
        } catch (Throwable t) {
            // If an exception occurs, treat the check as negative
            return false;
        } finally {
            if (process != null) {
                process.destroy();  // Clean up the process
            }
        }
    }

    // Method to detect if the device is running on an emulator using different checks
    public Boolean checkEmulator(Context context) {
        try {
            // Load a class by name for reflective property lookups
            Class<?> reflectedClass = Class.forName(OvanObfuscationUtils.decode(""));

            // Compare a reflected property against an expected value
            emulatorCheck = getReflectedProperty(reflectedClass, StringDecoder.decode(""))
                    .equalsIgnoreCase(OvanObfuscationUtils.decode(""));

            telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("")); // Get telephony service

            // Check a reflected property
            if (getReflectedProperty(reflectedClass, OvanObfuscationUtils.decode("")).equalsIgnoreCase(StringDecoder.decode(""))) {
                isEmulator = true;
            }
            // Check the start and end of the build fingerprint
            else if (Build.FINGERPRINT.startsWith(OvanObfuscationUtils.decode("")) && Build.FINGERPRINT.endsWith(StringDecoder.decode(""))) {
                isEmulator = true;
            }
            // Check further build properties
            else if (Build.FINGERPRINT.startsWith(OvanObfuscationUtils.decode("")) || Build.FINGERPRINT.startsWith(StringDecoder.decode("")) ||
                    Build.MODEL.contains("") || Build.MODEL.contains(OvanObfuscationUtils.decode("")) || Build.MODEL.contains(StringDecoder.decode(""))) {
                isEmulator = true;
            }
            // Check the board and manufacturer
            else if ("" == Build.BOARD && !OvanObfuscationUtils.decode("").equals(Build.MANUFACTURER)) {
                isEmulator = true;
            }
            // Check another reflected property
            else if (getReflectedProperty(reflectedClass, StringDecoder.decode("")).equalsIgnoreCase(OvanObfuscationUtils.decode(""))) {
                isEmulator = true;
            }
            // Additional checks (device brand, device, product, model)
            else if ((Build.BRAND.startsWith(StringDecoder.decode("")) && Build.DEVICE.startsWith(OvanObfuscationUtils.decode("")))
                    || Build.PRODUCT == "" || Build.PRODUCT.contains(StringDecoder.decode("")) || Build.MODEL.contains(OvanObfuscationUtils.decode(""))) {
                isEmulator = true;
            }
            // Check telephony-related properties for emulator detection
            else if (telephonyManager.getSimOperatorName().equals(StringDecoder.decode("")) || telephonyManager.getNetworkOperatorName().equals(OvanObfuscationUtils.decode(""))) {
                isEmulator = true;
            }
            // Check host and hardware properties for emulator detection
            else if (Build.HOST.equals(StringDecoder.decode("")) || Build.HARDWARE.toLowerCase().contains(OvanObfuscationUtils.decode(""))) {
                isEmulator = true;
            }
        } catch (Exception e) {
            // Print stack trace in case of an exception
            e.printStackTrace();
        }
        // Return the emulator detection result
        return isEmulator;
    }


    // Handle the result of permission requests
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissionName,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissionName, grantResults);
        switch (requestCode) {
            case singlePermissionRequestCode:
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    // Granted; nothing more to do
                } else {
                    showPermissionDeniedDialog();  // Show dialog if permission is denied
                }
                break;
            case permissionsRequestCode:
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),
                            OvanObfuscationUtils.decode(""), Toast.LENGTH_SHORT).show();
                } else {
                    showPermissionDeniedDialog();  // Show dialog if permission is denied
                }
                break;
        }
    }

    // Invoke a static String getter on the given class using reflection
    private static String getReflectedProperty(Class<?> reflectedClass, String key) throws Exception {
        return (String) reflectedClass.getMethod(StringDecoder.decode(""), String.class).invoke(reflectedClass, key);
    }

    // Determine which permissions are required based on the Android version
    public static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return modernPermissions;  // Permissions for Android 13 and above
        }
        return legacyPermissions;  // Permissions for older versions
    }

    // Check if the device has either of two system features
    private boolean hasBlockedFeature() {
        PackageManager pm = getPackageManager();
        return pm.hasSystemFeature(OvanObfuscationUtils.decode(""))
                || pm.hasSystemFeature(StringDecoder.decode(""));
    }
}
