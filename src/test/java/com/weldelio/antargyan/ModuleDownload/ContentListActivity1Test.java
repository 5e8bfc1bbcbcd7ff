package com.weldelio.antargyan.ModuleDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Screens;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentListActivity1Test {

    static void seedModuleWithContent(int module, String moduleName, String title, int type) {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ItemDetails m = new ItemDetails();
        m.setWidth(module);
        m.setSummary(moduleName);
        m.setCreatedAt(0);
        db.insertItemDetails(m);
        DownloadJob c = new DownloadJob();
        c.setGroup(module);
        c.setGroupId(0);
        c.setRangeHeader(title);
        c.setSegmentIndex(type);
        db.insert(c);
    }

    @Test
    public void listsStoredModulesAndOpensOneIntoItsContents() {
        seedModuleWithContent(3, "Module A", "Lecture 1", 4);
        ContentListActivity1 a = Robolectric.buildActivity(ContentListActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView modules = a.findViewById(R.id.module_list);
        assertEquals(1, modules.getChildCount());
        View row = modules.getChildAt(0);
        assertEquals("Module A", ((TextView) row.findViewById(R.id.itemTv)).getText().toString());

        row.findViewById(R.id.linear_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView contents = modules.getChildAt(0).findViewById(R.id.child_rv);
        assertEquals(View.VISIBLE, modules.getChildAt(0).findViewById(R.id.expandable_layout).getVisibility());
        assertEquals(1, contents.getChildCount());
        assertEquals("Lecture 1", ((TextView) contents.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
