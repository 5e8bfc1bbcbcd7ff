/*
 * Continue-button handler for the language screen. It rebuilds the activity's locale context and
 * resources, then sends the user to the account page or the sign-in page based on two saved
 * settings. Either way it clears the back stack above the target and finishes the language screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class LanguageContinueClickListener implements View.OnClickListener {

    private final LangaugeSettingActivity activity;

    LanguageContinueClickListener(LangaugeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Context and resources are replaced before navigation, so lookups through
        // activity.resources use the context returned by setLocaleContext.
        activity.context = activity.setLocaleContext(activity, "");
        activity.resources = activity.context.getResources();

        int contentKey = activity.settings.getInt(
                com.weldelio.antargyan.Models.ContentItem.getContentKey(""), 0);

        // Only a non-zero int setting together with a non-empty string setting leads to
        // MyAccountPage. A zero int, a missing int setting (read as 0), or a null or empty string
        // all lead to SignInActivity.
        if (contentKey != 0) {
            String choiceKey = activity.settings.getString(
                    com.weldelio.antargyan.Models.Choice.getChoiceKey(""), null);

            if (choiceKey != null && !choiceKey.isEmpty()) {
                Intent intent = new Intent(activity.getApplicationContext(),
                        com.weldelio.antargyan.Activities.MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity.getApplicationContext(),
                        com.weldelio.antargyan.Activities.SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            Intent intent = new Intent(activity.getApplicationContext(),
                    SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
