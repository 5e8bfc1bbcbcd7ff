package com.weldelio.antargyan.ZoomRio.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Question list of QAActivity. Tapping a question offers the Q&A actions on it
 * (carried out by QuestionActionListener).
 */
class QuestionListAdapter extends BaseAdapter {
    // Same order as the cases of QuestionActionListener
    private static final String[] ACTIONS = {
            "Answer publicly", "Answer privately", "Comment", "Vote up", "Revoke vote",
            "Reopen", "Dismiss", "Start answering live", "End answering live",
            "Delete question", "Delete answer"
    };

    final QAActivity activity;
    private final List<QuestionRow> questions = new ArrayList<>();

    QuestionListAdapter(QAActivity activity) {
        this.activity = activity;
    }

    void setQuestions(List<QuestionRow> list) {
        questions.clear();
        if (list != null) {
            questions.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        QuestionRow question = questions.get(position);
        row.setText(question.item.getText());
        row.setOnClickListener(v -> showActions(question));
        return row;
    }

    private void showActions(QuestionRow question) {
        new AlertDialog.Builder(activity)
                .setItems(ACTIONS, new QuestionActionListener(this, question))
                .show();
    }
}
