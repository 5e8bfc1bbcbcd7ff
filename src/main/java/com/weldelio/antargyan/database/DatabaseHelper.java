package com.weldelio.antargyan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldelio.antargyan.Activities.particularTestActivity;
import com.weldelio.antargyan.Models.AccessEntry;
import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.AttemptRecord;
import com.weldelio.antargyan.Models.AttemptReport;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.ContentProfile;
import com.weldelio.antargyan.Models.Course;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.DownloadProgress;
import com.weldelio.antargyan.Models.DownloadRequest;
import com.weldelio.antargyan.Models.DownloadRequestStore;
import com.weldelio.antargyan.Models.ElapsedRecord;
import com.weldelio.antargyan.Models.Exam;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.KeyModel;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.LicenseInfo;
import com.weldelio.antargyan.Models.ListSettings;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.MediaTag;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.MetricsEntry;
import com.weldelio.antargyan.Models.ModulePreferences;
import com.weldelio.antargyan.Models.NotificationRecord;
import com.weldelio.antargyan.Models.Paper;
import com.weldelio.antargyan.Models.PdfViewRecord;
import com.weldelio.antargyan.Models.PermissionRecord;
import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProfileEntry;
import com.weldelio.antargyan.Models.ProgressHistory;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.QueryRecord;
import com.weldelio.antargyan.Models.QuestionSets;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.SessionLog;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.Models.TimeRecord;
import com.weldelio.antargyan.Models.UnitLayout;
import com.weldelio.antargyan.Models.UsageEntry;
import com.weldelio.antargyan.Models.UsageRecord;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.Models.ViewCountEntry;
import com.weldelio.antargyan.Models.WatchEntry;
import com.weldelio.antargyan.Models.WatchListEntry;
import com.weldelio.antargyan.Models.WatchProgress;
import com.weldelio.antargyan.Models.WatchSession;
import com.weldelio.antargyan.Models.WatchSummary;
import com.weldelio.antargyan.Models.WatchTime;
import com.weldelio.antargyan.Network.NotificationPayload;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The app's local database: the tables its screens store and read.
 *
 * Most tables hold one holder class of the Models package per row (see {@link ModelMapper} for how
 * properties become columns). Several screens ask the same question under different method names;
 * those methods share one private query. Every value goes into SQL as a bound parameter.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "antargyan.db";
    private static final int DATABASE_VERSION = 1;

    // ---- table names
    static final String USERS = "users";
    static final String RECORDS = "records";
    static final String USAGE_SESSIONS = "usage_sessions";
    static final String VISIT_COUNTS = "visit_counts";
    static final String PROGRESS_RECORDS = "progress_records";
    static final String DOWNLOADS = "downloads";
    static final String QUERIES = "queries";
    static final String ANSWER_SHEETS = "answer_sheets";
    static final String CONTENT_ITEMS = "content_items";
    static final String EXAM_ENTRIES = "exam_entries";
    /** The marks of each question that the test screen's end paths score, kept apart from the answers. */
    static final String EXAM_MARKS = "exam_marks";
    static final String ANSWER_TIMES = "answer_times";
    static final String EXAM_QUESTIONS = "exam_questions";
    static final String EXAM_CHOICES = "exam_choices";
    static final String EXAM_SECTIONS = "exam_sections";
    static final String ITEM_DETAILS = "item_details";
    static final String LAYOUT_CONFIGS = "layout_configs";
    static final String EXAM_REPORTS = "exam_reports";
    static final String MEDIA_TAGS = "media_tags";
    static final String RESUME_POINTS = "resume_points";
    static final String RATINGS = "ratings";
    static final String NOTIFICATIONS = "notifications";
    static final String SESSION_LOGS = "session_logs";
    static final String WATCH_TIMES = "watch_times";
    static final String WATCH_SESSIONS = "watch_sessions";
    static final String WATCH_SUMMARIES = "watch_summaries";
    static final String WATCH_PROGRESS = "watch_progress";
    static final String VIDEO_METRICS = "video_metrics";
    static final String VIDEO_PROFILES = "video_profiles";
    static final String PROGRESS_HISTORY = "progress_history";
    static final String IMAGE_USAGE = "image_usage";
    static final String TASK_RECORDS = "task_records";
    static final String NOTIFICATION_KEYS = "notification_keys";
    static final String STREAM_RESULTS = "stream_results";
    static final String ELAPSED_RECORDS = "elapsed_records";
    static final String DOWNLOAD_REQUESTS = "download_requests";
    static final String UNIT_LAYOUTS = "unit_layouts";
    static final String EXAMS = "exams";
    static final String COURSES = "courses";
    static final String TIME_RECORDS = "time_records";
    static final String MODULE_PREFERENCES = "module_preferences";
    static final String LIST_SETTINGS = "list_settings";
    static final String QUESTION_SETS = "question_sets";
    static final String ATTEMPT_REPORTS = "attempt_reports";
    static final String PAPERS = "papers";
    static final String MEDIA_TAG_LIST = "media_tag_list";
    static final String DOWNLOAD_RESETS = "download_resets";
    static final String CONTENT_PROFILES = "content_profiles";
    static final String HTML_USAGE = "html_usage";
    static final String CONTENT_QUERIES = "content_queries";
    static final String PDF_VIEWS = "pdf_views";
    static final String PDF_VIEW_COUNTS = "pdf_view_counts";
    static final String IMAGE_ACCESS = "image_access";
    static final String IMAGE_ATTEMPTS = "image_attempts";

    /** The tables that store one holder class per row, with that class. */
    private static final Object[][] MODEL_TABLES = {
            {USERS, PrefKeys.class},
            {RECORDS, Record.class},
            {USAGE_SESSIONS, Profile.class},
            {VISIT_COUNTS, Metrics.class},
            {PROGRESS_RECORDS, ProgressRecord.class},
            {DOWNLOADS, DownloadJob.class},
            {QUERIES, UserAccount.class},
            {ANSWER_SHEETS, UserProfile.class},
            {CONTENT_ITEMS, ContentItem.class},
            {EXAM_ENTRIES, Settings2.class},
            {EXAM_MARKS, Settings2.class},
            {ANSWER_TIMES, Answer.class},
            {EXAM_QUESTIONS, Booking.class},
            {EXAM_CHOICES, Choice.class},
            {EXAM_SECTIONS, ExamSection.class},
            {ITEM_DETAILS, ItemDetails.class},
            {LAYOUT_CONFIGS, LayoutConfig.class},
            {EXAM_REPORTS, Preferences.class},
            {MEDIA_TAGS, MediaInfo.class},
            {RESUME_POINTS, ResumeContent.class},
            {RATINGS, RatingDao.class},
            {NOTIFICATIONS, NotificationPayload.class},
            {SESSION_LOGS, SessionLog.class},
            {WATCH_TIMES, WatchTime.class},
            {WATCH_SESSIONS, WatchSession.class},
            {WATCH_SUMMARIES, WatchSummary.class},
            {WATCH_PROGRESS, WatchProgress.class},
            {VIDEO_METRICS, MetricsEntry.class},
            {VIDEO_PROFILES, ProfileEntry.class},
            {PROGRESS_HISTORY, ProgressHistory.class},
            {IMAGE_USAGE, UsageRecord.class},
            {TASK_RECORDS, TaskRecord.class},
            {NOTIFICATION_KEYS, KeyModel.class},
            {STREAM_RESULTS, KeyStrings.class},
            {ELAPSED_RECORDS, ElapsedRecord.class},
            {DOWNLOAD_REQUESTS, DownloadRequestStore.class},
            {UNIT_LAYOUTS, UnitLayout.class},
            {EXAMS, Exam.class},
            {COURSES, Course.class},
            {TIME_RECORDS, TimeRecord.class},
            {MODULE_PREFERENCES, ModulePreferences.class},
            {LIST_SETTINGS, ListSettings.class},
            {QUESTION_SETS, QuestionSets.class},
            {ATTEMPT_REPORTS, AttemptReport.class},
            {PAPERS, Paper.class},
            {MEDIA_TAG_LIST, MediaTag.class},
            {DOWNLOAD_RESETS, DownloadRequest.class},
            {CONTENT_PROFILES, ContentProfile.class},
            {HTML_USAGE, UsageEntry.class},
            {CONTENT_QUERIES, QueryRecord.class},
            {PDF_VIEWS, PdfViewRecord.class},
            {PDF_VIEW_COUNTS, ViewCountEntry.class},
            {IMAGE_ACCESS, AccessEntry.class},
            {IMAGE_ATTEMPTS, AttemptRecord.class},
    };

    // ---- the columns that identify a row of each table (used by the updates)
    private static final String[] USERS_KEYS = {"user_id"};
    private static final String[] RECORDS_KEYS = {"record_id", "record_value", "user_id", "record_timestamp"};
    private static final String[] USAGE_SESSIONS_KEYS = {"last_seen", "limit_value", "length", "weight", "region", "language", "chapter", "session_id", "product_id", "user_id", "account_id", "document_id", "course_id"};
    private static final String[] VISIT_COUNTS_KEYS = {"content_id"};
    private static final String[] PROGRESS_RECORDS_KEYS = {"record_id", "user_id", "account_id", "subscription_id", "subject_id", "course_id", "session_id", "content_id"};
    private static final String[] DOWNLOADS_KEYS = {"group_id", "location_id", "storage_id", "job_id", "content_id", "group_value"};
    /** The column that names the content item whose download state a downloads row holds (paused time = content id). */
    private static final String[] DOWNLOAD_STATE_KEYS = {"paused_time"};
    private static final String[] QUERIES_KEYS = {"query_id", "product_id", "scheme_id", "user_id", "account_id", "server_id"};
    private static final String[] ANSWER_SHEETS_KEYS = {"login_count", "points"};
    private static final String[] CONTENT_ITEMS_KEYS = {"product_id", "user_id", "account_id", "content_id"};
    private static final String[] EXAM_ENTRIES_KEYS = {"test_schedule", "test_id", "module_number", "index_value", "package_id", "paper_id"};
    private static final String[] ANSWER_TIMES_KEYS = {"exam_id", "session_id"};
    private static final String[] EXAM_QUESTIONS_KEYS = {"content_id", "limit_value", "start_date", "version", "level"};
    private static final String[] EXAM_CHOICES_KEYS = {"id", "paper_id", "attempt_id", "sync_timestamp", "content_id"};
    private static final String[] EXAM_SECTIONS_KEYS = {"sync_timestamp", "order_value"};
    private static final String[] ITEM_DETAILS_KEYS = {"width", "created_at"};
    private static final String[] LAYOUT_CONFIGS_KEYS = {"type_id", "question_id", "start_time"};
    private static final String[] EXAM_REPORTS_KEYS = {"report_status", "last_seen"};
    private static final String[] MEDIA_TAGS_KEYS = {"media_id", "content_id"};
    private static final String[] RESUME_POINTS_KEYS = {"course_id", "content_id", "category_id", "content_key", "class_id"};
    private static final String[] RATINGS_KEYS = {"content_id", "unical_user_id", "user_id"};
    private static final String[] NOTIFICATIONS_KEYS = {"id"};
    private static final String[] SESSION_LOGS_KEYS = {"video_id", "user_id"};
    private static final String[] WATCH_TIMES_KEYS = {"class_id", "course_id"};
    private static final String[] WATCH_SESSIONS_KEYS = {};
    private static final String[] WATCH_SUMMARIES_KEYS = {"account_id"};
    private static final String[] WATCH_PROGRESS_KEYS = {};
    private static final String[] VIDEO_METRICS_KEYS = {"class_id", "course_id"};
    private static final String[] VIDEO_PROFILES_KEYS = {};
    private static final String[] PROGRESS_HISTORY_KEYS = {"source_id"};
    private static final String[] IMAGE_USAGE_KEYS = {"last_seen", "limit_value", "rating", "weight", "region"};
    private static final String[] TASK_RECORDS_KEYS = {"parent_id"};
    private static final String[] NOTIFICATION_KEYS_KEYS = {};
    private static final String[] STREAM_RESULTS_KEYS = {"record_id", "session_id"};
    private static final String[] ELAPSED_RECORDS_KEYS = {};
    private static final String[] DOWNLOAD_REQUESTS_KEYS = {"id", "pa_id", "remote_pa_id", "section_id", "type_id"};
    private static final String[] UNIT_LAYOUTS_KEYS = {"module_id", "unit_id", "timestamp"};
    private static final String[] EXAMS_KEYS = {"category_id", "paper_id"};
    private static final String[] COURSES_KEYS = {"paper_id", "attempt_id"};
    private static final String[] TIME_RECORDS_KEYS = {"exam_id", "question_id", "section_id"};
    private static final String[] MODULE_PREFERENCES_KEYS = {"module_id", "owner_id"};
    private static final String[] LIST_SETTINGS_KEYS = {"list_id", "timestamp"};
    private static final String[] QUESTION_SETS_KEYS = {};
    private static final String[] ATTEMPT_REPORTS_KEYS = {"test_id"};
    private static final String[] PAPERS_KEYS = {"attempt_id", "paper_id"};
    private static final String[] MEDIA_TAG_LIST_KEYS = {"id"};
    private static final String[] DOWNLOAD_RESETS_KEYS = {"id"};
    private static final String[] CONTENT_PROFILES_KEYS = {"account_id", "device_row_id", "login_id", "owner_id", "plan_id", "product_id"};
    private static final String[] HTML_USAGE_KEYS = {"account_id", "device_id", "plan_id", "product_id"};
    private static final String[] CONTENT_QUERIES_KEYS = {"chapter_id", "course_id", "product_id", "query_id", "subject_id", "user_id"};
    private static final String[] PDF_VIEWS_KEYS = {"account_id", "subject_id", "chapter_id"};
    private static final String[] PDF_VIEW_COUNTS_KEYS = {"account_id", "chapter_id", "session_id", "subject_id", "user_id"};
    private static final String[] IMAGE_ACCESS_KEYS = {"product_id"};
    private static final String[] IMAGE_ATTEMPTS_KEYS = {"attempt_id", "record_id"};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
        addMissingColumns(db);
    }

    // ---- schema set-up (run by the launcher on every start)

    private static void createTables(SQLiteDatabase db) {
        for (Object[] table : MODEL_TABLES) {
            db.execSQL(ModelMapper.createTable((String) table[0], (Class<?>) table[1]));
        }
    }

    /** Adds the columns a table of an older install lacks. */
    private static void addMissingColumns(SQLiteDatabase db) {
        for (Object[] table : MODEL_TABLES) {
            String name = (String) table[0];
            List<String> present = new ArrayList<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + name + ")", null);
            try {
                while (c.moveToNext()) {
                    present.add(c.getString(c.getColumnIndexOrThrow("name")));
                }
            } finally {
                c.close();
            }
            for (ModelMapper.Property p : ModelMapper.properties((Class<?>) table[1])) {
                if (!present.contains(p.column)) {
                    db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + p.column + " " + p.sqlType());
                }
            }
        }
    }

    /** Forgets the stored content list before it is fetched again. */
    public void clearTable() {
        getWritableDatabase().delete(DOWNLOADS, null, null);
    }
    /** Clears the time left that the countdown of the ended test saved, so that a new attempt gets the whole time. */
    public void clearSavedTimeLeft(particularTestActivity activity) {
        getWritableDatabase().delete(ANSWER_TIMES, "start_time = ? AND time_spent = ?", args(activity.savedStartTime, activity.testId));
    }
    /** Adds the indexes of the most used look-ups. */
    public void addLookupIndexes() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_content_items_product ON " + CONTENT_ITEMS + " (product_id, user_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_downloads_content ON " + DOWNLOADS + " (paused_time)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_usage_sessions_item ON " + USAGE_SESSIONS + " (limit_value, weight)");
    }
    /** Adds the columns that tables of an older install lack. */
    public void addMissingColumns() {
        addMissingColumns(getWritableDatabase());
    }
    /** Makes sure the message table exists. */
    public void ensureTable() {
        getWritableDatabase().execSQL(ModelMapper.createTable(NOTIFICATIONS, NotificationPayload.class));
    }
    /** Removes every stored push message before the list is stored again. */
    public void clearNotifications() {
        getWritableDatabase().delete(NOTIFICATIONS, null, null);
    }
    /** Ids of the stored messages that were not read yet. */
    public List<Integer> getPendingMessageIds(long customerId) {
        return intList("SELECT id FROM " + NOTIFICATIONS + " WHERE count = 0 ORDER BY _id");
    }
    /**
     * Stores each object of a received list field by field: in the table whose holder class names the
     * most of its fields (a field named like a holder property, "groupId" or "group_id", fills that
     * property's column), updating the row with the same key values or adding one.
     */
    public void importRecords(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            Object[] table = item == null ? null : bestTable(item);
            if (table == null) {
                continue;
            }
            List<String> columns = ModelMapper.columns((Class<?>) table[1]);
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = item.opt(key);
                String column = ModelMapper.columnName(key);
                if (columns.contains(column) && !names.contains(column) && value != JSONObject.NULL) {
                    names.add(column);
                    values.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0)
                            : value instanceof JSONObject || value instanceof JSONArray ? value.toString() : value);
                }
            }
            MatrixCursor row = new MatrixCursor(names.toArray(new String[0]), 1);
            row.addRow(values);
            row.moveToFirst();
            String name = (String) table[0];
            try {
                save(name, ModelMapper.fromCursor(row, (Class<?>) table[1]),
                        (String[]) DatabaseHelper.class.getDeclaredField(name.toUpperCase(Locale.ROOT) + "_KEYS").get(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The table whose holder has the most of the object's fields as properties (null when none). */
    private static Object[] bestTable(JSONObject item) {
        Object[] best = null;
        int most = 0;
        for (Object[] table : MODEL_TABLES) {
            List<String> columns = ModelMapper.columns((Class<?>) table[1]);
            int n = 0;
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                n += columns.contains(ModelMapper.columnName(keys.next())) ? 1 : 0;
            }
            if (n > most) {
                best = table;
                most = n;
            }
        }
        return best;
    }
    /** Creates every table that does not exist yet. */
    public void runSetupSql() {
        createTables(getWritableDatabase());
    }
    /**
     * Stores a downloaded exam paper where the test screens read it: each question of items as an
     * exam_questions row and each section of sections as an exam_sections row, field by field (a field
     * in the column of its name). Questions are keyed by test (content_id = testId), paper (start_date =
     * paperId), question set (version) and section (level; the paper's level where a question names
     * none) and carry the test's kind (0/2 one choice, 1 several, 3 written); sections by test and paper.
     * contentId repeats the test id as text and mapping pairs questions with the sections that their own
     * level names: no screen reads either.
     */
    public void saveDetails(JSONArray items, long paperId, int kind, String contentId, int version, int level, int testId, JSONArray sections, JSONArray mapping) {
        ContentValues byLevel = new ContentValues();
        byLevel.put("level", level);
        ContentValues keys = new ContentValues();
        keys.put("content_id", testId);
        keys.put("start_date", paperId);
        keys.put("version", version);
        keys.put("kind", kind);
        storeFields(EXAM_QUESTIONS, Booking.class, items, byLevel, keys);
        keys.clear();
        keys.put("sync_timestamp", testId);
        keys.put("order_value", paperId);
        storeFields(EXAM_SECTIONS, ExamSection.class, sections, new ContentValues(), keys);
    }

    /** Stores each object of list as a row of table: defaults, then each field in the column of its name, then keys. */
    private void storeFields(String table, Class<?> type, JSONArray list, ContentValues defaults, ContentValues keys) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            ContentValues values = new ContentValues(defaults);
            for (ModelMapper.Property p : ModelMapper.properties(type)) {
                if (item != null && item.has(p.column)) {
                    values.put(p.column, item.optString(p.column));
                }
            }
            values.putAll(keys);
            getWritableDatabase().insert(table, null, values);
        }
    }
    /** Stores the received items, records and steps field by field, as importRecords does. */
    public void saveSyncPayload(JSONArray items, long offset, int total, String method, int pages, int perPage, int count, JSONArray records, JSONArray steps) {
        importRecords(items);
        importRecords(records);
        importRecords(steps);
    }

    // ---- users: The signed-in user (one row per user id).

    /** The stored user rows of a user id. */
    public PrefKeys[] getRecordIds(long userId) {
        return rows(PrefKeys.class, "SELECT * FROM " + USERS + " WHERE user_id = ? ORDER BY _id", userId);
    }

    /** Stores the holder as a new users row. */
    public void importRecords(PrefKeys record) {
        insert(USERS, record);
    }

    /** Stores the holder as a new users row. */
    public void insertPrefKeys(PrefKeys user) {
        insert(USERS, user);
    }

    /** The stored user rows with a given account date. */
    public PrefKeys[] queryByRecordId(long createdDate) {
        return rows(PrefKeys.class, "SELECT * FROM " + USERS + " WHERE updated_at = ? ORDER BY _id", createdDate);
    }

    /** Updates the stored users rows that match the holder (see updateMatching). */
    public void updatePrefKeys(PrefKeys user) {
        updateMatching(USERS, user, USERS_KEYS);
    }

    /** Updates the stored users rows that match the holder (see updateMatching). */
    public void updatePrefs(PrefKeys record) {
        updateMatching(USERS, record, USERS_KEYS);
    }

    /** Updates the matching users row, or stores the holder as a new row. */
    public void save(PrefKeys user) {
        save(USERS, user, USERS_KEYS);
    }

    // ---- records: Items of the signed-in user, the device list of a serial key and account plans.

    /** The columns that identify a device row of a serial key. */
    private static final String DEVICE_ROW = "record_id = ? AND record_value = ? AND user_id = ? AND record_timestamp = ?";

    private void setDeviceActive(Record record, String column, int active) {
        ContentValues values = new ContentValues();
        values.put(column, active);
        getWritableDatabase().update(RECORDS, values, DEVICE_ROW,
                args(record.getRecordId(), record.getRecordValue(), record.getUserId(), record.getRecordTimestamp()));
    }

    /** Row id of a stored device row (0 when none). */
    public long findRecordId(int recordId, long recordValue, long userId, long recordTimestamp) {
        return longValue("SELECT _id FROM " + RECORDS + " WHERE record_id = ? AND record_value = ? AND user_id = ? AND record_timestamp = ? ORDER BY _id DESC LIMIT 1", recordId, recordValue, userId, recordTimestamp);
    }

    /** Number of stored copies of an item of the user. */
    public int findRecordStatus(int itemId, long createdAt, long parentId, long updatedAt) {
        return count(RECORDS, "item_id = ? AND created_at = ? AND parent_id = ? AND updated_at = ?", itemId, createdAt, parentId, updatedAt);
    }

    /** Device rows of a serial key. */
    public ArrayList<Record> findSummariesBetween(long recordValue, int recordId) {
        return rowList(Record.class, "SELECT * FROM " + RECORDS + " WHERE record_value = ? AND record_id = ? ORDER BY _id", recordValue, recordId);
    }

    /** First licence flag of the user. */
    public int getFirstValue(long userId) {
        return intValue("SELECT flag_a FROM " + RECORDS + " WHERE parent_id = ? ORDER BY _id DESC LIMIT 1", userId);
    }

    /** Second licence flag of the user. */
    public int getIntById(long userId) {
        return intValue("SELECT flag_b FROM " + RECORDS + " WHERE parent_id = ? ORDER BY _id DESC LIMIT 1", userId);
    }

    /** First licence flag of the user (as getFirstValue). */
    public int isStillValid(long userId) {
        return getFirstValue(userId);
    }

    /** Second licence flag of the user (as getIntById). */
    public int isStillActive(long userId) {
        return getIntById(userId);
    }

    /** First licence flag of the user (as getFirstValue). */
    public int getUsedToday(long userId) {
        return getFirstValue(userId);
    }

    /** Second licence flag of the user (as getIntById). */
    public int getUsedSerial(long userId) {
        return getIntById(userId);
    }

    /** Search mode stored for the user. */
    public int getSearchMode(long userId) {
        return intValue("SELECT kind FROM " + RECORDS + " WHERE parent_id = ? ORDER BY _id DESC LIMIT 1", userId);
    }

    /** Stores the holder as a new records row. */
    public void insertRecord(Record newRecord) {
        insert(RECORDS, newRecord);
    }

    /**
     * Watch history rows of a video, as the online players store them (saveWatchHistory, PlaybackListener: duration,
     * count, content, duration, second content id, session token) or as the offline PlayerEventListener does (batch,
     * pause time, lesson, saved time, last seen, region code).
     */
    public ProgressRecord[] queryEntries(long batchNumber, long currentTimeMillis, long lessonId, long limit, long lastSeen, String regionCode) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE duration_seconds = ? AND count = ? AND content_id = ? AND duration = ? AND content_ref2 = ? AND session_token = ?"
                + " OR batch_id = ? AND count = ? AND lesson_id = ? AND saved_time = ? AND last_seen = ? AND region_code = ? ORDER BY _id",
                batchNumber, currentTimeMillis, lessonId, limit, lastSeen, regionCode, batchNumber, currentTimeMillis, lessonId, limit, lastSeen, regionCode);
    }

    /** Overwrites the stored copy of an item of the user. */
    public void replaceRecord(Record record) {
        getWritableDatabase().update(RECORDS, ModelMapper.toValues(record), "item_id = ? AND parent_id = ?",
                args(record.getItemId(), record.getParentId()));
    }

    /** Sets the sync flag of all device rows of a user. */
    public void resetSyncFlags(Record record) {
        ContentValues values = new ContentValues();
        values.put("sync_flag", record.getSyncFlag());
        getWritableDatabase().update(RECORDS, values, "user_id = ?", args(record.getUserId()));
    }

    /** Stores a plan row of the account and returns its row id. */
    public long saveRecord(Record record) {
        return insert(RECORDS, record);
    }

    /** Stores whether device slot 1 of a serial key is active. */
    public void updateDevice1Active(Record record) {
        setDeviceActive(record, "device1_active", record.getDevice1Active());
    }

    /** Stores whether device slot 2 of a serial key is active. */
    public void updateDevice2Active(Record record) {
        setDeviceActive(record, "device2_active", record.getDevice2Active());
    }

    /** Stores whether device slot 3 of a serial key is active. */
    public void updateDevice3Active(Record record) {
        setDeviceActive(record, "device3_active", record.getDevice3Active());
    }

    /** Stores whether device slot 4 of a serial key is active. */
    public void updateDevice4Active(Record record) {
        setDeviceActive(record, "device4_active", record.getDevice4Active());
    }

    /** Stores whether device slot 5 of a serial key is active. */
    public void updateDevice5Active(Record record) {
        setDeviceActive(record, "device5_active", record.getDevice5Active());
    }

    /** Overwrites a stored device row; a holder without a row key sets the type of all items of a user. */
    public void updateRecord(Record record) {
        if (record.getRecordId() != 0) {
            getWritableDatabase().update(RECORDS, ModelMapper.toValues(record), DEVICE_ROW,
                    args(record.getRecordId(), record.getRecordValue(), record.getUserId(), record.getRecordTimestamp()));
        } else {
            ContentValues values = new ContentValues();
            values.put("type", record.getType());
            getWritableDatabase().update(RECORDS, values, "parent_id = ?", args(record.getParentId()));
        }
    }

    // ---- usage_sessions: Usage of a content item: one row per item and user, with open counts, times and dates.

    private double sumElapsed(long limit, long lessonId, long ownerId, long ciSessionExpireTime) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND rating = ? AND weight = ?", limit, lessonId, ownerId);
    }

    private int countUsageSessions(long courseId, long documentId, long uid, long appVersion) {
        return count(USAGE_SESSIONS, "course_id = ? AND document_id = ? AND modified_by = ? AND app_version = ?", courseId, documentId, uid, appVersion);
    }

    private Profile[] usageSessionsRows(long userIdTime) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " ORDER BY _id");
    }

    /** Usage rows of an item; the players set region to the text id first and then overwrite it with the channel id. */
    private Profile[] usageSessionsRowsByWeightRegionLimitRegionRating(long contentId, String deviceId, long score, long channelId, long recordId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND region = ? AND limit_value = ? AND rating = ? ORDER BY _id", contentId, channelId, score, recordId);
    }

    /**
     * Listening records of an audio item, as its players store them in progress_records: course, record, channel and
     * device (the players' timers name the other two values each in their own column).
     */
    private ProgressRecord[] audioProgressRows(long courseId, long recordId, long channelId, String deviceId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE course_id = ? AND record_id = ? AND channel_id = ? AND device_id = ? ORDER BY _id", courseId, recordId, channelId, deviceId);
    }

    private Quota[] usageSessionsRowsByLastSeenLimit(long channelId, long contentId2) {
        return rows(Quota.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE last_seen = ? AND limit_value = ? ORDER BY _id", channelId, contentId2);
    }

    private Profile[] usageSessionsRowsByWeightRegionLimitLastSeenRating(long accountId, String serialNumber, long recordId, long categoryId, long userId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND region = ? AND limit_value = ? AND last_seen = ? AND rating = ? ORDER BY _id", accountId, serialNumber, recordId, categoryId, userId);
    }

    /** Total watched time (scale) of the usage sessions rows with the given limit, note, weight, region. */
    public double calculateAmount(long currentStartTime, long userId, long videoId, long planId) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND note = ? AND weight = ? AND region = ?", currentStartTime, userId, videoId, planId);
    }

    /** Total watched time (scale) of the usage sessions rows with the given limit, rating, weight. */
    public double calculateElapsed(long limit, long lessonId, long ownerId, long ciSessionExpireTime) {
        return sumElapsed(limit, lessonId, ownerId, ciSessionExpireTime);
    }

    /** Marks a document session as ended now. */
    public void closeSession(long documentId, long userId, long appVersion, long sessionId) {
        ContentValues values = new ContentValues();
        values.put("end_time", System.currentTimeMillis());
        getWritableDatabase().update(USAGE_SESSIONS, values,
                "document_id = ? AND user_id = ? AND app_version = ? AND session_id = ?",
                args(documentId, userId, appVersion, sessionId));
    }

    /** Total watched time (scale) of the usage sessions rows with the given limit, rating, weight. */
    public double computeElapsed(long stoppedAt, long recordId, long contentId, long playLastTime) {
        return sumElapsed(stoppedAt, recordId, contentId, playLastTime);
    }

    /** Total watched time (scale) of the usage sessions rows with the given limit, rating, weight. */
    public double computeRatio(long getRecentId, long score, int sessionStart, long end) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND rating = ? AND weight = ?", getRecentId, score, sessionStart);
    }

    /** Total watched time (scale) of the usage sessions rows with the given limit, rating, weight. */
    public double computeRatio(long accethardwareaccess, long contentId, long appId, long accessediPrefsdealyedTime) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND rating = ? AND weight = ?", accethardwareaccess, contentId, appId);
    }

    /** Number of stored usage sessions rows with the given courseId, documentId, modifiedBy, appVersion. */
    public int countMetrics(long courseId, long documentId, long uid, long appVersion) {
        return countUsageSessions(courseId, documentId, uid, appVersion);
    }

    /** Number of stored usage sessions rows with the given lastSeen, limit, rating, region. */
    public int countRowsFromTable(long chapterId, long courseId, long userIdLong, String deviceId) {
        return count(USAGE_SESSIONS, "last_seen = ? AND limit_value = ? AND rating = ? AND region = ?", chapterId, courseId, userIdLong, deviceId);
    }

    /** Total listened seconds of an audio item's usage rows as its pause stores them (saveTrackAndMetrics). */
    public double countSeconds(long userId, long recordId, long contentId, long durationInMills) {
        return doubleValue("SELECT SUM(total_seconds) FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND rating = ? AND weight = ?", userId, recordId, contentId);
    }

    /** Number of stored usage sessions rows with the given courseId, documentId, modifiedBy, appVersion. */
    public int countSessions(long courseId, long documentId, long uid, long appVersion) {
        return countUsageSessions(courseId, documentId, uid, appVersion);
    }

    /** Number of stored usage sessions rows with the given lastSeen, limit, rating, weight. */
    public int countUsageRows(long chapterId, long courseId, long userIdLong, long userId) {
        return count(USAGE_SESSIONS, "last_seen = ? AND limit_value = ? AND rating = ? AND weight = ?", chapterId, courseId, userIdLong, userId);
    }

    /** Visit number stored for an item. */
    public int findIdByKeyDirect(long categoryId, long recordId, long userId, String deviceKey) {
        return intValue("SELECT version FROM " + USAGE_SESSIONS + " WHERE last_seen = ? AND limit_value = ? AND length = ? AND region = ? ORDER BY _id DESC LIMIT 1", categoryId, recordId, userId, deviceKey);
    }

    /** The stored usage sessions rows. */
    public Profile[] findProfiles(long userIdTime) {
        return usageSessionsRows(userIdTime);
    }

    /** The stored usage sessions rows with the given weight, region, limit, region, rating. */
    public Profile[] findProfiles(long contentId, String deviceId, long score, long channelId, long recordId) {
        return usageSessionsRowsByWeightRegionLimitRegionRating(contentId, deviceId, score, channelId, recordId);
    }

    /** Listening records of an audio item (see audioProgressRows). */
    public ProgressRecord[] findRecords(long courseId, long currentScore, long recordId, long score, long channelId, String deviceId) {
        return audioProgressRows(courseId, recordId, channelId, deviceId);
    }

    /** clientTime of the latest usage sessions row with the given title, rating, weight. */
    public long findTimeLimit(long videoId, long classId, long courseId, long sequenceId, long keyId) {
        return longValue("SELECT client_time FROM " + USAGE_SESSIONS + " WHERE title = ? AND rating = ? AND weight = ? ORDER BY _id DESC LIMIT 1", videoId, classId, courseId);
    }

    /** Total watched time (scale) of the usage sessions rows with the given limit, note, category. */
    public double getAmount(long storedStart, long bookingId, long courseId, long deadlineAt) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND note = ? AND category = ?", storedStart, bookingId, courseId);
    }

    /** Listening records of an audio item as AudioProgressUiTask stores them: duration, position, rating, user, batch, title. */
    public ProgressRecord[] getBatchProgress(long durationMs, long userId, long bookingId, long userIdPr, long batchId, String contentTitle) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE duration = ? AND position = ? AND rating = ? AND user_id = ? AND batch = ? AND title = ? ORDER BY _id", durationMs, userId, bookingId, userIdPr, batchId, contentTitle);
    }

    /** The stored usage sessions rows with the given accountId, productCode, productId, sessionId, modifiedBy. */
    public Profile[] getHistoryRecords(long accountId, String productCode, long productId, long sessionId, long userId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE account_id = ? AND product_code = ? AND product_id = ? AND session_id = ? AND modified_by = ? ORDER BY _id", accountId, productCode, productId, sessionId, userId);
    }

    /** Number of stored usage sessions rows with the given sessionId, productId, modifiedBy, productCode. */
    public int getMaxCount(long sessionId, long productId, long userId, String productCode) {
        return count(USAGE_SESSIONS, "session_id = ? AND product_id = ? AND modified_by = ? AND product_code = ?", sessionId, productId, userId, productCode);
    }

    /** Number of stored usage sessions rows with the given productId, modifiedBy, sessionId, accountId. */
    public int getMaxIndexCount(long productId, long userId, long sessionId, long accountId) {
        return count(USAGE_SESSIONS, "product_id = ? AND modified_by = ? AND session_id = ? AND account_id = ?", productId, userId, sessionId, accountId);
    }

    /** Number of stored usage sessions rows with the given documentId, modifiedBy, courseId, appVersion. */
    public int getOpenCount(long documentId, long uid, long courseId, long appVersion) {
        return count(USAGE_SESSIONS, "document_id = ? AND modified_by = ? AND course_id = ? AND app_version = ?", documentId, uid, courseId, appVersion);
    }

    /** The stored usage sessions rows with the given weight, lastSeen, limit, rank. */
    public Profile[] getProfiles(long contentId, long channelId, long contentId2, long recordId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND last_seen = ? AND limit_value = ? AND rank = ? ORDER BY _id", contentId, channelId, contentId2, recordId);
    }

    /** Listening records of an audio item as PlaybackTimerTick stores them: duration, count, booking, start, batch, title. */
    public ProgressRecord[] getRecordAgainstCourseId(long durationMs, long storedCount, long bookingId, long storedStart, long batchId, String contentTitle) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE duration_ms = ? AND count = ? AND booking_id = ? AND stored_start = ? AND batch_id = ? AND content_title = ? ORDER BY _id", durationMs, storedCount, bookingId, storedStart, batchId, contentTitle);
    }

    /** The stored usage sessions rows with the given appVersion, todayDate, documentId, courseId, modifiedBy. */
    public Profile[] getSessions(long appVersion, String todayDate, long documentId, long courseId, long uid) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE app_version = ? AND today_date = ? AND document_id = ? AND course_id = ? AND modified_by = ? ORDER BY _id", appVersion, todayDate, documentId, courseId, uid);
    }

    /** Watched time (scale) of the latest usage row of an audio item with the given limit, rating, weight. */
    public double getSpentTime(long userIdPr, long bookingId, long courseId, long allotedTime) {
        return doubleValue("SELECT scale FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND rating = ? AND weight = ? ORDER BY _id DESC LIMIT 1", userIdPr, bookingId, courseId);
    }

    /** Number of stored usage sessions rows with the given courseId, documentId, modifiedBy, todayDate. */
    public int getVisitCount(long courseId, long documentId, long uid, String todayDate) {
        return count(USAGE_SESSIONS, "course_id = ? AND document_id = ? AND modified_by = ? AND today_date = ?", courseId, documentId, uid, todayDate);
    }

    /** Stores the holder as a new usage sessions row. */
    public void insertProfile(Profile profile) {
        insert(USAGE_SESSIONS, profile);
    }

    /** Stores the holder as a new usage sessions row. */
    public void insertSession(Profile usageSummary) {
        insert(USAGE_SESSIONS, usageSummary);
    }

    /** The stored usage sessions rows with the given lastSeen, limit. */
    public Quota[] loadAccessRecords(long channelId, long contentId2) {
        return usageSessionsRowsByLastSeenLimit(channelId, contentId2);
    }

    /** The stored usage sessions rows with the given title. */
    public Quota[] loadPermissions(long videoId, long keyId) {
        return rows(Quota.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE title = ? ORDER BY _id", videoId);
    }

    /** Usage rows of the offline player (TickRunnable stores region, then overwrites it with the source). */
    public Profile[] loadProfiles(int sessionStart, String region, long getRecentId, String source, long score) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND region = ? AND limit_value = ? AND rating = ? ORDER BY _id", sessionStart, source, getRecentId, score);
    }

    /** The stored usage sessions rows with the given value. */
    public Profile[] loadProfiles(long value1) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE value = ? ORDER BY _id", value1);
    }

    /** The stored usage sessions rows with the given weight, region, limit, lastSeen, rating. */
    public Profile[] loadProfiles(long accountId, String serialNumber, long recordId, long categoryId, long userId) {
        return usageSessionsRowsByWeightRegionLimitLastSeenRating(accountId, serialNumber, recordId, categoryId, userId);
    }

    /** The stored usage sessions rows with the given courseId. */
    public Profile[] loadProfiles(long courseId, long videoId, long subscriptionId, long classId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE course_id = ? ORDER BY _id", courseId);
    }

    /** Usage rows of a video as PlaybackListener stores them (region ends as the second content id). */
    public Profile[] loadProgressRecords(long appId, String sessionToken, long id, long contentId2, long contentId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND region = ? AND limit_value = ? AND note = ? ORDER BY _id", appId, contentId2, id, contentId);
    }

    /** Listening records of an audio item (see audioProgressRows). */
    public ProgressRecord[] loadRecordList(long courseId, long savedIndex, long recordId, long positionCursor, long channelId, String deviceId) {
        return audioProgressRows(courseId, recordId, channelId, deviceId);
    }

    /** The stored usage sessions rows with the given weight, region, limit, region, rating. */
    public Profile[] loadRecords(long appId, String sessionToken, long openedAt, long contentId2, long contentId) {
        return usageSessionsRowsByWeightRegionLimitRegionRating(appId, sessionToken, openedAt, contentId2, contentId);
    }

    /** The stored usage sessions rows with the given weight, region, limit, lastSeen, rating. */
    public Profile[] loadSessionRecords(long ownerId, String regionCode, long limit, long lastSeen, long lessonId) {
        return usageSessionsRowsByWeightRegionLimitLastSeenRating(ownerId, regionCode, limit, lastSeen, lessonId);
    }

    /** The stored usage sessions rows with the given rating, title. */
    public Statistics[] loadSubRecords(long classId, long videoId, long sectionId) {
        return rows(Statistics.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE rating = ? AND title = ? ORDER BY _id", classId, videoId);
    }

    /** Usage rows of an audio item as its pause stores them (saveTrackAndMetrics): weight, region, limit, lastSeen, rating. */
    public Profile[] loadTracks(long contentId, String deviceId, long userId, long channelId, long recordId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND region = ? AND limit_value = ? AND last_seen = ? AND rating = ? ORDER BY _id", contentId, deviceId, userId, channelId, recordId);
    }

    /** Usage rows to send at the next sync (all stored rows). */
    public Profile[] loadUsageRecords(long lastSyncTime) {
        return usageSessionsRows(lastSyncTime);
    }

    /** Removes the usage rows once the server took them (the rows loadUsageRecords hands to the sync). */
    public void clear() {
        getWritableDatabase().delete(USAGE_SESSIONS, null, null);
    }

    /** The stored usage sessions rows with the given weight, category, url, title, rating. */
    public Profile[] loadWatchRecords(long courseId, String contentId, long currentSectionId, long videoId, long classId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND category = ? AND url = ? AND title = ? AND rating = ? ORDER BY _id", courseId, contentId, currentSectionId, videoId, classId);
    }

    /** The stored usage sessions rows with the given lastSeen, limit. */
    public Quota[] queryAccessRecords(long channelId, long contentId2) {
        return usageSessionsRowsByLastSeenLimit(channelId, contentId2);
    }

    /** The stored usage sessions rows with the given weight, groupId, limit, rank. */
    public Profile[] queryCacheEntries(long contentId, long trackId, long contentId2, long recordId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND group_id = ? AND limit_value = ? AND rank = ? ORDER BY _id", contentId, trackId, contentId2, recordId);
    }

    /** Usage rows of a video for the user. */
    public Profile[] queryProfiles(long startTime, long lastSeenAt, long date, long deadlineAt, long score) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND last_seen = ? AND rating = ? ORDER BY _id", startTime, lastSeenAt, score);
    }

    /** Listening records of an audio item as PlayerStateListener stores them: duration, media index, booking, content, batch, title. */
    public ProgressRecord[] queryProgressRecords(long durationMs, long mediaKey, long bookingId, long course, long batchId, String contentTitle) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE duration = ? AND media_index = ? AND booking_id = ? AND content_id = ? AND batch_id = ? AND content_title = ? ORDER BY _id", durationMs, mediaKey, bookingId, course, batchId, contentTitle);
    }

    /** The stored usage sessions rows with the given rank. */
    public Statistics[] queryStatistics(long recordId, long channelValue, long courseValue) {
        return rows(Statistics.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE rank = ? ORDER BY _id", recordId);
    }

    /** Usage rows of a media item. */
    public Profile[] queryTimedProfiles(long courseId, long bookingId, long batchId, long mediaId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND booking_id = ? AND batch_id = ? AND media_id = ? ORDER BY _id", courseId, bookingId, batchId, mediaId);
    }

    /** Counts one more visit of an item. */
    public void recordVisit(long courseId, long ownerId, long userId, long visitorId) {
        getWritableDatabase().execSQL("UPDATE " + USAGE_SESSIONS + " SET view_count = view_count + 1"
                + " WHERE limit_value = ? AND owner_id = ? AND weight = ? AND user_id = ?",
                args(courseId, ownerId, userId, visitorId));
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveCombined(Profile updateModels, Metrics modules) {
        save(USAGE_SESSIONS, updateModels, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, modules, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveEntry(Profile viewerProfile, Metrics metrics) {
        save(USAGE_SESSIONS, viewerProfile, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching usage sessions row, or stores the holder as a new row. */
    public void saveProfile(Profile profile) {
        save(USAGE_SESSIONS, profile, USAGE_SESSIONS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveProfileMetrics(Profile profile, Metrics metrics) {
        save(USAGE_SESSIONS, profile, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveProgress(Profile profile, Metrics metrics) {
        save(USAGE_SESSIONS, profile, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveRecord(Profile activityData, Metrics accessedData) {
        save(USAGE_SESSIONS, activityData, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, accessedData, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveRecordPair(Profile profile, Metrics metrics) {
        save(USAGE_SESSIONS, profile, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveSession(Profile profile, Metrics metrics) {
        save(USAGE_SESSIONS, profile, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveSessionRecords(Profile watchTimeUpdate, Metrics playbackLog) {
        save(USAGE_SESSIONS, watchTimeUpdate, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, playbackLog, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveVisit(Profile visit, Metrics usage) {
        save(USAGE_SESSIONS, visit, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, usage, VISIT_COUNTS_KEYS);
    }

    /** Total watched time (scale) of a video's usage rows as PlaybackListener stores them. */
    public double sumWatchRatio(long id, long contentId, long appId, long timestamp) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE limit_value = ? AND note = ? AND weight = ?", id, contentId, appId);
    }

    /** Total watched time (scale) of the usage sessions rows with the given url, rating, weight, title. */
    public double sumWatchTime(long currentSectionId, long classId, long courseId, long videoId) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE url = ? AND rating = ? AND weight = ? AND title = ?", currentSectionId, classId, courseId, videoId);
    }

    /** Total watched time (scale) of the usage sessions rows with the given contentId, bookingId, courseId. */
    public double sumWatchedTotal(long course, long bookingId, long courseId, long storedCourse) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE content_id = ? AND booking_id = ? AND course_id = ?", course, bookingId, courseId);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void updateCache(Profile profile, Metrics metrics) {
        save(USAGE_SESSIONS, profile, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void updateHistory(Profile usageSummary, Metrics productTransaction) {
        save(USAGE_SESSIONS, usageSummary, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, productTransaction, VISIT_COUNTS_KEYS);
    }

    /** Stores the latest history key of a document. */
    public void updateHistoryKey(long productId, long userId, long accountId, long key) {
        ContentValues values = new ContentValues();
        values.put("version", key);
        getWritableDatabase().update(USAGE_SESSIONS, values, "product_id = ? AND user_id = ? AND account_id = ?",
                args(productId, userId, accountId));
    }

    /** Updates the stored usage sessions rows that match the holder (see updateMatching). */
    public void updateProfile(Profile profile) {
        updateMatching(USAGE_SESSIONS, profile, USAGE_SESSIONS_KEYS);
    }

    /** Updates the stored usage sessions rows that match the holder (see updateMatching). */
    public void updateRecordFields(Profile profile) {
        updateMatching(USAGE_SESSIONS, profile, USAGE_SESSIONS_KEYS);
    }

    /** Updates the stored usage sessions rows that match the holder (see updateMatching). */
    public void updateSession(Profile session) {
        updateMatching(USAGE_SESSIONS, session, USAGE_SESSIONS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void updateSessionAndMetrics(Profile session, Metrics metrics) {
        save(USAGE_SESSIONS, session, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    // ---- visit_counts: Open counts, watch ratios and time spent per content item.

    private Metrics[] visitCountsRows(long courseId, long classId, long keyId, long videoId) {
        return rows(Metrics.class, "SELECT * FROM " + VISIT_COUNTS + " WHERE course_id = ? AND closed_at = ? AND started_at = ? ORDER BY _id", courseId, classId, videoId);
    }

    private Metrics[] visitCountsRowsByReferenceIdContentIdStartedAtTouchedAt(long appId, long contentId, long contentId2, long channelId) {
        return rows(Metrics.class, "SELECT * FROM " + VISIT_COUNTS + " WHERE reference_id = ? AND content_id = ? AND started_at = ? AND touched_at = ? ORDER BY _id", appId, contentId, contentId2, channelId);
    }

    /** Total weightRatio of the visit counts rows with the given openedAt, contentId, deadlineAt. */
    public double calculateRatio(long openedAt, long contentId, long appId, long time) {
        return doubleValue("SELECT SUM(weight_ratio) FROM " + VISIT_COUNTS + " WHERE opened_at = ? AND content_id = ? AND deadline_at = ?", openedAt, contentId, time);
    }

    /** Removes the older watch entries of an item. */
    public void clearOldEntries(long moduleId, long memberId, long chapterId, long before) {
        getWritableDatabase().delete(VISIT_COUNTS, "opened_at = ? AND lapsed_at = ? AND chapter = ? AND deadline_at < ?",
                args(moduleId, memberId, chapterId, before));
    }

    /** Total watch ratio of a video for the user. */
    public double computeWeight(long openedAt, long score, long startTime, long deadlineAt) {
        return doubleValue("SELECT SUM(weight_ratio) FROM " + VISIT_COUNTS + " WHERE opened_at = ? AND lapsed_at = ? AND deadline_at = ?", openedAt, score, deadlineAt);
    }

    /** Deadline stored for a watch entry. */
    public long findLongByRange(long openedAt, long touchedAt, long lapsedAt, long reviewedAt, long startedAt) {
        return longValue("SELECT deadline_at FROM " + VISIT_COUNTS + " WHERE opened_at = ? AND touched_at = ? AND lapsed_at = ? AND reviewed_at = ? AND started_at = ? ORDER BY _id DESC LIMIT 1", openedAt, touchedAt, lapsedAt, reviewedAt, startedAt);
    }

    /** The stored visit counts rows with the given referenceId, touchedAt, startedAt, lapsedAt. */
    public Metrics[] getMetrics(long contentId, long channelId, long contentId2, long recordId) {
        return rows(Metrics.class, "SELECT * FROM " + VISIT_COUNTS + " WHERE reference_id = ? AND touched_at = ? AND started_at = ? AND lapsed_at = ? ORDER BY _id", contentId, channelId, contentId2, recordId);
    }

    /** The stored visit counts rows with the given userId, productId, sessionId. */
    public ProgressRecord[] getUsageRecords(long deviceId, long timeStamp, long userId, long productId, long sessionId, String productCode) {
        return rows(ProgressRecord.class, "SELECT * FROM " + VISIT_COUNTS + " WHERE user_id = ? AND product_id = ? AND session_id = ? ORDER BY _id", userId, productId, sessionId);
    }

    /** Stores the holder as a new visit counts row. */
    public void insertEntry(Metrics metrics) {
        insert(VISIT_COUNTS, metrics);
    }

    /** Stores the holder as a new visit counts row. */
    public void insertMetrics(Metrics metrics) {
        insert(VISIT_COUNTS, metrics);
    }

    /** The stored visit counts rows with the given courseId. */
    public Metrics[] loadMetrics(long courseId, long videoId, long subscriptionId, long classId) {
        return rows(Metrics.class, "SELECT * FROM " + VISIT_COUNTS + " WHERE course_id = ? ORDER BY _id", courseId);
    }

    /** The watch time of a VOD session, where the VOD player stores it (watch_sessions, PlaybackResetTask). */
    public Profile[] loadProfiles(long courseId, long resumePosition, String contentId, String languageCode, long uiHandler) {
        return rows(Profile.class, "SELECT amount AS scale FROM " + WATCH_SESSIONS + " WHERE seconds = ? AND label = ? AND updated_at = ? AND code = ? AND handler = ? ORDER BY _id",
                courseId, resumePosition, contentId, languageCode, uiHandler);
    }

    /** Usage rows of a video as PlaybackTicker stores them: size (the section), region (the video) and rating (the class). */
    public Profile[] loadSegments(long courseId, String contentId, long currentSectionId, long videoId, long classId) {
        return rows(Profile.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE size = ? AND region = ? AND rating = ? ORDER BY _id", currentSectionId, videoId, classId);
    }

    /** Visit rows of a content item (its id is the content row's paused time). */
    public Metrics[] loadSessions(long saveTime, long pausedTime, long downloadedTime, long savedSesstion) {
        return rows(Metrics.class, "SELECT * FROM " + VISIT_COUNTS + " WHERE content_id = ? ORDER BY _id", pausedTime);
    }

    /** The stored visit counts rows with the given courseId, closedAt, startedAt. */
    public Metrics[] loadTimeEntries(long courseId, long classId, long keyId, long videoId) {
        return visitCountsRows(courseId, classId, keyId, videoId);
    }

    /** The stored visit counts rows with the given courseId, closedAt, startedAt. */
    public Metrics[] loadTimeTable(long courseId, long classId, long keyId, long videoId) {
        return visitCountsRows(courseId, classId, keyId, videoId);
    }

    /** The stored visit counts rows with the given startedAt, deadlineAt, openedAt, category. */
    public ContentItem[] loadWatchRecords(long videoId, long lessonId, long planId, long userId) {
        return rows(ContentItem.class, "SELECT * FROM " + VISIT_COUNTS + " WHERE started_at = ? AND deadline_at = ? AND opened_at = ? AND category = ? ORDER BY _id", videoId, lessonId, planId, userId);
    }

    /** The stored visit counts rows with the given referenceId, contentId, startedAt, touchedAt. */
    public Metrics[] queryEntries(long appId, long contentId, long contentId2, long channelId) {
        return visitCountsRowsByReferenceIdContentIdStartedAtTouchedAt(appId, contentId, contentId2, channelId);
    }

    /** Open count of an item. */
    public int queryIntColumn(long recordId, long userId, long categoryId, long accountId) {
        return intValue("SELECT count FROM " + VISIT_COUNTS + " WHERE record_id = ? AND user_id = ? AND category_id = ? AND account_id = ? ORDER BY _id DESC LIMIT 1", recordId, userId, categoryId, accountId);
    }

    /** The stored visit counts rows with the given referenceId, startedAt, contentId. */
    public Metrics[] queryProgressItems(long appId, long channelId, long contentId2, long contentId) {
        return rows(Metrics.class, "SELECT * FROM " + VISIT_COUNTS + " WHERE reference_id = ? AND started_at = ? AND content_id = ? ORDER BY _id", appId, contentId2, contentId);
    }

    /** The stored visit counts rows with the given referenceId, contentId, startedAt, touchedAt. */
    public Metrics[] queryTimedRecords(long courseId, long videoId, long subscriptionId, long classId) {
        return visitCountsRowsByReferenceIdContentIdStartedAtTouchedAt(courseId, videoId, subscriptionId, classId);
    }

    /** Updates the stored visit counts rows that match the holder (see updateMatching). */
    public void updateEntry(Metrics metrics) {
        updateMatching(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    /** Links the open count of an item to the latest entry id. */
    public void updateEntryState(long recordId, long userId, long accountId, long entryId) {
        ContentValues values = new ContentValues();
        values.put("entry_id", entryId);
        getWritableDatabase().update(VISIT_COUNTS, values, "record_id = ? AND user_id = ? AND account_id = ?",
                args(recordId, userId, accountId));
    }

    /** Updates the stored visit counts rows that match the holder (see updateMatching). */
    public void updateMetrics(Metrics metrics) {
        updateMatching(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    /** Updates the stored visit counts rows that match the holder (see updateMatching). */
    public void updateScore(Metrics metrics) {
        updateMatching(VISIT_COUNTS, metrics, VISIT_COUNTS_KEYS);
    }

    // ---- progress_records: Progress records (pages, positions, durations) waiting to be sent to the server.

    private int countProgressRecords(long categoryId, long recordId, long userId, long accountId) {
        return count(PROGRESS_RECORDS, "category = ? AND record_id = ? AND user_id = ? AND account_id = ?", categoryId, recordId, userId, accountId);
    }

    /** Stores the holder as a new progress records row. */
    public void addToProgressRecord(ProgressRecord progressRecord) {
        insert(PROGRESS_RECORDS, progressRecord);
    }

    /** Total watched time (scale) of a video's usage rows as PlaybackTicker stores them (see loadSegments). */
    public double computeTotal(long currentSectionId, long classId, long courseId, long videoId) {
        return doubleValue("SELECT SUM(scale) FROM " + USAGE_SESSIONS + " WHERE size = ? AND rating = ? AND region = ?", currentSectionId, classId, videoId);
    }

    /** Number of progress records of the user with a sync state. */
    public int countPendingProgress(long syncStatus, long userId, long startTime, String token) {
        return count(PROGRESS_RECORDS, "sync_status = ? AND user_id = ?", syncStatus, userId);
    }

    /** Words read of a page since a time. */
    public long countReadWords(long since, long pageId, long contentId) {
        return longValue("SELECT SUM(word_count) FROM " + PROGRESS_RECORDS + " WHERE updated_at >= ? AND page_index = ? AND content_id = ?", since, pageId, contentId);
    }

    /** Number of stored progress records rows with the given category, recordId, userId, accountId. */
    public int countRows(long categoryId, long recordId, long userId, long accountId) {
        return countProgressRecords(categoryId, recordId, userId, accountId);
    }

    /** Number of stored progress records rows with the given category, recordId, userId, accountId. */
    public int countRows2(long categoryId, long recordId, long userId, long accountId) {
        return countProgressRecords(categoryId, recordId, userId, accountId);
    }

    /** Number of watch records of the user's plan and subscription (as AntMediaLiveVideoPlayerActivity stores them). */
    public int countSessionLogs(long user, long subscription, long plan, String url) {
        return count(PROGRESS_RECORDS, "user_id = ? AND subscription_id = ? AND plan_id = ? AND base_url = ?", user, subscription, plan, url);
    }

    /** Number of reading records of the user. */
    public int countTaskRecords(long accountId, long since, long userId, String token) {
        return count(PROGRESS_RECORDS, "account_id = ? AND user_id = ?", accountId, userId);
    }

    /** Number of progress records of a section. */
    public int countSectionProgressRecords(long subjectId, long courseId, long sessionId, String serial) {
        return count(PROGRESS_RECORDS, "subject_id = ? AND course_id = ? AND session_id = ? AND serial = ?", subjectId, courseId, sessionId, serial);
    }

    /** Removes the older progress records of a document, keeping the current one. */
    public void deleteStaleRecords(long subjectId, long userId, long accountId, long recordId) {
        getWritableDatabase().delete(PROGRESS_RECORDS, "subject_id = ? AND user_id = ? AND account_id = ? AND record_id <> ?",
                args(subjectId, userId, accountId, recordId));
    }

    /** Progress records of the user with a sync state. */
    public ProgressRecord[] findPendingProgress(long syncStatus, long syncId, long startTime, String token, long userId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE sync_status = ? AND user_id = ? ORDER BY _id", syncStatus, userId);
    }

    /** Usage rows of an audio item as PlaybackTimerTick stores them: category, limit, region (the batch) and note. */
    public ProgressRecord[] getCacheDetails(long courseId, String contentTitle, long storedStart, long batchId, long bookingId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE category = ? AND limit_value = ? AND region = ? AND note = ? ORDER BY _id", courseId, storedStart, batchId, bookingId);
    }

    /** Usage rows of an audio item as AudioProgressUiTask stores them: weight, limit, region (the batch) and rating. */
    public ProgressRecord[] getCourseProgress(long courseId, String contentTitle, long userIdPr, long batchId, long bookingId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE weight = ? AND limit_value = ? AND region = ? AND rating = ? ORDER BY _id", courseId, userIdPr, batchId, bookingId);
    }

    /** Usage sessions of a course item, as saveProgress(Profile, Metrics) stores them, read as ProgressRecord holders. */
    public ProgressRecord[] queryCourseSessions(long courseId, String contentTitle, long contentId, long batchId, long bookingId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + USAGE_SESSIONS + " WHERE course_id = ? AND content_title = ? AND content_id = ? AND batch_id = ? AND booking_id = ? ORDER BY _id", courseId, contentTitle, contentId, batchId, bookingId);
    }

    /** The stored progress records rows with the given subscriptionId. */
    public ProgressRecord[] getPendingProgress(long subscription) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE subscription_id = ? ORDER BY _id", subscription);
    }

    /** The stored progress records rows with the given videoId, baseUrl, subscriptionId, planId, ownerId. */
    public ProgressRecord[] getProgressRecords(long videoId, String maskPdfUrl, long subscription, long planId, long userId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE video_id = ? AND base_url = ? AND subscription_id = ? AND plan_id = ? AND owner_id = ? ORDER BY _id", videoId, maskPdfUrl, subscription, planId, userId);
    }

    /** The stored progress records rows with the given docSession, memberId, userId, documentId, courseId, todayDate. */
    public ProgressRecord[] getReports(long docSession, long memberId, long uid, long documentId, long courseId, String todayDate) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE doc_session = ? AND member_id = ? AND user_id = ? AND document_id = ? AND course_id = ? AND today_date = ? ORDER BY _id", docSession, memberId, uid, documentId, courseId, todayDate);
    }

    /** Watch records of the user's subscription and plan. */
    public Statistics[] getSubscriptionStats(long userId, long subscription, long plan) {
        return rows(Statistics.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE owner_id = ? AND subscription_id = ? AND plan_id = ? ORDER BY _id", userId, subscription, plan);
    }

    /** Total durationMs of the progress records rows with the given subscriptionId, ownerId, videoId, planId. */
    public double getWatchedDuration(long subscription, long userId, long videoId, long planId) {
        return doubleValue("SELECT SUM(duration_ms) FROM " + PROGRESS_RECORDS + " WHERE subscription_id = ? AND owner_id = ? AND video_id = ? AND plan_id = ?", subscription, userId, videoId, planId);
    }

    /** Total watched time of an audio item's usage rows, as computeElapsed. */
    public double getWatchedSeconds(long positionCursor, long recordId, long contentId, long resolutionFetcherAspectRatio) {
        return sumElapsed(positionCursor, recordId, contentId, resolutionFetcherAspectRatio);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void insertProfileMetrics(ProgressRecord progress, ElapsedRecord elapsed) {
        save(PROGRESS_RECORDS, progress, PROGRESS_RECORDS_KEYS);
        save(ELAPSED_RECORDS, elapsed, ELAPSED_RECORDS_KEYS);
    }

    /** Stores the holder as a new progress records row. */
    public void insert(ProgressRecord progressRecord) {
        insert(PROGRESS_RECORDS, progressRecord);
    }

    /** Updates the matching progress records row, or stores the holder as a new row. */
    public void save(ProgressRecord progressRecord) {
        save(PROGRESS_RECORDS, progressRecord, PROGRESS_RECORDS_KEYS);
    }

    /** Stores the holder as a new progress records row. */
    public long insertProgress(ProgressRecord createSegment) {
        return insert(PROGRESS_RECORDS, createSegment);
    }

    /** Stores the holder as a new progress records row. */
    public long insertProgressRecord(ProgressRecord record) {
        return insert(PROGRESS_RECORDS, record);
    }

    /** Stores the holder as a new progress records row. */
    public void insertRecord(ProgressRecord progressRecord) {
        insert(PROGRESS_RECORDS, progressRecord);
    }

    /** Stores the holder as a new progress records row. */
    public long insertReport(ProgressRecord report) {
        return insert(PROGRESS_RECORDS, report);
    }

    /** Stores the holder as a new progress records row. */
    public void insertTaskRecord(ProgressRecord record) {
        insert(PROGRESS_RECORDS, record);
    }

    /** Stores the holder as a new progress records row. */
    public long insertUsage(ProgressRecord usageEntry) {
        return insert(PROGRESS_RECORDS, usageEntry);
    }

    /** Watch records of a video as PlaybackTicker stores them: tag, index (the percent), minutes, session, url, region name. */
    public ProgressRecord[] loadItems(long sequenceId, long percent, long classId, long currentSectionId, long videoId, String contentId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE tag_id = ? AND index_value = ? AND minutes = ? AND session_id = ? AND url = ? AND region_name = ? ORDER BY _id", sequenceId, percent, classId, currentSectionId, videoId, contentId);
    }

    /** The stored progress records rows with the given productId, deviceKey, planId, deviceRowId, accountId. */
    public ContentProfile[] loadPageEntries(long productId, String deviceKey, long planId, long deviceRowId, long accountId) {
        return rows(ContentProfile.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE product_id = ? AND device_key = ? AND plan_id = ? AND device_row_id = ? AND account_id = ? ORDER BY _id", productId, deviceKey, planId, deviceRowId, accountId);
    }

    /** The watch progress of a VOD session, where the VOD player stores it (watch_progress, PlaybackResetTask). */
    public ProgressRecord[] loadProgress(double pendingViews, long totalTime, long uiHandler, String contentId, String languageCode, long resumePosition) {
        return rows(ProgressRecord.class, "SELECT total FROM " + WATCH_PROGRESS + " WHERE index_value = ? AND handler = ? AND updated_at = ? AND code = ? AND label = ? ORDER BY _id",
                totalTime, uiHandler, contentId, languageCode, resumePosition);
    }

    /** Progress rows of the offline player (TickRunnable). */
    public ProgressRecord[] loadProgress(long updatedAt, long lastProgress, long score, long getRecentId, String source, String region) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE end_time = ? AND count = ? AND weight = ? AND started_at = ? AND isbn = ? AND label = ? ORDER BY _id", updatedAt, lastProgress, score, getRecentId, source, region);
    }

    /**
     * Progress rows of a content item, as each player that reads them stores them: the online audio's statistics
     * (course, slot, record, chapter, channel, device), the offline HTML viewer (device, index, last opened, record,
     * category, serial), the offline image viewer (session, repeat, member, module, lesson, device code), the offline
     * PDF viewer (course, page count, user, group, sequence, label) and the PDF viewer (product, record index, creator,
     * subject, chapter, content key).
     */
    public ProgressRecord[] loadProgressRecords(long deviceId, long savedId, long userId, long recordId, long categoryId, String serialNumber) {
        Object[] values = {deviceId, savedId, userId, recordId, categoryId, serialNumber};
        Object[] args = new Object[30];
        for (int i = 0; i < args.length; i++) {
            args[i] = values[i % values.length];
        }
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS
                + " WHERE course_id = ? AND slot = ? AND record_id = ? AND chapter_id = ? AND channel_id = ? AND device_id = ?"
                + " OR device_id = ? AND index_value = ? AND last_opened = ? AND record_id = ? AND category = ? AND serial = ?"
                + " OR session_id = ? AND repeat = ? AND member_id = ? AND module_id = ? AND lesson_id = ? AND device_code = ?"
                + " OR course_id = ? AND page_count = ? AND user_id_long = ? AND group_id = ? AND sequence = ? AND label = ?"
                + " OR product_id = ? AND record_index = ? AND created_by = ? AND subject_id = ? AND chapter_id = ? AND content_key = ? ORDER BY _id", args);
    }

    /** The stored progress records rows with the given planId, position, categoryId, contentKey, stopTime. */
    public ProgressRecord[] loadProgressTable(long subscriptionId, long storedPlanId, long classId, long currentSectionId, long videoId, String contentId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE plan_id = ? AND position = ? AND category_id = ? AND content_key = ? AND stop_time = ? ORDER BY _id", subscriptionId, classId, currentSectionId, videoId, contentId);
    }

    /** Reading records with the given sync state. */
    public ProgressRecord[] loadTaskRecords(int syncStatus, long accountId, long userId, String token, long since) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE sync_status = ? AND account_id = ? AND user_id = ? ORDER BY _id", syncStatus, accountId, userId);
    }

    /** The stored progress records rows with the given userType, sessionId, quantity, branchId, accountId, deviceId. */
    public ProgressRecord[] loadTransactions(long userTypeId, long sessionId, long customerId, long branchId, long accountId, String deviceId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE user_type = ? AND session_id = ? AND quantity = ? AND branch_id = ? AND account_id = ? AND device_id = ? ORDER BY _id", userTypeId, sessionId, customerId, branchId, accountId, deviceId);
    }

    /** The stored progress records rows with the given ownerId, recordId, accountId, planId, deviceRowId, deviceKey. */
    public ProgressRecord[] loadUsageRecords(long ownerId, long id1, long accountId, long planId, long deviceRowId, String deviceKey) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE owner_id = ? AND record_id = ? AND account_id = ? AND plan_id = ? AND device_row_id = ? AND device_key = ? ORDER BY _id", ownerId, id1, accountId, planId, deviceRowId, deviceKey);
    }

    /** Cached progress of a video. */
    public Profile[] queryCachedRecords(long courseId, long videoId, long subscriptionId, long classId) {
        return rows(Profile.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE course_id = ? AND video_id = ? AND subscription_id = ? AND class_id = ? ORDER BY _id", courseId, videoId, subscriptionId, classId);
    }

    /** Usage records of an audio item as its pause stores them (saveRecord2): weight, region, limit, lastSeen, rating. */
    public ProgressRecord[] queryDetailedRecords(long courseId, String deviceId, long bookingId, long batchId, long mediaId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE weight = ? AND region = ? AND limit_value = ? AND last_seen = ? AND rating = ? ORDER BY _id", courseId, deviceId, bookingId, batchId, mediaId);
    }

    /** Saved position of a lesson. */
    public long queryLongByName(long ownerId, String title, long lessonId, long userId, long batchId) {
        return longValue("SELECT position FROM " + PROGRESS_RECORDS + " WHERE owner_id = ? AND title = ? AND lesson_id = ? AND user_id = ? AND batch_id = ? ORDER BY _id DESC LIMIT 1", ownerId, title, lessonId, userId, batchId);
    }

    /** Listening records of an audio item as saveRecord stores them: duration, sequence, booking, units, batch, title. */
    public ProgressRecord[] queryRecordsForBatch(long courseId, long position, long bookingId, long batchId, long mediaId, String deviceId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE duration_ms = ? AND sequence = ? AND booking_id = ? AND units = ? AND batch_id = ? AND title = ? ORDER BY _id", courseId, position, bookingId, batchId, mediaId, deviceId);
    }

    /** Progress records of a section not yet sent (value 0), the rows countSectionProgressRecords counts. */
    public ProgressRecord[] loadSectionProgressRecords(int value, long subjectId, long sessionId, String serial, long courseId) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE value = ? AND subject_id = ? AND session_id = ? AND serial = ? AND course_id = ? ORDER BY _id", value, subjectId, sessionId, serial, courseId);
    }

    /** Updates the matching progress records row, or stores the holder as a new row. */
    public void saveProgress(ProgressRecord body) {
        save(PROGRESS_RECORDS, body, PROGRESS_RECORDS_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveProgress(ProgressRecord record, ContentItem usage) {
        save(PROGRESS_RECORDS, record, PROGRESS_RECORDS_KEYS);
        save(CONTENT_ITEMS, usage, CONTENT_ITEMS_KEYS);
    }

    /** Updates the matching progress records row, or stores the holder as a new row. */
    public long saveProgressRecord(ProgressRecord record) {
        return save(PROGRESS_RECORDS, record, PROGRESS_RECORDS_KEYS);
    }

    /** Updates the matching progress records row, or stores the holder as a new row. */
    public long saveRecord(ProgressRecord syncRecord) {
        return save(PROGRESS_RECORDS, syncRecord, PROGRESS_RECORDS_KEYS);
    }

    /** Total watched time (scale) of an audio item's usage records as its pause stores them: limit, rating, weight. */
    public double sumDuration(long courseId, long bookingId, long batchId, long mediaId) {
        return doubleValue("SELECT SUM(scale) FROM " + PROGRESS_RECORDS + " WHERE limit_value = ? AND rating = ? AND weight = ?", courseId, bookingId, batchId);
    }

    /** Updates the stored progress records rows that match the holder (see updateMatching). */
    public void updateProgress(ProgressRecord progressRecord) {
        updateMatching(PROGRESS_RECORDS, progressRecord, PROGRESS_RECORDS_KEYS);
    }

    /** Updates the stored progress records rows that match the holder (see updateMatching). */
    public void updateProgressRecord(ProgressRecord record) {
        updateMatching(PROGRESS_RECORDS, record, PROGRESS_RECORDS_KEYS);
    }

    /** Updates the stored progress records rows that match the holder (see updateMatching). */
    public void updateReport(ProgressRecord report) {
        updateMatching(PROGRESS_RECORDS, report, PROGRESS_RECORDS_KEYS);
    }

    /** Updates the stored progress records rows that match the holder (see updateMatching). */
    public long updateScore(ProgressRecord record) {
        return updateMatching(PROGRESS_RECORDS, record, PROGRESS_RECORDS_KEYS);
    }

    /** Marks the open progress records of an item as ended now. */
    public void updateSessionTimes(long planId, long accountId, long productId, long userId) {
        ContentValues values = new ContentValues();
        values.put("end_time", System.currentTimeMillis());
        getWritableDatabase().update(PROGRESS_RECORDS, values, "plan_id = ? AND account_id = ? AND product_id = ? AND user_id = ?",
                args(planId, accountId, productId, userId));
    }

    /** Updates the stored progress records rows that match the holder (see updateMatching). */
    public void updateUsage(ProgressRecord summary) {
        updateMatching(PROGRESS_RECORDS, summary, PROGRESS_RECORDS_KEYS);
    }

    // ---- downloads: Downloaded content files and their download state.

    private int countDownloads(long boardId, long classId, long mediumId, long bookId, long subjectId) {
        return count(DOWNLOADS, "group_id = ? AND location_id = ? AND storage_id = ? AND job_id = ? AND content_id = ?", boardId, classId, mediumId, bookId, subjectId);
    }

    /**
     * Downloads of a list: the group, location and user that the offline library's sync stores with
     * each row (NewContentListActivity.fetchContentList), as queryStringList reads them.
     */
    private static final String DOWNLOADS_OF_LIST = "SELECT * FROM " + DOWNLOADS + " WHERE group_id = ? AND location_id = ? AND user_id = ?";

    private DownloadJob[] downloadsRowsBy(long groupId, long locationId, long userId) {
        return rows(DownloadJob.class, DOWNLOADS_OF_LIST + " ORDER BY _id", groupId, locationId, userId);
    }

    /** Number of downloads of a book. */
    public int countBookDownloads(long boardId, long classId, long mediumId, long bookId, long subjectId) {
        return countDownloads(boardId, classId, mediumId, bookId, subjectId);
    }

    /** Number of downloads of a book. */
    public int countByFiveIds(long boardId, long classId, long mediumId, long bookId, long subjectId) {
        return countDownloads(boardId, classId, mediumId, bookId, subjectId);
    }

    /** Number of contents of a module of a course. */
    public int countPapers(int module, long courseId) {
        return count(DOWNLOADS, "group_value = ? AND group_id = ?", module, courseId);
    }

    /** Downloads of a list. */
    public DownloadJob[] findContents(long classId, long subjectId, long sectionId, String listString) {
        return downloadsRowsBy(classId, subjectId, sectionId);
    }

    /** Download state of a book. */
    public int findIntByKeys(long boardId, long classId, long mediumId, long bookId) {
        return intValue("SELECT status FROM " + DOWNLOADS + " WHERE group_id = ? AND location_id = ? AND storage_id = ? AND job_id = ? ORDER BY _id DESC LIMIT 1", boardId, classId, mediumId, bookId);
    }

    /** Download state of a content item. */
    public int findIntByKeysQuiet(long contentId, long groupId, long locationId, long userId) {
        return intValue("SELECT download_state FROM " + DOWNLOADS + " WHERE content_id = ? AND group_id = ? AND location_id = ? AND user_id = ? ORDER BY _id DESC LIMIT 1", contentId, groupId, locationId, userId);
    }

    /** Downloads of a list. */
    public DownloadJob[] findPapers(long classId, long subjectId, long sectionId, String listString) {
        return downloadsRowsBy(classId, subjectId, sectionId);
    }

    /** Downloads of a list. */
    public DownloadJob[] getDownloadJobs(long value1, long categoryId, long value3) {
        return downloadsRowsBy(value1, categoryId, value3);
    }

    /** Downloads of a list. */
    public DownloadJob[] getFilteredDownloads(long groupId, long locationId, long userId, int from, int to, String filter) {
        return loadPapers(groupId, locationId, userId, from);
    }

    /** Downloads of a list. */
    public DownloadJob[] getUnprocessedDownloads(long groupId, long locationId, long userId, int from, int to) {
        return loadPapers(groupId, locationId, userId, from);
    }

    /** Stores the holder as a new downloads row. */
    public void insert(DownloadJob job) {
        insert(DOWNLOADS, job);
    }

    /** Stores the holder as a new downloads row. */
    public void insertDownloadJob(DownloadJob contentDownloadStatus) {
        insert(DOWNLOADS, contentDownloadStatus);
    }

    /** Stores a finished download's state on its content item's row (paused time = content id); a holder without one is a new row. */
    public void insertRecord(DownloadJob downloadJobNew) {
        save(DOWNLOADS, downloadJobNew, DOWNLOAD_STATE_KEYS);
    }

    /** Contents of a module of a course. */
    public ArrayList<DownloadJob> loadContents(int module, long courseId) {
        return rowList(DownloadJob.class, "SELECT * FROM " + DOWNLOADS + " WHERE group_value = ? AND group_id = ? ORDER BY _id", module, courseId);
    }

    /** Downloads of a list on one page (catalogue item). */
    public DownloadJob[] loadPagedContents(long moduleId, long examId, long maxId, int pageIndex2) {
        return loadPapers(moduleId, examId, maxId, pageIndex2);
    }

    /** Downloads of a list on one page (catalogue item). */
    public DownloadJob[] loadPapers(long groupId, long locationId, long userId, int pageIndex) {
        return rows(DownloadJob.class, DOWNLOADS_OF_LIST + " AND page_index = ? ORDER BY _id", groupId, locationId, userId, pageIndex);
    }

    /** Downloads of a list on one page (catalogue item). */
    public DownloadJob[] loadPapersFiltered(long course, long subject, long flow, int pageIndex2, String acknowledgedresults) {
        return loadPapers(course, subject, flow, pageIndex2);
    }

    /** Downloads of a list on one page (catalogue item). */
    public DownloadJob[] loadPapersFiltered(long course, long subject, long flow, int pageIndex, int pageIndex3, String acknowledgedresults) {
        return loadPapers(course, subject, flow, pageIndex);
    }

    /** Contents of a module (chapter) of a course, as loadContents. */
    public List<DownloadJob> loadPapersInRange(long classId, long chapterId) {
        return loadContents((int) chapterId, classId);
    }

    /** Downloads of a list on one page (catalogue item). */
    public DownloadJob[] loadPapersPaged(long course, long subject, long flow, int pageIndex, int pageIndex3) {
        return loadPapers(course, subject, flow, pageIndex);
    }

    /** Download state of a paper. */
    public int lookupIntByTwoIds(long groupId, long contentId) {
        return intValue("SELECT status FROM " + DOWNLOADS + " WHERE group_id = ? AND content_id = ? ORDER BY _id DESC LIMIT 1", groupId, contentId);
    }

    /** Size of the downloaded file of a content item (0 when not downloaded). */
    public long lookupLongByTwoIds(long contentId, long userId) {
        return longValue("SELECT speed_limit FROM " + DOWNLOADS + " WHERE paused_time = ? ORDER BY _id DESC LIMIT 1", contentId);
    }

    /** Downloads of a list. */
    public DownloadJob[] queryContents(long value1, long value2, long value3) {
        return downloadsRowsBy(value1, value2, value3);
    }

    /** Downloads of a list. */
    public DownloadJob[] queryPapers(long value1, long areaId, long degreeid) {
        return downloadsRowsBy(value1, areaId, degreeid);
    }

    /** The exam rows of a paper: content, group and location as lookupIntByTwoIds and findIntByKeys read them. */
    public DownloadJob[] queryPapersInRange(long subjectIds, long tabId, long examId) {
        return rows(DownloadJob.class, "SELECT * FROM " + DOWNLOADS + " WHERE content_id = ? AND group_id = ? AND location_id = ? ORDER BY _id", subjectIds, tabId, examId);
    }

    /** Download state of a list. */
    public int queryStatus(long groupId, String token, long userId) {
        return intValue("SELECT status FROM " + DOWNLOADS + " WHERE group_id = ? AND token = ? AND user_id = ? ORDER BY _id DESC LIMIT 1", groupId, token, userId);
    }

    /** File names of the downloads of a list. */
    public ArrayList<String> queryStringList(long groupId, long locationId, long userId) {
        return textList("SELECT file_name FROM " + DOWNLOADS + " WHERE group_id = ? AND location_id = ? AND user_id = ? ORDER BY _id", groupId, locationId, userId);
    }

    /** Discussion link of a module of a course. */
    public String queryValue(int module, long courseId) {
        return textValue("SELECT link FROM " + DOWNLOADS + " WHERE group_value = ? AND group_id = ? ORDER BY _id DESC LIMIT 1", module, courseId);
    }

    /** Stores a finished download's state on its content item's row (paused time = content id), or as a new row. */
    public void saveDownloadJob(DownloadJob job) {
        save(DOWNLOADS, job, DOWNLOAD_STATE_KEYS);
    }

    /** Stores the download state of a content item (paused time = content id), as updateProgress. */
    public void updateAttempt(DownloadJob statisticsModel) {
        updateProgress(statisticsModel);
    }

    /** Updates the stored downloads rows that match the holder (see updateMatching). */
    public void updateAttemptBasic(DownloadJob job) {
        updateMatching(DOWNLOADS, job, DOWNLOADS_KEYS);
    }

    /** Updates the row of the holder's content item (paused time = content id) before its download starts. */
    public void updateCount(DownloadJob job) {
        updateMatching(DOWNLOADS, job, DOWNLOAD_STATE_KEYS);
    }

    /** Updates the stored downloads rows that match the holder (see updateMatching). */
    public void updateFlag(DownloadJob job) {
        updateMatching(DOWNLOADS, job, DOWNLOADS_KEYS);
    }

    /** Stores the record and page counts of a downloaded exam paper on its content item's row (paused time = content id). */
    public void updatePaper(DownloadJob downloadItems) {
        updateMatching(DOWNLOADS, downloadItems, DOWNLOAD_STATE_KEYS);
    }

    /** Stores the download state of a content item (paused time = content id): marked downloaded, or reset. */
    public void updateProgress(DownloadJob statisticsModel) {
        ContentValues values = new ContentValues();
        values.put("total_parts", statisticsModel.getTotalParts());
        values.put("chunk_count", statisticsModel.getChunkCount());
        values.put("speed_limit", statisticsModel.getSpeedLimit());
        values.put("cookie", statisticsModel.getCookie());
        values.put("protocol", statisticsModel.getProtocol());
        getWritableDatabase().update(DOWNLOADS, values, "paused_time = ?", args(statisticsModel.getPausedTime()));
    }

    /** Stores the download state of a content item (also when it is reset after a delete). */
    public void updateProgress(DownloadProgress progress) {
        ContentValues values = new ContentValues();
        values.put("total_parts", progress.getTotalParts());
        values.put("chunk_count", progress.getChunkCount());
        values.put("speed_limit", progress.getSpeedLimit());
        values.put("cookie", progress.getCookie());
        values.put("protocol", progress.getProtocol());
        getWritableDatabase().update(DOWNLOADS, values, "paused_time = ?", args(progress.getPausedTime()));
    }

    /** Updates the stored downloads rows that match the holder (see updateMatching). */
    public void updateRecord(DownloadJob record) {
        updateMatching(DOWNLOADS, record, DOWNLOADS_KEYS);
    }

    // ---- queries: Questions the user asked about a content item.

    private int countQueriesByBioTicksJoinedAtCreatedMs(String recordKey, long memberid, long chapterid, long stateId) {
        return count(QUERIES, "bio = ? AND ticks = ? AND joined_at = ? AND created_ms = ?", recordKey, memberid, chapterid, stateId);
    }

    private UserAccount[] queriesRows(long accountId, long productId, long serverId, long userId) {
        return rows(UserAccount.class, "SELECT * FROM " + QUERIES + " WHERE account_id = ? AND product_id = ? AND server_id = ? AND user_id = ? ORDER BY _id", accountId, productId, serverId, userId);
    }

    /** Number of stored content queries (PDF) with this id for the user and item; none for an unknown id. */
    public int checkQueryExists(String queryId, long userId, long courseId, long chapterId) {
        return queryId == null ? 0 : count(CONTENT_QUERIES, "query_id = ? AND user_id = ? AND course_id = ? AND chapter_id = ?", queryId, userId, courseId, chapterId);
    }

    /** Number of stored queries rows with the given bio, ticks, joinedAt, createdMs. */
    public int countByKeys(String recordKey, long memberid, long chapterid, long stateId) {
        return countQueriesByBioTicksJoinedAtCreatedMs(recordKey, memberid, chapterid, stateId);
    }

    /** Number of stored queries rows with the given bio, ticks, joinedAt, createdMs. */
    public int countExisting(String accountName, long contentId, long duration, long appId) {
        return countQueriesByBioTicksJoinedAtCreatedMs(accountName, contentId, duration, appId);
    }

    /** Number of stored content queries (image) with this id for the item and user; none for an unknown id. */
    public int countMatchingQueries(String queryId, long ticks, long createdMs, long seenMs) {
        return queryId == null ? 0 : count(CONTENT_QUERIES, "bio = ? AND ticks = ? AND created_ms = ? AND seen_ms = ?", queryId, ticks, createdMs, seenMs);
    }

    /** Number of stored queries rows with the given bio, ticks, joinedAt, createdMs. */
    public int countQueries(String recordToken, long accountId, long branchId, long accountCreatedDatetime) {
        return countQueriesByBioTicksJoinedAtCreatedMs(recordToken, accountId, branchId, accountCreatedDatetime);
    }

    /** Number of stored content queries (HTML) with this id for the item and user; none for an unknown id. */
    public int countQueryMatches(String queryId, long productId, long stitle, long userId) {
        return queryId == null ? 0 : count(CONTENT_QUERIES, "query_id = ? AND product_id = ? AND stitle = ? AND user_id = ?", queryId, productId, stitle, userId);
    }

    /** Number of stored queries rows with the given bio, ticks, joinedAt, seenMs. */
    public int countQueryRows(String queryId, long userId, long id, long flag) {
        return count(QUERIES, "bio = ? AND ticks = ? AND joined_at = ? AND seen_ms = ?", queryId, userId, id, flag);
    }

    /** The stored queries rows with the given accountId, productId, serverId, userId. */
    public UserAccount[] getQueries(long accountId, long productId, long serverId, long userId) {
        return queriesRows(accountId, productId, serverId, userId);
    }

    /** Stores the holder as a new queries row. */
    public long insertAccount(UserAccount userPref) {
        return insert(QUERIES, userPref);
    }

    /** Stores the holder as a new queries row. */
    public void insertQuery(UserAccount userQuery) {
        insert(QUERIES, userQuery);
    }

    /** Stores the holder as a new queries row. */
    public void insertUserAccount(UserAccount queryObj) {
        insert(QUERIES, queryObj);
    }

    /** Queries asked about a PDF, keyed as DisplayPDF_Local stores them. */
    public UserAccount[] loadAccounts(long userId, long id, long profileId, long flag) {
        return rows(UserAccount.class, "SELECT * FROM " + QUERIES + " WHERE ticks = ? AND joined_at = ? AND seen_ms = ? AND created_ms = ? ORDER BY _id", userId, id, profileId, flag);
    }

    /** The stored queries rows with the given ticks, joinedAt, seen, createdMs (the offline viewers read them as UserAccount rows). */
    public QueryRecord[] loadUserAccounts(long accountId, long branchId, long counterId, long accountCreatedDatetime) {
        return rows(QueryRecord.class, "SELECT * FROM " + QUERIES + " WHERE ticks = ? AND joined_at = ? AND seen = ? AND created_ms = ? ORDER BY _id", accountId, branchId, counterId, accountCreatedDatetime);
    }

    /** The stored queries rows with the given joinedAt, ticks, seenMs, createdMs. */
    public UserAccount[] queryAccounts(long duration, long contentId, long fileSize, long appId) {
        return rows(UserAccount.class, "SELECT * FROM " + QUERIES + " WHERE joined_at = ? AND ticks = ? AND seen_ms = ? AND created_ms = ? ORDER BY _id", duration, contentId, fileSize, appId);
    }

    /** Queries asked about an item. */
    public UserAccount[] queryUserAccounts(long accountId, long productId, long serverId, long userId) {
        return queriesRows(accountId, productId, serverId, userId);
    }

    /** Updates the stored queries rows that match the holder (see updateMatching). */
    public void updateAccount(UserAccount account) {
        updateMatching(QUERIES, account, QUERIES_KEYS);
    }

    /** Updates the stored queries rows that match the holder (see updateMatching). */
    public void updateQuery(UserAccount userQuery) {
        updateMatching(QUERIES, userQuery, QUERIES_KEYS);
    }

    /** Updates the stored queries rows that match the holder (see updateMatching). */
    public void updateRecord(UserAccount queryObj) {
        updateMatching(QUERIES, queryObj, QUERIES_KEYS);
    }

    // ---- answer_sheets: Uploaded theory answer sheets and the coin/points profile of the user.

    /** File name of the uploaded answer sheet. */
    public String buildKey(long sessionId, long studentId, int courseId, long syllabusId, long paperId) {
        return textValue("SELECT avatar_url FROM " + ANSWER_SHEETS + " WHERE total_spent = ? AND points = ? AND login_count = ? AND session_start = ? AND last_sync = ? ORDER BY _id DESC LIMIT 1", sessionId, studentId, courseId, syllabusId, paperId);
    }

    /** Upload state of an answer sheet. */
    public int checkUploadLimit(long sessionId, long studentId, int attemptId, long syllabusId, long paperId) {
        return intValue("SELECT visits FROM " + ANSWER_SHEETS + " WHERE total_spent = ? AND points = ? AND login_count = ? AND session_start = ? AND last_sync = ? ORDER BY _id DESC LIMIT 1", sessionId, studentId, attemptId, syllabusId, paperId);
    }

    /** Number of stored answer sheets rows with the given loginCount, points. */
    public int countRows(int loginCount, long points) {
        return count(ANSWER_SHEETS, "login_count = ? AND points = ?", loginCount, points);
    }

    /** Local path of the saved answer sheet. */
    public String getSavedAnswer(long sessionId, long questionId, int attemptId, long studentId, long sectionId) {
        return textValue("SELECT region FROM " + ANSWER_SHEETS + " WHERE total_spent = ? AND points = ? AND login_count = ? AND session_start = ? AND last_sync = ? ORDER BY _id DESC LIMIT 1", sessionId, questionId, attemptId, studentId, sectionId);
    }

    /** Stores the holder as a new answer sheets row. */
    public void insertRecord(UserProfile profile) {
        insert(ANSWER_SHEETS, profile);
    }

    /** Answer sheets of a theory exam, by the ids its sync stores with each sheet (as queryTheoryExams). */
    public UserProfile[] queryContentItems(long totalSpent, long points, long sessionStart, long loginCount) {
        return rows(UserProfile.class, "SELECT * FROM " + ANSWER_SHEETS + " WHERE total_spent = ? AND points = ? AND session_start = ? AND login_count = ? ORDER BY _id", totalSpent, points, sessionStart, loginCount);
    }

    /** Theory answer sheets of a paper. */
    public UserProfile[] queryTheoryExams(long childId, long goalId, long sessionStart, long lastSync) {
        return rows(UserProfile.class, "SELECT * FROM " + ANSWER_SHEETS + " WHERE total_spent = ? AND points = ? AND session_start = ? AND last_sync = ? ORDER BY _id", childId, goalId, sessionStart, lastSync);
    }

    /** Updates the matching answer sheets row, or stores the holder as a new row. */
    public void saveProfile(UserProfile profile) {
        save(ANSWER_SHEETS, profile, ANSWER_SHEETS_KEYS);
    }

    /** Updates the matching answer sheets row, or stores the holder as a new row. */
    public void saveUserProfile(UserProfile profile) {
        save(ANSWER_SHEETS, profile, ANSWER_SHEETS_KEYS);
    }

    /** Updates the matching answer sheets row, or stores the holder as a new row. */
    public void saveUserProfileAlt(UserProfile profile) {
        save(ANSWER_SHEETS, profile, ANSWER_SHEETS_KEYS);
    }

    /** Updates the stored answer sheets rows that match the holder (see updateMatching). */
    public void updateRecord(UserProfile profile) {
        updateMatching(ANSWER_SHEETS, profile, ANSWER_SHEETS_KEYS);
    }

    // ---- content_items: Content items with their licence, validity window, device and view limits.

    private int countContentItems(long productId, long userId, long accountId) {
        return count(CONTENT_ITEMS, "product_id = ? AND user_id = ? AND account_id = ?", productId, userId, accountId);
    }

    private long readContentId(long contentId, long productId, long userId) {
        return longValue("SELECT content_id FROM " + CONTENT_ITEMS + " WHERE content_id = ? AND product_id = ? AND user_id = ? ORDER BY _id DESC LIMIT 1", contentId, productId, userId);
    }

    private long readMaxViews(long subscriptionId, long planId, long userId, long accountId, String productCode) {
        return longValue("SELECT max_views FROM " + CONTENT_ITEMS + " WHERE subscription_id = ? AND plan_id = ? AND user_id = ? AND account_id = ? AND product_code = ? ORDER BY _id DESC LIMIT 1", subscriptionId, planId, userId, accountId, productCode);
    }

    private long readViewCount(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return longValue("SELECT view_count FROM " + CONTENT_ITEMS + " WHERE content_id = ? AND plan_id = ? AND user_id = ? AND account_id = ? AND subscription_id = ? ORDER BY _id DESC LIMIT 1", contentId, planId, userId, accountId, subscriptionId);
    }

    private String readRegisteredDeviceId(long productId, long userId, long accountId) {
        return textValue("SELECT registered_device_id FROM " + CONTENT_ITEMS + " WHERE product_id = ? AND user_id = ? AND account_id = ? ORDER BY _id DESC LIMIT 1", productId, userId, accountId);
    }

    private String readAllowedDevices(long productId, String productCode, long userId) {
        return textValue("SELECT allowed_devices FROM " + CONTENT_ITEMS + " WHERE product_id = ? AND product_code = ? AND user_id = ? ORDER BY _id DESC LIMIT 1", productId, productCode, userId);
    }

    private Quota[] contentItemsRows(long contentId, long accountId) {
        return rows(Quota.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE content_id = ? AND account_id = ? ORDER BY _id", contentId, accountId);
    }

    private ContentItem[] contentItemsRowsByAccountIdProductCodeUserIdProductId(long accountId, String productCode, long userId, long productId) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE account_id = ? AND product_code = ? AND user_id = ? AND product_id = ? ORDER BY _id", accountId, productCode, userId, productId);
    }

    private long readExtraViews(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return longValue("SELECT extra_views FROM " + CONTENT_ITEMS + " WHERE content_id = ? AND plan_id = ? AND user_id = ? AND account_id = ? AND subscription_id = ? ORDER BY _id DESC LIMIT 1", contentId, planId, userId, accountId, subscriptionId);
    }

    private int readAccessMode(long accountId, String productCode, long userId) {
        return intValue("SELECT access_mode FROM " + CONTENT_ITEMS + " WHERE account_id = ? AND product_code = ? AND user_id = ? ORDER BY _id DESC LIMIT 1", accountId, productCode, userId);
    }

    /** Subscriptions of the user; a chosen filter (a course) keeps that course's rows; none keeps all. */
    private ArrayList<ContentItem> contentItemsRowsByUserIdCurrentDate(long userId, String currentDate, String filterValue) {
        String filter = filterValue == null ? "" : filterValue;
        return rowList(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE user_id = ? AND current_date_value = ? AND (? = '' OR course = ?) ORDER BY _id",
                userId, currentDate, filter, filter);
    }

    private ContentItem[] contentItemsRowsByVideoIdUserIdSubscriptionIdPlanId(long videoId, long userId, long subscriptionId, long planId) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE video_id = ? AND user_id = ? AND subscription_id = ? AND plan_id = ? ORDER BY _id", videoId, userId, subscriptionId, planId);
    }

    private RioLiveSettings[] contentItemsRowsBySessionIdDurationMsSectionId(long settingsId, long duration, long categoryId) {
        return rows(RioLiveSettings.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE session_id = ? AND duration_ms = ? AND section_id = ? ORDER BY _id", settingsId, duration, categoryId);
    }

    private String readDeviceInfo(long productId, long userId, long accountId) {
        return textValue("SELECT device_info FROM " + CONTENT_ITEMS + " WHERE product_id = ? AND user_id = ? AND account_id = ? ORDER BY _id DESC LIMIT 1", productId, userId, accountId);
    }

    /** Number of licence rows of a product for the user and account. */
    public int checkSyncStatus(long productId, long userId, long accountId) {
        return countContentItems(productId, userId, accountId);
    }

    /** The content id a restricted licence permits (0 when none). */
    public long computeLimit(long contentId, long productId, long userId) {
        return readContentId(contentId, productId, userId);
    }

    /** Number of views a licence allows for a content item. */
    public long computeLimit(long subscriptionId, long planId, long userId, long accountId, String productCode) {
        return readMaxViews(subscriptionId, planId, userId, accountId, productCode);
    }

    /** The content id a restricted licence permits (0 when none). */
    public long computeRemaining(long contentId, long productId, long userId) {
        return readContentId(contentId, productId, userId);
    }

    /** Number of views already used of a content item. */
    public long computeRemaining(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return readViewCount(contentId, planId, userId, accountId, subscriptionId);
    }

    /** Access mode of a licence (2 = only the permitted content). */
    public long computeStatus(long accountId, String productCode, long userId) {
        return longValue("SELECT access_mode FROM " + CONTENT_ITEMS + " WHERE account_id = ? AND product_code = ? AND user_id = ? ORDER BY _id DESC LIMIT 1", accountId, productCode, userId);
    }

    /** Number of views a licence allows for a content item. */
    public long computeThreshold(long subscriptionId, long planId, long userId, long accountId, String productCode) {
        return readMaxViews(subscriptionId, planId, userId, accountId, productCode);
    }

    /** Number of completed items of a product since a time. */
    public double countCompletedItems(long since, long productId, long status) {
        return count(CONTENT_ITEMS, "timestamp >= ? AND product_id = ? AND status = ?", since, productId, status);
    }

    /** Device id the licence is registered to. */
    public String executeSql(long productId, long userId, long accountId) {
        return readRegisteredDeviceId(productId, userId, accountId);
    }

    /** Last access time stored for an item. */
    public long fetchAccessTimestamp(long lastAccessTime, long contentId, long productId) {
        return longValue("SELECT last_access_time FROM " + CONTENT_ITEMS + " WHERE last_access_time = ? AND content_id = ? AND product_id = ? ORDER BY _id DESC LIMIT 1", lastAccessTime, contentId, productId);
    }

    /** Comma separated device models a licence may be used on. */
    public String fetchAllowedDevices(long productId, String productCode, long userId) {
        return readAllowedDevices(productId, productCode, userId);
    }

    /** Comma separated device models a licence may be used on. */
    public String fetchDeviceList(long productId, String productCode, long userId) {
        return readAllowedDevices(productId, productCode, userId);
    }

    /** Permission rows of an item. */
    public Quota[] findAccessRecords(long contentId, long accountId) {
        return contentItemsRows(contentId, accountId);
    }

    /** Content items stored for a file name. */
    public ContentItem[] findContentByFileName(String fileName) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE current_file = ? ORDER BY _id", fileName);
    }

    /** The content id when the item is stored. */
    public long findContentId(long contentId) {
        return longValue("SELECT content_id FROM " + CONTENT_ITEMS + " WHERE content_id = ? ORDER BY _id DESC LIMIT 1", contentId);
    }

    /** The stored content items rows. */
    public ContentItem[] findContentItems(long recordId, String storedValue, long videoTimeStamp) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " ORDER BY _id");
    }

    /** Licence rows (validity window) of a product. */
    public ContentItem[] findContentItems(long accountId, String productCode, long userId, long productId) {
        return contentItemsRowsByAccountIdProductCodeUserIdProductId(accountId, productCode, userId, productId);
    }

    /** Comma separated device models a licence may be used on. */
    public String findDeviceList(long productId, String productCode, long userId) {
        return readAllowedDevices(productId, productCode, userId);
    }

    /** Extra views granted for a content item. */
    public long findLongByKeys(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return readExtraViews(contentId, planId, userId, accountId, subscriptionId);
    }

    /** Permission rows of an item. */
    public Quota[] findRecords(long contentId, long accountId) {
        return contentItemsRows(contentId, accountId);
    }

    /** The stored content items rows with the given startDate, endDate. */
    public ArrayList<ContentItem> findResultsBetween(long lastSyncTime, long startDate, long endDate) {
        return rowList(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE start_date = ? AND end_date = ? ORDER BY _id", startDate, endDate);
    }

    /** Permission rows of an item. */
    public Quota[] getAccessRecords(long contentId, long accountId) {
        return contentItemsRows(contentId, accountId);
    }

    /** Access mode of a licence (2 = only the permitted content). */
    public int getAccessStatus(long accountId, String productCode, long userId) {
        return readAccessMode(accountId, productCode, userId);
    }

    /** Comma separated device models a licence may be used on. */
    public String getAllowedDevices(long productId, String productCode, long userId) {
        return readAllowedDevices(productId, productCode, userId);
    }

    /** Number of views a licence allows for a content item. */
    public long getAllowedViews(long subscriptionId, long planId, long userId, long accountId, String productCode) {
        return readMaxViews(subscriptionId, planId, userId, accountId, productCode);
    }

    /** Number of days an item stays stored. */
    public long getDaysCount(long courseId, long start, long productId, long sectionId) {
        return longValue("SELECT limit_value FROM " + CONTENT_ITEMS + " WHERE course = ? AND timestamp = ? AND product_id = ? AND section_id = ? ORDER BY _id DESC LIMIT 1", courseId, start, productId, sectionId);
    }

    /** Device id the licence is registered to. */
    public String getDeviceKey(long productId, long userId, long accountId) {
        return readRegisteredDeviceId(productId, userId, accountId);
    }

    /** Comma separated device models a licence may be used on. */
    public String getDeviceList(long productId, String productCode, long userId) {
        return readAllowedDevices(productId, productCode, userId);
    }

    /** Extra views granted for a content item. */
    public long getExtraViews(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return readExtraViews(contentId, planId, userId, accountId, subscriptionId);
    }

    /** The stored content items rows with the given userId, currentDate. */
    public ArrayList<ContentItem> getFilteredSubscriptions(long userId, String currentDate, String filterValue) {
        return contentItemsRowsByUserIdCurrentDate(userId, currentDate, filterValue);
    }

    /** The content id a restricted licence permits (0 when none). */
    public long getPermissionValue(long contentId, long productId, long userId) {
        return readContentId(contentId, productId, userId);
    }

    /** The stored content items rows with the given planId, mediaId (the offline player reads them as Quota rows). */
    public PermissionRecord[] getPermissions(long batchId, long mediaId) {
        return rows(PermissionRecord.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE plan_id = ? AND media_id = ? ORDER BY _id", batchId, mediaId);
    }

    /** Number of items stored in a period. */
    public int getQueueCount(long start, long courseId, long productId, long sectionId, long end) {
        return count(CONTENT_ITEMS, "timestamp >= ? AND course = ? AND product_id = ? AND section_id = ? AND timestamp <= ?", start, courseId, productId, sectionId, end);
    }

    /** Request id of an item. */
    public int getRecordId(long courseId, long start) {
        return intValue("SELECT request_id FROM " + CONTENT_ITEMS + " WHERE course = ? AND timestamp = ? ORDER BY _id DESC LIMIT 1", courseId, start);
    }

    /** Restriction rows of an item of a book (product), as lookupId and fetchAccessTimestamp read the book. */
    public ContentItem[] getRestrictions(long categoryId, String filePath, long bookId, long sync) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE category_id = ? AND file_path = ? AND product_id = ? AND sync = ? ORDER BY _id", categoryId, filePath, bookId, sync);
    }

    /** The stored content items rows with the given userId, currentDate. */
    public ArrayList<ContentItem> getSubscriptions(long userId, String currentDate, String filterValue) {
        return contentItemsRowsByUserIdCurrentDate(userId, currentDate, filterValue);
    }

    /** Number of views already used of a content item. */
    public long getUsedViews(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return readViewCount(contentId, planId, userId, accountId, subscriptionId);
    }

    /** Number of views already used of a content item. */
    public long getViewCount(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return readViewCount(contentId, planId, userId, accountId, subscriptionId);
    }

    /** The stored content items rows with the given videoId, userId, subscriptionId, planId. */
    public ContentItem[] getViewRecords(long videoId, long userId, long subscriptionId, long planId) {
        return contentItemsRowsByVideoIdUserIdSubscriptionIdPlanId(videoId, userId, subscriptionId, planId);
    }

    /** The stored content items rows with the given videoId, userId, subscriptionId, planId. */
    public ContentItem[] getWatchedRecords(long videoId, long userId, long subscriptionId, long planId) {
        return contentItemsRowsByVideoIdUserIdSubscriptionIdPlanId(videoId, userId, subscriptionId, planId);
    }

    /** Stores the holder as a new content items row. */
    public long insertNote(ContentItem item) {
        return insert(CONTENT_ITEMS, item);
    }

    /** Comma separated device models a licence may be used on. */
    public String loadAllowedDevices(long productId, String productCode, long userId) {
        return readAllowedDevices(productId, productCode, userId);
    }

    /** The stored attempts of a test (particularTestActivity's reports), read as history rows. */
    public Statistics[] loadCategories(long testId, long schedule, long module) {
        return rows(Statistics.class, "SELECT date AS title, category, score AS positive_marks, question_count, time_spent AS region_code, module_index AS attempt_count FROM "
                + ATTEMPT_REPORTS + " WHERE test_id = ? AND test_schedule = ? AND module_number = ? ORDER BY _id", testId, schedule, module);
    }

    /** The stored content items rows with the given userId (DisplayPDF reads them as its sections, with their sort index). */
    public ContentItem[] loadContentItems(long lastTimestamp, String storedToken, long userId) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE user_id = ? ORDER BY _id", userId);
    }

    /** Licence rows (validity window) of a product. */
    public ContentItem[] loadContentItems(long accountId, String productCode, long userId, long productId) {
        return contentItemsRowsByAccountIdProductCodeUserIdProductId(accountId, productCode, userId, productId);
    }

    /** Comma separated device models a licence may be used on. */
    public String loadDeviceList(long productId, String productCode, long userId) {
        return readAllowedDevices(productId, productCode, userId);
    }

    /** The stored content items rows with the given userId, sessionId. */
    public ContentItem[] loadModels(long userId, String token, long sessionId) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE user_id = ? AND session_id = ? ORDER BY _id", userId, sessionId);
    }

    /** The stored content items rows with the given userId, deviceId. */
    public ContentItem[] loadPageRecords(long userId, String deviceId, long userIdLong) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE user_id = ? AND device_id = ? ORDER BY _id", userId, deviceId);
    }

    /** Permission rows of an item. */
    public Quota[] loadPermissionItems(long contentId, long accountId) {
        return contentItemsRows(contentId, accountId);
    }

    /** Content rows of the user changed since a time. */
    public ArrayList<ContentItem> loadRecords(long since, String date, String email) {
        return rowList(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE timestamp >= ? AND email = ? ORDER BY _id", since, email);
    }

    /** Licence rows of a media item for an account. */
    public ContentItem[] loadSecondarySegments(long mediaId, String productCode, long userId, long accountId) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE media_id = ? AND product_code = ? AND user_id = ? AND account_id = ? ORDER BY _id", mediaId, productCode, userId, accountId);
    }

    /** Licence rows of a media item. */
    public ContentItem[] loadSegments(long mediaId, String productCode, long userId) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE media_id = ? AND product_code = ? AND user_id = ? ORDER BY _id", mediaId, productCode, userId);
    }

    /** Storage settings of a live class. */
    public RioLiveSettings[] loadSettings(long settingsId, long duration, long categoryId) {
        return contentItemsRowsBySessionIdDurationMsSectionId(settingsId, duration, categoryId);
    }

    /** The stored content items rows with the given contentId. */
    public ContentItem[] loadValidityRecords(long courseId, String contentId, long classId, long keyId) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE content_id = ? ORDER BY _id", contentId);
    }

    /** Access mode of a licence for a content item. */
    public int lookupId(long contentId, String productCode, long productId) {
        return intValue("SELECT access_mode FROM " + CONTENT_ITEMS + " WHERE content_id = ? AND product_code = ? AND product_id = ? ORDER BY _id DESC LIMIT 1", contentId, productCode, productId);
    }

    /** Access mode of a licence (2 = only the permitted content). */
    public int lookupIntByIdAndIndexSimple(long accountId, String productCode, long userId) {
        return readAccessMode(accountId, productCode, userId);
    }

    /** Number of licence rows of a product for the user and account. */
    public int lookupIntByThreeIds(long productId, long userId, long accountId) {
        return countContentItems(productId, userId, accountId);
    }

    /** Number of views already used of a content item. */
    public long lookupLongByFiveIds(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return readViewCount(contentId, planId, userId, accountId, subscriptionId);
    }

    /** The content id a restricted licence permits (0 when none). */
    public long lookupLongByKeys(long contentId, long productId, long userId) {
        return readContentId(contentId, productId, userId);
    }

    /** Device id the licence is registered to. */
    public String lookupRegisteredId(long productId, long userId, long accountId) {
        return readRegisteredDeviceId(productId, userId, accountId);
    }

    /** Access mode of a licence (2 = only the permitted content). */
    public int lookupStatus(long accountId, String productCode, long userId) {
        return readAccessMode(accountId, productCode, userId);
    }

    /** Permission rows of the user on this device. */
    public Quota[] queryAccess(long userId, String deviceId) {
        return rows(Quota.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE user_id = ? AND device_id = ? ORDER BY _id", userId, deviceId);
    }

    /** Access mode of a licence (2 = only the permitted content). */
    public int queryAccessLevel(long accountId, String productCode, long userId) {
        return readAccessMode(accountId, productCode, userId);
    }

    /** The stored content items rows with the given deviceId, contentId. */
    public ContentItem[] queryActiveEntitlements(long appId, String deviceId, long contentId, long contentId2) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE device_id = ? AND content_id = ? ORDER BY _id", deviceId, contentId);
    }

    /** Items of a category of a book (product). */
    public ArrayList<ContentItem> queryByRange(long bookId, long categoryId) {
        return rowList(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE product_id = ? AND category_id = ? ORDER BY _id", bookId, categoryId);
    }

    /** The stored content items rows of an account with the given contentId (its licence and device counts). */
    public ArrayList<ContentItem> loadAccountContents(long accountId, long contentId) {
        return rowList(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE account_id = ? AND content_id = ? ORDER BY _id", accountId, contentId);
    }

    /** Licence rows (validity window) of a product. */
    public ContentItem[] queryContentItems(long accountId, String productCode, long userId, long productId) {
        return contentItemsRowsByAccountIdProductCodeUserIdProductId(accountId, productCode, userId, productId);
    }

    /** The stored content items rows with the given deviceId, contentId. */
    public ContentItem[] queryEntitlements(long appId, String deviceId, long contentId) {
        return rows(ContentItem.class, "SELECT * FROM " + CONTENT_ITEMS + " WHERE device_id = ? AND content_id = ? ORDER BY _id", deviceId, contentId);
    }

    /** Permission rows of an item. */
    public Quota[] queryEntries(long contentId, long accountId) {
        return contentItemsRows(contentId, accountId);
    }

    /** Extra views granted for a content item. */
    public long queryExtraViews(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return readExtraViews(contentId, planId, userId, accountId, subscriptionId);
    }

    /** The content id a restricted licence permits (0 when none). */
    public long queryIntForFour(long contentId, long productId, long userId) {
        return readContentId(contentId, productId, userId);
    }

    /** Licence rows (validity window) of a product, as loadContentItems. */
    public ContentItem[] queryItems(long studentId, String reference, long examId, long courseId) {
        return contentItemsRowsByAccountIdProductCodeUserIdProductId(studentId, reference, examId, courseId);
    }

    /** Number of views a licence allows for a content item. */
    public long queryLongWithName(long subscriptionId, long planId, long userId, long accountId, String productCode) {
        return readMaxViews(subscriptionId, planId, userId, accountId, productCode);
    }

    /** The content id a restricted licence permits (0 when none). */
    public long queryPermissionValue(long contentId, long productId, long userId) {
        return readContentId(contentId, productId, userId);
    }

    /** Name of the device the licence is registered to. */
    public String queryRegisteredDeviceName(long productId, long userId, long accountId) {
        return readDeviceInfo(productId, userId, accountId);
    }

    /** Storage settings of a live class. */
    public RioLiveSettings[] querySettingsRange(long settingsId, long duration, long categoryId) {
        return contentItemsRowsBySessionIdDurationMsSectionId(settingsId, duration, categoryId);
    }

    /** Name of the device the licence is registered to. */
    public String queryString(long productId, long userId, long accountId) {
        return readDeviceInfo(productId, userId, accountId);
    }

    /** Device id the licence is registered to. */
    public String queryStringByIds(long productId, long userId, long accountId) {
        return readRegisteredDeviceId(productId, userId, accountId);
    }

    /** Number of views already used of a content item. */
    public long queryViewCount(long contentId, long planId, long userId, long accountId, long subscriptionId) {
        return readViewCount(contentId, planId, userId, accountId, subscriptionId);
    }

    /** Number of views a licence allows for a content item. */
    public long queryViewLimit(long subscriptionId, long planId, long userId, long accountId, String productCode) {
        return readMaxViews(subscriptionId, planId, userId, accountId, productCode);
    }

    /** Updates the stored content items rows that match the holder (see updateMatching). */
    public void updateContentItem(ContentItem licenseInfo) {
        updateMatching(CONTENT_ITEMS, licenseInfo, CONTENT_ITEMS_KEYS);
    }

    /** Updates the stored content items rows that match the holder (see updateMatching). */
    public void updateEntryStatus(ContentItem content) {
        updateMatching(CONTENT_ITEMS, content, CONTENT_ITEMS_KEYS);
    }

    // ---- exam_entries: Exam answers and theory paper settings; exam_marks: the marks scored per question.

    private int countExamEntries(long schedule, long testId, int module) {
        return count(EXAM_ENTRIES, "test_schedule = ? AND test_id = ? AND module_number = ?", schedule, testId, module);
    }

    private Answer2[] examEntriesRows(int module, long schedule, long testId) {
        return rows(Answer2.class, "SELECT * FROM " + EXAM_ENTRIES + " WHERE module_number = ? AND test_schedule = ? AND test_id = ? ORDER BY index_value", module, schedule, testId);
    }

    /** Number of stored exam entries rows with the given autoCheck, startTime. */
    public int countSettingsRows(int autoCheckint, long examstartTime) {
        return count(EXAM_ENTRIES, "auto_check = ? AND start_time = ?", autoCheckint, examstartTime);
    }

    /** Number of correct answers of a module attempt (its marks rows of result status 1). */
    public int getAnswerCount(long schedule, long testId, int module, int attemptIndex) {
        return count(EXAM_MARKS, "test_schedule = ? AND test_id = ? AND module_number = ? AND attempt_index = ? AND result_status = 1",
                schedule, testId, module, attemptIndex);
    }

    /** End time of a module attempt. */
    public int getEndTime(long schedule, long testId, int attemptIndex, int module) {
        return intValue("SELECT end_time FROM " + EXAM_ENTRIES + " WHERE test_schedule = ? AND test_id = ? AND attempt_index = ? AND module_number = ? ORDER BY _id DESC LIMIT 1", schedule, testId, attemptIndex, module);
    }

    /** Kind of a test as its paper stores it: 0/2 one choice, 1 several choices, 3 a written answer. */
    public int getIntInRange(long testId, long paperId) {
        return intValue("SELECT kind FROM " + EXAM_QUESTIONS + " WHERE content_id = ? AND start_date = ? ORDER BY _id DESC LIMIT 1", testId, paperId);
    }

    /** Number of stored answers of a module attempt. */
    public int getModuleStatus(long schedule, long testId, int attemptIndex) {
        return count(EXAM_ENTRIES, "test_schedule = ? AND test_id = ? AND attempt_index = ?", schedule, testId, attemptIndex);
    }

    /** Link of the checked paper. */
    public String getPaperPath(long packageId, int index) {
        return textValue("SELECT url FROM " + EXAM_ENTRIES + " WHERE package_id = ? AND index_value = ? ORDER BY _id DESC LIMIT 1", packageId, index);
    }

    /** Number of stored answers of a module. */
    public int getQuestionCount(long schedule, long testId, int module) {
        return countExamEntries(schedule, testId, module);
    }

    /** Seconds left of a test, as its countdown last saved them (0 when it saved none). */
    public int getRemainingSeconds(long schedule, long testId, int module) {
        return intValue("SELECT id FROM " + ANSWER_TIMES + " WHERE start_time = ? AND time_spent = ? AND status = ? ORDER BY _id DESC LIMIT 1", schedule, testId, module);
    }

    /** Result state of a theory paper (8 = checked). */
    public int getResultStatus(long packageId, long startTime, int paperId, long endTime, long createdTime) {
        return intValue("SELECT result_status FROM " + EXAM_ENTRIES + " WHERE package_id = ? AND start_time = ? AND paper_id = ? AND end_time = ? AND created_time = ? ORDER BY _id DESC LIMIT 1", packageId, startTime, paperId, endTime, createdTime);
    }

    /** The stored answers of one module of a test, in question order. */
    public Answer2[] getSavedAnswers(int module, long schedule, long testId) {
        return examEntriesRows(module, schedule, testId);
    }

    /** Marks of a module attempt. */
    public float getScore(long schedule, long testId, int module, int attemptIndex) {
        return floatValue("SELECT SUM(marks) FROM " + EXAM_MARKS + " WHERE test_schedule = ? AND test_id = ? AND module_number = ? AND attempt_index = ?", schedule, testId, module, attemptIndex);
    }

    /** Start time of a module attempt. */
    public int getStartTime(long schedule, long testId, int attemptIndex, int module) {
        return intValue("SELECT start_time FROM " + EXAM_ENTRIES + " WHERE test_schedule = ? AND test_id = ? AND attempt_index = ? AND module_number = ? ORDER BY _id DESC LIMIT 1", schedule, testId, attemptIndex, module);
    }

    /** Seconds spent on a test. */
    public int getTotalSeconds(long schedule, long testId) {
        return intValue("SELECT SUM(duration) FROM " + EXAM_ENTRIES + " WHERE test_schedule = ? AND test_id = ?", schedule, testId);
    }

    /** Stores the marks of a question of an ended section as a new exam marks row. */
    public void insertAnswer(Settings2 answers) {
        insert(EXAM_MARKS, answers);
    }

    /** Stores the marks of a question of an ended test as a new exam marks row. */
    public void insertSetting(Settings2 setting) {
        insert(EXAM_MARKS, setting);
    }

    /** Stores the holder as a new exam entries row. */
    public void insertSettings(Settings2 settings2) {
        insert(EXAM_ENTRIES, settings2);
    }

    /**
     * The stored answers of one module of a test, in question order, each with its question from the stored
     * paper: the question of the same test (schedule = content_id), paper (testId = start_date) and question set
     * (module = version) at the answer's index in the paper's question order (as the test screen stores each answer, see saveAnswers).
     * Its right option is the one whose value (limit, last seen, choice, first seen, expiry) is 1.
     */
    public Answer2[] loadAnswers(int module, long schedule, long testId) {
        Answer2[] answers = examEntriesRows(module, schedule, testId);
        Booking[] questions = loadAllQuestions(schedule, testId, module);
        for (Answer2 answer : answers) {
            if (answer.getIndex() >= questions.length) {
                continue;
            }
            Booking question = questions[answer.getIndex()];
            answer.setQuestion(question.getCode());
            answer.setOptionValue(question.getSlug());
            answer.setExplanation(question.getHeader());
            answer.setHint(question.getBanner());
            answer.setSolution(question.getLabel());
            answer.setComment(question.getSubtitle());
            answer.setId(question.getExplanation());
            long[] values = question.getOptionValues();
            for (int option = 1; option <= values.length; option++) {
                if (values[option - 1] == 1) {
                    answer.setCorrect(option);
                }
            }
        }
        return answers;
    }

    /** Stored answers of a module. */
    public Settings2[] loadPendingQuestions(int module, long schedule, long testId) {
        return rows(Settings2.class, "SELECT * FROM " + EXAM_ENTRIES + " WHERE module_number = ? AND test_schedule = ? AND test_id = ? ORDER BY index_value", module, schedule, testId);
    }

    /** Report rows of a theory paper. */
    public Settings2[] loadReportRows(long packageId, int paperId) {
        return rows(Settings2.class, "SELECT * FROM " + EXAM_ENTRIES + " WHERE package_id = ? AND paper_id = ? ORDER BY _id", packageId, paperId);
    }

    /** Number of stored answers of a module. */
    public int lookupIntValue(long schedule, long testId, int module) {
        return countExamEntries(schedule, testId, module);
    }

    /** Number of correct answers of a module. */
    public int queryIntSimple(long schedule, long testId, int module) {
        return count(EXAM_ENTRIES, "test_schedule = ? AND test_id = ? AND module_number = ? AND result_status = 1",
                schedule, testId, module);
    }

    /** Replaces the stored answers of one module of a test with the given ones; their marks are scored again. */
    public void saveAnswers(Settings2[] answers, int module, long schedule, long testId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(EXAM_ENTRIES, "test_schedule = ? AND test_id = ? AND module_number = ?",
                    args(schedule, testId, module));
            db.delete(EXAM_MARKS, "test_schedule = ? AND test_id = ? AND module_number = ?",
                    args(schedule, testId, module));
            for (int i = 0; i < answers.length; i++) {
                if (answers[i] == null) {
                    continue;
                }
                ContentValues values = ModelMapper.toValues(answers[i]);
                values.put("test_schedule", schedule);
                values.put("test_id", testId);
                values.put("module_number", module);
                values.put("index_value", i);
                db.insert(EXAM_ENTRIES, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Replaces the stored answers of one section of a test with the given ones. */
    public void updateDetails(Settings2[] answers, int module, long schedule, long testId) {
        saveAnswers(answers, module, schedule, testId);
    }

    /** Updates the stored exam entries rows that match the holder (see updateMatching). */
    public void updateSettings(Settings2 settings2) {
        updateMatching(EXAM_ENTRIES, settings2, EXAM_ENTRIES_KEYS);
    }

    // ---- answer_times: Time spent on each exam question.

    /** Number of question times of an exam session. */
    public int getIntAtRange(long examId, long sessionId) {
        return count(ANSWER_TIMES, "exam_id = ? AND session_id = ?", examId, sessionId);
    }

    /** Highest question order of an exam session. */
    public int getIntByIds(long examId, long sessionId) {
        return intValue("SELECT MAX(order_value) FROM " + ANSWER_TIMES + " WHERE exam_id = ? AND session_id = ?", examId, sessionId);
    }

    /** Stores the holder as a new answer times row. */
    public void insertAnswer(Answer answer) {
        insert(ANSWER_TIMES, answer);
    }

    /** Stores the holder as a new answer times row. */
    public void insertAnswerAt(Answer timeEntry, int attemptIndex) {
        insert(ANSWER_TIMES, timeEntry);
    }

    /** Latest answer of an exam attempt. */
    public String loadHeader(int attemptNo, long examId, long sessionId) {
        return textValue("SELECT value FROM " + ANSWER_TIMES + " WHERE attempt_no = ? AND exam_id = ? AND session_id = ? ORDER BY _id DESC LIMIT 1", attemptNo, examId, sessionId);
    }

    /** Seconds spent in an exam attempt. */
    public int queryInt(long examId, long sessionId, int attemptNo) {
        return intValue("SELECT SUM(time_spent) FROM " + ANSWER_TIMES + " WHERE exam_id = ? AND session_id = ? AND attempt_no = ?", examId, sessionId, attemptNo);
    }

    /** Seconds left in an exam session. */
    public int queryIntByTwo(long examId, long sessionId) {
        return intValue("SELECT remaining_seconds FROM " + ANSWER_TIMES + " WHERE exam_id = ? AND session_id = ? ORDER BY _id DESC LIMIT 1", examId, sessionId);
    }

    /** Seconds spent on a question. */
    public long queryIntForFour(long sessionId, long examId, int slot, int order) {
        return longValue("SELECT SUM(time_spent) FROM " + ANSWER_TIMES + " WHERE session_id = ? AND exam_id = ? AND slot = ? AND order_value = ?", sessionId, examId, slot, order);
    }

    /** Latest note of an exam attempt. */
    public String queryStringColumn(int attemptNo, long examId, long sessionId) {
        return textValue("SELECT note FROM " + ANSWER_TIMES + " WHERE attempt_no = ? AND exam_id = ? AND session_id = ? ORDER BY _id DESC LIMIT 1", attemptNo, examId, sessionId);
    }

    /** Updates the matching answer times row, or stores the holder as a new row. */
    public void save(Answer answerObj) {
        save(ANSWER_TIMES, answerObj, ANSWER_TIMES_KEYS);
    }

    /** Updates the matching answer times row, or stores the holder as a new row. */
    public void saveAnswer(Answer answer) {
        save(ANSWER_TIMES, answer, ANSWER_TIMES_KEYS);
    }

    /** Updates the stored answer times rows that match the holder (see updateMatching). */
    public void updateAnswer(Answer nr) {
        updateMatching(ANSWER_TIMES, nr, ANSWER_TIMES_KEYS);
    }

    // ---- exam_questions: Questions of a downloaded exam.

    private long countExamQuestions(long testId, long paperId) {
        return count(EXAM_QUESTIONS, "content_id = ? AND start_date = ?", testId, paperId);
    }

    /** Number of stored copies of a content row of the offline library's sync (its content, user and group). */
    public int countContent(long contentId, long user, long groupId) {
        return count(DOWNLOADS, "content_id = ? AND user_id = ? AND group_id = ?", contentId, user, groupId);
    }

    /** Number of downloaded questions of a test. */
    public long countDownloadedQuestions(long testId, long paperId) {
        return countExamQuestions(testId, paperId);
    }

    /** Number of stored copies of a section of a downloaded exam (as the offline library stores each section). */
    public int countRecordsOf(int sectionCode, long updatedTime, int testCode) {
        return count(EXAM_SECTIONS, "id = ? AND sync_timestamp = ?", sectionCode, updatedTime);
    }

    /** Number of questions of a test section. */
    public long fetchAmount(long testId, long attemptId, int version, int section) {
        return count(EXAM_QUESTIONS, "content_id = ? AND start_date = ? AND version = ? AND level = ?", testId, attemptId, version, section);
    }

    /** Number of questions of a test. */
    public long fetchTotalAmount(long testId, long attemptId, int version) {
        return count(EXAM_QUESTIONS, "content_id = ? AND start_date = ? AND version = ?", testId, attemptId, version);
    }

    /** Number of the latest attempt of a test (0 when no attempt is left). */
    public int getNextContentId(long courseId, long testId) {
        return countCourses(courseId, testId);
    }

    /** Number of questions of an exam. */
    public long getNonMcqCount(long examId, long courseId) {
        return countExamQuestions(examId, courseId);
    }

    /** Stores the holder as a new exam questions row. */
    public void insertRecord(Booking record) {
        insert(EXAM_QUESTIONS, record);
    }

    /** Questions of a test, in order. */
    public Booking[] loadAllQuestions(long testId, long attemptId, int version) {
        return rows(Booking.class, "SELECT * FROM " + EXAM_QUESTIONS + " WHERE content_id = ? AND start_date = ? AND version = ? ORDER BY index_value", testId, attemptId, version);
    }

    /** Questions of a test section, in order. */
    public Booking[] loadQuestions(int section, long testId, long attemptId, int version) {
        return rows(Booking.class, "SELECT * FROM " + EXAM_QUESTIONS + " WHERE level = ? AND content_id = ? AND start_date = ? AND version = ? ORDER BY index_value", section, testId, attemptId, version);
    }

    /** Question mode of a test. */
    public int queryIntValue(long testId, long attemptId, int version) {
        return intValue("SELECT mode FROM " + EXAM_QUESTIONS + " WHERE content_id = ? AND start_date = ? AND version = ? ORDER BY _id DESC LIMIT 1", testId, attemptId, version);
    }

    /** Number of stored questions of a test version. */
    public long queryLong3(long startDate, int contentId) {
        return count(EXAM_QUESTIONS, "start_date = ? AND content_id = ?", startDate, contentId);
    }

    /** Question mode of a test section. */
    public int querySectionIntValue(long testId, long attemptId, int version, int section) {
        return intValue("SELECT mode FROM " + EXAM_QUESTIONS + " WHERE content_id = ? AND start_date = ? AND version = ? AND level = ? ORDER BY _id DESC LIMIT 1", testId, attemptId, version, section);
    }

    /** Updates the matching exam questions row, or stores the holder as a new row. */
    public void saveRecord(Booking record) {
        save(EXAM_QUESTIONS, record, EXAM_QUESTIONS_KEYS);
    }

    /** Marks the questions of a test as current. */
    public void updateRow(long startDate, int contentId) {
        ContentValues values = new ContentValues();
        values.put("status", 1);
        getWritableDatabase().update(EXAM_QUESTIONS, values, "start_date = ? AND content_id = ?", args(startDate, contentId));
    }

    // ---- exam_choices: Answer choices of exam questions.

    /** Number of stored exam choices rows with the given id, paperId, attemptId. */
    public int countExamRecords(int id, long paperId, int attemptId) {
        return count(EXAM_CHOICES, "id = ? AND paper_id = ? AND attempt_id = ?", id, paperId, attemptId);
    }

    /** Number of stored exam choices rows with the given syncTimestamp, contentId. */
    public int countRecords(int q, long updatedTime, int testCode) {
        return count(EXAM_CHOICES, "sync_timestamp = ? AND content_id = ?", updatedTime, testCode);
    }

    /** Stores the holder as a new exam choices row. */
    public void insertChoice(Choice choice) {
        insert(EXAM_CHOICES, choice);
    }

    // ---- exam_sections: Sections of a downloaded exam.

    /** Duration of a test: its sections' where the paper has sections, else the one the exam list stores. */
    private String readDuration(long schedule, long testId) {
        String duration = textValue("SELECT duration FROM " + EXAM_SECTIONS + " WHERE sync_timestamp = ? AND order_value = ? ORDER BY _id DESC LIMIT 1", schedule, testId);
        return duration != null ? duration : textValue("SELECT duration FROM " + EXAMS + " WHERE id = ? AND paper_id = ? ORDER BY _id DESC LIMIT 1", schedule, testId);
    }

    private ExamSection[] examSectionsRows(long examId, long sectionId) {
        return rows(ExamSection.class, "SELECT * FROM " + EXAM_SECTIONS + " WHERE sync_timestamp = ? AND order_value = ? ORDER BY _id", examId, sectionId);
    }

    private int readActive(long schedule, long testId, int position) {
        return intValue("SELECT active FROM " + EXAM_SECTIONS + " WHERE sync_timestamp = ? AND order_value = ? AND position = ? ORDER BY _id DESC LIMIT 1", schedule, testId, position);
    }

    /** Duration of a test. */
    public String getExamDuration(long schedule, long testId) {
        return readDuration(schedule, testId);
    }

    /** Sections of an exam. */
    public ExamSection[] getExamSections(long examId, long sectionId) {
        return examSectionsRows(examId, sectionId);
    }

    /** Number of sections of an exam. */
    public long getSectionCount(long examId, long sectionId) {
        return count(EXAM_SECTIONS, "sync_timestamp = ? AND order_value = ?", examId, sectionId);
    }

    /** Sections of an exam. */
    public ExamSection[] getSections(long examId, long sectionId) {
        return examSectionsRows(examId, sectionId);
    }

    /** Stores the holder as a new exam sections row. */
    public void insertSection(ExamSection section) {
        insert(EXAM_SECTIONS, section);
    }

    /** Sections of a course. */
    public ExamSection[] loadChapters(long courseId, long chapterId) {
        return examSectionsRows(courseId, chapterId);
    }

    /** Sections of a test. */
    public ExamSection[] loadExamSections(long schedule, long testId) {
        return examSectionsRows(schedule, testId);
    }

    /** Sections of a test. */
    public ExamSection[] loadSections(long schedule, long testId) {
        return examSectionsRows(schedule, testId);
    }

    /** Duration of a test. */
    public String loadTimeString(long schedule, long testId) {
        return readDuration(schedule, testId);
    }

    /** Duration of a section. */
    public String loadTimerString(long schedule, long testId, int position) {
        return textValue("SELECT duration FROM " + EXAM_SECTIONS + " WHERE sync_timestamp = ? AND order_value = ? AND position = ? ORDER BY _id DESC LIMIT 1", schedule, testId, position);
    }

    /** Whether a section is open. */
    public int lookupValue(long schedule, long testId, int position) {
        return readActive(schedule, testId, position);
    }

    /** Sections of an exam. */
    public ExamSection[] queryCategories(long examId, long sectionId) {
        return examSectionsRows(examId, sectionId);
    }

    /** Downloaded sections of an exam. */
    public ExamSection[] queryDownloadSections(long examId, long sectionId, long level) {
        return rows(ExamSection.class, "SELECT * FROM " + EXAM_SECTIONS + " WHERE sync_timestamp = ? AND order_value = ? AND level = ? ORDER BY _id", examId, sectionId, level);
    }

    /** Seconds left of a test: as its countdown saved them, else its whole duration. */
    public long queryIntByThree(long schedule, long testId, int position) {
        int left = getRemainingSeconds(schedule, testId, position);
        String duration = readDuration(schedule, testId);
        return left != 0 || duration == null ? left : (long) Float.parseFloat(duration);
    }

    /** Whether a section is open. */
    public int queryIntColumn(long schedule, long testId, int level, int position) {
        return intValue("SELECT active FROM " + EXAM_SECTIONS + " WHERE sync_timestamp = ? AND order_value = ? AND level = ? AND position = ? ORDER BY _id DESC LIMIT 1", schedule, testId, level, position);
    }

    /** Whether a section is open. */
    public int queryIntColumnBySection(long schedule, long testId, int position) {
        return readActive(schedule, testId, position);
    }

    /** Updates the stored exam sections rows that match the holder (see updateMatching). */
    public void updateRecord(ExamSection section) {
        updateMatching(EXAM_SECTIONS, section, EXAM_SECTIONS_KEYS);
    }

    // ---- item_details: Catalogue items shown in the content lists.

    private ArrayList<ItemDetails> itemDetailsRows(long categoryId, long courseId, int page) {
        return rowList(ItemDetails.class, "SELECT * FROM " + ITEM_DETAILS + " WHERE rank = ? AND score = ? AND level = ? ORDER BY _id", categoryId, courseId, page);
    }

    private ArrayList<ItemDetails> itemDetailsRowsByScoreRank(long courseId, long categoryId) {
        return rowList(ItemDetails.class, "SELECT * FROM " + ITEM_DETAILS + " WHERE score = ? AND rank = ? ORDER BY _id", courseId, categoryId);
    }

    /** Number of stored catalogue items with this id. */
    public int countItemDetails(int itemId, long createdAt) {
        return count(ITEM_DETAILS, "width = ? AND created_at = ?", itemId, createdAt);
    }

    /** Stores the holder as a new item details row. */
    public void insertItem(ItemDetails details) {
        insert(ITEM_DETAILS, details);
    }

    /** Stores the holder as a new item details row. */
    public void insertItemDetails(ItemDetails details) {
        insert(ITEM_DETAILS, details);
    }

    /** Catalogue items of a category. */
    public ArrayList<ItemDetails> loadItems(long categoryId, long courseId, int page) {
        return itemDetailsRows(categoryId, courseId, page);
    }

    /** Catalogue items of a course. */
    public ArrayList<ItemDetails> loadItemsForPage(long courseId, long categoryId) {
        return itemDetailsRowsByScoreRank(courseId, categoryId);
    }

    /** Modules of a course. */
    public ArrayList<ItemDetails> loadModules(long courseId, long accountId) {
        return rowList(ItemDetails.class, "SELECT * FROM " + ITEM_DETAILS + " WHERE created_at = ? ORDER BY _id", courseId);
    }

    /** Catalogue items of a category. */
    public ArrayList<ItemDetails> queryContents(long categoryId, long courseId, int page) {
        return itemDetailsRows(categoryId, courseId, page);
    }

    /** Catalogue items of a category page. */
    public ArrayList<ItemDetails> queryRecords(long categoryId, long courseId, int page) {
        return itemDetailsRows(categoryId, courseId, page);
    }

    /** Catalogue items of a category page. */
    public ArrayList<ItemDetails> queryRecordsForPeriod(long categoryId, long courseId, int page) {
        return itemDetailsRows(categoryId, courseId, page);
    }

    /** Catalogue items of a course. */
    public ArrayList<ItemDetails> querySections(long courseId, long categoryId) {
        return itemDetailsRowsByScoreRank(courseId, categoryId);
    }

    /** Updates the stored item details rows that match the holder (see updateMatching). */
    public void updateRecord(ItemDetails details) {
        updateMatching(ITEM_DETAILS, details, ITEM_DETAILS_KEYS);
    }

    // ---- layout_configs: Answer sheet layout of theory exam questions.

    /** Number of stored layout configs rows with the given typeId, questionId, startTime. */
    public int countLayoutRows(int typeId, int questionId, long examstartTime) {
        return count(LAYOUT_CONFIGS, "type_id = ? AND question_id = ? AND start_time = ?", typeId, questionId, examstartTime);
    }

    /** Stores the holder as a new layout configs row. */
    public void insertLayoutConfig(LayoutConfig constructor) {
        insert(LAYOUT_CONFIGS, constructor);
    }

    /** Answer sheet layout of a page. */
    public LayoutConfig[] loadPages(int pageIndex, long examId, long startTime) {
        return rows(LayoutConfig.class, "SELECT * FROM " + LAYOUT_CONFIGS + " WHERE page_index = ? AND start_time = ? ORDER BY _id", pageIndex, startTime);
    }

    /** Updates the matching layout configs row, or stores the holder as a new row. */
    public void save(LayoutConfig row) {
        save(LAYOUT_CONFIGS, row, LAYOUT_CONFIGS_KEYS);
    }

    /** Updates the matching layout configs row, or stores the holder as a new row. */
    public void store(LayoutConfig layoutConfig) {
        save(LAYOUT_CONFIGS, layoutConfig, LAYOUT_CONFIGS_KEYS);
    }

    /** Updates the stored layout configs rows that match the holder (see updateMatching). */
    public void updateLayoutConfig(LayoutConfig constructor) {
        updateMatching(LAYOUT_CONFIGS, constructor, LAYOUT_CONFIGS_KEYS);
    }

    // ---- exam_reports: Theory exam papers and their report state.

    private String readLabel(long packageId, long sessionId) {
        return textValue("SELECT label FROM " + EXAM_REPORTS + " WHERE package_id = ? AND session_id = ? ORDER BY _id DESC LIMIT 1", packageId, sessionId);
    }

    /** Number of stored exam reports rows with the given reportStatus, lastSeen. */
    public int countPreferenceRows(int reportStatus, long examstartTime) {
        return count(EXAM_REPORTS, "report_status = ? AND last_seen = ?", reportStatus, examstartTime);
    }

    /** Penalty mark of an exam. */
    public String getNameById(long packageId, long sessionId) {
        return readLabel(packageId, sessionId);
    }

    /** Penalty mark of an exam. */
    public String getPenaltyMark(long packageId, long sessionId) {
        return readLabel(packageId, sessionId);
    }

    /** Stores the holder as a new exam reports row. */
    public void insertPreferences(Preferences preferences) {
        insert(EXAM_REPORTS, preferences);
    }

    /** The stored exam reports rows with the given slot. */
    public Preferences[] loadEntries(long toTime, long fromTime, long slot) {
        return rows(Preferences.class, "SELECT * FROM " + EXAM_REPORTS + " WHERE slot = ? ORDER BY _id", slot);
    }

    /** The stored exam reports rows. */
    public Preferences[] loadPreferences() {
        return rows(Preferences.class, "SELECT * FROM " + EXAM_REPORTS + " ORDER BY _id");
    }

    /** Updates the stored exam reports rows that match the holder (see updateMatching). */
    public void updatePreferences(Preferences prefered) {
        updateMatching(EXAM_REPORTS, prefered, EXAM_REPORTS_KEYS);
    }

    // ---- media_tags: Bookmarks and tags saved in audio and video content.

    private MediaInfo[] mediaTagsRows(long recordId, long contentId2) {
        return rows(MediaInfo.class, "SELECT * FROM " + MEDIA_TAGS + " WHERE media_id = ? AND content_id = ? ORDER BY _id", recordId, contentId2);
    }

    /** The stored media tags rows with the given mediaId, contentId. */
    public MediaInfo[] getTagHistory(long recordId, long contentId2) {
        return mediaTagsRows(recordId, contentId2);
    }

    /** Stores the holder as a new media tags row. */
    public void insert(MediaInfo mediaInfo) {
        insert(MEDIA_TAGS, mediaInfo);
    }

    /** Stores the holder as a new media tags row. */
    public void insertRecord(MediaInfo resume) {
        insert(MEDIA_TAGS, resume);
    }

    /** Tags of a media item. */
    public MediaInfo[] listAllocatedItems(long mediaId, long contentId) {
        return mediaTagsRows(mediaId, contentId);
    }

    /** Tags of a media item. */
    public MediaInfo[] queryRange(long mediaId, long contentId) {
        return mediaTagsRows(mediaId, contentId);
    }

    /** Tags of a media item. */
    public MediaInfo[] queryTags(long mediaId, long contentId) {
        return mediaTagsRows(mediaId, contentId);
    }

    // ---- resume_points: Where the user left a video.

    /** Number of stored resume points rows with the given courseId, contentId, categoryId, contentKey, classId. */
    public long findResumeCount(long chapterId, String contentId, long currentSectionId, long videoId, long classId) {
        return count(RESUME_POINTS, "course_id = ? AND content_id = ? AND category_id = ? AND content_key = ? AND class_id = ?", chapterId, contentId, currentSectionId, videoId, classId);
    }

    /** Updates the matching resume points row, or stores the holder as a new row. */
    public void saveResume(ResumeContent resume) {
        save(RESUME_POINTS, resume, RESUME_POINTS_KEYS);
    }

    /** Updates the stored resume points rows that match the holder (see updateMatching). */
    public void updateResume(ResumeContent resume) {
        updateMatching(RESUME_POINTS, resume, RESUME_POINTS_KEYS);
    }

    // ---- ratings: Ratings the user gave to content items.

    /** Number of stored ratings rows with the given contentId, unicalUserId, userId. */
    public int getRatingCount(String contentId, long unicalUser, long userID) {
        return count(RATINGS, "content_id = ? AND unical_user_id = ? AND user_id = ?", contentId, unicalUser, userID);
    }

    /** Stores the holder as a new ratings row. */
    public void insertRating(RatingDao ratingModel) {
        insert(RATINGS, ratingModel);
    }

    /** The stored ratings rows with the given userId. */
    public RatingDao[] queryRatings(long userId, long accountId, long planId) {
        return rows(RatingDao.class, "SELECT * FROM " + RATINGS + " WHERE user_id = ? ORDER BY _id", userId);
    }

    /** Updates the stored ratings rows that match the holder (see updateMatching). */
    public void updateRating(RatingDao ratingModel) {
        updateMatching(RATINGS, ratingModel, RATINGS_KEYS);
    }

    // ---- notifications: Push messages received by the app.

    /** Number of stored push messages (shown as a badge). */
    public long countEntries() {
        return count(NOTIFICATIONS, null);
    }

    /** Number of stored push messages. */
    public int countRows() {
        return count(NOTIFICATIONS, null);
    }

    /** Stored push messages, newest first (with the message id, text, title and link that a tap opens). */
    public NotificationRecord[] getNotifications() {
        return rows(NotificationRecord.class, "SELECT CAST(_id AS TEXT) AS id, title, subtitle AS message, tag AS date, category AS status, id AS teacher_id, subtitle AS duration, title AS link, url AS image_url FROM " + NOTIFICATIONS + " ORDER BY _id DESC");
    }

    /** Stores the holder as a new notifications row. */
    public void insertRecord(NotificationPayload eventLog1) {
        insert(NOTIFICATIONS, eventLog1);
    }

    // ---- session_logs: Live session watch logs.

    /** The stored session logs rows with the given videoId, baseUrl, userId. */
    public LicenseInfo[] getLicenses(long videoId, String maskPdfUrl, long userId) {
        return rows(LicenseInfo.class, "SELECT * FROM " + SESSION_LOGS + " WHERE video_id = ? AND base_url = ? AND user_id = ? ORDER BY _id", videoId, maskPdfUrl, userId);
    }

    /** Session logs of the user's plan and subscription, to be sent. */
    public SessionLog[] getPendingSessionLogs(long value1, long user, long plan, String url, long subscription) {
        return rows(SessionLog.class, "SELECT * FROM " + SESSION_LOGS + " WHERE user_id = ? AND plan_id = ? AND base_url = ? AND subscription_id = ? ORDER BY _id", user, plan, url, subscription);
    }

    /** Session logs of a live video, keyed as AntMediaLiveVideoPlayerActivity stores them. */
    public SessionLog[] getSessionLogs(long adminId, long subscription, long userId, long secondaryId, long planId, String maskPdfUrl) {
        return rows(SessionLog.class, "SELECT * FROM " + SESSION_LOGS + " WHERE admin_id = ? AND subscription_id = ? AND user_id = ? AND secondary_id = ? AND plan_id = ? AND base_url = ? ORDER BY _id", adminId, subscription, userId, secondaryId, planId, maskPdfUrl);
    }

    /** The stored session logs rows with the given videoId, baseUrl, userId, subscriptionId. */
    public LicenseInfo[] getValidity(long videoId, String maskPdfUrl, long userId, long subscriptionId) {
        return rows(LicenseInfo.class, "SELECT * FROM " + SESSION_LOGS + " WHERE video_id = ? AND base_url = ? AND user_id = ? AND subscription_id = ? ORDER BY _id", videoId, maskPdfUrl, userId, subscriptionId);
    }

    /** Stores the holder as a new session logs row. */
    public void insertSessionLog(SessionLog sessionLog) {
        insert(SESSION_LOGS, sessionLog);
    }

    /** Watched totals of a video as PreviewLimitChecker stores them in progress_records (video, retry, button, elapsed, controls, watch info). */
    public SessionLog[] loadSessions(long adminId, long endTime, long userId, long currentStartTime, long planId, String maskPdfUrl) {
        return rows(SessionLog.class, "SELECT total AS amount FROM " + PROGRESS_RECORDS + " WHERE video_id = ? AND retry = ? AND button = ? AND elapsed = ? AND controls = ? AND watch_info = ? ORDER BY _id", adminId, endTime, userId, currentStartTime, planId, maskPdfUrl);
    }

    // ---- watch_times: Watch time of live videos.

    /** Stores the holder as a new watch times row. */
    public void insertWatchTime(WatchTime watchTime) {
        insert(WATCH_TIMES, watchTime);
    }

    /** Updates the stored watch times rows that match the holder (see updateMatching). */
    public void updateWatchTime(WatchTime watchTime) {
        updateMatching(WATCH_TIMES, watchTime, WATCH_TIMES_KEYS);
    }

    // ---- watch_sessions: Watch sessions of live videos.

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveRecords(WatchSession w, WatchSummary gvs) {
        save(WATCH_SESSIONS, w, WATCH_SESSIONS_KEYS);
        save(WATCH_SUMMARIES, gvs, WATCH_SUMMARIES_KEYS);
    }

    // ---- watch_summaries: Total watch time per day.

    /** Total watch time of a VOD item, where the VOD player stores it (PlaybackResetTask's summary row). */
    public double sumDuration(String date, long source, long accountId, String locale) {
        return doubleValue("SELECT SUM(total) FROM " + WATCH_SUMMARIES + " WHERE updated_at = ? AND handler = ? AND account_id = ? AND locale = ?", date, source, accountId, locale);
    }

    // ---- watch_progress: Watch progress of live videos.

    /** Updates the matching watch progress row, or stores the holder as a new row. */
    public void saveProgress(WatchProgress t) {
        save(WATCH_PROGRESS, t, WATCH_PROGRESS_KEYS);
    }

    // ---- video_metrics: Video watch ratios.

    /** Stores the holder as a new video metrics row. */
    public void insertMetrics(MetricsEntry videoProgress) {
        insert(VIDEO_METRICS, videoProgress);
    }

    /** Updates the stored video metrics rows that match the holder (see updateMatching). */
    public void updateMetrics(MetricsEntry videoProgress) {
        updateMatching(VIDEO_METRICS, videoProgress, VIDEO_METRICS_KEYS);
    }

    // ---- video_profiles: Video views per user.

    /** Stores the holder as a new video profiles row. */
    public void insertProfile(ProfileEntry entity) {
        insert(VIDEO_PROFILES, entity);
    }

    /** Updates the stored video profiles rows that match the holder (see updateMatching). */
    public void updateProfile(ProfileEntry entity) {
        updateMatching(VIDEO_PROFILES, entity, VIDEO_PROFILES_KEYS);
    }

    // ---- progress_history: Video progress history.

    /** Stores the holder as a new progress history row. */
    public void insertSession(ProgressHistory beginSession) {
        insert(PROGRESS_HISTORY, beginSession);
    }

    /** Watch history of a video in its session: progress records that WatchTimeCheckTask and NewRioUiThreadRunnable store. */
    public ProgressRecord[] loadHistory(long duration, long storedSequence, long contentId, long accethardwareaccess, long contentId2, String sessionToken) {
        return rows(ProgressRecord.class, "SELECT * FROM " + PROGRESS_RECORDS + " WHERE content_id = ? AND session_token = ? ORDER BY _id", contentId, sessionToken);
    }

    /** The stored progress history rows with the given isbn, region, limit, publisher. */
    public ProgressHistory[] loadHistoryRecords(long videoId, long lessonId, long planId, long userId) {
        return rows(ProgressHistory.class, "SELECT * FROM " + PROGRESS_HISTORY + " WHERE isbn = ? AND region = ? AND limit_value = ? AND publisher = ? ORDER BY _id", videoId, lessonId, planId, userId);
    }

    /** Updates the stored progress history rows that match the holder (see updateMatching). */
    public void updateAnswer(ProgressHistory singleRecord) {
        updateMatching(PROGRESS_HISTORY, singleRecord, PROGRESS_HISTORY_KEYS);
    }

    // ---- image_usage: Usage of image content.

    /** Number of stored image usage rows with the given lastSeen, limit, rating, weight. */
    public int countRecords(long accountId, long branchId, long customerId, long productId) {
        return count(IMAGE_USAGE, "last_seen = ? AND limit_value = ? AND rating = ? AND weight = ?", accountId, branchId, customerId, productId);
    }

    /** Number of stored image usage rows with the given lastSeen, limit, rating, region. */
    public int fetchAccessCount(long accountId, long branchId, long customerId, String deviceId) {
        return count(IMAGE_USAGE, "last_seen = ? AND limit_value = ? AND rating = ? AND region = ?", accountId, branchId, customerId, deviceId);
    }

    /** Stores the holder as a new image usage row. */
    public void insertSession(UsageRecord usageRecord) {
        insert(IMAGE_USAGE, usageRecord);
    }

    /** The stored image usage rows with the given weight, region, limit, lastSeen, rating. */
    public UsageRecord[] loadUsages(long productId, String deviceId, long branchId, long accountId, long customerId) {
        return rows(UsageRecord.class, "SELECT * FROM " + IMAGE_USAGE + " WHERE weight = ? AND region = ? AND limit_value = ? AND last_seen = ? AND rating = ? ORDER BY _id", productId, deviceId, branchId, accountId, customerId);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveUsageAndMetrics(UsageRecord ur, AccessEntry ad) {
        save(IMAGE_USAGE, ur, IMAGE_USAGE_KEYS);
        save(IMAGE_ACCESS, ad, IMAGE_ACCESS_KEYS);
    }

    /** Updates the stored image usage rows that match the holder (see updateMatching). */
    public void updateRecordFields(UsageRecord usageRecord) {
        updateMatching(IMAGE_USAGE, usageRecord, IMAGE_USAGE_KEYS);
    }

    /** Counts one more view of an image and keeps the last session. */
    public void updateUsageTotals(long branchId, long customerId, long productId, long sessionId) {
        getWritableDatabase().execSQL("UPDATE " + IMAGE_USAGE + " SET quantity = quantity + 1, position = ?"
                + " WHERE limit_value = ? AND rating = ? AND weight = ?",
                args(sessionId, branchId, customerId, productId));
    }

    // ---- task_records: Audio playback records.

    /** Stores the holder as a new task records row. */
    public long insertProgress(TaskRecord recordPlayer) {
        return insert(TASK_RECORDS, recordPlayer);
    }

    // ---- notification_keys: Flags set from notification callbacks.

    /** Updates the matching notification keys row, or stores the holder as a new row. */
    public void saveKeys(KeyModel key) {
        save(NOTIFICATION_KEYS, key, NOTIFICATION_KEYS_KEYS);
    }

    // ---- stream_results: Results of live stream sessions.

    /** Updates the matching stream results row, or stores the holder as a new row. */
    public long saveResult(KeyStrings keyStrings) {
        return save(STREAM_RESULTS, keyStrings, STREAM_RESULTS_KEYS);
    }

    // ---- download_requests: Download requests of content lists.

    /** Stores the holder as a new download requests row. */
    public void insertDownloadRequest(DownloadRequestStore request) {
        insert(DOWNLOAD_REQUESTS, request);
    }

    // ---- unit_layouts: Units of a module.

    /** Number of stored unit layouts rows with the given moduleId, unitId, timestamp. */
    public int countRowsForKey(int moduleId1, int unitId, long timestamp) {
        return count(UNIT_LAYOUTS, "module_id = ? AND unit_id = ? AND timestamp = ?", moduleId1, unitId, timestamp);
    }

    /** Stores the holder as a new unit layouts row. */
    public void insertLayout(UnitLayout layout) {
        insert(UNIT_LAYOUTS, layout);
    }

    /** Updates the matching unit layouts row, or stores the holder as a new row. */
    public void saveLayout(UnitLayout layout) {
        save(UNIT_LAYOUTS, layout, UNIT_LAYOUTS_KEYS);
    }

    // ---- exams: Exams of a paper.

    /** Number of sections of a test. */
    public int compareRange(long testId, long paperId) {
        return count(EXAM_SECTIONS, "sync_timestamp = ? AND order_value = ?", testId, paperId);
    }

    /** Number of downloaded questions of a test. */
    public long countTests(long testId, long paperId) {
        return countDownloadedQuestions(testId, paperId);
    }

    /** Exams of a paper. */
    public Exam[] findExamSections(long paperId, long categoryId) {
        return rows(Exam.class, "SELECT * FROM " + EXAMS + " WHERE paper_id = ? AND category_id = ? ORDER BY _id", paperId, categoryId);
    }

    /** Number of the latest attempt of a test (0 when no attempt is left). */
    public int findTestId(long paperId, long examId) {
        return countCourses(paperId, examId);
    }

    /** Length of a test. */
    public long getTestLength(long courseId, long testId) {
        return longValue("SELECT duration FROM " + EXAMS + " WHERE paper_id = ? AND id = ? ORDER BY _id DESC LIMIT 1", courseId, testId);
    }

    /** Stores the holder as a new exams row. */
    public void insertExam(Exam e) {
        insert(EXAMS, e);
    }

    /** State of an attempt of a test (0 new, 1 started). */
    public int resolveTarget(long paperId, long examId, int attempt) {
        return readStatus(paperId, examId, attempt);
    }

    /** Updates the matching exams row, or stores the holder as a new row. */
    public void saveExam(Exam e) {
        save(EXAMS, e, EXAMS_KEYS);
    }

    // ---- courses: Courses with their exam attempts.

    private int countCourses(long paperId, long examId) {
        return count(COURSES, "paper_id = ? AND attempt_id = ?", paperId, examId);
    }

    private int readStatus(long paperId, long examId, int sectionId) {
        return intValue("SELECT status FROM " + COURSES + " WHERE paper_id = ? AND attempt_id = ? AND exam_attempt_id = ? ORDER BY _id DESC LIMIT 1", paperId, examId, sectionId);
    }

    private int readComplete(long courseId, long testId, int itemId, int contentId) {
        return intValue("SELECT complete FROM " + COURSES + " WHERE paper_id = ? AND attempt_id = ? AND exam_attempt_id = ? AND second_attempt_id = ? ORDER BY _id DESC LIMIT 1", courseId, testId, itemId, contentId);
    }

    /** Number of stored attempts of an exam. */
    public int countAttempts(long paperId, long examId) {
        return countCourses(paperId, examId);
    }

    /** Row id of a test item. */
    public int findContentId(long courseId, long testId, int contentId) {
        return intValue("SELECT id FROM " + COURSES + " WHERE paper_id = ? AND attempt_id = ? AND exam_attempt_id = ? ORDER BY _id DESC LIMIT 1", courseId, testId, contentId);
    }

    /** State of an exam section attempt. */
    public int findIntByPair(long paperId, long examId, int sectionId) {
        return readStatus(paperId, examId, sectionId);
    }

    /** Number of stored attempts of an exam. */
    public int getAttemptCount(long paperId, long examId) {
        return countCourses(paperId, examId);
    }

    /** Attempt state of a test item. */
    public int getAttemptStatus(long courseId, long testId, int contentId) {
        return readStatus(courseId, testId, contentId);
    }

    /** State of an attempt of a test (0 new, 1 started). */
    public int getContentState(long courseId, long testId, int attempt) {
        return readStatus(courseId, testId, attempt);
    }

    /** Whether a test item is complete. */
    public int getContentStateById(long courseId, long testId, int itemId, int contentId) {
        return readComplete(courseId, testId, itemId, contentId);
    }

    /** State of an exam section attempt. */
    public int getIntByKey(long paperId, long examId, int sectionId) {
        return readStatus(paperId, examId, sectionId);
    }

    /** Marks the latest attempt of a test started, so that the next start resumes it. */
    public void startAttempt(long paperId, long examId) {
        getWritableDatabase().execSQL("UPDATE " + COURSES + " SET status = 1 WHERE _id = (SELECT MAX(_id) FROM " + COURSES
                + " WHERE paper_id = ? AND attempt_id = ?)", args(paperId, examId));
    }

    /** Stores the holder as a new courses row. */
    public void insertBooking(Course course) {
        insert(COURSES, course);
    }

    /** Whether an exam section is complete. */
    public int lookupIntByFourIds(long paperId, long examId, int rangeId, int sectionId) {
        return readComplete(paperId, examId, rangeId, sectionId);
    }

    /** State of an attempt of a test (0 new, 1 started); the callers pass the attempt number as the last argument. */
    public int findAttemptStatus(long paperId, long examId, int sectionId) {
        return readStatus(paperId, examId, sectionId);
    }

    /** Whether an exam section is complete. */
    public int lookupIntByIdAndIndex(long paperId, long examId, int rangeId, int sectionId) {
        return readComplete(paperId, examId, rangeId, sectionId);
    }

    /** Updates the matching courses row, or stores the holder as a new row. */
    public void saveBooking(Course course) {
        save(COURSES, course, COURSES_KEYS);
    }

    // ---- time_records: Timer state of exams.

    /** Updates the stored time records rows that match the holder (see updateMatching). */
    public void updateStatus(TimeRecord nr) {
        updateMatching(TIME_RECORDS, nr, TIME_RECORDS_KEYS);
    }

    // ---- an audio item's usage and visit rows, stored by its pause (where loadTracks and countSeconds read them)

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveTrackAndMetrics(WatchEntry watch, WatchListEntry watchListEntry) {
        save(USAGE_SESSIONS, watch, USAGE_SESSIONS_KEYS);
        save(VISIT_COUNTS, watchListEntry, VISIT_COUNTS_KEYS);
    }

    // ---- module_preferences: Preferences of each module.

    /** Number of stored module preferences rows with the given moduleId, ownerId. */
    public int countRecords(int moduleId, long timestamp) {
        return count(MODULE_PREFERENCES, "module_id = ? AND owner_id = ?", moduleId, timestamp);
    }

    /** Stores the holder as a new module preferences row. */
    public void insertPreferences(ModulePreferences preferences) {
        insert(MODULE_PREFERENCES, preferences);
    }

    /** Updates the stored module preferences rows that match the holder (see updateMatching). */
    public void updatePreferences(ModulePreferences preferences) {
        updateMatching(MODULE_PREFERENCES, preferences, MODULE_PREFERENCES_KEYS);
    }

    // ---- list_settings: Settings of each content list.

    /** Number of stored list settings rows with the given listId, timestamp. */
    public int countRowsByKey(int listId, long timestamp) {
        return count(LIST_SETTINGS, "list_id = ? AND timestamp = ?", listId, timestamp);
    }

    /** Stores the holder as a new list settings row. */
    public void insertSettings(ListSettings settings) {
        insert(LIST_SETTINGS, settings);
    }

    /** Updates the stored list settings rows that match the holder (see updateMatching). */
    public void updateSettings(ListSettings settings) {
        updateMatching(LIST_SETTINGS, settings, LIST_SETTINGS_KEYS);
    }

    // ---- question_sets: Question sets of an exam attempt.

    /** Updates the stored question sets rows that match the holder (see updateMatching). */
    public void updateEntry(QuestionSets entry) {
        updateMatching(QUESTION_SETS, entry, QUESTION_SETS_KEYS);
    }

    // ---- attempt_reports: Reports of exam attempts.

    /** Stores the holder as a new attempt reports row. */
    public void insertReport(AttemptReport testReport) {
        insert(ATTEMPT_REPORTS, testReport);
    }

    /** Time spent on a test. */
    public int lookupInt(long schedule, long testId, int module) {
        return intValue("SELECT time_spent FROM " + ATTEMPT_REPORTS + " WHERE test_schedule = ? AND test_id = ? AND module_number = ? ORDER BY _id DESC LIMIT 1", schedule, testId, module);
    }

    /** Marks scored in a test. */
    public float queryFloat(long schedule, long testId, int module) {
        String score = textValue("SELECT score FROM " + ATTEMPT_REPORTS + " WHERE test_schedule = ? AND test_id = ? AND module_number = ? ORDER BY _id DESC LIMIT 1",
                schedule, testId, module);
        try {
            return score == null ? 0f : Float.parseFloat(score);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    // ---- papers: Theory papers.

    /** Updates the stored papers rows that match the holder (see updateMatching). */
    public void updatePaper(Paper up) {
        updateMatching(PAPERS, up, PAPERS_KEYS);
    }

    // ---- media_tag_list: Media tags.

    /** Updates the matching media tag list row, or stores the holder as a new row. */
    public void save(MediaTag tag) {
        save(MEDIA_TAG_LIST, tag, MEDIA_TAG_LIST_KEYS);
    }

    // ---- download_resets: Requests to reset the download of a content item.

    /** Stores the holder as a new download resets row. */
    public void insert(DownloadRequest downloadRequest) {
        insert(DOWNLOAD_RESETS, downloadRequest);
    }

    // ---- content_profiles: Usage of HTML content per device and plan.

    /** Updates the matching content profiles row, or stores the holder as a new row. */
    public void saveProfile(ContentProfile profile) {
        save(CONTENT_PROFILES, profile, CONTENT_PROFILES_KEYS);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveProfileAndMetrics(ContentProfile profile, UsageEntry usage) {
        save(CONTENT_PROFILES, profile, CONTENT_PROFILES_KEYS);
        save(HTML_USAGE, usage, HTML_USAGE_KEYS);
    }

    /** Updates the stored content profiles rows that match the holder (see updateMatching). */
    public void updateProfile(ContentProfile profile) {
        updateMatching(CONTENT_PROFILES, profile, CONTENT_PROFILES_KEYS);
    }

    // ---- html_usage: Open counts of HTML content.

    /** Stores the holder as a new html usage row. */
    public void insertEntry(UsageEntry usage) {
        insert(HTML_USAGE, usage);
    }

    /** Updates the stored html usage rows that match the holder (see updateMatching). */
    public void updateEntry(UsageEntry usage) {
        updateMatching(HTML_USAGE, usage, HTML_USAGE_KEYS);
    }

    // ---- content_queries: Questions asked about images, PDFs and HTML content.

    /** Stores the holder as a new content queries row. */
    public void insertUserAccount(QueryRecord record) {
        insert(CONTENT_QUERIES, record);
    }

    /** Updates the stored content queries rows that match the holder (see updateMatching). */
    public void updateRecord(QueryRecord record) {
        updateMatching(CONTENT_QUERIES, record, CONTENT_QUERIES_KEYS);
    }

    /** Updates the stored content queries rows that match the holder (see updateMatching). */
    public void updateUserAccount(QueryRecord ac) {
        updateMatching(CONTENT_QUERIES, ac, CONTENT_QUERIES_KEYS);
    }

    // ---- pdf_views: Pages viewed in PDF content.

    /** Stores the holder as a new pdf views row. */
    public void insertSession(PdfViewRecord cPDFViewModel) {
        insert(PDF_VIEWS, cPDFViewModel);
    }

    /** Pages viewed in a PDF. */
    public PdfViewRecord[] loadPageRecords(long accountId, String contentKey, long subjectId, long chapterId, long userId) {
        return rows(PdfViewRecord.class, "SELECT * FROM " + PDF_VIEWS + " WHERE account_id = ? AND content_key = ? AND subject_id = ? AND chapter_id = ? AND created_by = ? ORDER BY _id", accountId, contentKey, subjectId, chapterId, userId);
    }

    /** Updates the matching rows of each holder, or stores it as a new row. */
    public void saveRecordPair(PdfViewRecord cPDFViewModel, ViewCountEntry ea) {
        save(PDF_VIEWS, cPDFViewModel, PDF_VIEWS_KEYS);
        save(PDF_VIEW_COUNTS, ea, PDF_VIEW_COUNTS_KEYS);
    }

    /** Updates the stored pdf views rows that match the holder (see updateMatching). */
    public void updateRecordFields(PdfViewRecord cPDFViewModel) {
        updateMatching(PDF_VIEWS, cPDFViewModel, PDF_VIEWS_KEYS);
    }

    // ---- pdf_view_counts: Open counts of PDF content.

    /** Stores the holder as a new pdf view counts row. */
    public void insertEntry(ViewCountEntry ea) {
        insert(PDF_VIEW_COUNTS, ea);
    }

    /** Updates the stored pdf view counts rows that match the holder (see updateMatching). */
    public void updateEntry(ViewCountEntry ea) {
        updateMatching(PDF_VIEW_COUNTS, ea, PDF_VIEW_COUNTS_KEYS);
    }

    // ---- image_access: Open counts of image content.

    /** Stores the holder as a new image access row. */
    public void insertEntry(AccessEntry ad) {
        insert(IMAGE_ACCESS, ad);
    }

    /** Updates the stored image access rows that match the holder (see updateMatching). */
    public void updateEntry(AccessEntry ad) {
        updateMatching(IMAGE_ACCESS, ad, IMAGE_ACCESS_KEYS);
    }

    // ---- image_attempts: Viewing sessions of image content.

    /** Updates the stored image attempts rows that match the holder (see updateMatching). */
    public void updateAttemptBasic(AttemptRecord attempt) {
        updateMatching(IMAGE_ATTEMPTS, attempt, IMAGE_ATTEMPTS_KEYS);
    }

    // ---- shared helpers

    private static String[] args(Object... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i] == null ? null : String.valueOf(values[i]);
        }
        return out;
    }

    /** Runs a query; a missing (null) value is bound as SQL NULL, which equals no stored value. */
    private Cursor query(String sql, Object... values) {
        return getReadableDatabase().rawQueryWithFactory((db, driver, table, query) -> {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    query.bindNull(i + 1);
                } else {
                    query.bindString(i + 1, String.valueOf(values[i]));
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    private int count(String table, String where, Object... values) {
        String sql = "SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where);
        return (int) longValue(sql, values);
    }

    private long longValue(String sql, Object... values) {
        Cursor c = query(sql, values);
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0L;
        } finally {
            c.close();
        }
    }

    private int intValue(String sql, Object... values) {
        return (int) longValue(sql, values);
    }

    private boolean flagValue(String sql, Object... values) {
        return longValue(sql, values) != 0;
    }

    private double doubleValue(String sql, Object... values) {
        Cursor c = query(sql, values);
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getDouble(0) : 0d;
        } finally {
            c.close();
        }
    }

    private float floatValue(String sql, Object... values) {
        return (float) doubleValue(sql, values);
    }

    private String textValue(String sql, Object... values) {
        Cursor c = query(sql, values);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private ArrayList<String> textList(String sql, Object... values) {
        ArrayList<String> out = new ArrayList<>();
        Cursor c = query(sql, values);
        try {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return out;
    }

    private ArrayList<Integer> intList(String sql, Object... values) {
        ArrayList<Integer> out = new ArrayList<>();
        Cursor c = query(sql, values);
        try {
            while (c.moveToNext()) {
                out.add(c.getInt(0));
            }
        } finally {
            c.close();
        }
        return out;
    }

    private <T> ArrayList<T> rowList(Class<T> type, String sql, Object... values) {
        ArrayList<T> out = new ArrayList<>();
        Cursor c = query(sql, values);
        try {
            while (c.moveToNext()) {
                out.add(ModelMapper.fromCursor(c, type));
            }
        } finally {
            c.close();
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private <T> T[] rows(Class<T> type, String sql, Object... values) {
        List<T> list = rowList(type, sql, values);
        return list.toArray((T[]) Array.newInstance(type, list.size()));
    }

    private long insert(String table, Object model) {
        return getWritableDatabase().insert(table, null, ModelMapper.toValues(model));
    }

    /**
     * Updates the rows whose key columns equal the holder's key values, with the holder's other
     * values. Empty values (null, "", 0, false) are neither matched nor written, so a holder that
     * carries only the keys and the changed fields updates just those fields. A holder without any
     * key value updates nothing.
     */
    private int updateMatching(String table, Object model, String[] keys) {
        ContentValues all = ModelMapper.toValues(model);
        ContentValues changes = new ContentValues();
        StringBuilder where = new StringBuilder();
        List<String> whereArgs = new ArrayList<>();
        List<String> keyList = Arrays.asList(keys);
        for (String column : all.keySet()) {
            Object value = all.get(column);
            if (isEmpty(value)) {
                continue;
            }
            if (keyList.contains(column)) {
                where.append(where.length() == 0 ? "" : " AND ").append(column).append(" = ?");
                whereArgs.add(String.valueOf(value));
            } else if (value instanceof String) {
                changes.put(column, (String) value);
            } else if (value instanceof Double) {
                changes.put(column, (Double) value);
            } else {
                changes.put(column, ((Number) value).longValue());
            }
        }
        if (where.length() == 0 || changes.size() == 0) {
            return 0;
        }
        return getWritableDatabase().update(table, changes, where.toString(),
                whereArgs.toArray(new String[0]));
    }

    /** Updates the matching rows (see updateMatching) or, when none matches, inserts the holder. */
    private long save(String table, Object model, String[] keys) {
        int updated = updateMatching(table, model, keys);
        return updated > 0 ? updated : insert(table, model);
    }

    private static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0d;
        }
        return false;
    }
}
