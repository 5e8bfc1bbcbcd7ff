package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.weldelio.antargyan.Models.Course;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.adapters.ContentAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offline library: courses, their subjects and contents from the local database, search,
 * the sections dialog, the instructions and the local file picker. The set-up's cache check
 * stops at its hidden date format, so the tests call the list step it leads to. The rows' views
 * are never laid out here: the list adapters ask for the layout inflater under a hidden name.
 */
@RunWith(RobolectricTestRunner.class)
public class NewContentListActivityTest {

    private NewContentListActivity library;
    private DatabaseHelper db;

    @Before
    public void openLibrary() {
        // The signed-in user's name, which the set-up reads (every hidden pref key is "").
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "Student").commit();
        library = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private void storeItem(int id, int parentId, String title) {
        ItemDetails item = new ItemDetails();
        item.setWidth(id);
        item.setLevel(parentId);
        item.setTitle(title);
        item.setSummary(title);
        db.insertItemDetails(item);
    }

    @Test
    public void aCourseOpensItsSubjectsAndStoredContents() {
        storeItem(1, 0, "Physics");
        storeItem(2, 0, "Chemistry");
        storeItem(11, 1, "Optics");
        for (int page : new int[] {1, 2}) {   // a content of Physics' page and one of another page
            DownloadJob lesson = new DownloadJob();
            lesson.setTitle("Lenses");
            lesson.setPageIndex(page);
            db.insert(lesson);
        }

        library.showSectionList2();
        ListView courses = library.findViewById(R.id.course_list);
        assertEquals(library.contentList.size(), courses.getAdapter().getCount());
        assertEquals("Physics", library.contentList.get(0).getTitle());
        assertEquals(View.VISIBLE, library.findViewById(R.id.divide1).getVisibility());

        courses.performItemClick(null, 0, 0);

        assertEquals(View.GONE, courses.getVisibility());
        assertEquals("Physics", ((TextView) library.findViewById(R.id.module_name)).getText().toString());
        ListView subjects = library.findViewById(R.id.subject_list);
        assertEquals(View.VISIBLE, subjects.getVisibility());
        assertEquals(1, subjects.getAdapter().getCount());
        assertEquals("Optics", library.itemsList.get(0).getTitle());
        assertEquals(1, library.allItems.size());
    }

    private static HashMap<String, String> row(String name) {
        // The rows hold their fields under hidden keys, which are all "".
        HashMap<String, String> row = new HashMap<>();
        row.put("", name);
        return row;
    }

    @Test
    public void searchKeepsTheContentsWhoseNameMatches() {
        library.allItems.add(row("Lenses video"));
        library.allItems.add(row("Mirror notes"));
        library.allItems.add(row(null));
        library.displayItems = new ArrayList<>(library.allItems);
        EditText search = library.findViewById(R.id.editText_search);

        search.setText("LENS");
        assertEquals(1, library.displayItems.size());
        assertEquals("Lenses video", library.displayItems.get(0).get(""));

        search.setText("");
        assertEquals(3, library.displayItems.size());
    }

    @Test
    public void theSectionsDialogListsTheStoredSections() {
        ExamSection first = new ExamSection();
        first.setName("Part A");
        db.insertSection(first);
        ExamSection second = new ExamSection();
        second.setName("Part B");
        db.insertSection(second);

        library.showSectionList();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Student", ((TextView) dialog.findViewById(R.id.display_exam_name_mcq)).getText().toString());
        assertEquals(2, ((ListView) dialog.findViewById(R.id.sublist)).getAdapter().getCount());
        dialog.findViewById(R.id.back_btn).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void noSectionsShowsAMessageInstead() {
        int toasts = ShadowToast.shownToastCount();
        library.showSectionList();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void instructionsShowAsText() {
        library.showInstructionsDialog("<b>Answer</b> all questions");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Answer all questions",
                ((TextView) dialog.findViewById(R.id.exam_instructions)).getText().toString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theFilePickerAsksForStorageThenBrowsesIt() {
        library.showFilePicker();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(library).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        library.showFilePicker();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FilePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The test's paper and a new attempt of it, as the downloads store them. */
    static void storeTestWithAnAttempt() throws Exception {
        particularTestActivityTest.storePaper();
        Course attempt = new Course();
        attempt.setExamAttemptId(1);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertBooking(attempt);
    }

    private String startFromTheExamDialog() {
        library.showExamInfo();
        ShadowDialog.getLatestDialog().findViewById(R.id.start_exam).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theExamDialogStartsANewAttemptInRenderTestAndResumesAStartedOne() throws Exception {
        DownloadJob exam = new DownloadJob();
        exam.setTitle("Answer every question.");            // the exam dialog's instructions
        db.insert(exam);
        assertNull(startFromTheExamDialog());                  // no attempt left
        storeTestWithAnAttempt();
        assertEquals(renderTest.class.getName(), startFromTheExamDialog());
        Robolectric.buildActivity(renderTest.class).setup();   // the first attempt is taken
        assertEquals(particularTestActivity.class.getName(), startFromTheExamDialog());
    }

    @Test
    public void aTestRowStartsANewAttemptInRenderTestAndResumesAStartedOne() throws Exception {
        storeTestWithAnAttempt();
        HashMap<String, String> test = row("9999");           // the row of a test
        NewContentListActivity.allContentItems = new ArrayList<>(Collections.singletonList(test));
        View start = new ContentAdapter(library, library, NewContentListActivity.allContentItems)
                .getView(0, null, new FrameLayout(library)).findViewById(R.id.start_exam_sections);
        start.performClick();
        assertEquals(renderTest.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        db.startAttempt(0, 0);
        start.performClick();
        assertEquals(particularTestActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
