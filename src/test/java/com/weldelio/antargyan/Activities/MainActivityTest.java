package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.adapters.DetailFragment;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Response;
import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The home screen checks the network through getSystemService with a hidden name (""); like the
     * preferences seeded under "", the test device answers that name with its connectivity service.
     */
    static void deviceAnswersNetworkService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl base = Shadow.extract(app.getBaseContext());
        base.setSystemService("", app.getSystemService(ConnectivityManager.class));
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void bottomNavigationSwitchesPanelsAndKeepsCoursesBehindTheValidityFlags() {
        MainActivity a = open();
        BottomNavigationView nav = a.findViewById(R.id.bottomNavigationView);
        nav.setSelectedItemId(R.id.navigation_wishlist);
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        assertEquals(View.GONE, a.mainLayout.getVisibility());
        nav.setSelectedItemId(R.id.navigation_account);
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
        assertEquals(View.GONE, a.contentLayout.getVisibility());

        // no licence row in the DB: both course items stop at the validity message
        nav.setSelectedItemId(R.id.navigation_course);
        assertTrue(a.notAvailableDialog.isShowing());
        assertEquals(a.getString(R.string.MainActivity_Product_Validity_Expired), text(a.notAvailableDialog));
        assertNull("the serial key dialog opened behind the gate", a.loadingDialog);
        a.notAvailableDialog.findViewById(R.id.resend_ok_btn).performClick();
        assertFalse(a.notAvailableDialog.isShowing());
        nav.setSelectedItemId(R.id.browse_content);
        assertTrue(a.notAvailableDialog.isShowing());
        assertNull("the course list opened behind the gate", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noticesItemOpensTheInboxOnlyWhenNoticesAreStored() {
        MainActivity a = open();
        BottomNavigationView nav = a.findViewById(R.id.bottomNavigationView);
        nav.setSelectedItemId(R.id.sacn_and_play);
        assertEquals(a.getString(R.string.MainActivity_No_Notification), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        NotificationPayload notice = new NotificationPayload();
        notice.setTitle("Class moved");
        new DatabaseHelper(app).insertRecord(notice);
        nav.setSelectedItemId(R.id.navigation_account);
        nav.setSelectedItemId(R.id.sacn_and_play);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void serialKeyMustBeGivenAndElevenDigitsBeforeItIsSent() {
        deviceAnswersNetworkService();
        MainActivity a = open();
        a.findViewById(R.id.btn_activate_key).performClick();
        assertTrue("no licence: the button must stop at the validity message", a.notAvailableDialog.isShowing());
        assertNull(a.loadingDialog);

        a.showSerialKeyDialog();
        a.loginButton.performClick();
        assertEquals(a.getString(R.string.MainActivity_Please_Enter_Serial_Key), text(a.infoDialog));
        a.inputField2.setText("5123456789");
        a.loginButton.performClick();
        assertEquals(a.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit), text(a.infoDialog));
        a.inputField2.setText("512345678901");
        a.loginButton.performClick();
        assertEquals(a.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit), text(a.infoDialog));
        assertTrue(a.loadingDialog.isShowing());

        Dialog lastMessage = a.infoDialog;
        a.inputField2.setText("51234567890");
        a.loginButton.performClick();
        assertSame("a valid key got a message", lastMessage, a.infoDialog);
        assertFalse(a.loadingDialog.isShowing());
        assertEquals(View.GONE, a.loginButton.getVisibility());
        // the key request was made; the hidden base URL refuses it and the progress closes
        assertNotNull(a.progressDialog2);
        assertFalse(a.progressDialog2.isShowing());
    }

    @Test
    public void couponCodeMustBeGivenBeforeItIsRedeemed() {
        deviceAnswersNetworkService();
        MainActivity a = open();
        a.findViewById(R.id.btn_coupon).performClick();
        assertTrue("no licence: the button must stop at the validity message", a.notAvailableDialog.isShowing());
        assertNull(a.errorDialog2);

        a.showCouponDialog();
        a.couponSubmitButton.performClick();
        assertEquals(a.getString(R.string.activate_serial_key_dialog_Enter_Coupon_Code), text(a.infoDialog));
        a.couponCodeEdit.setText("SAVE10");
        a.couponSubmitButton.performClick();
        assertFalse(a.errorDialog2.isShowing());
        assertEquals(View.GONE, a.couponSubmitButton.getVisibility());
        assertNotNull("the coupon was not submitted", a.progressDialog2);
        assertFalse(a.progressDialog2.isShowing());
    }

    @Test
    public void smsCodeMustBeSixDigits() {
        deviceAnswersNetworkService();
        MainActivity a = open();
        a.showSmsCodeDialog();
        Button verify = a.errorDialog.findViewById(R.id.signInButton);
        verify.performClick();
        assertEquals(a.getString(R.string.MainActivity_Enter_sms_Verification), text(a.infoDialog));
        a.inputField.setText("12345");
        verify.performClick();
        assertEquals(a.getString(R.string.MainActivity_Enter_sms_6_digit), text(a.infoDialog));
        a.inputField.setText("1234567");
        verify.performClick();
        assertEquals(a.getString(R.string.MainActivity_Enter_sms_6_digit), text(a.infoDialog));

        Dialog lastMessage = a.infoDialog;
        a.inputField.setText("123456");
        verify.performClick();
        assertSame("a 6-digit code got a message", lastMessage, a.infoDialog);
        assertEquals("the code was not sent", View.VISIBLE, a.progressBar2.getVisibility());
        assertTrue(a.errorDialog.isShowing());
    }

    @Test
    public void pickedImageIsShownAndUploaded() throws Exception {
        deviceAnswersNetworkService();
        MainActivity a = open();
        a.findViewById(R.id.btn_profile).performClick();
        assertTrue(a.dialog2.isShowing());
        a.dialog2.findViewById(R.id.btn_pick_image).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertNotNull(a.capturedBitmap);
        ImageView shown = a.dialog2.findViewById(R.id.profile_image);
        assertSame(a.capturedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        a.dialog2.findViewById(R.id.btn_upload).performClick();
        // the upload is refused by the hidden base URL: the dialog stays open, the progress is hidden
        assertTrue(a.dialog2.isShowing());
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
    }

    @Test
    public void testsQuizzesAndAssignmentsOpenTheirWebPageWithTheUserToken() {
        deviceAnswersNetworkService();
        app.getSharedPreferences("", 0).edit().putString("", "token42").commit();
        MainActivity a = open();
        int[] buttons = {R.id.btn_test, R.id.btn_quiz, R.id.btn_assignment};
        int[] modes = {4, 5, 10};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(modes[i], a.sectionMode);
            assertTrue(a.teacherDialog.isShowing());
            WebView page = a.teacherDialog.findViewById(R.id.web_teacher);
            assertEquals("token42", shadowOf(page).getLastLoadedUrl());
            a.teacherDialog.findViewById(R.id.btn_cancel1).performClick();
            assertFalse(a.teacherDialog.isShowing());
        }
    }

    @Test
    public void logoutAsksFirstThenClearsThePrefsAndOpensSignIn() throws Exception {
        deviceAnswersNetworkService();
        SharedPreferences prefs = app.getSharedPreferences("", 0);
        prefs.edit().putString("", "token42").putBoolean("remember", true).commit();
        MainActivity a = open();

        a.findViewById(R.id.btn_logout).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals(2, prefs.getAll().size());

        a.findViewById(R.id.btn_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextScreenAfterSync();
        assertNotNull("logout opened no screen", next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getAll().isEmpty());
        assertEquals("the last-login date was not kept", 1, new DatabaseHelper(app).getRecordIds(0).length);
        assertTrue(a.isFinishing());
    }

    /** Waits for the sign-in screen that the logout and delete flows open after their sync thread. */
    private Intent nextScreenAfterSync() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void signedInStartAsksForTheProfileAndAnUnverifiedMobileGetsTheSmsCodeDialog() {
        deviceAnswersNetworkService();
        String requestFailed = app.getString(R.string.MainActivity_An_Error_Occurred);
        open();
        assertFalse("a start without a token asked for the profile", ShadowToast.showedToast(requestFailed));

        app.getSharedPreferences("", 0).edit().putString("", "token42").commit();
        MainActivity a = open();
        // the profile request stops at the hidden base URL and ends in its callback's failure path
        assertTrue("a signed-in start did not ask for the profile", ShadowToast.showedToast(requestFailed));
        assertEquals(View.INVISIBLE, a.progressBar2.getVisibility());

        // the profile answers that the mobile is not verified: a code is asked for, then its dialog shows
        new MainActivityErrorCallback(a).onResponse(null, Response.success("{\"\":{\"\":false}}"));
        assertNull(a.errorDialog);
        new MainServiceResponseCallback(a).onResponse(null, Response.success("{}"));
        assertTrue(a.errorDialog.isShowing());
        assertNotNull(a.errorDialog.findViewById(R.id.otpEditText));
    }

    @Test
    public void deleteAccountSendsTheDeleteAndEndsInSignInWithTheWaitDialogGone() throws Exception {
        deviceAnswersNetworkService();
        SharedPreferences prefs = app.getSharedPreferences("", 0);
        prefs.edit().putBoolean("remember", true).commit();
        MainActivity a = open();
        a.findViewById(R.id.btn_delete_account).performClick();
        a.confirmDialog2.findViewById(R.id.yes_btn).performClick();
        assertFalse(a.confirmDialog2.isShowing());

        Intent next = nextScreenAfterSync();
        assertNotNull("delete account opened no screen", next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the delete call was not made", ShadowToast.showedToast(a.getString(R.string.MainActivity_An_Error_Occurred)));
        assertFalse("the wait dialog stayed up", a.progressDialog3.isShowing());
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseYesOpensTheStore() {
        MainActivity a = open();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        new SuccessOnlyCallback(a).onResponse(null, Response.success("{\"\":[{\"\":70}]}"));
        assertSame("this build's own version asked for an update", before, ShadowAlertDialog.getLatestAlertDialog());

        new SuccessOnlyCallback(a).onResponse(null, Response.success("{\"\":[{\"\":70},{\"\":71}]}"));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update != before && update.isShowing());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(a.getPackageName(), store.getData().toString());
        assertFalse(update.isShowing());
    }

    @Test
    public void liveClassesShowFromTheirNavigationItem() {
        MainActivity a = open();
        Fragment liveClasses = a.getSupportFragmentManager().findFragmentById(R.id.live_classes);
        assertTrue(liveClasses instanceof DetailFragment);
        assertFalse(liveClasses.getView().isShown());
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_wishlist);
        assertTrue(liveClasses.getView().isShown());
    }

    @Test
    public void theMeetingSdkHoldsTheHomeScreensHandlersWhileItRuns() {
        ZoomSDK zoom = ZoomSDK.getInstance();
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ReflectionHelpers.getField(zoom.getZoomUIService(), "delegate") instanceof MinimizeRelaunchDelegate);
        assertTrue(ReflectionHelpers.getField(zoom.getMeetingSettingsHelper(), "notificationHandle") instanceof MeetingReturnNotifyHandler);
        home.pause().stop().destroy();
        assertNull(ReflectionHelpers.getField(zoom.getZoomUIService(), "delegate"));
        assertNull(ReflectionHelpers.getField(zoom.getMeetingSettingsHelper(), "notificationHandle"));
    }

    @Test
    public void refreshedProductsOfferTheCoursesInKeyOrderAndTheChosenOneIsAskedFor() {
        deviceAnswersNetworkService();
        DatabaseHelper db = new DatabaseHelper(app);
        String[][] courses = {{"Physics", "b"}, {"Algebra", "a"}};
        for (String[] course : courses) {
            ContentItem item = new ContentItem();
            item.setName(course[0]);
            item.setSortKey(course[1]);
            item.setCurrentDate("");
            db.insertNote(item);
        }
        MainActivity a = open();
        new JsonErrorResponseCallback(a).onResponse(null, Response.success("{}"));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Algebra", chooser.getListView().getAdapter().getItem(0));
        assertEquals("Physics", chooser.getListView().getAdapter().getItem(1));

        shadowOf(chooser).clickOnItem(0);
        // the course's requests stop at the hidden base URL: their failure paths close the wait dialog
        assertTrue(ShadowToast.showedToast(a.getString(R.string.MainActivity_An_Error_Occurred)));
        assertFalse(a.progressDialog2.isShowing());
    }

    @Test
    public void anUnreadableAnswerToTheAnalyticsUploadTakesTheLogoutWaitDialogDown() {
        MainActivity a = open();
        a.progressDialog3 = new ProgressDialog(a);   // what logout shows while it syncs
        a.progressDialog3.show();
        new MainActivityJsonResponseCallback(a).onResponse(null, Response.success("<html>"));
        assertFalse(a.progressDialog3.isShowing());
    }
}
