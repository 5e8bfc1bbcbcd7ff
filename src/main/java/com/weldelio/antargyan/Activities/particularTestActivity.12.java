/*
 * Runs the question-by-question view of a test. It steps back to the previous question and renders
 * the question, an optional description and the stored correct answer into WebViews. It also
 * offers a confirmation dialog for ending the test. questionIndex and globalIndexPart move
 * together, and counter picks how the answer state is refreshed. When the test is ended,
 * globalquest, correct_answer_exam, amount and ScoreAdd are handed to scoreCardHelper, and
 * wrapWithLocale builds a context whose configuration uses a given language.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.Locale;

import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.Models.columns_user;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;
import com.weldelio.antargyan.ZoomRio.sdk.constants.Rio_ZoomVideoSDKConstants;
import com.weldelio.antargyan.database.DatabaseHelper;

public class particularTestActivity extends AppCompatActivity {
    public boolean answered;
    /**
     * Decremented alongside questionIndex on each step back and reset to 0 once the test is ended
     * from the dialog; its value at that moment is passed to scoreCardHelper first.
     */
    public int globalIndexPart = 0;
    public int questionIndex = 0;
    Resources r;
    WebView web1, web2;
    DatabaseHelper calculator;
    columns_user[] globalquest;
    WebView web_question, web_answers;
    /**
     * Selects the answer refresh in loadPreviousQuestion: 0 and 2 call buildAnswerText, 1 calls
     * calculateScore, 3 calls handleTypeThree, and any other value calls none of them.
     */
    int counter = 0;
    /**
     * Shown in the question header between the question number and the question text, and passed
     * to scoreCardHelper when the test ends.
     */
    long amount = 0;
    Dialog dialog_test_end_msg;
    View no_ques_identified, border_top_head_webview;
    Settings2[] settings;
    long remaining_time = 0;
    Button submit_btnss;
    /**
     * Rendered into web2 on each step back and passed to scoreCardHelper when the test ends.
     */
    public String correct_answer_exam = "";
    float ScoreAdd = 0.0f;

    /**
     * Shows a confirmation dialog for ending the test; any exception while building it is printed
     * and the dialog is not shown.
     */
    public void showDialogTestEnd(){
        try{
            dialog_test_end_msg = new Dialog(particularTestActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            // Not cancelable, so only the yes or no button closes it.
            dialog_test_end_msg.setCancelable(false);
            dialog_test_end_msg.setContentView(R.layout.for_comment_entered1);
            // A transparent window background lets the layout's own background show through.
            dialog_test_end_msg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView textView = dialog_test_end_msg.findViewById(R.id.display_test_end_msg);

            textView.setText(r.getString(R.string.particulartestActivity_end_exam));

            Button yes_button = (Button) dialog_test_end_msg.findViewById(R.id.yes_btn);
            Button No_button = (Button) dialog_test_end_msg.findViewById(R.id.no_btn);


            yes_button.setOnClickListener((view) -> {
                dialog_test_end_msg.dismiss();

                calculator.deleteall(particularTestActivity.this);
                // Built before globalIndexPart is reset so it receives the index reached, together
                // with the total number of questions in globalquest.
                scoreCardHelper scoreCardHelper = new scoreCardHelper(globalIndexPart,correct_answer_exam,globalquest.length,counter,amount,ScoreAdd,particularTestActivity.this);

                globalIndexPart = 0;
            });
            No_button.setOnClickListener((view) -> {
                dialog_test_end_msg.dismiss();
            });

            dialog_test_end_msg.show();

        } catch (Exception e){
            e.printStackTrace();

        }
    }
    /**
     * Steps back one question and redraws all four WebViews. Expects questionIndex to be at least
     * 1 so the decremented value still indexes globalquest; otherwise the array access throws and
     * the catch only prints the stack trace.
     */
    public void loadPreviousQuestion() {

        try{
            if (globalquest.length >= 0){

                web1 = findViewById(R.id.webView1);
                web1.getSettings().setJavaScriptEnabled(true);
                // Exposes this activity to scripts in the page; the same setup is repeated for
                // each of the four views with a shared default font size of 20.
                web1.addJavascriptInterface(particularTestActivity.this, Rio_ZoomVideoSDKConstants.decode(""));
                int font = 20;
                web1.getSettings().setDefaultFontSize(font);
                web1.getSettings().setDefaultTextEncodingName(MeetingUiStrings.decode(""));

                web2 = findViewById(R.id.webView2);
                web2.getSettings().setJavaScriptEnabled(true);
                web2.addJavascriptInterface(particularTestActivity.this, Rio_ZoomVideoSDKConstants.decode(""));
                web2.getSettings().setDefaultFontSize(font);
                web2.getSettings().setDefaultTextEncodingName(MeetingUiStrings.decode(""));

                web_answers = findViewById(R.id.webView11);
                web_answers.getSettings().setJavaScriptEnabled(true);
                web_answers.addJavascriptInterface(particularTestActivity.this, Rio_ZoomVideoSDKConstants.decode(""));
                web_answers.getSettings().setDefaultFontSize(font);
                web_answers.getSettings().setDefaultTextEncodingName(MeetingUiStrings.decode(""));

                web_question = findViewById(R.id.webView12);
                web_question.getSettings().setJavaScriptEnabled(true);
                web_question.addJavascriptInterface(particularTestActivity.this, Rio_ZoomVideoSDKConstants.decode(""));
                web_question.getSettings().setDefaultFontSize(font);
                web_question.getSettings().setDefaultTextEncodingName(MeetingUiStrings.decode(""));

                // Both indexes move back before the answer refresh and the rendering, so
                // everything below reads the previous question.
                questionIndex--;
                globalIndexPart--;

                // refresh the answer state according to the current mode
                if (counter == 0){
                    buildAnswerText();
                }

                if (counter == 1){
                    calculateScore();
                }

                if (counter == 2){
                    buildAnswerText();
                }

                if (counter == 3){
                    handleTypeThree();
                }

                // One-based number for display: after stepping back to index 4, the header shows
                // 5.
                int aa = questionIndex;
                aa = aa + 1;

                // A null or empty description hides both web_answers and no_ques_identified; any
                // other text shows both and renders the description.
                if (globalquest[questionIndex].getDescription() != null){
                    if (globalquest[questionIndex].getDescription().isEmpty()){
                        no_ques_identified.setVisibility(View.GONE);
                        web_answers.setVisibility(View.GONE);
                    } else {
                        web_answers.setVisibility(View.VISIBLE);
                        no_ques_identified.setVisibility(View.VISIBLE);
                        web_answers.loadDataWithBaseURL(Rio_ZoomVideoSDKConstants.decode(""), Rio_ZoomVideoSDKConstants.decode("") +
                                        MeetingUiStrings.decode("") + globalquest[questionIndex].getDescription().toString() + Rio_ZoomVideoSDKConstants.decode("") +
                                        MeetingUiStrings.decode("")
                                , MeetingUiStrings.decode(""), "", null);
                    }
                } else {
                    no_ques_identified.setVisibility(View.GONE);
                    web_answers.setVisibility(View.GONE);

                }
                // The header combines the display number, amount and the question text of the
                // current entry.
                web1.loadDataWithBaseURL(Rio_ZoomVideoSDKConstants.decode(""), Rio_ZoomVideoSDKConstants.decode("") +
                                MeetingUiStrings.decode("") + aa + Rio_ZoomVideoSDKConstants.decode("") +
                                amount + MeetingUiStrings.decode("") + globalquest[questionIndex].getQuestion() + Rio_ZoomVideoSDKConstants.decode("") +
                                MeetingUiStrings.decode(""), MeetingUiStrings.decode(""), "", null);
                web2.loadDataWithBaseURL(Rio_ZoomVideoSDKConstants.decode(""), Rio_ZoomVideoSDKConstants.decode("") +
                        MeetingUiStrings.decode("") + correct_answer_exam + Rio_ZoomVideoSDKConstants.decode("") +
                        MeetingUiStrings.decode(""), MeetingUiStrings.decode(""), "", null);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Sets the process default locale, applies the locale and its layout direction to the
     * context's configuration, and returns a context created from it, so resources resolve in that
     * language; for example "ar" yields a right-to-left layout direction.
     */
    public Context wrapWithLocale(Context _context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = _context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return _context.createConfigurationContext(configuration);
    }


}
