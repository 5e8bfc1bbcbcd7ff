/*
 * Turns one entry of a Booking array into a single answer string held on the activity. The caller
 * sets questions and the one-based questionIndex, then calls buildAnswerText2. That method reads
 * entry questionIndex - 1 and writes the result to the public answerText field for other code to
 * read. The string joins slug and header with whichever of note, label and footer are present.
 * Separators come from DataKeys.decode and ErrorMessageKeys.decode, and the two sources alternate.
 * Any exception while building is printed and leaves answerText as it was.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

/**
 * Holds the question array, a position into it and the last built answer, which buildAnswerText2
 * reads and writes.
 */
public class particularTestActivity extends AppCompatActivity {

    /**
     * Question entries are indexed from zero while questionIndex counts from one, so question k is
     * questions[k - 1].
     */
    Booking[] questions;
    TextView answerView;
    Dialog dialog;
    /**
     * Must be at least 1 before buildAnswerText2 runs; at the default 0 the read of questions[-1]
     * throws, the catch prints it and answerText keeps its value.
     */
    public int questionIndex = 0;
    /**
     * Output of buildAnswerText2; it starts empty and is replaced whole only when a branch and a
     * state case both match.
     */
    public String answerText = "";

    /*
     * Builds the answer text for the current question from the option fields that are set,
     * choosing the separators by the question's state.
     */
    public void buildAnswerText2() {

        // The try covers a null array, a null entry and an index outside 1 to length. Each
        // assignment is evaluated in full before it is stored, so a throw partway through leaves
        // answerText unchanged.
        try {
            // First branch: none of note, label or footer is set, so only slug and header are
            // joined. For example, questionIndex 3 reads questions[2] throughout.
            if (questions[questionIndex - 1].getNote() == null && questions[questionIndex - 1].getLabel() == null && questions[questionIndex - 1].getFooter() == null) {

                // Only states 0, 1 and 2 are handled here; any other state leaves answerText as it
                // was.
                switch (questions[questionIndex - 1].getState()) {
                    case 1:

                        // States 1 and 0 build the same text, opening and closing with a DataKeys
                        // separator.
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("");

                        break;

                    case 0:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("");

                        break;

                    case 2:

                        // State 2 swaps the sources: it opens with ErrorMessageKeys and uses
                        // DataKeys between slug and header.
                        answerText = ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + ErrorMessageKeys.decode("");



                        break;


                }
            } else if (questions[questionIndex - 1].getLabel() == null && questions[questionIndex - 1].getFooter() == null) {

                // Reached with label and footer null, so note is the only optional field set here.
                // States 0 to 3 build identical text, and any other state keeps the old value.
                switch (questions[questionIndex - 1].getState()) {
                    case 1:

                        // Three parts with four separators, alternating and starting from
                        // ErrorMessageKeys.
                        answerText = ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("");
                        break;

                    case 0:

                        answerText = ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("");

                        break;

                    case 2:

                        answerText = ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("");
                        break;

                    case 3:

                        answerText = ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("");

                        break;

                }
            } else if (questions[questionIndex - 1].getFooter() == null) {
                // Reached with footer null and label set; note can still be null here, and Java
                // string concatenation then inserts the text null. States 0 to 4 are handled.
                switch (questions[questionIndex - 1].getState()) {
                    case 1:

                        // States 0, 1 and 3 open with ErrorMessageKeys; states 2 and 4 open with
                        // DataKeys, so the two sources trade places.
                        answerText = ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("") + questions[questionIndex - 1].getLabel() + ErrorMessageKeys.decode("");

                        break;

                    case 0:

                        answerText = ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("") + questions[questionIndex - 1].getLabel() + ErrorMessageKeys.decode("");

                        break;

                    case 2:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("");

                        break;

                    case 3:

                        answerText = ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("") + questions[questionIndex - 1].getLabel() + ErrorMessageKeys.decode("");

                        break;

                    case 4:
                        // This is the last case of the switch, so ending it without a break has
                        // the same effect as a break.
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("");
                }
            } else {

                // Footer is set, so all five parts are joined; a null note or label appears as the
                // text null. States 0 to 5 all build the same string, opening with DataKeys.
                switch (questions[questionIndex - 1].getState()) {
                    case 1:
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + ErrorMessageKeys.decode("");

                        break;

                    case 0:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + ErrorMessageKeys.decode("") ;

                        break;

                    case 2:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + ErrorMessageKeys.decode("") ;

                        break;

                    case 3:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + ErrorMessageKeys.decode("") ;

                        break;

                    case 4:
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + ErrorMessageKeys.decode("") ;

                        break;

                    case 5:
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + ErrorMessageKeys.decode("") ;

                        break;

                }
            }
        } catch (Exception e) {
            // The failure is only printed; no field is reset and nothing is rethrown, so callers
            // see the previous answerText.
            e.printStackTrace();
        }
    }

}
