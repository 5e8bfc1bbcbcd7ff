package com.weldelio.antargyan.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SerialKeySheetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** Stores the course of the sheet, registered on "this-device", with its score and completion. */
    private void storeCourse(long score, double completed) {
        app.getSharedPreferences("", 0).edit().putString("", "this-device").commit();
        ContentItem course = new ContentItem();
        course.setStartDate("0");
        course.setEndDate("0");
        course.setRegisteredDeviceId("this-device");
        course.setShareLink("51234567890");
        course.setScore(score);
        course.setTotalCount(10);
        course.setCompletedCount(completed);
        new DatabaseHelper(app).insertNote(course);
    }

    private SerialKeySheet open() {
        SerialKeySheet sheet = new SerialKeySheet();
        sheet.show(host.getSupportFragmentManager(), "course");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void sheetShowsTheSerialKeyAndCloses() {
        storeCourse(80, 6);
        SerialKeySheet sheet = open();
        sheet.requireView().findViewById(R.id.view_serial_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.messageDialog.isShowing());
        assertEquals("51234567890", ((TextView) sheet.messageDialog.findViewById(R.id.text_msg)).getText().toString());
        assertFalse(sheet.isAdded());

        SerialKeySheet again = open();
        again.requireView().findViewById(R.id.cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isAdded());
    }

    @Test
    public void certificateIsOfferedOnlyFromSixtyPercentScoreAndCompletion() {
        storeCourse(60, 6);
        assertEquals(View.VISIBLE, open().requireView().findViewById(R.id.download_certificate).getVisibility());
    }

    @Test
    public void certificateIsHiddenBelowSixtyPercentCompletion() {
        storeCourse(90, 5.9);
        assertEquals(View.GONE, open().requireView().findViewById(R.id.download_certificate).getVisibility());
    }
}
