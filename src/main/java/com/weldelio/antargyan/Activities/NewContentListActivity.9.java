/*
 * Fills two list views from a local DatabaseHelper, keyed by two long ids read from
 * SharedPreferences. loadContentList and loadFilteredData both query items by those ids and
 * pageIndex, then attach a ProductListAdapter with a click listener when rows come back.
 * loadSpinnerItems fills a second list with ProductRowAdapter, or shows an error dialog when
 * empty. prefs, contentStore and the views must be assigned before these methods run, and any
 * exception is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

import org.json.JSONArray;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.MeetingViewKeys;
import com.weldelio.antargyan.adapters.ProductListAdapter;
import com.weldelio.antargyan.adapters.ProductRowAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;

public class NewContentListActivity extends AppCompatActivity {
    SharedPreferences prefs;
    ArrayList<ItemDetails> contentList;
    ArrayList<ItemDetails> contentItems2;
    ListView contentList3;
    ListView courseListView;
    TextView emptyView2;
    /**
     * Page number passed to loadItems; starts at 0 and none of the methods shown change it.
     */
    int pageIndex = 0;
    DatabaseHelper contentStore;
    Button actionButton2;
    Dialog dialog;
    Dialog confirmDialog;
    ProgressDialog progressDialog2;
    JSONArray contentArray;
    public void loadContentList() {
        try{
            // A missing preference yields id 0, which is passed to the query as is.
            long catId = prefs.getLong(MeetingViewKeys.keyFor(""), 0);
            long courseId = prefs.getLong(PrefKeys.keyFor(""), 0);
            // Argument order is category id, course id, then page index.
            contentItems2 = contentStore.loadItems(catId, courseId, pageIndex);
            // On an empty result only refreshRequests runs; list and empty-view visibility stay as
            // they were.
            if (contentItems2.size() == 0) {
                refreshRequests();
            } else {
                // Weight 1f lets the list take the leftover space when its parent is a
                // LinearLayout.
                contentList3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                contentList3.setVisibility(View.VISIBLE);
                emptyView2.setVisibility(View.GONE);
                // Unlike loadFilteredData, refreshRequests also runs when items were found.
                refreshRequests();
                ProductListAdapter productlistAdapter = new ProductListAdapter(NewContentListActivity.this, contentItems2);
                contentList3.setAdapter(productlistAdapter);
                contentList3.setOnItemClickListener(new ContentItemClickListener(this));
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void loadSpinnerItems() {
        try{
            long courseId = prefs.getLong(PrefKeys.keyFor(""), 0);
            long catId = prefs.getLong(MeetingViewKeys.keyFor(""), 0);
            // Here the course id comes first, then the category id, with no page index.
            contentList = contentStore.loadItemsForPage(courseId, catId);
            if (contentList.size() == 0) {
                // No rows leaves the list's current adapter in place and only shows the dialog.
                showErrorDialog(PrefKeys.keyFor(""));
            } else {

                ProductRowAdapter courseAdapter = new ProductRowAdapter(NewContentListActivity.this, contentList);
                courseListView.setAdapter(courseAdapter);

                // Reacts to selection, not clicks, unlike the other two loaders.
                courseListView.setOnItemSelectedListener(new ContentListItemSelectedListener(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void loadFilteredData() {
        try{
            long catId = prefs.getLong(MeetingViewKeys.keyFor(""), 0);
            long courseId = prefs.getLong(PrefKeys.keyFor(""), 0);
            contentItems2 = contentStore.loadItems(catId, courseId, pageIndex);
            if (contentItems2.size() == 0) {
                refreshRequests();
            } else {
                contentList3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                contentList3.setVisibility(View.VISIBLE);
                emptyView2.setVisibility(View.GONE);
                ProductListAdapter productlistAdapter = new ProductListAdapter(NewContentListActivity.this, contentItems2);
                contentList3.setAdapter(productlistAdapter);
                // Same steps as loadContentList except that refreshRequests is skipped and a
                // different click listener class is attached.
                contentList3.setOnItemClickListener(new ContentListItemClickListener(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
