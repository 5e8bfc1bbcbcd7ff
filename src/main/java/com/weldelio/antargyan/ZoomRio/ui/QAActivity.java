package com.weldelio.antargyan.ZoomRio.ui;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IQAItemInfo;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.ZoomSDK;

/**
 * Q&A of the current meeting: the Q&A settings (OptionCheckListener) and the questions asked,
 * each of which can be answered, voted, dismissed or deleted (QuestionListAdapter).
 */
public class QAActivity extends AppCompatActivity {

    InMeetingQAController qaController;
    CheckBox anonymousBox;
    CheckBox viewAllOn;
    CheckBox viewAllOff;
    CheckBox voteupCheck;
    CheckBox commentCheck;
    private QuestionListAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ZoomSDK.getInstance().isInitialized()) {
            Toast.makeText(this, "Meeting service not ready", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        qaController = ZoomSDK.getInstance().getInMeetingService().getInMeetingQAController();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        anonymousBox = addOption(root, "Allow anonymous questions");
        viewAllOn = addOption(root, "Attendees can view all questions");
        viewAllOff = addOption(root, "Attendees can view only answered questions");
        voteupCheck = addOption(root, "Allow voting up");
        commentCheck = addOption(root, "Allow comments");

        ListView questionList = new ListView(this);
        questionAdapter = new QuestionListAdapter(this);
        questionList.setAdapter(questionAdapter);
        root.addView(questionList, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Show the current settings before the listener is attached, so that nothing is re-sent
        new ShowQaSettingsTask(new OptionCheckListener(this)).run();
        OptionCheckListener listener = new OptionCheckListener(this);
        anonymousBox.setOnCheckedChangeListener(listener);
        viewAllOn.setOnCheckedChangeListener(listener);
        viewAllOff.setOnCheckedChangeListener(listener);
        voteupCheck.setOnCheckedChangeListener(listener);
        commentCheck.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshQuestions();
    }

    void refreshQuestions() {
        if (qaController == null || questionAdapter == null) {
            return;
        }
        List<QuestionRow> rows = new ArrayList<>();
        List<IQAItemInfo> all = qaController.getAllQuestionList();
        if (all != null) {
            for (IQAItemInfo info : all) {
                rows.add(new QuestionRow(info));
            }
        }
        questionAdapter.setQuestions(rows);
    }

    private CheckBox addOption(LinearLayout root, String label) {
        CheckBox box = new CheckBox(this);
        box.setText(label);
        root.addView(box);
        return box;
    }
}
