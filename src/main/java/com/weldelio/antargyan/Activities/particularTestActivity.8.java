/*
 * Turns one Booking from the questions array into the text held in answerText. buildQuestionText
 * takes the entry at questionIndex minus one and picks a branch by which of footer, label and
 * remark are null. It then switches on that entry's state to build a string that alternates pieces
 * returned by DataKeys.decode and ErrorMessageKeys.decode with the entry's slug, header and the
 * optional fields that branch covers. The fields questions and questionIndex must be set before
 * the call, and the result is read from answerText afterwards. Any exception during the build is
 * printed and swallowed, leaving answerText as it was.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys;

/**
 * An activity whose shown logic is only the text builder; it keeps the input array, the position
 * and the output as fields rather than passing them as arguments, so callers communicate with
 * buildQuestionText through that shared state.
 */
public class particularTestActivity extends AppCompatActivity {
    public ProgressDialog progressDialog3;
    /**
     * Entries read by buildQuestionText. The method never checks for a null array or null
     * elements, so either one raises an exception that the catch block absorbs.
     */
    Booking [] questions;
    /**
     * Output of buildQuestionText. It starts empty and is overwritten only when a branch and a
     * case both match; a state no case handles, or a caught exception, leaves the previous text in
     * place, so text from an earlier entry can remain.
     */
    public String answerText = "";

    /**
     * Position treated as one-based: the method reads questions[questionIndex - 1], so 1 selects
     * the first entry. At the initial value 0 the read is index -1, which throws
     * ArrayIndexOutOfBoundsException; the catch below takes it and answerText is left unchanged.
     * Values above the array length end the same way.
     */
    public int questionIndex=0;
    Dialog dialog;

    /**
     * Reads the selected entry afresh on every getter call rather than holding it in a local, and
     * orders the branches so each later test relies on the earlier ones having failed. Example:
     * with questionIndex 3 the entry is questions[2]; if its footer is set, label and remark are
     * null, and state is 1, the second branch runs and answerText becomes an ErrorMessageKeys
     * piece, slug, a DataKeys piece, header, an ErrorMessageKeys piece, footer and a DataKeys
     * piece.
     */
    public void buildQuestionText() {
        // The whole build sits in one try, so an exception from indexing, from a null array or
        // entry, or from either decoder stops the method. answerText is assigned only after
        // toString completes, so a failure never leaves a partly built value in it.
        try {
            if (questions[questionIndex - 1].getFooter() == null
                    && questions[questionIndex - 1].getLabel() == null
                    && questions[questionIndex - 1].getRemark() == null) {

                // No footer, label or remark
                switch (questions[questionIndex - 1].getState()) {

                    // States 0 and 1 produce identical text here; state 2 differs only in which
                    // decoder supplies the opening, middle and closing pieces. Any other state
                    // matches no case and leaves answerText untouched.
                    case 0:
                        // Calling insert at offset 0 on a new, empty builder places the first
                        // piece just as append would. The pieces then alternate decoder sources:
                        // DataKeys, slug, ErrorMessageKeys, header, DataKeys.
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 1:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    // Same shape as states 0 and 1 with the two decoders swapped, so every
                    // separator position draws from the other source.
                    case 2:
                        answerText = new StringBuilder()
                                .insert(0, ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;
                }
            } else if (questions[questionIndex - 1].getLabel() == null
                    && questions[questionIndex - 1].getRemark() == null) {

                // Footer included but not label or remark
                switch (questions[questionIndex - 1].getState()) {

                    // Reached when label and remark are null; since the first test failed, footer
                    // is non-null here. All four handled states, 0 to 3, build the same string,
                    // ending with the footer and a closing DataKeys piece; any other state leaves
                    // answerText as it was.
                    case 0:
                        // The chain starts from ErrorMessageKeys and alternates, so the footer
                        // lands after the third separator and before the last one.
                        answerText = new StringBuilder()
                                .insert(0, ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 1:
                        answerText = new StringBuilder()
                                .insert(0, ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 2:
                        answerText = new StringBuilder()
                                .insert(0, ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    // State 3 is handled in this branch but not in the first, so an entry with
                    // state 3 and no optional fields yields no new text, while the same entry with
                    // a footer does.
                    case 3:
                        answerText = new StringBuilder()
                                .insert(0, ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;
                }
            } else if (questions[questionIndex - 1].getRemark() == null) {

                // Footer + label included but no remark
                switch (questions[questionIndex - 1].getState()) {

                    // Reached when remark is null and label is non-null. Footer is not tested on
                    // this path and may be null; StringBuilder.append of a null String writes the
                    // four characters null in its place. Handled states are 0 to 4.
                    case 0:
                        // States 0, 1 and 3 open with an ErrorMessageKeys piece and alternate to a
                        // closing ErrorMessageKeys piece after the label, giving five separators
                        // around four fields.
                        answerText = new StringBuilder()
                                .insert(0, ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 1:
                        answerText = new StringBuilder()
                                .insert(0, ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    // States 2 and 4 reverse the decoder order, opening and closing with DataKeys
                    // pieces instead.
                    case 2:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 3:
                        answerText = new StringBuilder()
                                .insert(0, ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    // State 4 is first handled in this branch, and it builds the same text as
                    // state 2.
                    case 4:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;
                }

            } else {

                // All fields present including remark
                switch (questions[questionIndex - 1].getState()) {

                    // Reached whenever remark is non-null, whatever footer and label hold, so
                    // either of those may be appended as the text null. Handled states are 0 to 5,
                    // and every one builds the identical chain: it opens with a DataKeys piece and
                    // ends with the remark and an ErrorMessageKeys piece, six separators in all.
                    case 0:
                        // Fields are appended in the fixed order slug, header, footer, label,
                        // remark. Every branch uses this order, and each shorter branch simply
                        // stops earlier in it.
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 1:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 2:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 3:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 4:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    // State 5 is handled only in this branch. With any null remark, state 5
                    // produces no new text.
                    case 5:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(ErrorMessageKeys.decode(""))
                                .toString();
                        break;
                }
            }

        } catch (Exception e) {
            // The trace is printed and the method returns normally. Callers cannot tell a failed
            // build from a successful one except by checking whether answerText changed.
            e.printStackTrace();
        }
    }

        }
