/*
 * Builds one answer string for the currently selected Booking by joining its text fields with
 * separators looked up from ErrorMessageKeys and MessageKeys. buildAnswerText reads questions at
 * questionIndex and writes answerText, so questions must be assigned and questionIndex set within
 * range before the call, and callers read answerText afterwards. Which of the body, label and tail
 * getters return null decides how many fields are joined, and the getState value then picks which
 * separator source opens the string. Any exception thrown while building is printed and leaves
 * answerText as it was, because the assignment is the last step of each case.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.ErrorMessageKeys;
import com.weldelio.antargyan.ZoomRio.util.strings.MessageKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

/**
 * Activity that keeps the question array, the current position and the last built answer;
 * questionIndex and answerText are public, so code outside the class can move the position and
 * read the result.
 */
public class particularTestActivity extends AppCompatActivity {

    Dialog dialog;

    /**
     * Position in questions read by buildAnswerText; it starts at 0, so the first Booking is used
     * until it is changed, and a value outside 0 to questions.length - 1 raises an
     * ArrayIndexOutOfBoundsException that the method catches and prints.
     */
    public int questionIndex=0;
    /**
     * Holds the last string built by buildAnswerText; it starts empty and is replaced only when a
     * branch and a state case both match, so an earlier value survives an unmatched state or a
     * failed build.
     */
    public String answerText="";
    DatabaseHelper calculator;

    /**
     * Bookings that buildAnswerText indexes; it is not assigned here, so it must be set before the
     * method runs or each call only prints a NullPointerException.
     */
    Booking[] questions;

    /**
     * Re-reads questions[questionIndex] through its getters at every use instead of holding it in
     * a local, and tests the four branches in order so the first true one decides the field count;
     * nothing is returned, the result lands in answerText.
     */
    public void buildAnswerText() {

        try {
            // Branch one: body, label and tail are all null, so only slug and header are joined,
            // two fields with three separators. The later else-if tests rely on this order, since
            // reaching the second test means at least one of the three is non-null.
            if (questions[questionIndex].getBody() == null && questions[questionIndex].getLabel() == null && questions[questionIndex].getTail() == null)
                switch (questions[questionIndex].getState()) {
                    // States 0 to 2 are handled here; there is no default, so any other state
                    // falls out of the switch and leaves answerText unchanged, for example state 3
                    // with all three getters null builds nothing.
                    case 0:
                        // Inserting at offset 0 into a new empty builder acts like append, so this
                        // separator starts the string. Writing E for the ErrorMessageKeys result
                        // and M for the MessageKeys result, slug "A" and header "B" give E A M B
                        // E.
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .toString();
                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .toString();
                        break;
                    // State 2 swaps the two sources and opens with the MessageKeys result, so the
                    // same fields give M A E B M.
                    case 2:
                        answerText = new StringBuilder().insert(0, MessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;

                }
            else if (questions[questionIndex].getLabel() == null && questions[questionIndex].getTail() == null)

                switch (questions[questionIndex].getState()) {
                    // Reached when label and tail are null, which with the first test failed means
                    // body is non-null, so slug, header and body are joined with four separators.
                    // States 0 to 3 all open with the MessageKeys result; a state of 4 or more
                    // leaves answerText unchanged.
                    case 0:
                        // With slug A, header B and body C this gives M A E B M C E.
                        answerText = new StringBuilder().insert(0, MessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(ErrorMessageKeys.getKey(""))
                                .toString();
                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, MessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(ErrorMessageKeys.getKey(""))
                                .toString();
                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, MessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(ErrorMessageKeys.getKey(""))
                                .toString();
                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, MessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(ErrorMessageKeys.getKey(""))
                                .toString();
                        break;
                }
            else if (questions[questionIndex].getTail() == null)

                switch (questions[questionIndex].getState()) {
                    // Reached when only tail is null; the earlier tests then prove label is
                    // non-null, but body may still be null, and StringBuilder.append writes a null
                    // String or object as the text null. States 0 to 4 are handled, joining four
                    // fields with five separators.
                    case 0:
                        // States 0, 1 and 3 open with MessageKeys, so slug A, header B, body C and
                        // label D give M A E B M C E D M.
                        answerText = new StringBuilder().insert(0, MessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, MessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                    case 2:
                        // States 2 and 4 open with ErrorMessageKeys instead, so the same fields
                        // give E A M B E C M D E.
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(ErrorMessageKeys.getKey(""))
                                .toString();
                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, MessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                    case 4:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(ErrorMessageKeys.getKey(""))
                                .toString();
                        break;
                }
            else
                switch (questions[questionIndex].getState()) {
                    // Reached whenever tail is non-null, whatever body and label hold, so either
                    // of those that is null appears as the text null. All six states 0 to 5 open
                    // with ErrorMessageKeys and join five fields with six separators.
                    case 0:

                        // With slug A, header B, body C, label D and tail T this gives E A M B E C
                        // M D E T M.
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getTail())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getTail())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getTail())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getTail())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                    case 4:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getTail())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                    // State 5 is accepted only in this branch; in the three earlier branches it
                    // matches no case and the earlier answerText stays.
                    case 5:
                        answerText = new StringBuilder().insert(0, ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getSlug())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getHeader())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getBody())
                                .append(MessageKeys.getKey(""))
                                .append(questions[questionIndex].getLabel())
                                .append(ErrorMessageKeys.getKey(""))
                                .append(questions[questionIndex].getTail())
                                .append(MessageKeys.getKey(""))
                                .toString();
                        break;
                }
        }catch (Exception e){
            // Catching Exception covers a null questions array, a null element, an index out of
            // range and any failure inside the getters or getKey calls; the trace is printed and
            // the method returns normally, so callers see no error and answerText keeps its
            // earlier value.
            e.printStackTrace();

        }
    }



}
