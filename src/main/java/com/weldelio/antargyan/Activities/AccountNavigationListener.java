package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldelio.antargyan.R;

/**
 * Bottom navigation of the account page. Courses, course activation, profile and refresh need a
 * fresh token first: the pending action is set and the token request carries it out
 * (see MyAccountPage.fetchFcmToken). Notices open the notification inbox.
 */
class AccountNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MyAccountPage page;

    AccountNavigationListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.browse_content:
                    requestWithAction(1);
                    break;
                case R.id.navigation_course:
                    requestWithAction(2);
                    break;
                case R.id.navigation_wishlist:
                    requestWithAction(3);
                    break;
                case R.id.navigation_account:
                    requestWithAction(5);
                    break;
                case R.id.sacn_and_play:
                    if (page.localStore.countEntries() != 0) {
                        Intent intent = new Intent(page.getApplicationContext(), NotificationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(intent);
                    } else {
                        Toast.makeText(page.getApplicationContext(),
                                page.resources.getString(R.string.MainActivity_No_Notification),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void requestWithAction(int action) {
        if (page.hasNetworkConnection()) {
            page.pendingAction = action;
            page.fetchToken();
        }
    }
}
