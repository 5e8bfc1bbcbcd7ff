package com.weldelio.antargyan.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weldelio.antargyan.Activities.MCQExamDetailReport;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quiz report list of the offline library (DownloadAdapter2's report dialog). */
@RunWith(RobolectricTestRunner.class)
public class ExamReportAdapterTest {

    @Test
    public void aReportRowsButtonOpensTheDetailedReport() {
        Activity library = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> row = new HashMap<>();
        row.put("", "3");   // the row's ids sit under hidden keys ("")
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(row);
        ExamReportAdapter adapter = new ExamReportAdapter(library, rows);
        adapter.getView(0, null, null);   // building a row switches the adapter to its language's context

        new ExamDetailClickListener(adapter, 0).onClick(null);
        Intent report = shadowOf(library).getNextStartedActivity();
        assertEquals(MCQExamDetailReport.class.getName(), report.getComponent().getClassName());
    }
}
