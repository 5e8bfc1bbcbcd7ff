package com.weldelio.antargyan.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.antargyan.Activities.NewContentListActivity;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.ArrayList;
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
 * The theory exam papers of the offline library's exam dialog, and the rule of their
 * "write/upload answer" button (PaperClickListener): a paper already uploaded (status 4 and up,
 * except 10 = re-upload asked) can't be written again, and a later paper waits until the one
 * before it is checked (result status 8). A row's fields sit under hidden keys, which are all "",
 * so each row holds one value.
 */
@RunWith(RobolectricTestRunner.class)
public class TheoryExamsDisplayAdapterTest {

    private NewContentListActivity library;
    private SharedPreferences prefs;

    @Before
    public void openLibrary() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", 0);
        prefs.edit().putString("", "Student").commit();
        library = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
    }

    @Test
    public void theExamDialogListsThePapersOfTheChosenExam() {
        prefs.edit().putLong("", 5).commit();   // the chosen exam's ids (every hidden key is "")
        DatabaseHelper db = new DatabaseHelper(library);
        DownloadJob exam = new DownloadJob();
        exam.setContentId(5);
        exam.setGroupId(5);
        exam.setLocationId(5);
        exam.setChecksum("Term test");
        exam.setStatusMessage("100");
        exam.setTitle("Answer <b>all</b> questions");
        db.insert(exam);
        for (long examId : new long[] {5, 5, 9}) {
            UserProfile sheet = new UserProfile();
            sheet.setTotalSpent(5);
            sheet.setPoints(examId);   // its other two ids are read after the dialog stored a text under the same key: 0
            db.insertRecord(sheet);
        }

        library.showExamDialog();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Term test", ((TextView) dialog.findViewById(R.id.Exam_Name_)).getText().toString());
        assertEquals("100", ((TextView) dialog.findViewById(R.id.Total_Marks_exam)).getText().toString());
        assertEquals("Answer all questions", ((TextView) dialog.findViewById(R.id.exam_instructions)).getText().toString());
        ListView papers = dialog.findViewById(R.id.sublist);
        TheoryExamsDisplayAdapter adapter = (TheoryExamsDisplayAdapter) papers.getAdapter();
        assertEquals(2, adapter.getCount());
        // The adapter asks for the layout inflater under a hidden service name, so no row can be built.
        assertThrows(NullPointerException.class, () -> adapter.getView(0, null, papers));
    }

    /** The adapter as its rows' buttons see it once a row was built. */
    private TheoryExamsDisplayAdapter papers(String... values) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (String value : values) {
            HashMap<String, String> row = new HashMap<>();
            row.put("", value);
            rows.add(row);
        }
        TheoryExamsDisplayAdapter adapter = new TheoryExamsDisplayAdapter(library, rows);
        assertThrows(NullPointerException.class, () -> adapter.getView(0, null, null));
        adapter.examDatabase = new DatabaseHelper(library);
        return adapter;
    }

    private void write(TheoryExamsDisplayAdapter adapter, int position) {
        new PaperClickListener(adapter, position).onClick(null);
    }

    @Test
    public void anUploadedPaperCannotBeWrittenAgain() {
        write(papers("5"), 0);
        assertEquals(library.getString(R.string.TheoryExamsDisplayAdapter_already_uploaded_paper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaperToReuploadIsLetThrough() {
        write(papers("10"), 0);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Its keys are kept for the answer screen; the network check after that reads a hidden service.
        assertEquals("10", prefs.getString("", null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLaterPaperWaitsUntilThePreviousIsChecked() {
        TheoryExamsDisplayAdapter adapter = papers("3", "2");
        write(adapter, 1);
        assertEquals(library.getString(R.string.TheoryExamsDisplayAdapter_previous_paper_not_yet_checking), ShadowToast.getTextOfLatestToast());
        assertEquals("Student", prefs.getString("", null));

        Settings2 checked = new Settings2();
        checked.setPackageId(3);
        checked.setStartTime(3);
        checked.setPaperId(3);
        checked.setEndTime(3);
        checked.setCreatedTime(3);
        checked.setResultStatus(8);
        adapter.examDatabase.insertSettings(checked);
        write(adapter, 1);
        assertEquals("2", prefs.getString("", null));
    }
}
