/*
 * Handles a tap on one exam-section row and decides what it opens: the test screen, the
 * attempt-result screen, or a question download. The row's entry in the static
 * DownloadAdapter.downloadItems picks the mode. The value 9999 uses whole-exam attempt counts, and
 * any other number uses per-section ranges looked up in the database. In both modes, a section
 * after the first is gated on the stored status of the section just before it in examSections2.
 * Choices are passed to the next screen through SharedPreferences, applied before each
 * startActivity. The loading dialog is dismissed only on paths that reach the end without
 * returning or throwing.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Activities.particularTestActivity;
import com.weldelio.antargyan.Activities.renderTest;
import com.weldelio.antargyan.Models.AppKeys;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

class TestStartClickListener2 implements View.OnClickListener {
         /**
          * Gives access, through owner, to the activity, prefs, prefsEditor, resources,
          * examSections2, the network check and downloadData.
          */
         final ExamSectionsAdapter holder;
         /**
          * Used as the index into both downloadItems and examSections2, so it must be valid for
          * both. An out-of-range index throws and is swallowed by the catch below.
          */
         final int position;

         TestStartClickListener2(ExamSectionsAdapter holder, int position) {
          this.holder = holder;
          this.position = position;
               }

         @Override
         public void onClick(View view) {
          // The whole handler is wrapped so that any exception, such as a parse or index error, is
          // printed. On that path the loading dialog stays up because the dismiss at the end is
          // skipped.
          try {
           DatabaseHelper database;
           // A new helper is built on every click from the activity context.
           database = new DatabaseHelper(holder.owner.activity);
           // Both ids default to 0 when their keys are absent, and they scope every database query
           // below.
           long examId = holder.owner.prefs.getLong(AppKeys.getKey(""), 0);
           long examTypeId = holder.owner.prefs.getLong(com.weldelio.antargyan.Models.Preferences.getKey(""), 0);
           String attemptsString = DownloadAdapter.downloadItems.get(position).get(AppKeys.getKey(""));

           // A null or empty value skips all branches and goes straight to the dialog dismiss.
           if (attemptsString != null && !attemptsString.isEmpty()) {
            // A non-numeric value throws NumberFormatException, which the outer catch absorbs.
            int examTypeIndex = Integer.parseInt(attemptsString);

            // Whole-exam mode: flags are written first, then the downloaded-question count decides
            // between opening a screen and downloading.
            if (examTypeIndex == 9999) {
             holder.owner.prefsEditor.putInt(Preferences.getKey(""), 1);
             holder.owner.prefsEditor.putBoolean(AppKeys.getKey(""), true);
             // apply updates the in-memory preferences at once, so the getInt just below already
             // sees these writes.
             holder.owner.prefsEditor.apply();
             // A count of 0 means no questions are stored yet for this exam and type, which leads
             // to the download branch at the bottom.
             long rCount = database.countDownloadedQuestions(examId, examTypeId);
             // The value read here selects one of three blocks (0, 1 or 2). Any other value runs
             // none of them and falls through to the dismiss.
             int ty=holder.owner.prefs.getInt(Preferences.getKey(""),0);

             if (rCount != 0) {
              // The tapped position is saved before any gate runs, so it is stored even when the
              // tap is then refused.
              holder.owner.prefsEditor.putInt(AppKeys.getKey(""), position);
              holder.owner.prefsEditor.apply();

              // The three blocks for 0, 1 and 2 run the same flow. Position 0 skips the
              // previous-section gate, while later positions must pass it.
              if (ty==0 ) {
                // The first section has no predecessor, so it goes to the else branch that checks
                // only attempts.
                if(position != 0) {
                 if (position - 1 >= 0) {

                  // Reads the id of the section listed just before the tapped one.
                  int previousSection = holder.owner.examSections2[position - 1].getId();

                  int previousSectionStatus = database.getIntByKey(examId, examTypeId, previousSection);

                  // A previous-section status of 0 or 1 blocks the tap with the Prev_F message and
                  // returns. Any other stored value lets it through.
                  if (previousSectionStatus != 0 && previousSectionStatus != 1) {
                   // With no recorded attempts, a warning toast is shown and the handler returns
                   // early, leaving the loading dialog open.
                   int attemptCount = database.getAttemptCount(examId, examTypeId);
                   if (attemptCount == 0) {

                    FancyToast.makeText(holder.owner.activity,
                      holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                      Toast.LENGTH_LONG,
                      FancyToast.WARNING, true).show();
                    return;
                   }
                   if (attemptCount != 0) {

                    // The attempt count doubles as the index of the latest attempt. Example: with
                    // a count of 3 and status 1 for attempt 3, the value 3 is stored and the
                    // result screen opens. Status values other than 0 and 1 do nothing.
                    int attemptStatus = database.findAttemptStatus(examId, examTypeId, attemptCount);
                    if (attemptStatus == 0) {

                     // The count is taken again here even though it was non-zero above. A zero
                     // result with no network leaves nothing started.
                     long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                     if (questionCount != 0) {

                      Intent intent = new Intent(holder.owner.activity, renderTest.class);
                      holder.owner.activity.startActivity(intent);

                     } else if (holder.owner.isNetworkAvailable()) {
                      holder.owner.downloadData();
                     }
                    }
                    // This is a separate if rather than an else. The two status values are
                    // exclusive, so at most one of these blocks runs.
                    if (attemptStatus == 1) {
                     // In the gated path the attempt count is stored under the Preferences key,
                     // while the first-section path below stores it under the AppKeys key.
                     holder.owner.prefsEditor.putInt(Preferences.getKey(""), attemptCount);
                     holder.owner.prefsEditor.apply();
                     holder.owner.activity.startActivity(new Intent(holder.owner.activity, particularTestActivity.class));
                    }
                   }
                  } else {
                   Toast.makeText(holder.owner.activity, holder.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG)
                     .show();
                   return;
                  }

                 }
                }else{

                 // First-section path: the same attempt logic runs without looking at any previous
                 // section.
                 int attemptCount = database.getAttemptCount(examId, examTypeId);
                 if (attemptCount == 0) {

                  FancyToast.makeText(holder.owner.activity,
                    holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                    Toast.LENGTH_LONG,
                    FancyToast.WARNING, true).show();
                  return;
                 }
                 if (attemptCount != 0) {

                  int attemptStatus = database.findAttemptStatus(examId, examTypeId, attemptCount);
                  if (attemptStatus == 0) {

                   long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                   if (questionCount != 0) {

                    Intent intent = new Intent(holder.owner.activity, renderTest.class);
                    holder.owner.activity.startActivity(intent);

                   } else if (holder.owner.isNetworkAvailable()) {
                    holder.owner.downloadData();
                   }
                  }
                  if (attemptStatus == 1) {
                   holder.owner.prefsEditor.putInt(AppKeys.getKey(""), attemptCount);
                   holder.owner.prefsEditor.apply();
                   holder.owner.activity.startActivity(new Intent(holder.owner.activity, particularTestActivity.class));
                  }
                 }

                }
               }

              // Same flow as the block for 0, including its keys and messages.
              if (ty == 1) {
                if (position != 0) {
                  if (position - 1 >= 0) {

                    int previousSection = holder.owner.examSections2[position - 1].getId();

                    int previousSectionStatus = database.getIntByKey(examId, examTypeId, previousSection);

                    if (previousSectionStatus != 0 && previousSectionStatus != 1) {
                      int attemptCount = database.getAttemptCount(examId, examTypeId);
                      if (attemptCount == 0) {

                        FancyToast.makeText(holder.owner.activity,
                          holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                          Toast.LENGTH_LONG,
                          FancyToast.WARNING, true).show();
                        return;
                      }
                      if (attemptCount != 0) {

                        int attemptStatus = database.findAttemptStatus(examId, examTypeId, attemptCount);
                        if (attemptStatus == 0) {

                          long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                          if (questionCount != 0) {

                            Intent intent = new Intent(holder.owner.activity, renderTest.class);
                            holder.owner.activity.startActivity(intent);

                          } else if (holder.owner.isNetworkAvailable()) {
                            holder.owner.downloadData();
                          }
                        }
                        if (attemptStatus == 1) {
                          holder.owner.prefsEditor.putInt(Preferences.getKey(""), attemptCount);
                          holder.owner.prefsEditor.apply();
                          holder.owner.activity.startActivity(new Intent(holder.owner.activity, particularTestActivity.class));
                        }
                      }
                    } else {
                      Toast.makeText(holder.owner.activity, holder.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG)
                        .show();
                      return;
                    }

                  }
                } else {

                  int attemptCount = database.getAttemptCount(examId, examTypeId);
                  if (attemptCount == 0) {

                    FancyToast.makeText(holder.owner.activity,
                      holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                      Toast.LENGTH_LONG,
                      FancyToast.WARNING, true).show();
                    return;
                  }
                  if (attemptCount != 0) {

                    int attemptStatus = database.findAttemptStatus(examId, examTypeId, attemptCount);
                    if (attemptStatus == 0) {

                      long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                      if (questionCount != 0) {

                        Intent intent = new Intent(holder.owner.activity, renderTest.class);
                        holder.owner.activity.startActivity(intent);

                      } else if (holder.owner.isNetworkAvailable()) {
                        holder.owner.downloadData();
                      }
                    }
                    if (attemptStatus == 1) {
                      holder.owner.prefsEditor.putInt(AppKeys.getKey(""), attemptCount);
                      holder.owner.prefsEditor.apply();
                      holder.owner.activity.startActivity(new Intent(holder.owner.activity, particularTestActivity.class));
                    }
                  }

                }
              }


                 // Same flow again for the value 2. Because the three tests are separate ifs on
                 // one value, at most one block runs.
                 if (ty == 2) {
                  if (position != 0) {
                   if (position - 1 >= 0) {

                    int previousSection = holder.owner.examSections2[position - 1].getId();

                    int previousSectionStatus = database.getIntByKey(examId, examTypeId, previousSection);

                    if (previousSectionStatus != 0 && previousSectionStatus != 1) {
                     int attemptCount = database.getAttemptCount(examId, examTypeId);
                     if (attemptCount == 0) {

                      FancyToast.makeText(holder.owner.activity,
                        holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                        Toast.LENGTH_LONG,
                        FancyToast.WARNING, true).show();
                      return;
                     }
                     if (attemptCount != 0) {

                      int attemptStatus = database.findAttemptStatus(examId, examTypeId, attemptCount);
                      if (attemptStatus == 0) {

                       long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                       if (questionCount != 0) {

                        Intent intent = new Intent(holder.owner.activity, renderTest.class);
                        holder.owner.activity.startActivity(intent);

                       } else if (holder.owner.isNetworkAvailable()) {
                        holder.owner.downloadData();
                       }
                      }
                      if (attemptStatus == 1) {
                       holder.owner.prefsEditor.putInt(Preferences.getKey(""), attemptCount);
                       holder.owner.prefsEditor.apply();
                       holder.owner.activity.startActivity(new Intent(holder.owner.activity, particularTestActivity.class));
                      }
                     }
                    } else {
                     Toast.makeText(holder.owner.activity, holder.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG)
                       .show();
                     return;
                    }

                   }
                  } else {

                   int attemptCount = database.getAttemptCount(examId, examTypeId);
                   if (attemptCount == 0) {

                    FancyToast.makeText(holder.owner.activity,
                      holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                      Toast.LENGTH_LONG,
                      FancyToast.WARNING, true).show();
                    return;
                   }
                   if (attemptCount != 0) {

                    int attemptStatus = database.findAttemptStatus(examId, examTypeId, attemptCount);
                    if (attemptStatus == 0) {

                     long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                     if (questionCount != 0) {

                      Intent intent = new Intent(holder.owner.activity, renderTest.class);
                      holder.owner.activity.startActivity(intent);

                     } else if (holder.owner.isNetworkAvailable()) {
                      holder.owner.downloadData();
                     }
                    }
                    if (attemptStatus == 1) {
                     holder.owner.prefsEditor.putInt(AppKeys.getKey(""), attemptCount);
                     holder.owner.prefsEditor.apply();
                     holder.owner.activity.startActivity(new Intent(holder.owner.activity, particularTestActivity.class));
                    }
                   }

                  }
                 }

             } else if (holder.owner.isNetworkAvailable()) {
              // No downloaded questions: a download starts only when the network is available.
              // Otherwise the tap only dismisses the dialog.
              holder.owner.downloadData();
             }
            } else {
             // Per-section mode: flags are written with the opposite boolean, and the tapped
             // section's id is read before anything is saved.
             holder.owner.prefsEditor.putInt(Preferences.getKey(""), 2);
             // This throws if position is beyond examSections2. The exception is caught below,
             // leaving the dialog open.
             int id = holder.owner.examSections2[position].getId();
             holder.owner.prefsEditor.putBoolean(AppKeys.getKey(""), false);
             holder.owner.prefsEditor.apply();
             // As in the other mode, no downloaded questions means a download is attempted instead
             // of opening a screen.
             long count5 = database.countDownloadedQuestions(examId, examTypeId);
              if(count5!=0) {
               // The position and the section id are both saved, and then the mode value is read
               // back for branching.
               holder.owner.prefsEditor.putInt(Preferences.getKey(""), position);
               holder.owner.prefsEditor.putInt(AppKeys.getKey(""), id);
               holder.owner.prefsEditor.apply();
               // The value applied just above is visible immediately. Values other than 0, 1 or 2
               // match no block.
               int ry=holder.owner.prefs.getInt(Preferences.getKey(""),0);


               // In this mode the section's range id is looked up first. The previous-section gate
               // is checked only after a non-zero range is found.
               if (ry == 0) {
                 if (position != 0){
                   if (position-1>=0) {

                     int previousSectionId = holder.owner.examSections2[position - 1].getId();
                     int examSectionId = holder.owner.examSections2[position].getId();
                     int previousSectionStatus = database.getIntByKey(examId, examTypeId, previousSectionId);
                     // A range id of 0 means no range exists for this section, which shows the
                     // warning toast and returns.
                     int examRangeId = database.findIntByPair(examId, examTypeId, examSectionId);
                     if(examRangeId==0){
                       FancyToast.makeText(holder.owner.activity,
                         holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                         Toast.LENGTH_LONG,
                         FancyToast.WARNING, true).show();
                       return;
                     }else {

                       // The gate follows the same rule as in whole-exam mode: previous status 0
                       // or 1 blocks the tap, though with the Prev_Section message.
                       if (previousSectionStatus != 0 && previousSectionStatus != 1) {

                         // The status for this range and section decides the screen. Example: with
                         // range id 5, a previous status of 3 and a lookup result of 1, the value
                         // 5 is stored and the result screen opens.
                         int intByIdAndIndex = database.lookupIntByIdAndIndex(examId, examTypeId, examRangeId, examSectionId);
                         if (intByIdAndIndex == 0) {
                           // Status 0 opens the test if questions exist, or downloads when online.
                           long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                           if (questionCount != 0) {

                             Intent intent = new Intent(holder.owner.activity, renderTest.class);
                             holder.owner.activity.startActivity(intent);

                           } else if (holder.owner.isNetworkAvailable()) {
                             holder.owner.downloadData();
                           }
                         }

                         // Status 1 saves the range id for the result screen. Other status values
                         // open nothing.
                         if (intByIdAndIndex == 1) {
                           holder.owner.prefsEditor.putInt(AppKeys.getKey(""), examRangeId);
                           holder.owner.prefsEditor.apply();

                           Intent intent = new Intent(holder.owner.activity, particularTestActivity.class);
                           holder.owner.activity.startActivity(intent);
                         }
                       } else {
                         Toast.makeText(holder.owner.activity, holder.owner.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                         return;
                       }
                     }
                   }
                 }else {

                  // First section: there is no gate, only the range lookup and its status.
                  int examSectionId = holder.owner.examSections2[position].getId();
                  int examRangeId = database.findIntByPair(examId, examTypeId, examSectionId);
                  if(examRangeId==0){
                    FancyToast.makeText(holder.owner.activity,
                      holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                      Toast.LENGTH_LONG,
                      FancyToast.WARNING, true).show();
                    return;
                  }else {
                    int intByIdAndIndex = database.lookupIntByIdAndIndex(examId, examTypeId, examRangeId, examSectionId);
                    if (intByIdAndIndex == 0) {
                      long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                      if (questionCount != 0) {

                        Intent intent = new Intent(holder.owner.activity, renderTest.class);
                        holder.owner.activity.startActivity(intent);

                      } else if (holder.owner.isNetworkAvailable()) {
                        holder.owner.downloadData();
                      }
                    }

                    if (intByIdAndIndex == 1) {
                      // The first-section path stores the range id under the Preferences key,
                      // while the gated path above uses the AppKeys key.
                      holder.owner.prefsEditor.putInt(Preferences.getKey(""), examRangeId);
                      holder.owner.prefsEditor.apply();

                      Intent intent = new Intent(holder.owner.activity, particularTestActivity.class);
                      holder.owner.activity.startActivity(intent);
                    }
                  }

                 }
               }

               // Same flow as the block for 0, with the same toasts and keys.
               if (ry == 1) {
                if (position != 0) {
                 if (position - 1 >= 0) {

                  int previousSectionId = holder.owner.examSections2[position - 1].getId();
                  int examSectionId = holder.owner.examSections2[position].getId();
                  int previousSectionStatus = database.getIntByKey(examId, examTypeId, previousSectionId);
                  int examRangeId = database.findIntByPair(examId, examTypeId, examSectionId);
                  if(examRangeId==0){
                   FancyToast.makeText(holder.owner.activity,
                     holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                     Toast.LENGTH_LONG,
                     FancyToast.WARNING, true).show();
                   return;
                  }else {

                   if (previousSectionStatus != 0 && previousSectionStatus != 1) {

                    int intByIdAndIndex = database.lookupIntByIdAndIndex(examId, examTypeId, examRangeId, examSectionId);
                    if (intByIdAndIndex == 0) {
                     long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                     if (questionCount != 0) {

                      Intent intent = new Intent(holder.owner.activity, renderTest.class);
                      holder.owner.activity.startActivity(intent);

                     } else if (holder.owner.isNetworkAvailable()) {
                      holder.owner.downloadData();
                     }
                    }

                    if (intByIdAndIndex == 1) {
                     holder.owner.prefsEditor.putInt(AppKeys.getKey(""), examRangeId);
                     holder.owner.prefsEditor.apply();

                     Intent intent = new Intent(holder.owner.activity, particularTestActivity.class);
                     holder.owner.activity.startActivity(intent);
                    }
                   } else {
                    Toast.makeText(holder.owner.activity, holder.owner.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                    return;
                   }
                  }
                 }
                } else {

                 int examSectionId = holder.owner.examSections2[position].getId();
                 int examRangeId = database.findIntByPair(examId, examTypeId, examSectionId);
                 if(examRangeId==0){
                  FancyToast.makeText(holder.owner.activity,
                    holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                    Toast.LENGTH_LONG,
                    FancyToast.WARNING, true).show();
                  return;
                 }else {
                  int intByIdAndIndex = database.lookupIntByIdAndIndex(examId, examTypeId, examRangeId, examSectionId);
                  if (intByIdAndIndex == 0) {
                   long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                   if (questionCount != 0) {

                    Intent intent = new Intent(holder.owner.activity, renderTest.class);
                    holder.owner.activity.startActivity(intent);

                   } else if (holder.owner.isNetworkAvailable()) {
                    holder.owner.downloadData();
                   }
                  }

                  if (intByIdAndIndex == 1) {
                   holder.owner.prefsEditor.putInt(Preferences.getKey(""), examRangeId);
                   holder.owner.prefsEditor.apply();

                   Intent intent = new Intent(holder.owner.activity, particularTestActivity.class);
                   holder.owner.activity.startActivity(intent);
                  }
                 }

                }
               }

               // Same range-and-gate flow for the value 2.
               if (ry == 2) {

                if (position != 0) {
                 if (position - 1 >= 0) {

                  int previousSectionId = holder.owner.examSections2[position - 1].getId();
                  int examSectionId = holder.owner.examSections2[position].getId();
                  int previousSectionStatus = database.getIntByKey(examId, examTypeId, previousSectionId);
                  int examRangeId = database.findIntByPair(examId, examTypeId, examSectionId);
                  if (examRangeId==0) {
                   FancyToast.makeText(holder.owner.activity,
                     holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                     Toast.LENGTH_LONG,
                     FancyToast.WARNING, true).show();
                   return;
                  }else {
                   if (previousSectionStatus != 0 && previousSectionStatus != 1) {

                    int intByIdAndIndex = database.lookupIntByIdAndIndex(examId, examTypeId, examRangeId, examSectionId);
                    if (intByIdAndIndex == 0) {
                     long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                     if (questionCount != 0) {

                      Intent intent = new Intent(holder.owner.activity, renderTest.class);
                      holder.owner.activity.startActivity(intent);

                     } else if (holder.owner.isNetworkAvailable()) {
                      holder.owner.downloadData();
                     }
                    }

                    if (intByIdAndIndex == 1) {
                     holder.owner.prefsEditor.putInt(AppKeys.getKey(""), examRangeId);
                     holder.owner.prefsEditor.apply();

                     Intent intent = new Intent(holder.owner.activity, particularTestActivity.class);
                     holder.owner.activity.startActivity(intent);
                    }
                   } else {
                    Toast.makeText(holder.owner.activity, "", Toast.LENGTH_LONG).show();
                    return;
                   }
                  }
                 }
                } else {

                 // First section in this block: the range lookup and its status decide, with no
                 // gate.
                 int examSectionId = holder.owner.examSections2[position].getId();
                 int examRangeId = database.findIntByPair(examId, examTypeId, examSectionId);
                 if (examRangeId == 0) {
                  FancyToast.makeText(holder.owner.activity,
                    holder.owner.resources.getString(R.string.Content_Adapter_Attempts),
                    Toast.LENGTH_LONG,
                    FancyToast.WARNING, true).show();
                  return;
                 } else {
                  int intByIdAndIndex = database.lookupIntByIdAndIndex(examId, examTypeId, examRangeId, examSectionId);
                  if (intByIdAndIndex == 0) {
                   long questionCount = database.countDownloadedQuestions(examId, examTypeId);

                   if (questionCount != 0) {

                    Intent intent = new Intent(holder.owner.activity, renderTest.class);
                    holder.owner.activity.startActivity(intent);

                   } else if (holder.owner.isNetworkAvailable()) {
                    holder.owner.downloadData();
                   }
                  }

                  if (intByIdAndIndex == 1) {
                   holder.owner.prefsEditor.putInt(Preferences.getKey(""), examRangeId);
                   holder.owner.prefsEditor.apply();

                   Intent intent = new Intent(holder.owner.activity, particularTestActivity.class);
                   holder.owner.activity.startActivity(intent);
                  }
                 }

                }
               }


              }else if(holder.owner.isNetworkAvailable()) {
                  // No downloaded questions in per-section mode: a download is attempted when
                  // online, as in whole-exam mode.
                  holder.owner.downloadData();
              }

              }
           }

           // Reached only when no branch returned early and nothing threw. Screens started above
           // are launched before the dialog is dismissed.
           holder.owner.loadingDialog.dismiss();
            } catch (Exception e) {
             e.printStackTrace();
            }
           }
          }
