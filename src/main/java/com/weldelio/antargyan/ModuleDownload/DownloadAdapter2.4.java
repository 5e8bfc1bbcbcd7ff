/*
 * Holds the rating and playback logic behind a list of downloadable items, sharing one set of
 * fields among several entry points and the callback objects they create. showRatingDialog fills a
 * dialog from the first stored rating for the current user, account and plan. sendRating later
 * reads that dialog's views and posts either an update or a new rating, depending on whether a
 * content id was found. loadData shows a progress dialog and requests file details.
 * downloadAndPlay expects a JSON reply holding S3 settings, presigns a one-minute GET URL,
 * rewrites the local playlist file and opens the player. startServer launches a VaultHttpServer2
 * under a random four-digit code.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.weldelio.antargyan.Activities.VaultHttpServer2;
import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.VOD.LiveVideoPlayerActivity;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2> {
    ArrayList<HashMap<String,String>> dataList;
    Activity activity;
    public static int defaultCount=1;
    /**
     * Created and shown by loadData and dismissed by downloadAndPlay. It stays null until loadData
     * has run with the network available, so each dismiss checks it first.
     */
    ProgressDialog progressDialog2 ;
    /**
     * Replaced by each successful startServer call.
     */
    public VaultHttpServer2 hostActivity;
    SharedPreferences.Editor editor ;
    /**
     * sendRating, showRatingDialog and downloadAndPlay read pref, and downloadAndPlay and
     * startServer write through editor. Both must be set before those methods run; otherwise the
     * calls end in their catch blocks.
     */
    SharedPreferences pref ;

    /**
     * ratingDialog is rebuilt from the layout each time showRatingDialog runs.
     */
    Dialog ratingDialog2,ratingDialog;
    RatingBar ratingBar;
    EditText technology_comment;
    /**
     * Holds the last rounded star value that sendRating put into a request body.
     */
    int rating;
    /**
     * Rating as text, which sendRating parses as a float and rounds. For example, "3.5" becomes 4
     * and "2.4" becomes 2.
     */
    public String rating_num = null;
    Resources resources;
    /**
     * Ratings matched by user, account and plan; only the first entry is ever read.
     */
    RatingDao[] rat;
    TextView rating_txt;
    /**
     * id decides between updating and adding a rating, contentImage is the S3 object key to
     * presign, and path is ciphertext that downloadAndPlay decrypts into the playlist. The queries
     * assign id only when a row exists, so once set it keeps its value for later calls.
     */
    String id = null,contentImage=null,path=null;

    //server configuration
    public static boolean enabled=false;
    String msg;

    /**
     * Needs showRatingDialog to have run first, since the comment comes from that dialog's
     * EditText. The request is sent asynchronously. Nothing happens without a network, and any
     * exception is printed and swallowed, so no error reaches the caller.
     */
    public void sendRating(){
        try{
            if (isNetworkAvailable()) {
                DatabaseHelper db = new DatabaseHelper(activity);
                // Retrieving data from SharedPreferences object
                String usertoken = pref.getString(PrefKeys.decodeKey(""), null);

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

                // Five-minute connect and read timeouts apply to this single call.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();

                // Retrofit tries converters in the order added, so plain String bodies and replies
                // go through the scalars converter before Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                RioApiService service = retrofit.create(RioApiService.class);

                // Missing preferences default to 0 or null, and those values still go into the
                // query and the body.
                long user_id = pref.getLong(SearchFilter.decodeKey(""), 0);
                long account_id = pref.getLong(PrefKeys.decodeKey(""), 0);
                String device_name = pref.getString(SearchFilter.decodeKey(""), null);
                String device_id = pref.getString(PrefKeys.decodeKey(""), null);
                long planId = pref.getLong(SearchFilter.decodeKey(""), 0);

                JSONObject jsonObject = new JSONObject();
                JSONObject RatingObject = new JSONObject();
                rat = db.queryRatings(user_id, account_id, planId);

                // Only the first matching row supplies the content id.
                if (rat.length != 0) {
                    id = rat[0].getContentId();
                }

                // an existing rating is updated, otherwise a new one is added
                if(id !=null && !id.isEmpty()){

                    RatingObject.put(PrefKeys.decodeKey(""), account_id);
                    RatingObject.put(SearchFilter.decodeKey(""), user_id);
                    String comment1 = technology_comment.getText().toString();
                    // An empty comment is sent as an explicit JSON null rather than left out of
                    // the object.
                    if(!comment1.isEmpty()) {
                        RatingObject.put(PrefKeys.decodeKey(""), comment1);
                    }else{
                        RatingObject.put(SearchFilter.decodeKey(""), JSONObject.NULL);
                    }
                    String rating1 = rating_num;

                    if(rating1!=null && !rating1.isEmpty()) {
                        // Non-numeric text makes parseFloat throw, which lands in the outer catch,
                        // so no request is sent. For example, "4.5" is sent as 5.
                        rating = Math.round(Float.parseFloat(rating1));
                        RatingObject.put(PrefKeys.decodeKey(""), rating);
                    }else{
                        RatingObject.put(SearchFilter.decodeKey(""), JSONObject.NULL);
                    }
                    RatingObject.put(PrefKeys.decodeKey(""), device_id);
                    RatingObject.put(SearchFilter.decodeKey(""), device_name);
                    RatingObject.put(PrefKeys.decodeKey(""), planId);
                    RatingObject.put(SearchFilter.decodeKey(""), id);
                    jsonObject.put(PrefKeys.decodeKey(""), RatingObject);
                    jsonObject.put(SearchFilter.decodeKey(""),id);
                    Call<String> call =service.updateRating(jsonObject.toString(),PrefKeys.decodeKey("")+usertoken);
                    // The callback receives this adapter so it can reach the dialog and other
                    // fields.
                    call.enqueue(new ResponseCallback(this));
                }else {

                    // Add branch: the body carries no content id, only the user, rating, device
                    // and plan fields.
                    RatingObject.put(SearchFilter.decodeKey(""), account_id);
                    RatingObject.put(PrefKeys.decodeKey(""), user_id);
                    String comment1 = technology_comment.getText().toString();
                    if(!comment1.isEmpty()) {
                        RatingObject.put(SearchFilter.decodeKey(""), comment1);
                    }else{
                        RatingObject.put(PrefKeys.decodeKey(""), JSONObject.NULL);
                    }
                    String rating1 = rating_num;
                    if(rating1!=null && !rating1.isEmpty()) {
                        rating = Math.round(Float.parseFloat(rating1));
                        RatingObject.put(SearchFilter.decodeKey(""), rating);
                    }else{
                        RatingObject.put(PrefKeys.decodeKey(""), JSONObject.NULL);
                    }
                    RatingObject.put(SearchFilter.decodeKey(""), device_id);
                    RatingObject.put(PrefKeys.decodeKey(""), device_name);
                    RatingObject.put(SearchFilter.decodeKey(""), planId);
                    jsonObject.put(PrefKeys.decodeKey(""), RatingObject);

                    Call<String> call = service.addRating(jsonObject.toString(), SearchFilter.decodeKey("") + usertoken);
                    // Replies for newly added ratings go to ServiceCallback rather than
                    // ResponseCallback.
                    call.enqueue(new ServiceCallback(this));
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Presigns contentImage with credentials taken from the reply, then rewrites the playlist file
     * so it points at that URL. It dismisses the progress dialog on the file-found and
     * file-missing paths, then starts the player.
     */
    public void downloadAndPlay(String response){
        try {
            if (response == null || response.isEmpty()) {
                Toast.makeText(activity,resources.getString(R.string.Content_Adapter_S3_Json), Toast.LENGTH_LONG).show();
            } else {
                AesStringCipher cipher = new AesStringCipher();

                JSONObject jsonObject = new JSONObject(response);
                jsonObject.optString(PrefKeys.decodeKey(""));
                // optString returns an empty string for an absent key, so missing fields fail
                // later, at signing or file lookup, rather than during parsing.
                String accessKey = jsonObject.optString(SearchFilter.decodeKey(""));
                String secretKey = jsonObject.optString(PrefKeys.decodeKey(""));
                jsonObject.optString(SearchFilter.decodeKey(""));
                String bucketName = jsonObject.optString(PrefKeys.decodeKey(""));
                String s3ServiceEndpoint = jsonObject.optString(SearchFilter.decodeKey(""));
                try {
                    BasicAWSCredentials credentials;
                    credentials = new BasicAWSCredentials(accessKey, secretKey);
                    // The region is fixed, but the endpoint from the reply overrides it for the
                    // actual host.
                    AmazonS3 s3Client = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(s3ServiceEndpoint);

                    // Expiry is now plus 60000 ms. For example, a request signed at t stops
                    // working at t + 60 s, so the player must open the URL within a minute.
                    java.util.Date expiration = new java.util.Date();
                    long msec = expiration.getTime();
                    long vailddurationsec = 60000;
                    msec += vailddurationsec;
                    expiration.setTime(msec);

                    System.out.println(PrefKeys.decodeKey(""));

                    // contentImage must be set before this call, because it is the object key
                    // being signed.
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, contentImage);

                    generatePresignedUrlRequest.withMethod(HttpMethod.GET);

                    generatePresignedUrlRequest.withExpiration(expiration);

                    // The signature is computed locally from the secret key, without a round trip
                    // to S3.
                    URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);

                    String url_path = url.toString();

                    // If no playlist path is stored, new File(null) throws a NullPointerException,
                    // which the outer catch handles.
                    String playlistFile = pref.getString(SearchFilter.decodeKey(""), null);
                    File directory = new File(playlistFile);

                    // If the file is missing, the user only gets the dialog dismissed and a toast,
                    // and no player is started.
                    if (directory.exists()) {

                        String data = "";
                        FileInputStream fis = new FileInputStream(directory);
                        DataInputStream in = new DataInputStream(fis);
                        BufferedReader br =
                                new BufferedReader(new InputStreamReader(in));
                        String strLine;
                        // readLine drops line endings, so a separator is appended to each line.
                        // The whole playlist is held in memory as one string.
                        while ((strLine = br.readLine()) != null) {
                            data = data + strLine + PrefKeys.decodeKey("");
                        }
                        String keyName = SearchFilter.decodeKey("");
                        String regex = (PrefKeys.decodeKey("")) + keyName + SearchFilter.decodeKey("");
                        String replacement = (PrefKeys.decodeKey("")) + url_path + SearchFilter.decodeKey("");
                        // point the playlist at the presigned url
                        data = data.replaceAll(regex, replacement);

                        // path must hold ciphertext that the cipher can decrypt with this key; a
                        // failure jumps to the outer catch before the file is touched.
                        String new_path = cipher.decrypt(path, PrefKeys.decodeKey(""), false);
                        String upper = data.replaceAll(SearchFilter.decodeKey(""), new_path);

                        // Opening the stream truncates the file, so the playlist is overwritten in
                        // place with the rewritten text.
                        FileOutputStream fos = new FileOutputStream(directory);

                        fos.write(upper.getBytes());

                        br.close();
                        in.close();
                        fis.close();

                        fos.close();
                        //close progressbar
                        if (progressDialog2 != null && progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }

                        // The playlist location is saved before the player activity starts.
                        editor.putString(PrefKeys.decodeKey(""), directory.toString());
                        editor.apply();

                        Intent intent = new Intent(activity, LiveVideoPlayerActivity.class);
                        // CLEAR_TOP brings back an existing player instance in the task and closes
                        // the activities above it, instead of stacking another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);


                    } else {
                        if (progressDialog2 != null && progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }
                        Toast.makeText(activity, resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
                    }

                }catch (AmazonServiceException ase) {
                    ase.printStackTrace();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets ratingBar and technology_comment, which sendRating later reads. It also refreshes id,
     * so a rating that already exists leads the submit to take the update branch.
     */
    public void showRatingDialog(){
        try {
            ratingDialog = new Dialog(activity);
            // The dialog cannot be cancelled, so only the two buttons close it.
            ratingDialog.setCancelable(false);
            ratingDialog.setContentView(R.layout.rating_for_booking);
            DatabaseHelper db = new DatabaseHelper(activity);

            ratingBar = (RatingBar) ratingDialog.findViewById(R.id.ratingBar1);
            technology_comment = (EditText) ratingDialog.findViewById(R.id.tech_comment_enter);
            Button btnCancel = (Button) ratingDialog.findViewById(R.id.ratingcancel);
            Button btnEnter = (Button) ratingDialog.findViewById(R.id.ratingconfirm);

            long user_id = pref.getLong(SearchFilter.decodeKey(""), 0);
            long account_id = pref.getLong(PrefKeys.decodeKey(""), 0);
            long planId = pref.getLong(SearchFilter.decodeKey(""), 0);

            int rate=0;
            String comment=null;
            rat = db.queryRatings(user_id, account_id, planId);

            if(rat.length!=0) {
                comment = rat[0].getComment();
                rate=rat[0].getRating();
                id=rat[0].getContentId();
            }

            // A stored rating of 0 is treated the same as no rating, leaving the bar empty.
            if(rate!=0){
                ratingBar.setRating(rate);
            }else{
                ratingBar.setRating(0);
            }
            if(comment!=null){
                technology_comment.setText(comment);
            }else{
                technology_comment.setText("");
            }

            // Both listeners receive this adapter so they can reach the dialog and call back into
            // it.
            btnCancel.setOnClickListener(new ScreenDismissListener(this));
            btnEnter.setOnClickListener(new RatingSubmitClickListener(this));

            ratingDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the path field, and the field is left unchanged. The dialog shown here
     * stays up until downloadAndPlay dismisses it.
     */
    public void loadData(String path){
        try {
            if (isNetworkAvailable()) {
                //open progreebar
                progressDialog2 = new ProgressDialog(activity);
                progressDialog2.setMessage(resources.getString(R.string.please_wait));
                progressDialog2.setCancelable(false);
                progressDialog2.show();

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                // Sends the argument, not the encrypted path field.
                Call<String> call = service.getFileDetails(path);

                call.enqueue(new FileDownloadCallback(this));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //--------------------------------------------------------
    //-------------server configuration-----------------------
    //--------------------------------------------------------

    // four digits, each from 1 to 9
    public int generateCode(){
        // Each step shifts n one decimal place and adds nextInt(9)+1, which is 1 to 9. For
        // example, draws 2,0,4,7 give digits 3,1,5,8, so n is 3158, always between 1111 and 9999.
        int n=0;
        try{
            SecureRandom r = new SecureRandom();
            for(int i=0;i<4;i++){
                n=(n*10)+(r.nextInt(9)+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return n;
    }
    /**
     * Returns true only after the server starts and its code is saved. It never sets enabled.
     */
    final boolean startServer(){

        if ( !enabled ) {

            int generated = generateCode();
            try {
                // A zero code is treated as a generation failure, and no server is created.
                if(generated==0){
                    throw new Exception();
                }
                // Create a VaultHttpServer2 instance and start it
                hostActivity = new VaultHttpServer2(generated);
                hostActivity.start();
                // The code is stored only after start returns, so a start that throws leaves the
                // saved code unchanged.
                editor.putInt(PrefKeys.decodeKey(""), generated);
                editor.apply();
                return true;

            } catch ( Exception ex ) {

                ex.printStackTrace();
            }

        }
        // Reached when the server is already enabled or when any step above throws.
        return false;
    }





}
