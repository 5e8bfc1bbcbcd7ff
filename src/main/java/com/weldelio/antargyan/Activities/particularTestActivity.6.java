/*
 * Turns one entry of an array of Booking records into a single answer string stored in a public
 * field. buildAnswerText reads the entry at questionIndex and picks a branch by which of banner,
 * label and subtitle are set. Within that branch it picks a case by the entry's state. It then
 * joins slug, header and the set fields with separators fetched from DataKeys.lookup and
 * ErrorMessageKeys.lookup. Callers fill questions and set questionIndex before the call, then read
 * answerText.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys;

public class particularTestActivity extends AppCompatActivity {
    /**
     * Starts null, so it must be assigned before buildAnswerText; otherwise the first access
     * throws, the exception is caught and printed, and answerText stays unchanged.
     */
    Booking[] questions;
    Dialog dialog;
    /**
     * An index outside 0 to questions.length - 1 throws ArrayIndexOutOfBoundsException, which the
     * method swallows.
     */
    public int questionIndex = 0;
    /**
     * Replaced only when both a branch and a state case match, so it can still hold text built for
     * an earlier entry.
     */
    public String answerText = "";

    // Builds the answer text of the current question from the options it has set.
    public void buildAnswerText() {
        // A null array, null entry, bad index or throwing lookup is caught below, so the method
        // never throws to its caller.
        try {
            // Branches go from fewest set fields upward; with all three optional fields null, the
            // text is only slug and header between three separators.
            if (questions[questionIndex].getBanner() == null && questions[questionIndex].getLabel() == null && questions[questionIndex].getSubtitle() == null) {
                // Only states 0 to 2 are handled here; any other state falls through and leaves
                // answerText as it was.
                switch (questions[questionIndex].getState()) {
                    case 0:
                        // insert(0, ...) on the empty builder acts like an append. The text is
                        // separator, slug, separator, header, separator, with the separators
                        // alternating between the two key classes. Case 2 swaps which class
                        // supplies each separator.
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).toString();

                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).toString();

                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                }
            } else if (questions[questionIndex].getLabel() == null && questions[questionIndex].getSubtitle() == null) {
                switch (questions[questionIndex].getState()) {
                    case 0:
                        // All four cases here give the same layout: an ErrorMessageKeys separator
                        // first, then slug, header and banner, each followed by a separator from
                        // the other class in turn.
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).toString();

                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).toString();

                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).toString();

                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).toString();

                        break;
                }
            } else if (questions[questionIndex].getSubtitle() == null) {
                switch (questions[questionIndex].getState()) {
                    case 0:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).append(questions[questionIndex].getLabel()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).append(questions[questionIndex].getLabel()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 2:
                        // States 2 and 4 start with a DataKeys separator, so their separators are
                        // swapped relative to states 0, 1 and 3.
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).toString();

                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).append(questions[questionIndex].getLabel()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 4:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).toString();

                        break;
                }
            } else {
                switch (questions[questionIndex].getState()) {
                    case 0:
                        // Example: with all five values set, six separators interleave slug,
                        // header, banner, label and subtitle, starting with a DataKeys one and
                        // ending with an ErrorMessageKeys one.
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 4:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 5:
                        // State 5 is matched only in this branch; in the earlier branches it
                        // leaves answerText unchanged.
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(ErrorMessageKeys.lookup("")).toString();

                        break;
                }
            }

        } catch (Exception e) {
            // The method returns normally after printing. answerText keeps its prior value because
            // the assignment runs only after the whole append chain and toString complete.
            e.printStackTrace();
        }
    }
}
