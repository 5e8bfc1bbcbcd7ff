/*
 * Handles a tap on one row of a content list and decides which test screen to open. The listener
 * keeps the row index and its adapter. onClick reads course and test ids from owner.activity's
 * SharedPreferences, looks up the row's map in NewContentListActivity.allContentItems, and
 * branches on whether one field parses to 9999. Both branches write selection values into
 * preferences, check through owner.activity.contentStore that the previous row was attempted and
 * that the target content exists, then start renderTest or particularTestActivity and finish the
 * current activity, or refresh the list when the test length is zero. Preference writes are
 * applied before any activity starts, and owner.activity.dialog2 is dismissed last.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.adapters.ContentAdapter;
import com.weldelio.antargyan.Models.Statistics;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * One instance is bound to a single row: the constructor fixes both the adapter and the index. All
 * other state is reached at click time through owner.activity, so preferences, chapterArray and
 * the store are read as they are when the tap happens, not when the listener was built.
 */
public class TestItemClickListener implements View.OnClickListener {
    /**
     * Zero-based row index used for both NewContentListActivity.allContentItems and
     * owner.activity.chapterArray, so the two must line up row for row. Row 0 takes the paths that
     * have no check of a previous row.
     */
    final int position;

    /**
     * Stores the adapter and row index as given. Nothing is validated here, so an index outside
     * the list only fails later inside onClick, where the exception is caught.
     */
    public TestItemClickListener(ContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Adapter through which onClick reaches owner.activity, the source of prefs, prefsEditor,
     * contentStore, chapterArray, dialog2 and the navigation and refresh calls.
     */
    final ContentAdapter owner;
    /**
     * Routes a tap to one of six near-identical paths, picked by the parsed row field (9999 or
     * not) and by an int status read from preferences (0, 1 or 2). Each path ends in one of five
     * outcomes. A plain Toast and return when the previous row's attempt status is 0 or 1. A
     * warning FancyToast and return when no content id is found. renderTest for state 0 with a
     * non-zero test length. particularTestActivity for state 1. A refresh when the length is zero.
     */
    @Override
    public void onClick(View v) {
        // Every lookup below can throw, for example on a bad index or non-numeric text. The catch
        // prints the trace, and the dialog dismissal at the end of the try is then skipped, as it
        // is on each early return.
        try {
            int status;
            // Course and test ids default to 0 when absent. This pair is passed to every
            // contentStore call below, so both flows query the same test.
            long course_id = owner.activity.prefs.getLong(Statistics.decode(""), 0);
            long test_id = owner.activity.prefs.getLong(PrefKeys.decode(""), 0);

            // Row field read from the row's map; its value decides the branch. If position is past
            // the end of the static list, get throws and the catch takes over.
            String deleted = NewContentListActivity.allContentItems.get(position).get(Statistics.decode(""));
            // A null or empty field skips both flows: no preference is written, nothing navigates,
            // and only dialog2 is dismissed.
            if (deleted != null && !deleted.isEmpty() ) {
                // Integer.parseInt accepts an optional sign followed by decimal digits only. Text
                // such as "12a" or " 5" throws NumberFormatException, which the outer catch
                // absorbs.
                int deletedInt = Integer.parseInt(deleted);
                // The 9999 branch lets contentStore.getNextContentId choose the content. The else
                // branch uses the row's own id from chapterArray[position] and checks it with
                // findContentId.
                if (deletedInt == 9999)
                {
                    // Both values are applied before the test length and status are read, so later
                    // reads of these keys in this handler see them. apply() updates the in-memory
                    // preferences at once and writes to disk in the background.
                    owner.activity.prefsEditor.putInt(PrefKeys.decode(""),1);
                    owner.activity.prefsEditor.putBoolean(Statistics.decode(""),true);
                    owner.activity.prefsEditor.apply();

                    // A zero length skips all checks and navigation and goes to the refresh at the
                    // end of this branch.
                    long test_length = owner.activity.contentStore.getTestLength(course_id,test_id);
                    // Status selects one of the three blocks below and defaults to 0 when missing.
                    // A value other than 0, 1 or 2 matches no block, so the handler only dismisses
                    // the dialog.
                    int get_status = owner.activity.prefs.getInt(PrefKeys.decode(""),0);

                    if (test_length !=0)
                    {
                        // The row position is saved before any check that may return, so it stays
                        // in preferences even when the tap is refused with a toast.
                        owner.activity.prefsEditor.putInt(Statistics.decode(""),position);
                        owner.activity.prefsEditor.apply();

                        // At most one status block can run, because get_status is a local read
                        // once. Each block ends in navigation, a refresh, a toast with return, or
                        // nothing.
                        if (get_status == 0 )
                        {
                            // A row other than the first opens only if its predecessor has been
                            // attempted. The first row has no predecessor and goes straight to
                            // getNextContentId.
                            if (position !=0)
                            {
                                // For position 4, temp is 3 and chapterArray[3] is checked. A
                                // negative position such as -1 gives temp -2, the guard fails, and
                                // the block does nothing.
                                int temp = position -1;
                                if (temp >=0)
                                {
                                    // chapterArray must index rows the same way as
                                    // allContentItems. An array shorter than the list throws here
                                    // and ends in the catch.
                                    int previousContentId = owner.activity.chapterArray[temp].getContentId();
                                    int attemptStatus = owner.activity.contentStore.getAttemptStatus(course_id,test_id,previousContentId);
                                    // Attempt status 0 or 1 refuses the tap: the toast is shown
                                    // and the method returns before dialog2 is dismissed. Any
                                    // other value, such as 2, lets the flow continue.
                                    if (attemptStatus == 0 || attemptStatus == 1)
                                    {
                                        Toast.makeText(owner.activity.getApplicationContext(),PrefKeys.decode(""),Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // The content id comes from the store for this course and
                                    // test, not from the tapped row, so every row that passes the
                                    // predecessor check can lead to the same content.
                                    int contentId = owner.activity.contentStore.getNextContentId(course_id,test_id);
                                    // 0 is treated as no content found. The warning shows and the
                                    // method returns, again leaving dialog2 open.
                                    if (contentId == 0)
                                    {
                                        FancyToast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                        return;
                                    }

                                    // State 0 leads to renderTest and state 1 to
                                    // particularTestActivity. Any other state matches neither
                                    // block, and the tap ends with only the dialog dismissed.
                                    int contentState = owner.activity.contentStore.getContentState(course_id,test_id,contentId);
                                    if (contentState == 0)
                                    {
                                        // The length is fetched again at this point. Only a
                                        // non-zero value starts renderTest; otherwise the list may
                                        // be refreshed.
                                        long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                        if (is_length !=0)
                                        {
                                            Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                            // FLAG_ACTIVITY_CLEAR_TOP makes Android close any
                                            // activities above an existing renderTest in the task
                                            // and deliver the intent to it, instead of stacking a
                                            // second copy.
                                            startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            owner.activity.startActivity(startTestPageIntent);
                                            // finish() only schedules the current activity to
                                            // close. The handler keeps running and still reaches
                                            // dialog2.dismiss() below.
                                            owner.activity.finish();
                                        }
                                        else
                                        {
                                            // refreshContent runs only when canRefresh allows it.
                                            // Otherwise the tap has no visible effect besides the
                                            // dialog dismissal.
                                            if (owner.activity.canRefresh())
                                            {
                                                owner.activity.refreshContent();
                                            }

                                        }
                                    }

                                    // Checked separately from the state-0 block, but contentState
                                    // holds one value, so at most one of the two runs.
                                    if (contentState == 1)
                                    {
                                        // The chosen content id is applied to preferences before
                                        // particularTestActivity starts, so it is already stored
                                        // when the new activity is created.
                                        owner.activity.prefsEditor.putInt(PrefKeys.decode(""),contentId);
                                        owner.activity.prefsEditor.apply();

                                        // Same flag handling as the renderTest intent: an existing
                                        // particularTestActivity in the task is brought forward
                                        // with the activities above it closed.
                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                }
                            }
                            else
                            {
                                // First row: the same sequence as above without the predecessor
                                // check, so getNextContentId is queried at once.
                                int contentId = owner.activity.contentStore.getNextContentId(course_id,test_id);
                                if (contentId == 0)
                                {
                                    FancyToast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                    return;
                                }

                                // Example: getNextContentId returns 42 and getContentState gives
                                // 1, so 42 is saved and particularTestActivity opens. If it gives
                                // 0 and the test length is 0, the list is refreshed instead.
                                int contentState = owner.activity.contentStore.getContentState(course_id,test_id,contentId);
                                if (contentState == 0)
                                {
                                    long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                    if (is_length !=0)
                                    {
                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                    else
                                    {
                                        if (owner.activity.canRefresh())
                                        {
                                            owner.activity.refreshContent();
                                        }

                                    }
                                }

                                if (contentState == 1)
                                {
                                    owner.activity.prefsEditor.putInt(PrefKeys.decode(""),contentId);
                                    owner.activity.prefsEditor.apply();

                                    Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                    startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    owner.activity.startActivity(startTestPageIntent);
                                    owner.activity.finish();
                                }
                            }

                        }

                        // Status 1 repeats the status-0 sequence step for step. The differences
                        // are which decode helper supplies each message and the key used to save
                        // the chosen content id.
                        if (get_status == 1)
                        {
                            // Non-first rows again require the previous row's attempt status to be
                            // outside 0 and 1.
                            if (position !=0)
                            {
                                int temp = position -1;
                                if (temp >=0)
                                {
                                    // Example: tapping row 1 reads chapterArray[0]. If the store
                                    // reports attempt status 1 for it, the toast shows and nothing
                                    // opens.
                                    int previousContentId = owner.activity.chapterArray[temp].getContentId();
                                    int attemptStatus = owner.activity.contentStore.getAttemptStatus(course_id,test_id,previousContentId);
                                    if (attemptStatus == 0 || attemptStatus == 1)
                                    {
                                        Toast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // As in status 0, the next content id comes from the store
                                    // rather than from the tapped row.
                                    int contentId = owner.activity.contentStore.getNextContentId(course_id,test_id);
                                    if (contentId == 0)
                                    {
                                        FancyToast.makeText(owner.activity.getApplicationContext(),PrefKeys.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                        return;
                                    }

                                    // Same state handling: 0 opens renderTest when the length is
                                    // non-zero, and 1 saves the id and opens
                                    // particularTestActivity.
                                    int contentState = owner.activity.contentStore.getContentState(course_id,test_id,contentId);
                                    if (contentState == 0)
                                    {
                                        long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                        if (is_length !=0)
                                        {
                                            Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                            startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            owner.activity.startActivity(startTestPageIntent);
                                            owner.activity.finish();
                                        }
                                        else
                                        {
                                            if (owner.activity.canRefresh())
                                            {
                                                owner.activity.refreshContent();
                                            }

                                        }
                                    }

                                    if (contentState == 1)
                                    {
                                        // Here the id is saved under a key from Statistics.decode,
                                        // rather than PrefKeys.decode as in the status-0 block.
                                        owner.activity.prefsEditor.putInt(Statistics.decode(""),contentId);
                                        owner.activity.prefsEditor.apply();

                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                }
                            }
                            else
                            {
                                // First-row path for status 1: no predecessor lookup, then the
                                // store's next content id.
                                int contentId = owner.activity.contentStore.getNextContentId(course_id,test_id);
                                if (contentId == 0)
                                {
                                    FancyToast.makeText(owner.activity.getApplicationContext(),PrefKeys.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                    return;
                                }

                                int contentState = owner.activity.contentStore.getContentState(course_id,test_id,contentId);
                                if (contentState == 0)
                                {
                                    long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                    if (is_length !=0)
                                    {
                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                    else
                                    {
                                        if (owner.activity.canRefresh())
                                        {
                                            owner.activity.refreshContent();
                                        }

                                    }
                                }

                                if (contentState == 1)
                                {
                                    // Same Statistics-decoded key as the non-first-row path of
                                    // this status, so both rows in status 1 save the id in the
                                    // same place.
                                    owner.activity.prefsEditor.putInt(Statistics.decode(""),contentId);
                                    owner.activity.prefsEditor.apply();

                                    Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                    startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    owner.activity.startActivity(startTestPageIntent);
                                    owner.activity.finish();
                                }
                            }

                        }

                        // Status 2 mirrors the status-0 block, including the key used to save the
                        // content id and the helpers used for messages.
                        if (get_status == 2)
                        {

                            if (position !=0)
                            {
                                int temp = position -1;
                                if (temp >=0)
                                {
                                    // Example: tapping row 2 checks the content id in
                                    // chapterArray[1]. Attempt status 0 or 1 ends the tap with the
                                    // toast.
                                    int previousContentId = owner.activity.chapterArray[temp].getContentId();
                                    int attemptStatus = owner.activity.contentStore.getAttemptStatus(course_id,test_id,previousContentId);
                                    if (attemptStatus == 0 || attemptStatus == 1)
                                    {
                                        Toast.makeText(owner.activity.getApplicationContext(),PrefKeys.decode(""),Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    int contentId = owner.activity.contentStore.getNextContentId(course_id,test_id);
                                    if (contentId == 0)
                                    {
                                        FancyToast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                        return;
                                    }

                                    // Example: state 1 saves the content id and opens
                                    // particularTestActivity. State 0 with a zero length
                                    // refreshes. A state such as 3 does neither.
                                    int contentState = owner.activity.contentStore.getContentState(course_id,test_id,contentId);
                                    if (contentState == 0)
                                    {
                                        long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                        if (is_length !=0)
                                        {
                                            Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                            startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            owner.activity.startActivity(startTestPageIntent);
                                            owner.activity.finish();
                                        }
                                        else
                                        {
                                            if (owner.activity.canRefresh())
                                            {
                                                owner.activity.refreshContent();
                                            }

                                        }
                                    }

                                    if (contentState == 1)
                                    {
                                        owner.activity.prefsEditor.putInt(PrefKeys.decode(""),contentId);
                                        owner.activity.prefsEditor.apply();

                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                }
                            }
                            else
                            {
                                // First-row path for status 2: no predecessor check, then the same
                                // lookup of the next content id.
                                int contentId = owner.activity.contentStore.getNextContentId(course_id,test_id);
                                if (contentId == 0)
                                {
                                    FancyToast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                    return;
                                }

                                int contentState = owner.activity.contentStore.getContentState(course_id,test_id,contentId);
                                if (contentState == 0)
                                {
                                    long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                    if (is_length !=0)
                                    {
                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                    else
                                    {
                                        if (owner.activity.canRefresh())
                                        {
                                            owner.activity.refreshContent();
                                        }

                                    }
                                }

                                if (contentState == 1)
                                {
                                    owner.activity.prefsEditor.putInt(PrefKeys.decode(""),contentId);
                                    owner.activity.prefsEditor.apply();

                                    Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                    startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    owner.activity.startActivity(startTestPageIntent);
                                    owner.activity.finish();
                                }
                            }

                        }

                    }
                    else
                    {
                        // Reached when the stored test length is 0: nothing is opened, and the
                        // list is refreshed if canRefresh allows. The row position is not saved in
                        // this case, though the values written at the start of the branch already
                        // are.
                        if (owner.activity.canRefresh())
                        {
                            owner.activity.refreshContent();
                        }

                    }


                }
                else {

                    // Non-9999 path. Writes 2 to a status key and false to a boolean flag; both
                    // are applied together after the row's content id is read.
                    owner.activity.prefsEditor.putInt(Statistics.decode(""),2);
                    // The row's own content id, so this path targets the tapped row.
                    // chapterArray[position] throws if the array is shorter than the list.
                    int contentId = owner.activity.chapterArray[position].getContentId();

                    owner.activity.prefsEditor.putBoolean(PrefKeys.decode(""),false);
                    owner.activity.prefsEditor.apply();

                    // A zero length skips every check and leads to the refresh at the end of this
                    // branch.
                    long test_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                    if (test_length !=0)
                    {

                        // Row position and its content id are saved together before any check that
                        // can return.
                        owner.activity.prefsEditor.putInt(Statistics.decode(""),position);
                        owner.activity.prefsEditor.putInt(PrefKeys.decode(""),contentId);
                        owner.activity.prefsEditor.apply();

                        // Read back after apply(). Because apply() updates the in-memory
                        // preferences synchronously, any key written earlier in this handler is
                        // already visible here. Defaults to 0 when missing; values other than 0, 1
                        // or 2 run no block.
                        status = owner.activity.prefs.getInt(Statistics.decode(""),0);

                        // Each of the three status blocks runs the same sequence: map the row's
                        // content id through findContentId, check the previous row's attempt, look
                        // up the state, then navigate or refresh.
                        if (status == 0)
                        {
                            if (position !=0)
                            {
                                int temp = position -1;
                                if (temp >=0)
                                {
                                    // Both the previous row's id and the tapped row's id are read.
                                    // The tapped one is mapped by findContentId to the id the
                                    // store uses in the later calls.
                                    int previousContentId = owner.activity.chapterArray[temp].getContentId();
                                    int currentContentID = owner.activity.chapterArray[position].getContentId();

                                    int attemptStatus = owner.activity.contentStore.getAttemptStatus(course_id,test_id,previousContentId);
                                    int id = owner.activity.contentStore.findContentId(course_id,test_id,currentContentID);
                                    // findContentId returning 0 means no matching content for this
                                    // row. The warning shows and the method returns before the
                                    // dialog is dismissed.
                                    if (id == 0)
                                    {
                                        FancyToast.makeText(owner.activity.getApplicationContext(),PrefKeys.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                        return;
                                    }

                                    // The id check comes first. When the id is 0 and the previous
                                    // row is also unattempted, only the warning for the missing id
                                    // appears.
                                    if (attemptStatus == 0 || attemptStatus == 1)
                                    {
                                        Toast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // State is looked up with both the found id and the row's
                                    // content id, unlike getContentState in the 9999 branch, which
                                    // takes only the content id.
                                    int contentState = owner.activity.contentStore.getContentStateById(course_id,test_id,id,currentContentID);
                                    if (contentState == 0)
                                    {
                                        long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                        if (is_length !=0)
                                        {
                                            // Opens the test screen for state 0 only when the
                                            // store reports a non-zero length at this moment.
                                            Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                            startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            owner.activity.startActivity(startTestPageIntent);
                                            owner.activity.finish();
                                        }
                                        else
                                        {
                                            if (owner.activity.canRefresh())
                                            {
                                                owner.activity.refreshContent();
                                            }

                                        }
                                    }

                                    if (contentState == 1)
                                    {
                                        // The found id, not the row's content id, is saved before
                                        // particularTestActivity starts.
                                        owner.activity.prefsEditor.putInt(PrefKeys.decode(""),id);
                                        owner.activity.prefsEditor.apply();

                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                }
                            }
                            else
                            {
                                // First row: chapterArray[0] is the same element as
                                // chapterArray[position] here, and no attempt check is made.
                                int currentContentID = owner.activity.chapterArray[0].getContentId();
                                int id = owner.activity.contentStore.findContentId(course_id,test_id,currentContentID);
                                if (id == 0)
                                {
                                    FancyToast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                    return;
                                }

                                int contentState = owner.activity.contentStore.getContentStateById(course_id,test_id,id,currentContentID);
                                // Example: row 0 has content id 7, findContentId maps it to 15,
                                // and getContentStateById(course, test, 15, 7) returns 0. With a
                                // non-zero length renderTest opens; with length 0 a refresh may
                                // run.
                                if (contentState == 0)
                                {
                                    long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                    if (is_length !=0)
                                    {
                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                    else
                                    {
                                        if (owner.activity.canRefresh())
                                        {
                                            owner.activity.refreshContent();
                                        }

                                    }
                                }

                                if (contentState == 1)
                                {
                                    owner.activity.prefsEditor.putInt(PrefKeys.decode(""),id);
                                    owner.activity.prefsEditor.apply();

                                    Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                    startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    owner.activity.startActivity(startTestPageIntent);
                                    owner.activity.finish();
                                }
                            }

                        }

                        // Status 1 follows the status-0 sequence. It differs in the decode helper
                        // used for each message and in saving the found id under a
                        // Statistics-decoded key.
                        if (status == 1)
                        {
                            if (position !=0)
                            {
                                int temp = position -1;
                                if (temp >=0)
                                {
                                    int previousContentId = owner.activity.chapterArray[temp].getContentId();
                                    int currentContentID = owner.activity.chapterArray[position].getContentId();

                                    int attemptStatus = owner.activity.contentStore.getAttemptStatus(course_id,test_id,previousContentId);
                                    int id = owner.activity.contentStore.findContentId(course_id,test_id,currentContentID);

                                    // Same order as in status 0: a missing id is reported before
                                    // the previous row's attempt status is considered.
                                    if (id == 0)
                                    {
                                        FancyToast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                        return;
                                    }

                                    if (attemptStatus == 0 || attemptStatus == 1)
                                    {
                                        Toast.makeText(owner.activity.getApplicationContext(),PrefKeys.decode(""),Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // Only states 0 and 1 lead anywhere; any other state ends the
                                    // tap with the dialog dismissed.
                                    int contentState = owner.activity.contentStore.getContentStateById(course_id,test_id,id,currentContentID);
                                    if (contentState == 0)
                                    {
                                        long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                        if (is_length !=0)
                                        {
                                            Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                            startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            owner.activity.startActivity(startTestPageIntent);
                                            owner.activity.finish();
                                        }
                                        else
                                        {
                                            if (owner.activity.canRefresh())
                                            {
                                                owner.activity.refreshContent();
                                            }

                                        }
                                    }

                                    if (contentState == 1)
                                    {
                                        // The id is saved under a Statistics-decoded key here,
                                        // matching the status-1 block of the 9999 branch.
                                        owner.activity.prefsEditor.putInt(Statistics.decode(""),id);
                                        owner.activity.prefsEditor.apply();

                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                }
                            }
                            else
                            {
                                // First row with status 1: only the id lookup guards navigation.
                                int currentContentID = owner.activity.chapterArray[0].getContentId();
                                int id = owner.activity.contentStore.findContentId(course_id,test_id,currentContentID);

                                if (id == 0)
                                {
                                    FancyToast.makeText(owner.activity.getApplicationContext(),PrefKeys.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                    return;
                                }

                                int contentState = owner.activity.contentStore.getContentStateById(course_id,test_id,id,currentContentID);
                                if (contentState == 0)
                                {
                                    long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                    if (is_length !=0)
                                    {
                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                    else
                                    {
                                        if (owner.activity.canRefresh())
                                        {
                                            owner.activity.refreshContent();
                                        }

                                    }
                                }

                                if (contentState == 1)
                                {
                                    // Saved under the same Statistics-decoded key as the
                                    // non-first-row path of status 1.
                                    owner.activity.prefsEditor.putInt(Statistics.decode(""),id);
                                    owner.activity.prefsEditor.apply();

                                    Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                    startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    owner.activity.startActivity(startTestPageIntent);
                                    owner.activity.finish();
                                }
                            }

                        }

                        // Status 2 uses the same save key and message pattern as status 0.
                        if (status == 2)
                        {
                            if (position !=0)
                            {
                                int temp = position -1;
                                if (temp >=0)
                                {
                                    int previousContentId = owner.activity.chapterArray[temp].getContentId();
                                    int currentContentID = owner.activity.chapterArray[position].getContentId();

                                    // The attempt status is fetched before the id check but is
                                    // only acted on after it.
                                    int attemptStatus = owner.activity.contentStore.getAttemptStatus(course_id,test_id,previousContentId);
                                    int id = owner.activity.contentStore.findContentId(course_id,test_id,currentContentID);
                                    if (id == 0)
                                    {
                                        FancyToast.makeText(owner.activity.getApplicationContext(),PrefKeys.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                        return;
                                    }

                                    if (attemptStatus == 0 || attemptStatus == 1)
                                    {
                                        Toast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // Same mapping as the other blocks: state 0 opens renderTest
                                    // when the length is non-zero, state 1 saves the found id and
                                    // opens particularTestActivity.
                                    int contentState = owner.activity.contentStore.getContentStateById(course_id,test_id,id,currentContentID);
                                    if (contentState == 0)
                                    {
                                        long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                        if (is_length !=0)
                                        {
                                            Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                            startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            owner.activity.startActivity(startTestPageIntent);
                                            owner.activity.finish();
                                        }
                                        else
                                        {
                                            if (owner.activity.canRefresh())
                                            {
                                                owner.activity.refreshContent();
                                            }

                                        }
                                    }

                                    if (contentState == 1)
                                    {
                                        owner.activity.prefsEditor.putInt(PrefKeys.decode(""),id);
                                        owner.activity.prefsEditor.apply();

                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                }
                            }
                            else
                            {
                                // First row with status 2: no predecessor check, and the row's
                                // content id is mapped through findContentId as before.
                                int currentContentID = owner.activity.chapterArray[0].getContentId();
                                int id = owner.activity.contentStore.findContentId(course_id,test_id,currentContentID);
                                if (id == 0)
                                {
                                    FancyToast.makeText(owner.activity.getApplicationContext(),Statistics.decode(""),Toast.LENGTH_LONG, FancyToast.WARNING,true).show();
                                    return;
                                }

                                int contentState = owner.activity.contentStore.getContentStateById(course_id,test_id,id,currentContentID);
                                if (contentState == 0)
                                {
                                    long is_length = owner.activity.contentStore.getTestLength(course_id,test_id);

                                    if (is_length !=0)
                                    {
                                        Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), renderTest.class);
                                        startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        owner.activity.startActivity(startTestPageIntent);
                                        owner.activity.finish();
                                    }
                                    else
                                    {
                                        if (owner.activity.canRefresh())
                                        {
                                            owner.activity.refreshContent();
                                        }

                                    }
                                }

                                // Example: findContentId returns 15 and the state is 1, so 15 is
                                // saved and particularTestActivity opens with activities above any
                                // existing copy cleared.
                                if (contentState == 1)
                                {
                                    owner.activity.prefsEditor.putInt(PrefKeys.decode(""),id);
                                    owner.activity.prefsEditor.apply();

                                    Intent startTestPageIntent = new Intent(owner.activity.getApplicationContext(), particularTestActivity.class);
                                    startTestPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    owner.activity.startActivity(startTestPageIntent);
                                    owner.activity.finish();
                                }
                            }

                        }

                    }
                    else
                    {
                        // Test length 0 in the non-9999 branch: no navigation. The row position
                        // and content id are not saved, though the status value and boolean flag
                        // written at the start of this branch already are.
                        if (owner.activity.canRefresh())
                        {
                            owner.activity.refreshContent();
                        }

                    }
                }
            }
            // Reached after navigation, a refresh, an unmatched status or state, or a null or
            // empty row field. Not reached after an early return or an exception. Runs even after
            // finish(), since finish() does not stop this method.
            owner.activity.dialog2.dismiss();

        } catch (Exception e) {
            // The exception is only printed: the user sees no message, and the dialog is left as
            // it was.
            e.printStackTrace();
        }
    }
}
