/*
 * Reacts to a tap in the question list shown in particularTestActivity's dialog2. It jumps the
 * test to the chosen question by setting the activity's index fields, reloading the question and
 * closing the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;

class ParticularTestItemClickListener  implements AdapterView.OnItemClickListener{
    final particularTestActivity owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from the question's own getPosition, not from the list row. If row 2
        // holds a question whose getPosition is 7, all three fields become 7.
        owner.answeredCount2 = owner.questions[position].getPosition();
        owner.questions[position].select();
        owner.questionIndex = owner.answeredCount2;
        owner.globalIndexPart = owner.answeredCount2;
        // The indices are assigned before this call, so the reload runs after the new index is
        // set.
        owner.loadPreviousQuestion();
        owner.dialog2.dismiss();
    }

    ParticularTestItemClickListener(particularTestActivity owner) {
        this.owner = owner;
    }
}
