/*
 * Robolectric tests of the admin screen's logs tab, run against the local backend. Each test seeds
 * an owner, two staff (Asha monthly, Ravi daily) and an ACTIVE subscription. Logs come from two
 * sides. serverLog posts a log over HTTP and uploads its photo, as another device would. localLog
 * inserts an unsynced AttendanceRecord through the app's own attendance DAO and writes its photo
 * under the app data dir. openLogs opens AdminActivity, selects the second tab and waits for
 * LogsFragment's first load. The assertions read the adapter rows, the views, the backend's stored
 * attendance and files, and the DAO's unsynced list.
 */
package logs;

import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.openAdmin;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.rows;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.seedOwner;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.MainApplication;
import backend.BackendServer;
import com.google.android.material.tabs.TabLayout;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.admin.AdminScreens;
import data.attendance.AttendanceDao;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import records.AttendanceRecord;

/** The logs tab: a day's logs, days, search, log cards and photos, manual sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LogsFragmentTest {
    /**
     * A real PNG from the app's resources, read relative to the working directory; every photo
     * uses it, so uploads can be compared byte for byte.
     */
    private static final byte[] PHOTO = pngBytes();
    private BackendServer backend;
    private int asha;
    private int ravi;
    /**
     * JUnit makes a new instance per test, so now and today are fixed for one test and shared by
     * its logs and queries.
     */
    private final long now = System.currentTimeMillis();
    /**
     * The yyyy-MM-dd day key goes into local records and into backend.attendance queries.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(now));

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        seedOwner(backend);
        asha = backend.addStaff("Asha", "monthly", false);
        ravi = backend.addStaff("Ravi", "daily", false);
        backend.grantSubscription(AdminScreens.PHONE, "ACTIVE");
    }

    @After
    public void tearDown() {
        // The screen's last answers and thumbnails land in this test, not in the next one's set-up.
        TestUtil.settle();
        backend.stop();
    }

    private static byte[] pngBytes() {
        try {
            return Files.readAllBytes(new File("src/main/res/drawable-nodpi/ic_person.png").toPath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A log the backend already holds (as another device's sync left it), with its photo uploaded. */
    private void serverLog(int staffId, long time) throws Exception {
        // The body is {"logs":[{"staffId":id,"date":ms,"fileName":"log_<ms>.jpg"}]}; it is
        // authorized by a fresh token from the backend's OTP flow.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "ams/face-biometric/attendance").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.setRequestProperty("Authorization", "Bearer " + TestUtil.verifyOtp(backend, AdminScreens.PHONE).get("token").getAsString());
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"logs\":[{\"staffId\":" + staffId + ",\"date\":" + time + ",\"fileName\":\"log_" + time + ".jpg\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        // time is boxed to a Long, so only the stored log whose time is the same Long gets the
        // photo, PUT at files/<key>.
        for (Map<String, Object> log : backend.attendance(today)) {
            if (log.get("time").equals(time)) {
                HttpURLConnection put = (HttpURLConnection) new URL(backend.baseUrl() + "files/" + log.get("key")).openConnection();
                put.setRequestMethod("PUT");
                put.setDoOutput(true);
                try (OutputStream out = put.getOutputStream()) {
                    out.write(PHOTO);
                }
                assertEquals(200, put.getResponseCode());
            }
        }
    }

    private static AttendanceDao dao() {
        // Reaches through MainApplication's component to the same database the app uses, so the
        // inserts below are what the screen loads.
        return ApplicationProvider.<MainApplication>getApplicationContext().appComponent.appDatabaseProvider.get().getAttendanceLogDao();
    }

    /** An attendance mark the kiosk saved and has not synced yet, with its photo. */
    private AttendanceRecord localLog(int staffId, long time) throws Exception {
        // The stored path starts with "/", while the photo itself is written at
        // dataDir/images/log_<time>.jpg; the sync tests expect that file to be deleted.
        AttendanceRecord record = new AttendanceRecord(null, time, today, staffId, false, "/log_" + time + ".jpg");
        // runBlocking lets Java call the suspending DAO method; the lambda is handed the
        // continuation c.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao().insertAll(new AttendanceRecord[]{record}, c));
        File photo = photo(time);
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), PHOTO);
        return record;
    }

    private static File photo(long time) {
        return new File(ApplicationProvider.getApplicationContext().getApplicationInfo().dataDir, "images/log_" + time + ".jpg");
    }

    private static List<AttendanceRecord> unsynced() {
        try {
            // getUnsynced(false) gives the marks still waiting; InterruptedException becomes
            // AssertionError, so the waitUntil lambdas need no checked exception.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao().getUnsynced(false, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private LogsFragment openLogs() throws Exception {
        AdminActivity admin = openAdmin(backend);
        ((TabLayout) admin.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The fragment is added asynchronously, so it is waited for by tag before the cast.
        TestUtil.waitUntil(() -> admin.getSupportFragmentManager().findFragmentByTag("LogsFragment") != null);
        LogsFragment logs = (LogsFragment) admin.getSupportFragmentManager().findFragmentByTag("LogsFragment");
        TestUtil.waitUntil(() -> loaded(logs));
        return logs;
    }

    /** The day's logs have arrived: cards, or the no-logs text. */
    private static boolean loaded(LogsFragment logs) {
        // A "loading" row means the answer is still pending; after it, either cards or the visible
        // tv_error show the day is loaded.
        List<String> rows = rows(logs.getAdapter());
        return !rows.contains("loading") && (!rows.isEmpty() || logs.requireView().findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
    }

    private static String date(LogsFragment logs) {
        return ((TextView) logs.requireView().findViewById(R.id.tv_date)).getText().toString();
    }

    @Test
    public void dayLogsShowUnsyncedMarksFirstAndDaysCanBeChanged() throws Exception {
        serverLog(asha, now - 120_000);
        localLog(asha, now - 60_000);
        LogsFragment logs = openLogs();

        // The server log and the unsynced local log of Asha merge into one card, with the unsynced
        // mark listed first.
        assertEquals(Arrays.asList("Asha | Not synced | Synced"), rows(logs.getAdapter()));
        String todayTitle = date(logs);
        assertEquals(new SimpleDateFormat("d MMM, yyyy | EEE", Locale.ENGLISH).format(new Date(now)), todayTitle);

        // The previous day has no logs, so the rows are empty and the no-logs text shows.
        logs.requireView().findViewById(R.id.iv_prev).performClick();
        TestUtil.waitUntil(() -> loaded(logs));
        assertFalse(todayTitle.equals(date(logs)));
        assertTrue(rows(logs.getAdapter()).isEmpty());
        assertEquals(View.VISIBLE, logs.requireView().findViewById(R.id.tv_error).getVisibility());

        logs.requireView().findViewById(R.id.iv_next).performClick();
        TestUtil.waitUntil(() -> loaded(logs));
        assertEquals(todayTitle, date(logs));
        assertEquals(1, rows(logs.getAdapter()).size());
        // Next on today does not move past today; settle is used because no reload is awaited.
        logs.requireView().findViewById(R.id.iv_next).performClick();
        TestUtil.settle();
        assertEquals(todayTitle, date(logs));
    }

    @Test
    public void searchKeepsTheCardsOfMatchingNames() throws Exception {
        serverLog(asha, now - 120_000);
        serverLog(ravi, now - 60_000);
        // A staff member without a name is left out of a search.
        serverLog(backend.addStaff(null, "daily", false), now - 30_000);
        LogsFragment logs = openLogs();
        EditText search = logs.requireView().findViewById(R.id.et_search);

        // "rav" keeps only Ravi's card, and the nameless staff's card drops out; clearing the
        // search brings back all three cards.
        search.setText("rav");
        TestUtil.settle();
        assertEquals(Arrays.asList("Ravi | Synced"), rows(logs.getAdapter()));
        search.setText("");
        TestUtil.waitUntil(() -> rows(logs.getAdapter()).size() == 3);
    }

    @Test
    public void logCardShowsEachMarkAndItsPhotoOpensInADialog() throws Exception {
        serverLog(ravi, now - 60_000);
        LogsFragment logs = openLogs();
        // Only one log exists, so the first child of the list is Ravi's card.
        View card = logs.binding.recyclerView.getChildAt(0);
        assertEquals("Ravi", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(" | Daily staff", ((TextView) card.findViewById(R.id.tv_type)).getText().toString());
        LinearLayout row = (LinearLayout) ((LinearLayout) card.findViewById(R.id.ll_logs)).getChildAt(0);
        // Each mark's row title is its time as "hh:mm a" in English.
        assertEquals(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(now - 60_000)), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        ImageView thumbnail = row.findViewById(R.id.iv_image);
        // Waits for the click listener, since a click before one is set would open nothing.
        TestUtil.waitUntil(thumbnail::hasOnClickListeners);
        thumbnail.performClick();
        TestUtil.settle();
        Dialog preview = ShadowAlertDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.iv_photo));
        // The close icon dismisses the preview dialog.
        preview.findViewById(R.id.iv_close).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void syncPostsTheUnsyncedMarksAndRemovesThem() throws Exception {
        localLog(ravi, now - 60_000);
        LogsFragment logs = openLogs();
        View sync = logs.requireView().findViewById(R.id.btn_sync);
        // The sync button shows while unsynced marks exist; the test expects it GONE afterwards.
        assertEquals(View.VISIBLE, sync.getVisibility());

        sync.performClick();
        // Waits for both the post to reach the backend and the local photo to be deleted.
        TestUtil.waitUntil(() -> backend.attendance(today).size() == 1 && !photo(now - 60_000).exists());
        List<Map<String, Object>> posted = backend.attendance(today);
        assertEquals(1, posted.size());
        assertEquals(ravi, posted.get(0).get("staffId"));
        // The mark's Date goes out in Gson's default format, to the second.
        assertEquals((now - 60_000) / 1000, (long) (Long) posted.get(0).get("time") / 1000);
        // The local database catches up separately from the backend post, hence a wait of its own.
        TestUtil.waitUntil(() -> unsynced().isEmpty());
        assertFalse(photo(now - 60_000).exists());
        assertEquals(View.GONE, sync.getVisibility());
    }

    @Test
    public void marksOfTheNewFormatUploadTheirPhotosInBulk() throws Exception {
        localLog(ravi, now - 60_000);
        LogsFragment logs = openLogs();
        // What the repository marks when the new upload format is on (getLogsBySynced(false, true)).
        for (AttendanceRecord record : logs.logsViewModel.getSyncedLogsResult().getValue().getData()) {
            // Copies each loaded record's filename into newFormatData; the bytes checked below
            // show the photo went up under the posted log's key.
            record.newFormatData = record.filename;
        }

        logs.requireView().findViewById(R.id.btn_sync).performClick();
        TestUtil.waitUntil(() -> !photo(now - 60_000).exists());
        Map<String, Object> posted = backend.attendance(today).get(0);
        // The backend's file under the log's key must equal PHOTO byte for byte.
        assertArrayEquals(PHOTO, backend.fileBytes((String) posted.get("key")));
        TestUtil.waitUntil(() -> unsynced().isEmpty());
        assertFalse(photo(now - 60_000).exists());
        assertEquals(View.GONE, logs.requireView().findViewById(R.id.btn_sync).getVisibility());
    }
}
