/*
 * Tests the path from a stored kiosk mark to the server. setUp seeds an owner, a business and one
 * staff member, signs the kiosk in and stores one attendance row with its photo file. Each test
 * triggers the unique work named attendance-marked through ActivityObserver and waits until
 * WorkManager reports it finished. It then checks the posted rows on the server, the local rows
 * through Kiosk.logRows and whether the photo was deleted. newFormatMarksAlsoUploadTheirPhoto
 * changes the lensConfig remote-config default, and tearDown resets it so it cannot carry into
 * another test.
 */
package com.pelvonor.pagarbook.jaldador.attendance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.MainApplication;
import backend.BackendServer;
import com.belvivex.facerecognition.Kiosk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import observers.ActivityObserver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import records.AttendanceRecord;

/** Background sync of kiosk attendance through a real WorkManager run. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceSyncWorkerTest {
    private static final String PHONE = "9876543210";
    private final Application app = ApplicationProvider.getApplicationContext();
    private BackendServer backend;
    /**
     * The seeded staff id, the mark time in milliseconds and the mark's photo file are set in
     * setUp and compared against in the assertions.
     */
    private int ravi;
    private long timestamp;
    private File photo;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        backend.addUser(PHONE, "Owner", "business");
        int business = backend.addBusiness(PHONE, "Asha Stores");
        ravi = backend.addStaff("Ravi", "daily", false);
        Kiosk.signedIn(backend, PHONE, business, "Asha Stores");
        // Runs the content providers declared in the manifest for this application before any work
        // is enqueued.
        TestUtil.startManifestProviders(app);
        timestamp = System.currentTimeMillis();
        photo = stored(ravi, timestamp);
    }

    /** A mark as the kiosk stores it: the row and its photo. */
    private File stored(int staffId, long time) throws Exception {
        // The photo lives under dataDir/images, and the row stores only the part after that
        // folder, "/log_<time>.jpg"; the time names the file, so two marks need different times.
        File photo = new File(app.getApplicationInfo().dataDir + "/images/log_" + time + ".jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // After the null id come the time, its day as yyyy-MM-dd in the default time zone, the
        // staff id, false (which logRows shows as 0 until a sync succeeds) and the photo path.
        AttendanceRecord record = new AttendanceRecord(null, time, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(time)), staffId, false, "/log_" + time + ".jpg");
        // insertAll is a suspend DAO function, so Java calls it inside runBlocking, passing the
        // continuation as the last argument; the call blocks until the row is written.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ((MainApplication) app).appComponent.appDatabaseProvider.get().getAttendanceLogDao().insertAll(new AttendanceRecord[]{record}, continuation));
        return photo;
    }

    @After
    public void tearDown() {
        backend.stop();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("lensConfig", ""));
    }

    /** What the kiosk does once the row is stored, then waits for the run to end. */
    private void markedAndSynced() throws Exception {
        // A Success result is what makes the observer enqueue the sync work.
        new ActivityObserver(app, 7).onChanged(new ResponseWrapper.Success<>(kotlin.Unit.INSTANCE));
        TestUtil.waitUntil(() -> {
            try {
                // The returned future is polled. The wait ends once the first entry reaches any
                // finished state, including failure, so each test asserts the outcome separately.
                List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("attendance-marked").get();
                return !work.isEmpty() && work.get(0).getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private String today() {
        // Uses the same pattern and default time zone as stored(), so the day queried is the day
        // written.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(timestamp));
    }

    @Test
    public void savedMarkIsPostedAndMarkedSynced() throws Exception {
        markedAndSynced();
        List<Map<String, Object>> logs = backend.attendance(today());
        assertEquals(1, logs.size());
        assertEquals(ravi, logs.get(0).get("staffId"));
        assertEquals("log_" + timestamp + ".jpg", logs.get(0).get("fileName"));
        // Each row reads as staff id, synced flag and photo path; 1 means the row was marked
        // synced after posting.
        assertEquals(List.of(ravi + " 1 /log_" + timestamp + ".jpg"), Kiosk.logRows());
        assertFalse(photo.exists());
    }

    @Test
    public void twoStaffMarkedInOneMinuteAreBothPosted() throws Exception {
        int sita = backend.addStaff("Sita", "daily", false);
        // Keeps the minute of timestamp and moves the seconds forward by 4 s with wrap-around. For
        // example, 120050000 gives 120000000 + 54000 = 120054000, and 120058000 gives 120000000 +
        // 2000 = 120002000. The second mark therefore falls in the same minute but with a
        // different photo name.
        stored(sita, timestamp / 60000 * 60000 + (timestamp + 4000) % 60000);
        markedAndSynced();
        assertEquals(2, backend.attendance(today()).size());
    }

    @Test
    public void newFormatMarksAlsoUploadTheirPhoto() throws Exception {
        // Set before the run so the worker reads it; with this value the server also receives the
        // photo bytes under the log's key.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("lensConfig", "{\"shouldAppendWorldLocation\":true}"));
        markedAndSynced();
        Map<String, Object> log = backend.attendance(today()).get(0);
        assertArrayEquals(new byte[]{1, 2, 3}, backend.fileBytes(String.valueOf(log.get("key"))));
        assertEquals(List.of(ravi + " 1 /log_" + timestamp + ".jpg"), Kiosk.logRows());
        assertFalse(photo.exists());
    }

    @Test
    public void unreachableBackendLeavesTheMarkForTheNextRun() throws Exception {
        // With the server stopped every request fails, so the row stays at 0 and the photo is kept
        // for a later run.
        backend.stop();
        markedAndSynced();
        assertEquals(List.of(ravi + " 0 /log_" + timestamp + ".jpg"), Kiosk.logRows());
        assertTrue(photo.exists());
    }
}
