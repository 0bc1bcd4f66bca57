package app.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.components.Response;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** The face config download's helper: the fetched bytes land at the requested path; a missing file fails without writing. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileHelperTest {
    private BackendServer backend;
    private final File target = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "Memory70.dat");

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Response<String> download(String url) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DownloadFileHelper.INSTANCE.downloadAndSaveFile(new DownloadRequest(url, target.getPath()), continuation));
    }

    @Test
    public void theFetchedBytesAreSavedAtThePathAndAMissingFileFails() throws Exception {
        byte[] memory = {7, 0, 7, 1};
        HttpURLConnection put = (HttpURLConnection) new URL(backend.baseUrl() + "files/config/1/Memory70.dat").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(memory);
        }
        assertEquals(200, put.getResponseCode());

        Response<String> saved = download(backend.baseUrl() + "files/config/1/Memory70.dat");
        assertEquals(target.getPath(), ((Response.Success<String>) saved).data);
        assertArrayEquals(memory, Files.readAllBytes(target.toPath()));

        assertTrue(target.delete());
        assertTrue(download(backend.baseUrl() + "files/config/1/none.dat") instanceof Response.Failure);
        assertFalse(target.exists());
    }
}
