/*
 * Click handler for one row of a TheoryExamsDisplayAdapter, the row being the position captured at
 * construction. It reads the row's status from adapterData, and only status 8 opens the exam: it
 * parses the exam and revision ids, stores the row's exam index and time into the adapter's
 * examIndex and timestamp, then calls openExam. Any other status shows a check-status message, and
 * any parse or lookup exception is printed and ignored.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

import com.weldelio.antargyan.AppKeys;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.KeyStrings;

class ExamStatusClickListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter holder;
    final int position;

    @Override
    public void onClick(View view) {
        try {
            // Does nothing until the adapter reports it is ready.
            if (!holder.isReady())
                return;

            String examStatus = holder.adapterData.get(position).get(AppKeys.lookupString(""));
            int status;

            // A missing or empty status counts as 0, so such a row shows the message instead of
            // opening; "8" parses to 8 and opens the exam.
            if (examStatus != null && !examStatus.isEmpty())
                status = Integer.parseInt(examStatus);
            else
                status = 0;

            if (status == 8) {
                String strExamId = holder.adapterData.get(position).get(KeyStrings.lookupString(""));
                String strRevId = holder.adapterData.get(position).get(AppKeys.lookupString(""));
                // Both ids default to 0 when their value is missing or empty; a non-numeric value
                // throws NumberFormatException, caught below, so the exam does not open.
                long examId = 0, revId = 0;

                if (strExamId != null && !strExamId.isEmpty()) {
                    examId = Long.parseLong(strExamId);
                }

                if (strRevId != null && !strRevId.isEmpty()) {
                    revId = Long.parseLong(strRevId);
                }

                String strExamIndex = holder.adapterData.get(position).get(KeyStrings.lookupString(""));

                if (strExamIndex != null && !strExamIndex.isEmpty()) {
                    // examIndex and timestamp are set on the adapter before openExam runs, and
                    // they keep their earlier values when the row lacks them.
                    holder.examIndex = Integer.parseInt(strExamIndex);
                }


                String strExamTime = holder.adapterData.get(position).get(AppKeys.lookupString(""));

                if (strExamTime != null && !strExamTime.isEmpty()) {
                    // Integer.parseInt is used, so a time outside the int range throws and stops
                    // the exam from opening.
                    holder.timestamp = Integer.parseInt(strExamTime);
                }


                holder.openExam(examId, revId);

            } else {
                holder.showMessage(holder.resources.getString(R.string.TheoryExamsDisplayAdapter_check_exam_status));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ExamStatusClickListener(TheoryExamsDisplayAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
