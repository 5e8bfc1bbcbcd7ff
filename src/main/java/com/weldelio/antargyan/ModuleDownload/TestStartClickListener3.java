/*
 * Handles a tap on an exam-section row and decides whether to open renderTest, open
 * particularTestActivity, show a warning toast or start a download. It reads the stored exam
 * identifiers from the owner's shared preferences and looks up the row's entry in
 * DownloadAdapter2.moduleList. An entry equal to 9999 takes an exam-level path that uses the
 * attempt count and attempt status. Any other number takes a section-level path that also keys
 * each lookup by the row's section id from categories2. In both paths a row after the first is
 * blocked while the previous section's status is 0 or 1. With no questions stored locally,
 * fetchDownloadList runs instead when the network is available.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Activities.particularTestActivity;
import com.weldelio.antargyan.Activities.renderTest;
import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Binds one row position to the adapter when it is built. onClick reads preferences and the
 * database only at the moment of the tap, so it sees the values current then, not those from when
 * the row was drawn.
 */
class TestStartClickListener3 implements View.OnClickListener {
    /**
     * Adapter whose owner supplies everything the handler uses: the activity context, the shared
     * preferences and their editor, the section array categories2, the network and download
     * helpers, and the confirm dialog.
     */
    final ExamSectionsAdapter2 dismissListener;
    /**
     * Row index used both to read DownloadAdapter2.moduleList and to index categories2, so the two
     * must be in the same order and hold at least position + 1 entries. An index out of range
     * throws, and the catch in onClick prints and swallows it.
     */
    final int position;

    TestStartClickListener3(ExamSectionsAdapter2 messageDismissListener, int position) {
        this.dismissListener = messageDismissListener;
        this.position = position;
    }

    /**
     * Click listeners run on the UI thread, and every DatabaseHelper call here returns its value
     * directly. All queries therefore finish before any activity is started or any toast is shown.
     */
    @Override
    public void onClick(View view1) {
        try {
            // A new DatabaseHelper is created on the owner activity for every tap. Every count,
            // status and attempt lookup below goes through it.
            DatabaseHelper db = new DatabaseHelper(dismissListener.owner.activity);
            // Both identifiers default to 0 when nothing has been stored. This same pair is the
            // first two arguments of every database query in the method.
            long coded = dismissListener.owner.prefs.getLong(UserAccount.prefKey(""), 0L);
            long exam_code = dismissListener.owner.prefs.getLong(Answer.prefKey(""), 0L);
            // The row's entry is read from the static moduleList. A null or empty value skips all
            // branching and falls straight through to dismissing the dialog.
            String mock_Exam_Section = DownloadAdapter2.moduleList.get(position).get(UserAccount.prefKey(""));
            if (mock_Exam_Section != null && !mock_Exam_Section.isEmpty()) {
                // parseInt throws NumberFormatException on non-numeric text; the outer catch
                // prints it, and the dismissal at the end is skipped. 9999 selects the exam-level
                // path, and any other number selects the section-level path below.
                if (Integer.parseInt(mock_Exam_Section) == 9999) {
                    // apply() updates the in-memory SharedPreferences at once and writes to disk
                    // in the background. A read from the same preferences right afterwards
                    // therefore sees the values written here.
                    dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), 1);
                    // The flag is set to true on this path. When questions are stored locally, the
                    // same key is overwritten with the row position a few steps later.
                    dismissListener.owner.prefsEditor.putBoolean(UserAccount.prefKey(""), true);
                    dismissListener.owner.prefsEditor.apply();
                    // A zero count skips every launch branch and goes to the download step at the
                    // end of this path.
                    final long numRecords = db.countDownloadedQuestions(coded, exam_code);
                    // If prefs and prefsEditor belong to the same SharedPreferences, this reads
                    // back the 1 just applied, so the version-1 block runs. The blocks for 0, 1
                    // and 2 are identical, and any other value starts nothing, leaving only the
                    // dismissal.
                    int answer_ver = dismissListener.owner.prefs.getInt(Answer.prefKey(""), 0);
                    if (numRecords != 0) {
                        // The row position is stored and applied before any branch runs or any
                        // activity is started.
                        dismissListener.owner.prefsEditor.putInt(UserAccount.prefKey(""), position);
                        dismissListener.owner.prefsEditor.apply();
                        if (answer_ver == 0) {
                            // The first row has no predecessor. It skips the previous-section gate
                            // and goes straight to the attempt lookup in the else branch.
                            if (position != 0) {
                                // Example: tapping row 3 gives prevSection 2, so the status of
                                // categories2[2] is checked. The non-negative test guards that
                                // array index.
                                int prevSection = position - 1;
                                if (prevSection >= 0) {
                                    // getIntByKey returns the previous section's stored status for
                                    // this exam. 0 or 1 blocks the tap with the Prev_F message;
                                    // any other value, such as 2, lets it continue.
                                    int status = db.getIntByKey(coded, exam_code, dismissListener.owner.categories2[prevSection].getSectionId());
                                    if (status == 0 || status == 1) {
                                        Toast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        // This return skips the dismissal at the end of onClick,
                                        // so the confirm dialog stays open behind the toast.
                                        return;
                                    } else {
                                        // A result of 0 from getAttemptCount shows the attempts
                                        // warning and stops. Otherwise the result is passed on as
                                        // the attempt to look up.
                                        final int quick_att = db.getAttemptCount(coded, exam_code);
                                        if (quick_att == 0) {
                                            FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            // The status of that attempt selects the screen. 0
                                            // opens renderTest when questions are stored, or
                                            // downloads when online. 1 opens
                                            // particularTestActivity. Any other value starts
                                            // nothing.
                                            int section_code = db.findAttemptStatus(coded, exam_code, quick_att);
                                            if (section_code == 0) {
                                                // The count is queried again here instead of reusing
                                                // numRecords. If it is zero and the device is
                                                // offline, the tap ends with only the dialog
                                                // dismissal.
                                                if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                                    Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                                    dismissListener.owner.activity.startActivity(intent);
                                                } else if (dismissListener.owner.isNetworkAvailable()) {
                                                    // When no questions are stored, a download replaces
                                                    // the launch, and the test is not opened by this
                                                    // tap.
                                                    dismissListener.owner.fetchDownloadList();
                                                }
                                            }
                                            if (section_code == 1) {
                                                // The attempt number is written and applied before
                                                // startActivity, so it is already in the in-memory
                                                // preferences when the new activity is created.
                                                dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), quick_att);
                                                dismissListener.owner.prefsEditor.apply();
                                                Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                                dismissListener.owner.activity.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            } else {

                                // For row 0 the attempt lookup runs with no previous-section gate.
                                // A zero count warns; otherwise the attempt status picks
                                // renderTest, a download or particularTestActivity.
                                final int quick_att = db.getAttemptCount(coded, exam_code);
                                if (quick_att == 0) {
                                    FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    // Returning skips the dialog dismissal, as every early return
                                    // in this method does.
                                    return;
                                } else {
                                    int section_code = db.findAttemptStatus(coded, exam_code, quick_att);
                                    if (section_code == 0) {
                                        if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                            Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        } else if (dismissListener.owner.isNetworkAvailable()) {
                                            dismissListener.owner.fetchDownloadList();
                                        }
                                    }
                                    if (section_code == 1) {
                                        // In this first-row branch the attempt is written under
                                        // UserAccount.prefKey. In the other-row branch above it is
                                        // written under Answer.prefKey.
                                        dismissListener.owner.prefsEditor.putInt(UserAccount.prefKey(""), quick_att);
                                        dismissListener.owner.prefsEditor.apply();
                                        Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                        dismissListener.owner.activity.startActivity(intent);
                                    }
                                }
                            }
                        }
                        // Same sequence as version 0: the previous-section gate for rows after the
                        // first, then the attempt count, then the attempt status.
                        if (answer_ver == 1) {
                            if (position != 0) {
                                int prevSection = position - 1;
                                if (prevSection >= 0) {
                                    // The status comes from the section one row above, so row 1
                                    // checks categories2[0].
                                    int status = db.getIntByKey(coded, exam_code, dismissListener.owner.categories2[prevSection].getSectionId());
                                    if (status == 0 || status == 1) {
                                        Toast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        final int quick_att = db.getAttemptCount(coded, exam_code);
                                        if (quick_att == 0) {
                                            FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            // 0 leads to renderTest or a download, and 1 to
                                            // particularTestActivity. Both checks run one after
                                            // the other, but a single status matches at most one
                                            // of them.
                                            int section_code = db.findAttemptStatus(coded, exam_code, quick_att);
                                            if (section_code == 0) {
                                                if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                                    Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                                    dismissListener.owner.activity.startActivity(intent);
                                                } else if (dismissListener.owner.isNetworkAvailable()) {
                                                    dismissListener.owner.fetchDownloadList();
                                                }
                                            }
                                            if (section_code == 1) {
                                                dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), quick_att);
                                                dismissListener.owner.prefsEditor.apply();
                                                Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                                dismissListener.owner.activity.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            } else {

                                // Row 0 in version 1: no gate, only the zero-attempt warning and
                                // then the status dispatch.
                                final int quick_att = db.getAttemptCount(coded, exam_code);
                                if (quick_att == 0) {
                                    FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    int section_code = db.findAttemptStatus(coded, exam_code, quick_att);
                                    if (section_code == 0) {
                                        if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                            Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        } else if (dismissListener.owner.isNetworkAvailable()) {
                                            dismissListener.owner.fetchDownloadList();
                                        }
                                    }
                                    if (section_code == 1) {
                                        // The attempt is stored under UserAccount.prefKey before
                                        // opening particularTestActivity, matching the row-0
                                        // branch of version 0.
                                        dismissListener.owner.prefsEditor.putInt(UserAccount.prefKey(""), quick_att);
                                        dismissListener.owner.prefsEditor.apply();
                                        Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                        dismissListener.owner.activity.startActivity(intent);
                                    }
                                }
                            }
                        }
                        // Version 2 repeats the sequence. answer_ver holds a single value, so at
                        // most one of the three blocks runs per tap.
                        if (answer_ver == 2) {
                            if (position != 0) {
                                int prevSection = position - 1;
                                if (prevSection >= 0) {
                                    // Status 0 or 1 for the section above blocks the tap and
                                    // leaves the dialog open.
                                    int status = db.getIntByKey(coded, exam_code, dismissListener.owner.categories2[prevSection].getSectionId());
                                    if (status == 0 || status == 1) {
                                        Toast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        final int quick_att = db.getAttemptCount(coded, exam_code);
                                        if (quick_att == 0) {
                                            FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            // Dispatch on the attempt status, as in the other
                                            // versions.
                                            int section_code = db.findAttemptStatus(coded, exam_code, quick_att);
                                            if (section_code == 0) {
                                                if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                                    Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                                    dismissListener.owner.activity.startActivity(intent);
                                                } else if (dismissListener.owner.isNetworkAvailable()) {
                                                    dismissListener.owner.fetchDownloadList();
                                                }
                                            }
                                            if (section_code == 1) {
                                                dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), quick_att);
                                                dismissListener.owner.prefsEditor.apply();
                                                Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                                dismissListener.owner.activity.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            } else {

                                // Row 0 in version 2 also skips the previous-section gate.
                                final int quick_att = db.getAttemptCount(coded, exam_code);
                                if (quick_att == 0) {
                                    FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    int section_code = db.findAttemptStatus(coded, exam_code, quick_att);
                                    if (section_code == 0) {
                                        if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                            Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        } else if (dismissListener.owner.isNetworkAvailable()) {
                                            dismissListener.owner.fetchDownloadList();
                                        }
                                    }
                                    if (section_code == 1) {
                                        dismissListener.owner.prefsEditor.putInt(UserAccount.prefKey(""), quick_att);
                                        dismissListener.owner.prefsEditor.apply();
                                        Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                        dismissListener.owner.activity.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no questions stored, a download starts only when the network is
                        // available. Offline, the tap just closes the dialog.
                        if (dismissListener.owner.isNetworkAvailable()) {
                            dismissListener.owner.fetchDownloadList();
                        }
                    }
                }
                else {
                    // Section-level path: the version is set to 2 and the flag to false and
                    // applied at once. Both keys are overwritten below when questions are stored
                    // locally.
                    dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), 2);
                    // The section id is read before the count check, so a position beyond
                    // categories2 throws even when no questions are stored.
                    final int module_section_id = dismissListener.owner.categories2[position].getSectionId();

                    dismissListener.owner.prefsEditor.putBoolean(UserAccount.prefKey(""), false);
                    dismissListener.owner.prefsEditor.apply();

                    // A zero count sends this path to the download step at its end, the same as in
                    // the exam-level path.
                    final long numRecords = db.countDownloadedQuestions(coded, exam_code);
                    if (numRecords != 0) {
                        // The position is written under Answer.prefKey just before answer_v is
                        // read from that key. If the editor and prefs share one SharedPreferences,
                        // answer_v equals the row index: row 0 gives 0, row 2 gives 2, and row 3
                        // or later matches no block.
                        dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), position);
                        dismissListener.owner.prefsEditor.putInt(UserAccount.prefKey(""), module_section_id);
                        dismissListener.owner.prefsEditor.apply();

                        final int answer_v = dismissListener.owner.prefs.getInt(Answer.prefKey(""), 0);
                        // Each answer_v block checks the previous section, then uses the
                        // section-keyed findIntByPair and lookupIntByFourIds in place of the
                        // exam-level attempt queries.
                        if (answer_v == 0) {
                            if (position != 0) {
                                int prevSection = position - 1;
                                if (prevSection >= 0) {
                                    // Example: row 2 reads the ids of categories2[1] and
                                    // categories2[2]. The first feeds the status gate, and the
                                    // second keys the attempt lookups.
                                    final int module_prev_section_id = dismissListener.owner.categories2[prevSection].getSectionId();
                                    final int module_section_id_l2 = dismissListener.owner.categories2[position].getSectionId();

                                    int status = db.getIntByKey(coded, exam_code, module_prev_section_id);
                                    // The attempt is looked up before the status gate. A zero
                                    // result therefore shows the attempts warning even when the
                                    // previous section would also block.
                                    final int quick_att = db.findIntByPair(coded, exam_code, module_section_id_l2);

                                    if (quick_att == 0) {
                                        FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }

                                    // Status 0 or 1 blocks with the Prev_Section message, a
                                    // different string from the Prev_F toast on the exam-level
                                    // path.
                                    if (status == 0 || status == 1) {
                                        Toast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // lookupIntByFourIds takes the exam pair, the attempt and
                                        // the section id. 0 leads to renderTest or a download, 1
                                        // to particularTestActivity, and other values start
                                        // nothing.
                                        int section_code = db.lookupIntByFourIds(coded, exam_code, quick_att, module_section_id_l2);
                                        if (section_code == 0) {
                                            if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                                Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                                dismissListener.owner.activity.startActivity(intent);
                                            } else if (dismissListener.owner.isNetworkAvailable()) {
                                                dismissListener.owner.fetchDownloadList();
                                            }
                                        }
                                        if (section_code == 1) {
                                            // Before particularTestActivity starts, the attempt
                                            // overwrites the section id stored under
                                            // UserAccount.prefKey earlier in this path.
                                            dismissListener.owner.prefsEditor.putInt(UserAccount.prefKey(""), quick_att);
                                            dismissListener.owner.prefsEditor.apply();
                                            Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // Row 0 reads categories2[0] directly and has no previous-section
                                // gate.
                                final int module_section_id_l2 = dismissListener.owner.categories2[0].getSectionId();

                                final int quick_att = db.findIntByPair(coded, exam_code, module_section_id_l2);
                                if (quick_att == 0) {
                                    FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    // The status for row 0 is keyed by the first section's id and
                                    // the attempt found for it.
                                    int section_code = db.lookupIntByFourIds(coded, exam_code, quick_att, module_section_id_l2);
                                    if (section_code == 0) {
                                        if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                            Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        } else if (dismissListener.owner.isNetworkAvailable()) {
                                            dismissListener.owner.fetchDownloadList();
                                        }
                                    }
                                    if (section_code == 1) {
                                        // Here the attempt is written under Answer.prefKey, which
                                        // replaces the position stored there earlier in this path.
                                        dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), quick_att);
                                        dismissListener.owner.prefsEditor.apply();
                                        Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                        dismissListener.owner.activity.startActivity(intent);
                                    }
                                }
                            }
                        }

                        // Same sequence as answer_v 0. With a shared SharedPreferences this block
                        // is reached by tapping row 1, so the else branch for row 0 below is not
                        // taken.
                        if (answer_v == 1) {
                            if (position != 0) {
                                int prevSection = position - 1;
                                if (prevSection >= 0) {
                                    final int module_prev_section_id = dismissListener.owner.categories2[prevSection].getSectionId();
                                    final int module_section_id_l2 = dismissListener.owner.categories2[position].getSectionId();

                                    int status = db.getIntByKey(coded, exam_code, module_prev_section_id);
                                    // The attempt for this row's section is fetched before the
                                    // gate, so the attempts warning takes priority over the
                                    // previous-section message.
                                    final int quick_att = db.findIntByPair(coded, exam_code, module_section_id_l2);

                                    if (quick_att == 0) {
                                        FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }

                                    if (status == 0 || status == 1) {
                                        Toast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // Dispatch on the section-level attempt status, as in the
                                        // answer_v 0 block.
                                        int section_code = db.lookupIntByFourIds(coded, exam_code, quick_att, module_section_id_l2);
                                        if (section_code == 0) {
                                            if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                                Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                                dismissListener.owner.activity.startActivity(intent);
                                            } else if (dismissListener.owner.isNetworkAvailable()) {
                                                dismissListener.owner.fetchDownloadList();
                                            }
                                        }
                                        if (section_code == 1) {
                                            dismissListener.owner.prefsEditor.putInt(UserAccount.prefKey(""), quick_att);
                                            dismissListener.owner.prefsEditor.apply();
                                            Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                final int module_section_id_l2 = dismissListener.owner.categories2[0].getSectionId();

                                // Row-0 attempt lookup for answer_v 1, keyed by the first
                                // section's id.
                                final int quick_att = db.findIntByPair(coded, exam_code, module_section_id_l2);
                                if (quick_att == 0) {
                                    FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    int section_code = db.lookupIntByFourIds(coded, exam_code, quick_att, module_section_id_l2);
                                    if (section_code == 0) {
                                        if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                            Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        } else if (dismissListener.owner.isNetworkAvailable()) {
                                            dismissListener.owner.fetchDownloadList();
                                        }
                                    }
                                    if (section_code == 1) {
                                        dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), quick_att);
                                        dismissListener.owner.prefsEditor.apply();
                                        Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                        dismissListener.owner.activity.startActivity(intent);
                                    }
                                }
                            }
                        }

                        // Same sequence again. With a shared SharedPreferences it is reached by
                        // tapping row 2.
                        if (answer_v == 2) {
                            if (position != 0) {
                                int prevSection = position - 1;
                                if (prevSection >= 0) {
                                    final int module_prev_section_id = dismissListener.owner.categories2[prevSection].getSectionId();
                                    final int module_section_id_l2 = dismissListener.owner.categories2[position].getSectionId();

                                    int status = db.getIntByKey(coded, exam_code, module_prev_section_id);
                                    // The attempt lookup for the current section comes before the
                                    // gate, as in the other blocks.
                                    final int quick_att = db.findIntByPair(coded, exam_code, module_section_id_l2);

                                    if (quick_att == 0) {
                                        FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    }

                                    // Status 0 or 1 blocks the tap and returns, leaving the dialog
                                    // open.
                                    if (status == 0 || status == 1) {
                                        Toast.makeText(dismissListener.owner.activity, "", Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // 0 opens renderTest or downloads, and 1 stores the
                                        // attempt and opens particularTestActivity.
                                        int section_code = db.lookupIntByFourIds(coded, exam_code, quick_att, module_section_id_l2);
                                        if (section_code == 0) {
                                            if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                                Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                                dismissListener.owner.activity.startActivity(intent);
                                            } else if (dismissListener.owner.isNetworkAvailable()) {
                                                dismissListener.owner.fetchDownloadList();
                                            }
                                        }
                                        if (section_code == 1) {
                                            dismissListener.owner.prefsEditor.putInt(UserAccount.prefKey(""), quick_att);
                                            dismissListener.owner.prefsEditor.apply();
                                            Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                final int module_section_id_l2 = dismissListener.owner.categories2[0].getSectionId();

                                // Row-0 lookup for answer_v 2; a zero attempt warns and returns.
                                final int quick_att = db.findIntByPair(coded, exam_code, module_section_id_l2);
                                if (quick_att == 0) {
                                    FancyToast.makeText(dismissListener.owner.activity, dismissListener.owner.resources.getString(R.string.Content_Adapter_Attempts), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    int section_code = db.lookupIntByFourIds(coded, exam_code, quick_att, module_section_id_l2);
                                    if (section_code == 0) {
                                        if (db.countDownloadedQuestions(coded, exam_code) != 0) {
                                            Intent intent = new Intent(dismissListener.owner.activity, renderTest.class);
                                            dismissListener.owner.activity.startActivity(intent);
                                        } else if (dismissListener.owner.isNetworkAvailable()) {
                                            dismissListener.owner.fetchDownloadList();
                                        }
                                    }
                                    if (section_code == 1) {
                                        dismissListener.owner.prefsEditor.putInt(Answer.prefKey(""), quick_att);
                                        dismissListener.owner.prefsEditor.apply();
                                        Intent intent = new Intent(dismissListener.owner.activity, particularTestActivity.class);
                                        dismissListener.owner.activity.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // With no stored questions, a download starts when online. In either case
                        // the dialog is dismissed afterwards.
                        if (dismissListener.owner.isNetworkAvailable())
                            dismissListener.owner.fetchDownloadList();
                    }
                }
            }

            // Reached only when no branch returned early and nothing threw. Warning toasts and
            // exceptions leave the dialog showing.
            dismissListener.owner.confirmDialog.dismiss();
        } catch (Exception ex) {
            // An exception from parsing, array indexing or the database is printed and swallowed,
            // so the tap ends with no user-visible error.
            ex.printStackTrace();
        }
    }
}
