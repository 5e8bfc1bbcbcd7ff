/*
 * Start handler for DownloadAdapter's exam dialog. It first checks the current time against date
 * bounds taken from the content items and stops with an expiry message when the time falls outside
 * them. It then copies fields of the first exam item into shared preferences. Depending on
 * database lookups, it next shows the section list, warns about attempts, opens renderTest,
 * downloads data when online, or opens particularTestActivity. The dialog is dismissed only when
 * no early return happens.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.particularTestActivity;
import com.weldelio.antargyan.Activities.renderTest;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class TestStartClickListener implements View.OnClickListener {

    final DownloadAdapter owner;
    final DatabaseHelper database;

    TestStartClickListener(DownloadAdapter owner, DatabaseHelper database)
    {
        this.owner=owner;
        this.database=database;
    }

    @Override
    public void onClick(View v) {
        try {

            // Both bounds stay null when the query returns no items, and then the date check is
            // skipped entirely.
            String timeFrom=null;
            String timeTo=null;
            long qid = owner.prefs.getLong(RequestSigner.key(""), 0);
            long subject_id = owner.prefs.getLong(ExamPrefKeys.key(""), 0);
            long root_id =owner.prefs.getLong(RequestSigner.key(""), 0);
            String subject_type =owner.prefs.getString(ExamPrefKeys.key(""),null);
            long examType=owner.prefs.getLong(RequestSigner.key(""), 0);

            ContentItem[] itemsCount= database.findContentItems(qid,subject_type,subject_id,examType);
            // Each pass overwrites the bounds, so only the last item's dates take effect.
            for (int index=0; index<itemsCount.length; index++){
                timeFrom=itemsCount[index].getStartDate();
                timeTo = itemsCount[index].getEndDate();
            }
            if (timeFrom !=null && !timeFrom.isEmpty()) {
                // The stored dates are rewritten, and timeTo gets a suffix, before timeFormat
                // parses them. An item with a start date but no end date leaves timeTo null here,
                // so the exception falls to the outer catch and the dialog stays open.
                timeFrom = timeFrom.replace(ExamPrefKeys.key(""), RequestSigner.key(""));

                timeTo = timeTo.replace(ExamPrefKeys.key(""), RequestSigner.key(""));
                timeTo = "" + timeTo + ExamPrefKeys.key("");

                Date date = new Date();

                SimpleDateFormat timeFormat = new SimpleDateFormat(RequestSigner.key(""), Locale.ENGLISH);

                // Formatting the current time and parsing it back drops any precision the pattern
                // lacks, so the current time compares with the stored dates at the same
                // granularity.
                String tmp1 = timeFormat.format(date);

                Date fromDate = timeFormat.parse(timeFrom);

                Date toDate = timeFormat.parse(timeTo);

                date = timeFormat.parse(tmp1);
                assert date != null;
                // The product may only be used between its start and end dates
                if (date.after(fromDate) && date.before(toDate)) {

                }
                else {
                    // Both bounds are exclusive: a current time equal to either the start or the
                    // end counts as expired.
                    owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                    return;
                }
            }
            long content_Id = owner.prefs.getLong(ExamPrefKeys.key(""),0);
            long subjectType = owner.prefs.getLong(RequestSigner.key(""),0);
            // examItems must have an element at index 0; an empty array throws, the outer catch
            // prints it, and the dialog stays open.
            int segmentLimit = owner.examItems[0].getMaxSegments();
            int redirectMaxCount= owner.examItems[0].getTimeoutSeconds();
            int timeOutSeconds = owner.examItems[0].getRedirectCount();
            String examName = owner.examItems[0].getRemoteKey();
            String header = owner.examItems[0].getMd5Hash();
            owner.prefsEditor.putString(ExamPrefKeys.key(""),examName);
            owner.prefsEditor.putString(RequestSigner.key(""), header);
            owner.prefsEditor.putInt(ExamPrefKeys.key(""), redirectMaxCount);
            owner.prefsEditor.putInt(RequestSigner.key(""), timeOutSeconds);
            owner.prefsEditor.putInt(ExamPrefKeys.key(""), segmentLimit);

            // A single apply saves all five preceding puts.
            owner.prefsEditor.apply();

            int examCount,downloadPermission;

            // A nonzero lookup goes straight to the sections. If none are found, nothing opens,
            // and the dialog is still dismissed at the end.
            if(database.lookupIntByTwoIds(content_Id,subjectType)!=0)
            {
                owner.examSections2=database.findExamSections(content_Id,subjectType);
                if(owner.examSections2.length!=0)
                {
                    owner.prefsEditor.putString(RequestSigner.key(""), owner.currentExamName);
                    owner.prefsEditor.apply();
                    owner.showSectionList();
                }
            }
            else
            {
                // With a zero lookup, stored sections still come first; attempts are checked only
                // when no sections exist.
                owner.examSections2=database.findExamSections(content_Id,subjectType);
                if(owner.examSections2.length!=0)
                {
                    owner.prefsEditor.putString(ExamPrefKeys.key(""), owner.currentExamName);
                    owner.prefsEditor.apply();
                    owner.showSectionList();
                }
                else {
                    // A count of 0 shows the attempts warning and returns before the dialog is
                    // dismissed.
                    examCount = database.countAttempts(content_Id, subjectType);

                    if (examCount == 0) {
                        FancyToast.makeText(owner.activity, owner.resources.getString(R.string.Content_Adapter_Attempts), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                        return;
                    }
                    // The attempt status chooses the screen. For 0, renderTest opens when
                    // downloaded questions exist; otherwise data is downloaded, but only when
                    // online. For 1, particularTestActivity opens after examCount is saved. Any
                    // other value opens nothing.
                    downloadPermission = database.findAttemptStatus(content_Id, subjectType, examCount);
                    if (downloadPermission == 0) {
                        if (database.countDownloadedQuestions(content_Id, subjectType) != 0) {
                            owner.prefsEditor.putInt(RequestSigner.key(""), 1);
                            owner.prefsEditor.apply();
                            Intent iRenderStart = new Intent(owner.activity, renderTest.class);
                            owner.activity.startActivity(iRenderStart);
                        } else {
                            if (owner.isNetworkAvailable()) {

                                owner.downloadData();

                            }
                        }
                    }
                    if (downloadPermission == 1) {
                        owner.prefsEditor.putInt(ExamPrefKeys.key(""), examCount);
                        owner.prefsEditor.apply();
                        owner.prefsEditor.putInt(RequestSigner.key(""), 1);
                        owner.prefsEditor.apply();
                        Intent iRenderStart = new Intent(owner.activity, particularTestActivity.class);
                        owner.activity.startActivity(iRenderStart);
                    }
                }
            }
            // Reached on every path without an early return, including paths that opened no
            // screen.
            owner.examDialog.dismiss();

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
