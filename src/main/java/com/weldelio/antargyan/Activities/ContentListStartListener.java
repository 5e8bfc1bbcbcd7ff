/*
 * Click handler that decides where a tapped exam entry in NewContentListActivity leads. It reads
 * the selected country, language, exam list and product ids from the owner's shared preferences
 * and queries the content store for matching items. If the last item has a start date, it goes on
 * only when today lies strictly between the start and end dates, and otherwise shows an alert.
 * When it goes on, it copies the first exam info's fields into preferences. It then shows the
 * section list when chapters exist, or resolves a test and opens renderTest, the exam or
 * particularTestActivity.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.MediaFile;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

class ContentListStartListener implements View.OnClickListener
{
    final NewContentListActivity owner;

    ContentListStartListener(NewContentListActivity owner)
    {   this.owner = owner;  }

    @Override
    public void onClick(View v)
    {
        // Every step sits in one try, so any failure below ends the click with only a printed
        // stack trace.
        try
        {
            Date endDt = null;
            long selectedcountryid = owner.prefs.getLong(AesStringCipher.decode(""),0);
            long selectedLanguageId = owner.prefs.getLong(MediaFile.decode(""),0);
            owner.prefs.getLong(AesStringCipher.decode(""),0);
            String selectedExamListId = owner.prefs.getString(MediaFile.decode(""),null);
            long currentProductId =owner.prefs.getLong(AesStringCipher.decode(""),0);
            // An empty result array leaves both dates null, which sends control to the branch that
            // has no date check.
            ContentItem [] contentItems = owner.contentStore.queryItems(selectedcountryid,selectedExamListId,selectedLanguageId,currentProductId);
            String startDate = null , endDate = null;
            // Each pass overwrites both dates, so the window used below is that of the final item
            // in the array.
            for(int i = 0 ; i < contentItems.length ; i++)
            {
                startDate = contentItems[i].getStartDate();
                endDate = contentItems[i].getEndDate();
            }
            // When the item has a validity window, only continue if today lies inside it
            if(startDate != null && !startDate.isEmpty())
            {
                // Both dates get the same substitution so they match the pattern given to
                // SimpleDateFormat below; endDate must be non-null whenever startDate is
                // non-empty, or replace throws into the catch.
                startDate = startDate.replace(MediaFile.decode(""),AesStringCipher.decode(""));
                endDate =endDate.replace(MediaFile.decode(""),AesStringCipher.decode(""));
                Date dt = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(MediaFile.decode(""));
                // Today is formatted and parsed back through the same pattern, so fields the
                // pattern leaves out are dropped and compareDt lines up with the parsed start and
                // end dates.
                String currentDate = sdf.format(dt);
                Date startDt = sdf.parse(startDate);
                endDt = sdf.parse(endDate);
                Date compareDt = sdf.parse(currentDate);
                assert compareDt != null;
                // after and before are strict, so a day equal to the start or end date fails.
                // Example, with a day-precision pattern and a window from the 1st to the 10th: the
                // 5th passes, but the 1st and the 10th show the alert.
                if (compareDt.after(startDt) && compareDt.before(endDt)) {
                    long courseCountryId = owner.prefs.getLong(MediaFile.decode(""),0);

                    long courseId = owner.prefs.getLong(AesStringCipher.decode(""),0);

                    // Only the first exam info is read; an empty examInfos array throws here, and
                    // the catch ends the click with no message.
                    int courseCount = owner.examInfos[0].getId();
                    int testType =  owner.examInfos[0].getCount();
                    int accessLevel = owner.examInfos[0].getStatus();
                    String  subcategory = owner.examInfos[0].getTitle();
                    String subcategoryCode = owner.examInfos[0].getSubtitle();
                    owner.prefsEditor.putString(MediaFile.decode(""),subcategory);
                    owner.prefsEditor.putString(AesStringCipher.decode(""),subcategoryCode);
                    owner.prefsEditor.putInt(MediaFile.decode(""),testType);
                    owner.prefsEditor.putInt(AesStringCipher.decode(""),accessLevel);
                    owner.prefsEditor.putInt(MediaFile.decode(""),courseCount);
                    // apply writes to disk in the background, but the in-memory preferences
                    // already hold these values for the screens opened next.
                    owner.prefsEditor.apply();
                    int result = owner.contentStore.compareRange(courseCountryId,courseId);
                    int testId = 0;
                    // Non-zero result: only the chapter list is tried; if loadChapters returns no
                    // chapters nothing opens, though the dialog below is still dismissed.
                    if(result != 0)
                    {
                        owner.chapterArray = owner.contentStore.loadChapters(courseCountryId, courseId);
                        if(owner.chapterArray.length != 0) {
                            owner.prefsEditor.putString(AesStringCipher.decode(""), owner.examTitle);
                            owner.prefsEditor.apply();
                            owner.showSectionList();
                        }
                    }
                    else
                    {
                        // With a zero result chapters still take priority; only an empty chapter
                        // array falls through to the test lookup.
                        owner.chapterArray = owner.contentStore.loadChapters(courseCountryId, courseId);
                        if(owner.chapterArray.length != 0) {
                            owner.prefsEditor.putString(MediaFile.decode(""), owner.examTitle);
                            owner.prefsEditor.apply();
                            owner.showSectionList();
                        }
                        else
                        {
                            long testCount = 0;
                            testId = owner.contentStore.findTestId(courseCountryId,courseId);
                            // A test id of 0 stops here: a warning toast is shown and the return
                            // also skips the dialog dismissal below.
                            if(testId == 0) {
                                FancyToast.makeText(owner.getApplicationContext(), AesStringCipher.decode(""), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                return;
                            }
                            // result is reused for the target lookup; only 0 and 1 lead anywhere,
                            // and any other value just dismisses the dialog.
                            result = owner.contentStore.resolveTarget(courseCountryId,courseId,testId);

                            if (result == 0) {
                                testCount = owner.contentStore.countTests(courseCountryId, courseId);
                                // With tests present, renderTest replaces this screen; with none,
                                // the exam opens only when isExamAvailable returns true.
                                if(testCount != 0L)
                                {
                                    Intent intent = new Intent(owner.getApplicationContext(), renderTest.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    owner.startActivity(intent);
                                    // finish removes the content list, so pressing back from the
                                    // test does not return to it.
                                    owner.finish();
                                }
                                else if (owner.isExamAvailable())
                                {
                                    owner.openExam();
                                }
                            }

                            if (result == 1) {
                                // The test id is saved before particularTestActivity starts, so
                                // the value is already in the in-memory preferences when that
                                // screen opens.
                                owner.prefsEditor.putInt(MediaFile.decode(""),testId);
                                owner.prefsEditor.apply();
                                Intent i1 = new Intent(owner.getApplicationContext(), particularTestActivity.class);
                                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                owner.startActivity(i1);
                                owner.finish();
                            }
                        }
                    }
                    // Reached on every path except the missing-test return, so the dialog also
                    // closes when nothing was opened.
                    owner.examDialog.dismiss();

                }
                else
                {
                    // Outside the window the user only sees an alert; preferences are not written
                    // and the dialog stays open.
                    owner.showAlert(AesStringCipher.decode(""));
                }
            }
            else
            {
                // Without a start date the same flow runs with no date check.
                long courseCountryId = owner.prefs.getLong(MediaFile.decode(""),0);

                long courseId = owner.prefs.getLong(AesStringCipher.decode(""),0);

                int courseCount = owner.examInfos[0].getId();
                int testType =  owner.examInfos[0].getCount();
                int accessLevel = owner.examInfos[0].getStatus();
                String  subcategory = owner.examInfos[0].getTitle();
                String subcategoryCode = owner.examInfos[0].getSubtitle();
                owner.prefsEditor.putString(MediaFile.decode(""),subcategory);
                owner.prefsEditor.putString(AesStringCipher.decode(""),subcategoryCode);
                owner.prefsEditor.putInt(MediaFile.decode(""),testType);
                owner.prefsEditor.putInt(AesStringCipher.decode(""),accessLevel);
                owner.prefsEditor.putInt(MediaFile.decode(""),courseCount);
                owner.prefsEditor.apply();
                int result = owner.contentStore.compareRange(courseCountryId,courseId);
                int testId = 0;
                if(result != 0)
                {
                    owner.chapterArray = owner.contentStore.loadChapters(courseCountryId, courseId);
                    if(owner.chapterArray.length != 0) {
                        owner.prefsEditor.putString(AesStringCipher.decode(""), owner.examTitle);
                        owner.prefsEditor.apply();
                        owner.showSectionList();
                    }
                }
                else
                {
                    owner.chapterArray = owner.contentStore.loadChapters(courseCountryId, courseId);
                    if(owner.chapterArray.length != 0) {
                        owner.prefsEditor.putString(MediaFile.decode(""), owner.examTitle);
                        owner.prefsEditor.apply();
                        owner.showSectionList();
                    }
                    else
                    {
                        long testCount = 0;
                        testId = owner.contentStore.findTestId(courseCountryId,courseId);
                        if(testId == 0) {
                            FancyToast.makeText(owner.getApplicationContext(), AesStringCipher.decode(""), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                            return;
                        }
                        result = owner.contentStore.resolveTarget(courseCountryId,courseId,testId);

                        if (result == 0) {
                            testCount = owner.contentStore.countTests(courseCountryId, courseId);
                            if(testCount != 0L)
                            {
                                Intent intent = new Intent(owner.getApplicationContext(), renderTest.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                owner.startActivity(intent);
                                owner.finish();
                            }
                            else if (owner.isExamAvailable())
                            {
                                owner.openExam();
                            }
                        }

                        if (result == 1) {
                            owner.prefsEditor.putInt(MediaFile.decode(""),testId);
                            owner.prefsEditor.apply();
                            Intent i1 = new Intent(owner.getApplicationContext(), particularTestActivity.class);
                            i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.startActivity(i1);
                            owner.finish();
                        }
                    }
                }
                owner.examDialog.dismiss();
            }
        }
        catch (final Exception ex)
        {
            // Parse failures, an empty examInfos array and a null end date all end here and are
            // only printed, so the dialog stays open.
            ex.printStackTrace();
        }
    }
}
