/*
 * Assembles answerText for the question at questionIndex in the questions array by joining its
 * text parts with separators looked up from DataKeys and ErrorMessageKeys. buildAnswerText first
 * picks a branch by which of the optional parts (middle, label, tail) are null. A switch on the
 * question's state then picks which of the two lookups opens the string. From there the two
 * lookups alternate between every pair of parts, and one more closes it. The questions array and
 * questionIndex must be set before the call, and the result is stored in the shared answerText
 * field rather than returned.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.ZoomRio.util.keys.ErrorMessageKeys;

// Builds the answer text for the current question from its parts, choosing the separators
// by the question's state.
public class particularTestActivity extends AppCompatActivity {

    Dialog dialog;
    /**
     * Must be a valid index into questions when buildAnswerText runs; an out-of-range value throws
     * inside the try block, so answerText keeps whatever it held before.
     */
    public int questionIndex = 0;           // index of particular question
    /**
     * Each element supplies getSlug, getHeader, getMiddle, getLabel, getTail and getState. Slug
     * and header are appended with no null check, so a null one shows up in the result as the text
     * "null".
     */
    com.weldelio.antargyan.Models.Booking[] questions;// questions
    /**
     * Starts empty. It is overwritten only when both the branch and the state case match;
     * otherwise it still holds the text built for an earlier call.
     */
    public String answerText = "";          // Answer Text of the particular question
    public boolean answered;

    // Builds the answer text by joining the current question's parts with separators
    // chosen by the question's state; how many parts are used depends on which of them are set
    public void buildAnswerText() {
        // Any exception thrown here is caught below, including a null questions array, a null
        // element or a bad index. answerText is then left as it was.
        try {
            // Case-1: If question has no label and no middle and no tail
            if (questions[questionIndex].getMiddle() == null && questions[questionIndex].getLabel() == null
                    && questions[questionIndex].getTail() == null) {
                // check the state of the question , i.e., question status
                switch (questions[questionIndex].getState()) {

                    // States 0 and 1 open with the DataKeys lookup, giving D slug E header D,
                    // where D and E are the DataKeys and ErrorMessageKeys separators. Two parts
                    // therefore take three separators. A state with no case here, such as 3,
                    // matches nothing and leaves answerText unchanged.
                    case 0: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).toString();
                        break;
                    }

                    case 1: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).toString();
                        break;
                    }

                    // State 2 swaps which lookup opens the string, giving E slug D header E, with
                    // the same two parts and three separators.
                    case 2: {
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey("")).append(questions[questionIndex].getSlug()).append(DataKeys.getKey("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }
                }
            }
            // Case-2: If question has no label and no tail
            else if (questions[questionIndex].getLabel() == null && questions[questionIndex].getTail() == null) {
                // check the state of the question , i.e., question status
                switch (questions[questionIndex].getState()) {

                    // Getting here means middle is non-null, because the first branch failed while
                    // label and tail are both null. States 0 to 3 all open with ErrorMessageKeys,
                    // so three parts take four separators: E slug D header E middle D. Any other
                    // state leaves answerText unchanged.
                    case 0: {
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey("")).append(questions[questionIndex].getSlug()).append(DataKeys.getKey("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(DataKeys.getKey("")).toString();
                        break;
                    }

                    case 1: {
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey("")).append(questions[questionIndex].getSlug()).append(DataKeys.getKey("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(DataKeys.getKey("")).toString();
                        break;
                    }

                    case 2: {
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey("")).append(questions[questionIndex].getSlug()).append(DataKeys.getKey("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(DataKeys.getKey("")).toString();
                        break;
                    }

                    case 3: {
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey("")).append(questions[questionIndex].getSlug()).append(DataKeys.getKey("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(DataKeys.getKey("")).toString();
                        break;
                    }
                }
            }
            // Case-3: If question has no tail
            else if (questions[questionIndex].getTail() == null) {
                // check the state of the question , i.e., question status
                switch (questions[questionIndex].getState()) {

                    // Here label is non-null, since the previous branch failed while tail is null,
                    // but middle may still be null. StringBuilder appends a null String as "null".
                    // States 0, 1 and 3 give E slug D header E middle D label E, which is four
                    // parts with five separators.
                    case 0: {
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey("")).append(questions[questionIndex].getSlug()).append(DataKeys.getKey("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(DataKeys.getKey("")).append(questions[questionIndex].getLabel()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                    case 1: {
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey("")).append(questions[questionIndex].getSlug()).append(DataKeys.getKey("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(DataKeys.getKey("")).append(questions[questionIndex].getLabel()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                    case 2: {
                        // States 2 and 4 open with DataKeys instead, so the separators run D, E,
                        // D, E, D around the same four parts. Because this is an odd count, the
                        // string also ends with DataKeys rather than ErrorMessageKeys.
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getLabel()).append(DataKeys.getKey("")).toString();
                        break;
                    }

                    case 3: {
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey("")).append(questions[questionIndex].getSlug()).append(DataKeys.getKey("")).append(questions[questionIndex].getHeader()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(DataKeys.getKey("")).append(questions[questionIndex].getLabel()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                    case 4: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getLabel()).append(DataKeys.getKey("")).toString();
                        break;
                    }
                }
            }
            // Case-4: If question has all its parts
            else {
                // check the state of the question , i.e., question status
                switch (questions[questionIndex].getState()) {

                    // Only tail is known to be non-null here; middle and label may be null and
                    // would show up as "null". Each of the six states 0 to 5 builds D slug E
                    // header D middle E label D tail E, which is five parts with six separators. A
                    // state outside 0 to 5 leaves answerText unchanged.
                    case 0: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getLabel()).append(DataKeys.getKey("")).append(questions[questionIndex].getTail()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                    case 1: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getLabel()).append(DataKeys.getKey("")).append(questions[questionIndex].getTail()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                    case 2: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getLabel()).append(DataKeys.getKey("")).append(questions[questionIndex].getTail()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                    case 3: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getLabel()).append(DataKeys.getKey("")).append(questions[questionIndex].getTail()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                    case 4: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getLabel()).append(DataKeys.getKey("")).append(questions[questionIndex].getTail()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                    case 5: {
                        answerText = new StringBuilder().insert(0, DataKeys.getKey("")).append(questions[questionIndex].getSlug()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getHeader()).append(DataKeys.getKey("")).append(questions[questionIndex].getMiddle()).append(ErrorMessageKeys.getKey("")).append(questions[questionIndex].getLabel()).append(DataKeys.getKey("")).append(questions[questionIndex].getTail()).append(ErrorMessageKeys.getKey("")).toString();
                        break;
                    }

                }
            }
        } catch (Exception e) {
            // The failure is only printed. No value is returned and no flag is set, so a caller
            // cannot tell from answerText whether this call succeeded.
            e.printStackTrace();
        }
    }


}
