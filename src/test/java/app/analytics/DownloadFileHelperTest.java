/*
 * Checks, under Robolectric and against a backend started by TestUtil, that asking
 * DownloadFileHelper for a file the backend does not serve returns a Response.Failure and leaves
 * the target file in the app's files directory absent.
 */
package app.analytics;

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

/** The face config download's helper: a missing file fails without writing (a found one is the refresh's). */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileHelperTest {
    private BackendServer backend;
    /**
     * The destination passed to the helper; the final exists() check only shows that nothing was
     * written because the file is not created anywhere before the call.
     */
    private final File target = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "Memory70.dat");

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aMissingFileFailsWithoutWriting() throws Exception {
        // runBlocking drives the suspend function from Java: the lambda passes the continuation it
        // receives on to downloadAndSaveFile, and the call blocks until a Response comes back. The
        // path files/config/1/none.dat names a file the backend does not have.
        Response<String> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DownloadFileHelper.INSTANCE.downloadAndSaveFile(new DownloadRequest(backend.baseUrl() + "files/config/1/none.dat", target.getPath()), continuation));
        assertTrue(result instanceof Response.Failure);
        // A failure must not leave a partial or empty file behind at the target path.
        assertFalse(target.exists());
    }
}
