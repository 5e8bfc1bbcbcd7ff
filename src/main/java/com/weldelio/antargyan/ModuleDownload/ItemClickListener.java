/*
 * Click handler for the item at position in DownloadAdapter's exam dialog. It closes the dialog
 * and then branches on the item's segment index. Index 10 stores the item's ids and base in shared
 * preferences, reads them back for a database status lookup, and then either fetches data when
 * online or shows a result message. Indexes 1 through 9 query sections from the database and show
 * either the section list or a report message. Any other index does nothing after the dialog
 * closes.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

import com.weldelio.antargyan.Models.ContentPrefKeys;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

class ItemClickListener implements View.OnClickListener {

    final int position;
    final DatabaseHelper database;
    final DownloadAdapter owner;

    ItemClickListener(DownloadAdapter owner, int position, DatabaseHelper database)
    {
        this.owner=owner;
        this.position=position;
        this.database=database;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.examDialog.dismiss();
            int paperType = owner.items.get(position).getSegmentIndex();
            if (paperType ==10)
            {
                long contentQid = owner.items.get(position).getStartOffset();
                String contentBase = owner.items.get(position).getRangeHeader();

                // apply updates the in-memory preferences at once, so the getLong reads just below
                // already see these values.
                owner.prefsEditor.putLong(ContentPrefKeys.key(""), contentQid);
                owner.prefsEditor.putLong(ResumeContent.key(""), contentQid);
                owner.prefsEditor.putString(ContentPrefKeys.key(""), contentBase);
                owner.prefsEditor.apply();
                long uid = owner.prefs.getLong(ResumeContent.key(""),0);
                long subject_id = owner.prefs.getLong(ContentPrefKeys.key(""), 0);
                long root_id = owner.prefs.getLong(ResumeContent.key(""), 0);
                // Status 0 and status 1 both fetch data, but only when the network is available.
                // Status 2 shows the result message, and any other value does nothing.
                int ref_content_3 =database.findIntByKeysQuiet(contentQid,root_id,subject_id,uid);
                if(ref_content_3==0) {
                    if (owner.isNetworkAvailable())
                    {
                        owner.fetchData();
                    }
                }
                if (ref_content_3==1) {
                    if (owner.isNetworkAvailable())
                    {
                        owner.fetchData();
                    }
                }
                if(ref_content_3==2){
                    owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Result));
                }
            }
            // Segment indexes 1 to 9 share one path, where the item's paused time serves as the
            // content id for the section query.
            if (paperType ==1 || paperType==2 || paperType ==3 || paperType==4 || paperType ==5 ||
                    paperType==6 || paperType==7 || paperType==8|| paperType==9)
            {
                long contentQid = owner.items.get(position).getPausedTime();

                long qid = owner.prefs.getLong(ContentPrefKeys.key(""), 0);
                String subject_id = owner.prefs.getString(ResumeContent.key(""), null);
                long root_id = owner.prefs.getLong(ContentPrefKeys.key(""), 0);
                owner.examSections = database.queryDownloadSections(qid,contentQid,root_id);
                // When the query returns no sections, the report message is shown instead of the
                // section list.
                if(owner.examSections.length!=0)
                {
                    String contentBase = owner.items.get(position).getRangeHeader();
                    // The segment index and range header are saved before showSectionList2 runs,
                    // so they are in preferences when the list opens.
                    owner.prefsEditor.putInt(ResumeContent.key(""), paperType);
                    owner.prefsEditor.putString(ContentPrefKeys.key(""), contentBase);
                    owner.prefsEditor.apply();
                    owner.showSectionList2();
                }
                else
                {
                    owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Report));
                }
            }
        } catch (Exception ex) {
            // Any exception, such as a position no longer in items, is printed and the click has
            // no further effect.
            ex.printStackTrace();
        }
    }
}
