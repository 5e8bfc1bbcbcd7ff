/*
 * Renders one list row per exam-attempt map, showing the attempt number, a localized status label,
 * the marks and a teacher remark, and hands each row's buttons to listener objects that receive
 * this adapter and the row position. Each getView call reads the saved language from shared
 * preferences, reapplies it to the activity resources, and takes all later localized strings from
 * the resulting context. submitExamAttempt posts a JSON body through a Retrofit service and gives
 * the reply to ExamSubmitCallback. parseExams stores each exam of a response in the local
 * database, then opens a report dialog whose table rows come from that database. The preferences,
 * prefsEditor, resources and examDatabase fields are assigned only inside getView, so the network,
 * parsing and dialog methods need at least one row to have been rendered first.
 */
package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.Network.Constants;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class TheoryExamsDisplayAdapter extends BaseAdapter
{
    /**
     * Created once in the constructor from the system service named by the decoded string, and
     * used by getView to inflate every row.
     */
    LayoutInflater inflater=null;
    public  Context context;
    Activity activity;
    SharedPreferences preferences;
    Resources resources;
    public Locale currentLocale;
    String languageCode;
    SharedPreferences.Editor prefsEditor;
    String lastLanguage;
    /**
     * Row data as handed to the constructor; each map is read with keys produced by decode calls,
     * one map per position.
     */
    ArrayList<HashMap<String,String>> adapterData;
    ArrayList<HashMap<String,String>> examList;

DatabaseHelper examDatabase;
    Dialog dialog;
    Dialog messageDialog;
    Dialog reportDialog;
    ListView listView;
    JSONArray examsArray;
    JSONArray detailsArray;
    TextView placeholderView;
    /**
     * Filled by showReportDialog from the database; each element becomes one table row of the
     * report.
     */
    Settings2 []reportScores;
    /**
     * Serves as the shared-preferences file name, the default language, a regex pattern for
     * matches(), the Retrofit base URL and a text prefix for the attempt count, so changing it
     * affects all of these at once.
     */
    public static final String MY_PREF_NAME = "";

    long timestamp;


    TextView headerText;
    TextView label,statusText,resultText,footerText;
    TextView attemptCountView,examStatusView,marksObtainedView,commentView;
    ProgressDialog progressDialog;
    LinearLayout commentLayout;


    /**
     * The activity doubles as the initial context; getView later replaces context with the
     * locale-applied one.
     */
    public TheoryExamsDisplayAdapter(Activity a, ArrayList<HashMap<String,String>> d)
    {
        activity=a;
        adapterData=d;
        context=a;

        inflater = (LayoutInflater)activity.getSystemService(Constants.decode(""));
    }

    /**
     * Never returns less than 1, so an empty list still asks for one row; getView then throws on
     * adapterData.get(0), catches it, and returns the freshly inflated row with nothing filled in.
     */
    public int getCount()
    {
        if(adapterData.size()<= 0)
            return 1;



            return adapterData.size();
    }

    /**
     * Returns the boxed position, not the row map; callers needing the data must index adapterData
     * themselves.
     */
    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Paired with getItemViewType returning the position, every row is its own view type, so the
     * list never offers one position's recycled view to another; with 5 rows this gives 5 types.
     */
    public int getViewTypeCount()

    {
        if(adapterData.size()>0)
            return adapterData.size();
        else
            return 1;

    }

    public int getItemViewType(int position)
    {
        return position;
    }

    /**
     * Rebuilds the row from scratch on every call (convertView is ignored), so the listeners and
     * text always reflect the current map at this position.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The editor and the preferences both open the same private file, so values written
        // through prefsEditor are what preferences reads back.
        prefsEditor = activity.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE).edit();

        preferences = activity.getSharedPreferences(MY_PREF_NAME,Context.MODE_PRIVATE);
        languageCode = preferences.getString(MediaItem2.decode(""), null);
        // With no saved language the MY_PREF_NAME value becomes the language and is stored; the
        // unconditional call after this block reapplies it to the activity resources on every
        // render.
        if (languageCode == null) {
            languageCode=MY_PREF_NAME;
            saveLanguage(languageCode);
        }

        saveLanguage(languageCode);

        // applyLocale needs prefsEditor already assigned above; the resources taken from its
        // result supply every localized string used by this row and by the dialogs.
        context=applyLocale(context,languageCode);
        resources= context.getResources();

        View view=inflater.inflate(R.layout.theory_exams_examattaempts, null);
        HashMap<String,String> item=new HashMap<String,String>();


        try
        {
            // An out-of-range position throws here, and the catch skips all binding below.
            item=adapterData.get(position);

            // A new helper per render is kept in the field so that parseExams and showReportDialog
            // can use the one created last.
            examDatabase = new DatabaseHelper(activity);
            attemptCountView = (TextView) view.findViewById(R.id.ExamAttemptCount);
            examStatusView = (TextView) view.findViewById(R.id.exam_status);
            marksObtainedView = (TextView)view.findViewById(R.id.Toatlmarksobtained);
            commentView = (TextView) view.findViewById(R.id.comment_teach);
            commentLayout = (LinearLayout) view.findViewById(R.id.l2221g);

            Button paperBtn = (Button)view.findViewById(R.id.upload_paper_file);

            // Status, marks, paper value and attempt count are looked up under decoded keys; any
            // of them may be null when the map lacks the key.
            String assignStatus = item.get(Constants.decode(""));
            String marksObtained = item.get(MediaItem2.decode(""));
            String paperValue = item.get(Constants.decode(""));
            String attemptCount = item.get(MediaItem2.decode(""));

            // Stays 0 when the status is missing or empty, which keeps the layout's default status
            // text and makes the remark and re-upload checks below treat the row as not status 10.
            int validate = 0;
            if (marksObtained != null && !marksObtained.isEmpty()) {
                
                // matches() tests the whole marks string against the MY_PREF_NAME pattern; a match
                // hides the marks view, otherwise the raw text is shown, and missing marks leave
                // the layout default.
                if (marksObtained.matches(MY_PREF_NAME)) {
                    
                    marksObtainedView.setVisibility(View.GONE);
                } else {
                    marksObtainedView.setText(marksObtained);
                }
            }


            if (attemptCount != null && !attemptCount.isEmpty()) {
                // A non-numeric count throws NumberFormatException, which lands in the outer catch
                // and leaves the rest of the row unbound; "2" shows MY_PREF_NAME followed by 2,
                // while "0" hides the view.
                int attemptcount = Integer.parseInt(attemptCount);
                if (attemptcount != 0)
                    attemptCountView.setText(MY_PREF_NAME + attemptcount);
                else

                    attemptCountView.setVisibility(View.GONE);
            }

            if(assignStatus != null && !assignStatus.isEmpty())
            {
                 // Same parsing rule as the count: a non-numeric status aborts the rest of the
                 // binding.
                 validate = Integer.parseInt(assignStatus);

                if (validate == 0)
                {
                    
                    examStatusView.setVisibility(View.GONE);
                }

              else
                    {


                    // Status codes 1 and 3 to 8 and 10 each pick one localized label; 2, 9 and any
                    // other non-zero code leave the layout's text in place.
                    if (validate == 1) {

                        
                        examStatusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Exam_Assigned));
                    }
                    if (validate == 3) {
                        
                        examStatusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Exam_Paper_Uploading));
                    }

                    if (validate == 4) {
                        
                        examStatusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Paper_Uploading_Completed));
                    }
                    if (validate == 5) {
                        
                        examStatusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Assigned_To_Teacher));
                    }
                    if (validate == 6) {
                        
                        examStatusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Rejected_By_Teacher));
                    }
                    if (validate == 7) {
                        
                        examStatusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Accepted_By_Teacher));
                    }
                    if (validate == 8) {
                        
                        examStatusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Paper_Checking_Completed));
                    }

                    if (validate == 10) {
                        
                        examStatusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Reupload_Answer_Sheet));
                    }

                }

            }
            // the teacher's remark is shown only when a re-upload was requested (status 10)
            String reuploadRemark = item.get(Constants.decode(""));
            // The remark is shown only when it is non-empty, does not match the MY_PREF_NAME
            // pattern and the status is 10; every other case hides the whole comment layout, not
            // just the text.
            if (reuploadRemark != null && !reuploadRemark.isEmpty()) {
                
                if (reuploadRemark.matches(MY_PREF_NAME))
                    
                    commentLayout.setVisibility(View.GONE);
                else
                {

                    if (validate == 10)
                        commentView.setText(reuploadRemark);
                    else
                        commentLayout.setVisibility(View.GONE);
                }


            }
            else
            
                commentLayout.setVisibility(View.GONE);

            
            // Only status 10 relabels the upload button; other rows keep the layout's label.
            if (validate == 10)
            
                paperBtn.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Reupload_Paper));

            // Each render makes new listeners bound to this adapter and the row position, so
            // clicks are resolved by position rather than by a captured map.
            paperBtn.setOnClickListener(new PaperClickListener(this, position));
            Button uploadedPaper = (Button) view.findViewById(R.id.Uploaded_paper);
            uploadedPaper.setOnClickListener(new OpenPaperClickListener2(this, position));

            Button reportBtn = (Button) view.findViewById(R.id.report_btn);
            reportBtn.setOnClickListener(new ExamStatusClickListener(this, position));
        }
        catch (Exception e)
        {
            
            // Whatever was bound before the failure stays, and the row is still returned so the
            // list keeps its size.
            e.printStackTrace();
        }
        return view;
    }


    /**
     * The request body carries examId and paperId plus fixed zero, false and JSON null values, all
     * under keys from decode calls.
     */
    public void submitExamAttempt(long examId,long paperId)
    {
       
        try
        {
            JSONObject jParamObject=new JSONObject();

            jParamObject.put(MediaItem2.decode(""),examId);

            jParamObject.put(Constants.decode(""),paperId);
            jParamObject.put(MediaItem2.decode(""),JSONObject.NULL);
            jParamObject.put(Constants.decode(""),0);
            jParamObject.put(MediaItem2.decode(""),JSONObject.NULL);
            jParamObject.put(Constants.decode(""),0);
            jParamObject.put(MediaItem2.decode(""),0);
            jParamObject.put(Constants.decode(""),JSONObject.NULL);
            jParamObject.put(MediaItem2.decode(""),0);
            jParamObject.put(Constants.decode(""),JSONObject.NULL);
            jParamObject.put(MediaItem2.decode(""),false);
            jParamObject.put(Constants.decode(""),0);
            jParamObject.put(MediaItem2.decode(""),0);
            jParamObject.put(Constants.decode(""),false);
            jParamObject.put(MediaItem2.decode(""),JSONObject.NULL);
            jParamObject.put(Constants.decode(""),JSONObject.NULL);
            jParamObject.put(MediaItem2.decode(""),JSONObject.NULL);
            jParamObject.put(Constants.decode(""),JSONObject.NULL);
            jParamObject.put(MediaItem2.decode(""),0);
            jParamObject.put(Constants.decode(""),0);
            jParamObject.put(MediaItem2.decode(""),0);
            jParamObject.put(Constants.decode(""),0);

            // Reads the token from the preferences field, which getView must have set; a missing
            // token yields null and is concatenated after the decoded prefix as the string "null".
            String token=preferences.getString(MediaItem2.decode(""),null);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Time out times of each connection from OkHttpClient

            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            // Both connect and read wait up to five minutes before OkHttp fails the call.
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okClient = httpClient.build();
            // The scalars converter is registered first, so the String result type of the call is
            // read as plain text rather than through Gson.
            Retrofit.Builder
                    builder = new Retrofit.Builder()
                    .baseUrl(MY_PREF_NAME)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()
                    );

            retrofit2.Retrofit retrofit = builder.build();

            RioApiService client = retrofit.create(RioApiService.class);
            retrofit2.Call<String> call = client.addTheoryExamAlt(jParamObject.toString(),
                    Constants.decode("")+token);
            // The call runs asynchronously and ExamSubmitCallback gets the outcome; failures while
            // building the request are only printed, and no callback runs then.
            call.enqueue(new ExamSubmitCallback(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same effect as submitExamAttempt with the same arguments.
     */
    public void openExam(long examId, long paperId) {
        submitExamAttempt(examId, paperId);
    }

    ExamSection [] tuListData;
    JSONArray constructorArray;

    /**
     * Parses the response as one JSON object; a missing exams array returns early without a
     * dialog, and any JSON or database exception stops the loop part way through, so later exams
     * are not stored and no dialog opens.
     */
    public void parseExams(String response) {
        try {
            JSONObject obj = new JSONObject(response);

            examsArray = obj.optJSONArray(MediaItem2.decode(""));
            if (examsArray == null) {
                return;
            }
            // Every field is read with opt methods, so a missing key yields 0, 0L or an empty
            // string instead of throwing.
            for (int i = 0; i < examsArray.length(); i++) {
                JSONObject examObj = examsArray.getJSONObject(i);



                final int report_status = examObj.optInt(Constants.decode(""));
                final long examstartTime = examObj.optLong(MediaItem2.decode(""));
                final long examEndtime = examObj.optLong(Constants.decode(""));
                final int examStatus = examObj.optInt(MediaItem2.decode(""));
                final String examName = examObj.optString(Constants.decode(""));
                final String link = examObj.optString(MediaItem2.decode(""));
                final int exam_priority = examObj.optInt(Constants.decode(""));
                final int paperType = examObj.optInt(MediaItem2.decode(""));
                final String questionPaper = examObj.optString(Constants.decode(""));
                final long totalmarks = examObj.optLong(MediaItem2.decode(""));
                final int exampaperId = examObj.optInt(Constants.decode(""));
                final int currenttime = examObj.optInt(MediaItem2.decode(""));
               final   int  timeconstraint = examObj.optInt(Constants.decode(""));
               final int packageId=examObj.optInt(MediaItem2.decode(""));

                final long examserverTime = examObj.optLong(Constants.decode(""));
                final long userServerTime=examObj.optLong(MediaItem2.decode(""));



                // Layout rows are matched on type id, question id and the exam start time: no
                // stored match inserts, one or more updates.
                constructorArray=examObj.optJSONArray(Constants.decode(""));

                if (constructorArray!=null)
                {


                    for(int j=0;j<constructorArray.length();j++)
                    {
                        JSONObject questionSettings=constructorArray.getJSONObject(j);
                        final int questionId = questionSettings.optInt(MediaItem2.decode(""));
                        final int typeId=questionSettings.optInt(Constants.decode(""));
                        final int row=questionSettings.optInt(MediaItem2.decode(""));
                        final int column=questionSettings.optInt(Constants.decode(""));
                        // These two values are read and discarded.
                        questionSettings.optString(MediaItem2.decode(""));
                        questionSettings.optString(Constants.decode(""));
                        final String color=questionSettings.optString(MediaItem2.decode(""));
                        final String background=questionSettings.optString(Constants.decode(""));
                        final int outversion=questionSettings.optInt(MediaItem2.decode(""));
                        final int rowOrColumn=questionSettings.optInt(Constants.decode(""));
                        final int rowNumber=questionSettings.optInt(MediaItem2.decode(""));

                        LayoutConfig constructor=new LayoutConfig();
                        constructor.setQuestionId(questionId);
                        constructor.setRow(row);
                        constructor.setColor(color);
                        constructor.setStartTime(examstartTime);
                        constructor.setTypeId(typeId);
                        constructor.setColumn(column);
                        constructor.setVersion(outversion);
                        constructor.setBackground(background);
                        constructor.setRowOrColumn(rowOrColumn);
                        constructor.setRowNumber(rowNumber);

                        // insert new layout rows, update the ones already stored
                        int constructorCount = examDatabase.countLayoutRows(typeId, questionId, examstartTime);
                        if (constructorCount == 0) {
                            examDatabase.insertLayoutConfig(constructor);
                        }

                        else
                            {
                            examDatabase.updateLayoutConfig(constructor);
                        }

                    }
                }
                // Each settings entry is matched on its auto-check value and the exam start time,
                // the same insert-or-update rule as the layout rows.
                detailsArray = examObj.optJSONArray(Constants.decode(""));
                if (detailsArray != null)
                {

                for (int D_Array = 0; D_Array < detailsArray.length(); D_Array++) {
                    JSONObject settings = detailsArray.getJSONObject(D_Array);
                    final      int autoCheckint = settings.optInt(MediaItem2.decode(""));
                    final  int enableOMR = settings.optInt(Constants.decode(""));
                    final    int noComment = settings.optInt(MediaItem2.decode(""));
                    final     int period = settings.optInt(Constants.decode(""));
                    final   int packgTypeTOCompare = settings.optInt(MediaItem2.decode(""));
                    final     int teacherRequired = settings.optInt(Constants.decode(""));
                    final         long    createdTime = settings.optLong(MediaItem2.decode(""));
                    final  String   createdBy = settings.optString(Constants.decode(""));
                    final  String   updatedBy = settings.optString(MediaItem2.decode(""));
                     final   int   updatedTime = settings.optInt(Constants.decode(""));
                    final   int   deletionStatus = settings.optInt(MediaItem2.decode(""));

                     final  long packageid = settings.optLong(Constants.decode(""));
                     final  int uploadOption = settings.optInt(MediaItem2.decode(""));
                     final  String paperName = settings.optString(Constants.decode(""));
                     final  int paperId = settings.optInt(MediaItem2.decode(""));
                     final  int resultStatus = settings.optInt(Constants.decode(""));


                    Settings2 settings2=new Settings2();
                    settings2.setPackageType(packgTypeTOCompare);
                    settings2.setEndTime(examEndtime);
                    settings2.setStartTime(examstartTime);

                    settings2.setAutoCheck(autoCheckint);
                    // Several setters share one source value: createdTime also fills the duration,
                    // uploadOption fills height, upload option and upload count, and the deletion
                    // status goes to weight.
                    settings2.setCategory(enableOMR);
                    settings2.setNoComment(noComment);
                    settings2.setPeriod(period);
                    settings2.setTeacherRequired(teacherRequired);
                    settings2.setCreatedTime(createdTime);
                    settings2.setDuration(createdTime);
                    settings2.setCreatedBy(createdBy);
                    settings2.setUpdatedBy(updatedBy);
                    settings2.setUpdatedTime(updatedTime);
                    settings2.setWeight(deletionStatus);
                    settings2.setUpdatedBy(updatedBy);
                    settings2.setPackageId(packageid);
                    settings2.setHeight(uploadOption);
                    settings2.setUploadOption(uploadOption);
                    settings2.setUploadCount(uploadOption);
                    settings2.setPaperName(paperName);
                    settings2.setPaperId(paperId);
                    settings2.setResultStatus(resultStatus);
                    if(examDatabase.countSettingsRows(autoCheckint,examstartTime)==0) {
                        examDatabase.insertSettings(settings2);
                    } else
                        {
                        examDatabase.updateSettings(settings2);
                    }

                }
                }

                    // One preferences row per exam, matched on report status and start time; it is
                    // written after that exam's layout and settings rows.
                    Preferences prefered=new Preferences();
                    // The integer paper id becomes the label text, so 42 is stored as "42".
                    String paperIdText=""+exampaperId;
                    prefered.setLabel(paperIdText);
                    // The same currenttime value fills both batch size and current time.
                    prefered.setBatchSize(currenttime);
                    prefered.setReportStatus(report_status);
                    prefered.setLastSeen(examstartTime);

                    // The cast narrows the long end time to int, keeping only its low 32 bits.
                    prefered.setEndTime((int) examEndtime);
                    prefered.setExamStatus(examStatus);

                    prefered.setExamName(examName);
                    prefered.setLink(link);
                    prefered.setPriority(exam_priority);
                    prefered.setSerialNo(paperType);
                    prefered.setQuestionPaper(questionPaper);
                    prefered.setTotalMarks(totalmarks);
                    prefered.setPackageId(packageId);

                    prefered.setCurrentTime(currenttime);
                    prefered.setTimeConstraint(timeconstraint);
                    prefered.setServerTime(examserverTime);
                    prefered.setUserServerTime(userServerTime);


                    int preveredCount = examDatabase.countPreferenceRows(report_status, examstartTime);

                    if (preveredCount == 0) {
                        examDatabase.insertPreferences(prefered);

                    } else {
                        examDatabase.updatePreferences(prefered);

                    }


            }
            showReportDialog();

        }
        catch (Exception e)
        {
            
            e.printStackTrace();
        }
    }

    /**
     * Passed to loadReportRows as the second argument; nothing in this class changes it from 0.
     */
    int examIndex = 0;

    /**
     * Builds a non-cancelable full-screen dialog whose table starts with a bold four-column header
     * on blue, then one row per stored report entry for the exam id saved in preferences (0 when
     * absent).
     */
    public void showReportDialog()
    {
        try
        {

            reportDialog = new Dialog(activity,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            reportDialog.setCancelable(false);
            reportDialog.setContentView(R.layout.theory_report_display);

            final TableLayout table =(TableLayout)reportDialog.findViewById(R.id.table);
            final TableRow tr = new TableRow(activity);
            tr.setLayoutParams(createRowParams());

            tr.addView(createCell(0, resources.getString(R.string.TheoryExamsDisplayAdapter_Q_No), Color.WHITE, Typeface.BOLD, Color.BLUE));
            tr.addView(createCell(0, resources.getString(R.string.TheoryExamsDisplayAdapter_Marks_Obtained) , Color.WHITE, Typeface.BOLD, Color.BLUE));
            tr.addView(createCell(0, resources.getString(R.string.TheoryExamsDisplayAdapter_Attempted_not_attempted) , Color.WHITE, Typeface.BOLD, Color.BLUE));
            tr.addView(createCell(0, resources.getString(R.string.TheoryExamsDisplayAdapter_Comment) , Color.WHITE, Typeface.BOLD, Color.BLUE));

            table.addView(tr, createTableParams());

            // Depends on the preferences and examDatabase fields set during getView.
            long examId = preferences.getLong(MediaItem2.decode(""),0);

            reportScores = examDatabase.loadReportRows(examId, examIndex);

            // With no rows, the message dialog is opened and this dialog is still shown below it,
            // holding only the header.
            if(reportScores.length==0)
            {
                showMessage(resources.getString(R.string.TheoryExamsDisplayAdapter_Report_not_available));
            }
            else
            {

                for (int indx = 0; indx < reportScores.length; indx++) {

                    TableRow tr1 = new TableRow(activity);
                    tr1.setLayoutParams(createRowParams());

                    // The marks column joins prefix and url with a decoded separator; a null or
                    // empty prefix shows the N/A string instead.
                    String urlIdList =reportScores[indx].getPrefix();
                   String url= reportScores[indx].getUrl();
                    if(urlIdList!=null && !urlIdList.isEmpty())
                    {
                        if(urlIdList.matches("")){
                            urlIdList=resources.getString(R.string.TheoryExamsDisplayAdapter_N_A );
                        }
                        else
                        {
                            urlIdList=urlIdList+Constants.decode("")+url;
                        }
                    }
                    else
                    {
                        urlIdList=resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);

                    }

                    // A null or empty badge becomes N/A; otherwise it is shown as stored in the
                    // comment column.
                    String innerScore=reportScores[indx].getBadge();
                    if(innerScore!=null && !innerScore.isEmpty())
                    {
                        if(innerScore.matches("")){
                            innerScore=resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                        }

                    }
                    else
                        innerScore=resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);

                    // Weight 1 maps to Attempted, 2 to Not attempted and 0 to N/A; createCell
                    // needs non-null text, and any other weight leaves attempt null.
                    String attempt=null;
                    int attemptCount=reportScores[indx].getWeight();
                    if(attemptCount==1)
                        attempt=resources.getString(R.string.TheoryExamsDisplayAdapter_Attempted);
                    if(attemptCount==2)
                        attempt=resources.getString(R.string.TheoryExamsDisplayAdapter_NotAttempted );
                    if(attemptCount==0)
                        attempt=resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);

                    // The first cell uses id indx+1 and the other three use indx plus the row
                    // count; with 3 scores, row 0 gets ids 1, 3, 3, 3.
                    TextView t2 = createCell(indx+1, reportScores[indx].getHeight()+"", Color.WHITE, Typeface.NORMAL,ContextCompat.getColor(activity, R.color.colorAccent));
                    tr1.addView(t2);

                    TextView tv = createCell(indx+reportScores.length, urlIdList, Color.WHITE, Typeface.NORMAL, ContextCompat.getColor(activity, R.color.colorAccent));
                    tr1.addView(tv);

                    TextView tv2 = createCell(indx+reportScores.length,attempt, Color.WHITE, Typeface.NORMAL,ContextCompat.getColor(activity, R.color.colorAccent));
                    tr1.addView(tv2);

                    TextView tv3 = createCell(indx+reportScores.length,innerScore, Color.WHITE, Typeface.NORMAL,ContextCompat.getColor(activity, R.color.colorAccent));
                    tr1.addView(tv3);


                    table.addView(tr1, createTableParams());



            }





            }
            // The three buttons get listeners that receive this adapter, so they can reach the
            // dialog fields it holds.
            Button upload_theory = (Button)reportDialog.findViewById(R.id.teacher_check_paper);
            upload_theory.setOnClickListener(new OpenPaperClickListener(this));
            Button model_ans = (Button)reportDialog.findViewById(R.id.model_ans_paper);
            model_ans.setOnClickListener(new ModelAnswerClickListener(this));


            Button cancel1 = (Button)reportDialog.findViewById(R.id.cancel1_btnc);
            cancel1.setOnClickListener(new DismissSecondDialogListener(this));


            reportDialog.show();
        }
        catch (Exception e)
        {
            
            // Only prints the failure; the dialog is not shown once an exception occurs.
            try
            {
                e.printStackTrace();
            }
            catch (Exception e1)
            {
                
                e1.printStackTrace();
            }

        }
    }

    /**
     * Opens a non-cancelable dialog with a transparent window background showing the text; the OK
     * button's listener receives this adapter.
     */
    public void showMessage (String text) {
        try

        {

            messageDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            TextView textView = (TextView) messageDialog.findViewById(R.id.text_msg);
            textView.setText(text);


            Button cancel2 = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            cancel2.setOnClickListener(new DismissPaperDialogListener(this));

            messageDialog.show();
        }
        catch (Exception e)
        {
            
            e.printStackTrace();
        }



    }

    /**
     * Changes the process default locale and mutates the configuration of the given context's
     * resources in place, so the same context object is returned.
     */
    public Context setLocaleLegacy(Context context, String language) {

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;

        // Layout direction is set only on API 17 and later, where the method exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return context;
    }

    /**
     * Records the language through prefsEditor first, so prefsEditor must be assigned before the
     * call; API 24 and later gets a new configuration context, while older versions have the
     * existing one mutated.
     */
    public Context applyLocale(Context context, String language) {
        prefsEditor.putString(MediaItem2.decode(""), language);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, language);
        } else {
            return setLocaleLegacy(context, language);
        }
    }
    /**
     * Counts as connected only when active network info exists and reports both connected and
     * available; otherwise it shows a toast, which needs the resources field set by getView.
     */
    public boolean isNetworkAvailable()
    {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(MediaItem2.decode(""));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable())
            {

               return true;
            }

            else {
                Toast.makeText(activity, resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
                return false;
            }


    }

    /**
     * Same result and toast as isNetworkAvailable.
     */
    public boolean isConnected() {
        return isNetworkAvailable();
    }

    /**
     * Same result and toast as isNetworkAvailable.
     */
    public boolean isReady() {
        return isNetworkAvailable();
    }
    /**
     * Inclusive at both ends: a test time equal to the start or the end returns true.
     */
    public boolean isWithinRange(Date testTime, Date startTime, Date endTime) {
        return ((testTime.compareTo(startTime) >= 0) && (testTime.compareTo(endTime) <= 0));
    }



    /**
     * Margins are in pixels: 2 on the left and 2 at the bottom, giving the thin gaps between
     * cells.
     */
    private TableRow.LayoutParams createRowParams()
    {
        TableRow.LayoutParams rowParams=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(2, 0,0,2);

        return rowParams;
    }

    private TableLayout.LayoutParams createTableParams()
    {
        return new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Upper-cases the text with the default locale, which getView's locale calls have changed; a
     * null text throws here.
     */
    private TextView createCell(int id, String text, int color, int typeface,int bgcolor)
    {
        TextView cell=new TextView(activity);

        cell.setId(id);
        text=text.toUpperCase();
        cell.setText(text);
        cell.setTextColor(color);
        cell.setPadding(40, 40, 40, 40);


        cell.setTypeface(Typeface.DEFAULT, typeface);
        cell.setBackgroundColor(bgcolor);
        cell.setLayoutParams(createRowParams());

        return cell;
    }
    /**
     * Sets the process default locale and returns a new context built from the updated
     * configuration, which the caller must use for localized resources.
     */
    public Context createConfigContext(Context context, String language) {

        //set selected locale
        Locale locale = new Locale(language);
        Locale.setDefault(locale);


        //get config
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();

        //update config
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }
    /**
     * Stores the language through prefsEditor and updates the activity's own resources; failures
     * are only printed, so the locale may stay unchanged without any signal.
     */
    public void saveLanguage(String language) {
        try {

            final Resources resources = activity.getResources();


            currentLocale = new Locale(language);
            prefsEditor.putString(Constants.decode(""), language);
            prefsEditor.apply();

            Configuration conf = resources.getConfiguration();
            conf.setLocale(currentLocale);
            activity.getResources()
                    .updateConfiguration(conf,
                            activity.getResources()
                                    .getDisplayMetrics());
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }
}
