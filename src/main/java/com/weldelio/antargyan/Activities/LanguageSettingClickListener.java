/*
 * Click handler on the language setting screen that applies a locale to the screen and then leaves
 * it for either the sign-in screen or the account page, based on stored preferences. Each path
 * starts the next activity with FLAG_ACTIVITY_CLEAR_TOP and finishes the setting screen, so it
 * does not stay behind in the back stack.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.Profile;

class LanguageSettingClickListener implements View.OnClickListener {
    final LangaugeSettingActivity settingActivity;
    @Override
    public void onClick(View view) {
        // The locale context is rebuilt and the resources are reloaded from it first, so later
        // string lookups use the chosen language.
        settingActivity.context = settingActivity.setLocaleContext(settingActivity, Profile.decode(""));
        settingActivity.resources = settingActivity.context.getResources();
        // A stored value of 0, which is also the default when the key is absent, sends the user to
        // sign-in; any other value leads to the stored email check.
        int flag = settingActivity.settings.getInt(Answer.decode(""), 0);
        Intent intent;
        if(flag == 0)
        {
            intent = new Intent(settingActivity.getApplicationContext(), SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingActivity.startActivity(intent);
            settingActivity.finish();
        }
        else
        {
            String previousEmail = settingActivity.settings.getString(Profile.decode(""), null);
            // A missing or empty stored email means there is no remembered account, so sign-in is
            // shown; otherwise the account page opens.
            if (previousEmail == null || previousEmail.isEmpty()) {
                intent = new Intent(settingActivity.getApplicationContext(), SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settingActivity.startActivity(intent);
                settingActivity.finish();
            } else {
                intent = new Intent(settingActivity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settingActivity.startActivity(intent);
                settingActivity.finish();
            }
        }
    }

    LanguageSettingClickListener(LangaugeSettingActivity activity)
    {
        settingActivity = activity;
    }
}
