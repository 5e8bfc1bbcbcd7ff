/*
 * Downloads a JSON document on a background thread and writes its parts into a local
 * DatabaseHelper store. It also has a static helper that digests a file's bytes into a zero-padded
 * hex string. loadContentList2 reads a link and a timestamp from prefs and parses a root object.
 * It then walks three arrays in turn, mapping them to ExamSection, Booking and Choice rows, each
 * tagged with the root's numeric code and that stored timestamp. The items and extraItems fields
 * are overwritten from the worker thread, and uploadPending is posted to the UI thread once the
 * worker's exceptions have been caught and logged.
 */
package com.weldelio.antargyan.Activities;

import android.content.SharedPreferences;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.ViewStrings;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewContentListActivity extends AppCompatActivity {
    Button actionButton2;
    Button backButton2;
    /**
     * Receives every parsed section, record and choice; it is called only from the worker thread
     * started in loadContentList2.
     */
    DatabaseHelper contentStore;
    /**
     * Holds the last parsed choice array; it is replaced on each run from the background thread
     * and becomes null when the root lacks that key.
     */
    JSONArray extraItems;
    /**
     * Holds the last parsed record array, with the same threading and null behaviour as
     * extraItems.
     */
    JSONArray items;
    /**
     * Supplies the content link and the sync timestamp; if it is unset when the worker runs, the
     * resulting exception is caught and logged and nothing is saved.
     */
    SharedPreferences prefs;
    String statusText;
    long syncTimestamp;

    /**
     * Streams the file at path through a MessageDigest, whose algorithm name comes from
     * KeyStrings, and returns the digest as lowercase hex. It returns null when opening, reading
     * or the digest lookup throws an Exception, and it closes the stream on every exit path.
     */
    public static String computeFileHash(String path) {
        InputStream in = null;
        try {
            try {
                in = new FileInputStream(path);
                byte[] buffer = new byte[1024];
                MessageDigest digest = MessageDigest.getInstance(KeyStrings.get(""));
                int read = 0;
                // read starts at 0 so the loop body runs at least once, and the loop ends when
                // read() returns -1 at end of file; zero-length reads add nothing because of the
                // read > 0 check.
                while (read != -1) {
                    read = in.read(buffer);
                    if (read > 0) {
                        digest.update(buffer, 0, read);
                    }
                }
                // toHex pads to two digits per byte, so a 16-byte digest always yields 32
                // characters.
                String hex = toHex(digest.digest());
                // A failure while closing is swallowed, so a digest that was already computed is
                // still returned.
                try {
                    in.close();
                } catch (Exception unused) {
                }
                return hex;
            } catch (Exception e) {
                // in is still null if the FileInputStream constructor threw, hence the check
                // before closing.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception unused2) {
                    }
                }
                return null;
            }
        } catch (Throwable th) {
            // Throwables that are not Exceptions close the stream and then propagate to the
            // caller.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception unused3) {
                }
            }
            throw th;
        }
    }

    public static String toHex(byte[] array) {
        // BigInteger with signum 1 reads the bytes as an unsigned big-endian number, and the width
        // keeps leading zero bytes: {0x00, 0x0f} builds "%04x" and gives "000f" rather than "f".
        return String.format("%0" + array.length * 2 + "x", new BigInteger(1, array));
    }

    // Fetches the content JSON from the stored link and saves its sections, records and choices.
    public void loadContentList2() {
        try {
            // When hasConnection is false nothing runs, so uploadPending is not called either; the
            // outer catch only logs failures in that check or in starting the thread.
            if (hasConnection()) {
                // All network and database work happens on this thread, so contentStore, items and
                // extraItems are touched off the UI thread.
                new Thread(() -> {
                    try {
                        // The link comes from prefs, and a missing key yields null.
                        String contentLink = prefs.getString(KeyStrings.get(""), null);
                        HttpURLConnection connection = null;
                        try {
                            assert contentLink != null;
                            // Part of the stored link is replaced with another string before the
                            // connection is opened.
                            connection = (HttpURLConnection) new URL(contentLink.replace(ViewStrings.get(""), KeyStrings.get(""))).openConnection();
                            connection.connect();
                            // The body is decoded with the platform default charset, one line at a
                            // time.
                            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            StringBuilder builder = new StringBuilder();
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                // readLine strips line terminators, so each line is re-joined with
                                // a separator taken from ViewStrings.
                                builder.append(line + ViewStrings.get(""));
                            }
                            reader.close();
                            String json = builder.toString();
                            try {
                                // A body that isn't a JSON object throws JSONException, which is
                                // logged below, so nothing at all is saved.
                                JSONObject root = new JSONObject(json);
                                // The root values use opt getters, so missing keys fall back to 0
                                // or an empty string instead of throwing; testCode then ties every
                                // saved row to this content.
                                int testCode = root.optInt(KeyStrings.get(""));
                                String name = root.optString(ViewStrings.get(""));
                                int fees = root.optInt(KeyStrings.get(""));
                                int sellingPrice = root.optInt(ViewStrings.get(""));
                                // The timestamp is read from prefs rather than from the response,
                                // defaulting to 0 when unset, and it is stamped on every section,
                                // record and choice.
                                long updatedTime = prefs.getLong(KeyStrings.get(""), 0L);
                                int details = root.optInt(ViewStrings.get(""));
                                JSONArray sections = root.optJSONArray(KeyStrings.get(""));
                                // A missing sections array is skipped. getJSONObject throws if an
                                // element isn't an object, which also aborts the two arrays that
                                // follow.
                                if (sections != null) {
                                    for (int i = 0; i < sections.length(); i++) {
                                        JSONObject section = sections.getJSONObject(i);
                                        int sectionCode = section.optInt(ViewStrings.get(""));
                                        int sectionNumber = section.optInt(KeyStrings.get(""));
                                        String sectionName = section.optString(ViewStrings.get(""));
                                        String description = section.optString(KeyStrings.get(""));
                                        long startTime = section.optLong(ViewStrings.get(""));
                                        long endTime = section.optLong(KeyStrings.get(""));
                                        String sectionCode2 = section.optString(ViewStrings.get(""));
                                        String extraData = section.optString(KeyStrings.get(""));
                                        // JSON booleans are stored as 1 or 0.
                                        int active = section.optBoolean(ViewStrings.get("")) ? 1 : 0;
                                        int sectionCategory = section.optInt(KeyStrings.get(""));
                                        int sectionClass = section.optInt(ViewStrings.get(""));
                                        String sectionType = section.optString(KeyStrings.get(""));
                                        int difficulty = section.optInt(ViewStrings.get(""));
                                        int marks = section.optInt(KeyStrings.get(""));
                                        int totalQuestions = section.optInt(ViewStrings.get(""));
                                        int navigation = section.optInt(KeyStrings.get(""));
                                        ExamSection obj = new ExamSection();
                                        obj.setId(sectionCode);
                                        obj.setOrder(sectionNumber);
                                        obj.setTitle(sectionName);
                                        obj.setDescription(description);
                                        obj.setStartTime(startTime);
                                        obj.setEndTime(endTime);
                                        obj.setCode(sectionCode2);
                                        obj.setNotes(extraData);
                                        obj.setActive(active);
                                        obj.setLevel(sectionCategory);
                                        obj.setPosition(sectionClass);
                                        obj.setLabel(sectionType);
                                        obj.setWeight(difficulty);
                                        obj.setPage(marks);
                                        obj.setTotal(totalQuestions);
                                        obj.setStatus(navigation);
                                        obj.setSyncTimestamp(updatedTime);
                                        // A count over section id, timestamp and testCode chooses
                                        // insertSection when it is zero and updateRecord
                                        // otherwise.
                                        if (contentStore.countRecordsOf(sectionCode, updatedTime, testCode) == 0) {
                                            contentStore.insertSection(obj);
                                        } else {
                                            contentStore.updateRecord(obj);
                                        }
                                    }
                                }
                                // Because items is a field, it keeps the array after this method
                                // returns and is set to null when the key is absent.
                                items = root.optJSONArray(ViewStrings.get(""));
                                if (items != null) {
                                    for (int j = 0; j < items.length(); j++) {
                                        JSONObject paper = items.getJSONObject(j);
                                        int p = paper.optInt(KeyStrings.get(""));
                                        int q = paper.optInt(ViewStrings.get(""));
                                        String paperTitle = paper.optString(KeyStrings.get(""));
                                        String paperFile = paper.optString(ViewStrings.get(""));
                                        String hash = paper.optString(KeyStrings.get(""));
                                        int fileSize = paper.optInt(ViewStrings.get(""));
                                        int sLen = paper.optInt(KeyStrings.get(""));
                                        int fileType = paper.optInt(ViewStrings.get(""));
                                        int checksum = paper.optInt(KeyStrings.get(""));
                                        int revision = paper.optInt(ViewStrings.get(""));
                                        int reserved = paper.optInt(KeyStrings.get(""));
                                        String qType = paper.optString(ViewStrings.get(""));
                                        String expDate = paper.optString(KeyStrings.get(""));
                                        String setCode = paper.optString(ViewStrings.get(""));
                                        int unsetCode = paper.optInt(KeyStrings.get(""));
                                        int stars = paper.optInt(ViewStrings.get(""));
                                        int discount = paper.optInt(KeyStrings.get(""));
                                        int position = paper.optInt(ViewStrings.get(""));
                                        String path = paper.optString(KeyStrings.get(""));
                                        Booking record = new Booking();
                                        // Per-record values come from paper, while the content id,
                                        // name, fees, selling price, details and timestamp are
                                        // copied from the root onto every record.
                                        record.setCapacity(p);
                                        record.setWeight(q);
                                        record.setHint(paperTitle);
                                        record.setCode(paperFile);
                                        record.setPrefix(hash);
                                        record.setRating(fileSize);
                                        record.setHeight(sLen);
                                        record.setLevel(fileType);
                                        record.setRetry(checksum);
                                        record.setSlot(revision);
                                        record.setVersion(reserved);
                                        record.setProvider(qType);
                                        record.setAuthor(expDate);
                                        record.setAlias(setCode);
                                        record.setSequence(unsetCode);
                                        record.setFlag(stars);
                                        record.setContentId(testCode);
                                        record.setSubtitle(name);
                                        record.setTax(fees);
                                        record.setBatch(sellingPrice);
                                        record.setStartDate(updatedTime);
                                        record.setDiscount(discount);
                                        record.setIndex(position);
                                        record.setPath(path);
                                        record.setStatus(details);
                                        // When countRecords keyed on q, updatedTime and testCode
                                        // is zero, saveRecord runs; otherwise insertRecord runs.
                                        if (contentStore.countRecords(q, updatedTime, testCode) == 0) {
                                            contentStore.saveRecord(record);
                                        } else {
                                            contentStore.insertRecord(record);
                                        }
                                    }
                                }
                                extraItems = root.optJSONArray(ViewStrings.get(""));
                                if (extraItems != null) {
                                    // When queryLong3 reports a positive count for this timestamp
                                    // and testCode, updateRow runs once before the loop; the
                                    // choices are then inserted without any per-choice existence
                                    // check.
                                    if (contentStore.queryLong3(updatedTime, testCode) > 0) {
                                        contentStore.updateRow(updatedTime, testCode);
                                    }
                                    for (int k = 0; k < extraItems.length(); k++) {
                                        JSONObject option = extraItems.getJSONObject(k);
                                        // The choice id is read as a long, unlike the int ids of
                                        // sections and records.
                                        long optionId = option.optLong(KeyStrings.get(""));
                                        int optNo = option.optInt(ViewStrings.get(""));
                                        String optText = option.optString(KeyStrings.get(""));
                                        int isCorrect = option.optBoolean(ViewStrings.get("")) ? 1 : 0;
                                        Choice choice = new Choice();
                                        choice.setChoiceId(optionId);
                                        choice.setOrder(optNo);
                                        choice.setText(optText);
                                        choice.setCorrect(isCorrect);
                                        choice.setSyncTimestamp(updatedTime);
                                        choice.setContentId(testCode);
                                        contentStore.insertChoice(choice);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (MalformedURLException e1) {
                            e1.printStackTrace();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        } finally {
                            // Disconnect runs in finally for both success and failure, and its own
                            // errors are only logged.
                            if (connection != null) {
                                try {
                                    connection.disconnect();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e4) {
                        // Catches anything else thrown in the worker, such as a null link or a
                        // failing store call, so control still reaches the UI callback below.
                        e4.printStackTrace();
                    }
                    // uploadPending is posted to the UI thread after every attempt that reaches
                    // this point, whether or not anything was saved.
                    runOnUiThread(this::uploadPending);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
