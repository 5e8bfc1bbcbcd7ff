package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MySubscriptionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheUsersSubscriptionsAndItsOptionsMenuOpensTheWebChat() {
        ContentItem course = new ContentItem();
        course.setUserId(0);
        course.setCurrentDate("");
        course.setName("Physics");
        new DatabaseHelper(app).insertNote(course);
        MySubscriptionActivity a = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerViewForCategories);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Physics", ((TextView) row.findViewById(R.id.categoryName)).getText().toString());

        row.findViewById(R.id.textViewOptions).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup options = (ViewGroup) shadowOf(menu).getView();
        options.getChildAt(2).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFilterKeepsTheSubscriptionsOfTheChosenCourse() {
        for (long courseId : new long[] {7, 9}) {
            ContentItem course = new ContentItem();
            course.setCurrentDate("");
            course.setCourse(courseId);
            course.setName("Course " + courseId);
            new DatabaseHelper(app).insertNote(course);
        }
        MySubscriptionActivity a = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerViewForCategories);
        assertEquals(2, list.getAdapter().getItemCount());

        app.getSharedPreferences("", 0).edit().putString("", "7").commit();   // the chosen filter
        a.showFilterDialog();
        a.selectedValue = "";   // the spinner's choice: its entries are hidden strings, ""
        a.filterDialog.findViewById(R.id.filter_btn11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Course 7", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.categoryName)).getText().toString());

        app.getSharedPreferences("", 0).edit().putString("", "8").commit();   // a course with no subscription
        a.showFilterDialog();
        a.filterDialog.findViewById(R.id.filter_btn11).performClick();
        assertNull("the list kept the subscriptions of another filter", list.getAdapter());
    }
}
