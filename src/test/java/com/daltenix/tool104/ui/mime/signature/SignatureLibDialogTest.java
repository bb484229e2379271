/*
 * Runs SignatureLibDialog under Robolectric against a local MockWebServer. Each test queues the
 * answers the dialog's requests should get, drives the dialog, and polls until the callbacks on
 * the main thread have run. The tests cover listing bundled plus fetched typefaces and their grid
 * spacing, a failed fetch, picking a bundled typeface, downloading and then picking a fetched one,
 * a failed save, and a cut-off download.
 */
package com.daltenix.tool104.ui.mime.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenix.tool104.entity.TypefaceEntity;
import com.daltenix.tool104.utils.FileUtils;
import com.gyqs.allnqx.R;
import com.viterbi.common.api.ApiWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class SignatureLibDialogTest {
    private final MockWebServer server = new MockWebServer();
    private final List<TypefaceEntity> picked = new ArrayList<>();
    private Activity activity;
    private SignatureLibDialog dialog;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // ApiWrapper then sends every URL to this server's scheme, host and port while keeping its
        // path, so the dialog's requests reach the queued answers.
        System.setProperty("api.host", server.url("/").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each picked typeface is appended to picked.
        dialog = new SignatureLibDialog(activity, picked::add);
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps the host override from reaching other tests.
        System.clearProperty("api.host");
        server.shutdown();
    }

    private void serve(String file) throws Exception {
        // Answers are served in the order they are queued; the file is read relative to the
        // working directory.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("stubs/font-server/moban", file)))));
    }

    /**
     * Checks up to 500 times at 10 ms intervals, about 5 seconds, and idles the paused main looper
     * each time so results posted by the presenter are delivered. It fails if the condition never
     * holds.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void showListed() throws Exception {
        serve("new_font_data.json");
        dialog.show();
        // Four rows: the two bundled typefaces followed by the two fetched entries of the stub
        // file.
        await(() -> dialog.adapter.getItemCount() == 4 && !dialog.loadingDialog.isShowing());
    }

    private void tap(int position) {
        RecyclerView rv = dialog.findViewById(R.id.rv);
        // The row must be laid out for its view holder to be found; idling afterwards runs
        // anything the click posted.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the last fetched typeface, whose file is not there yet; the server then sends its bytes. */
    private void tapAbsentWithStorageGranted() throws Exception {
        // Both storage permissions are granted up front, so any check for them passes without a
        // popup.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        showListed();
        // Queued after the listing, so it answers the next request, the font download.
        serve("fonts/DejaVuSansMono-Bold.ttf");
        tap(3);
    }

    @Test
    public void listsDefaultsThenFetchedInAnEvenlySpacedGrid() throws Exception {
        showListed();
        // The first recorded request is the listing, at its path under moban.
        assertEquals("/moban/new_font_data.json", server.takeRequest().getPath());
        List<TypefaceEntity> defaults = TypefaceDefaults.getDefaultTypefaces();
        assertEquals(defaults.get(1).getName(), dialog.adapter.getItem(1).getName());
        assertEquals("粗等宽体", dialog.adapter.getItem(3).getName());

        RecyclerView rv = dialog.findViewById(R.id.rv);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        int[] left = new int[4], right = new int[4], top = new int[4];
        for (int i = 0; i < 4; i++) {
            View child = rv.findViewHolderForAdapterPosition(i).itemView;
            left[i] = lm.getLeftDecorationWidth(child);
            right[i] = lm.getRightDecorationWidth(child);
            top[i] = lm.getTopDecorationHeight(child);
        }
        // These are GridSpacesItemDecoration's offsets for three columns, spacing 8 and no edge:
        // left is column*8/3, right is 8 minus (column+1)*8/3, and only the second row, which
        // holds position 3, gets a top gap.
        assertArrayEquals(new int[]{0, 2, 5, 0}, left);
        assertArrayEquals(new int[]{6, 3, 0, 6}, right);
        assertArrayEquals(new int[]{0, 0, 0, 8}, top);
    }

    @Test
    public void failedFetchHidesLoadingAndToasts() throws Exception {
        // A 500 status makes ApiWrapper throw APIException, so the presenter's error path runs and
        // only the two bundled rows remain.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("[]"));
        dialog.show();
        await(() -> "查询字体失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.loadingDialog.isShowing());
        assertEquals(2, dialog.adapter.getItemCount());
    }

    @Test
    public void tappingAnAssetTypefacePicksItAndCloses() throws Exception {
        showListed();
        tap(0);
        // A bundled typeface is picked at once, with its asset path and no request.
        assertEquals("fonts/DejaVuSerif.ttf", picked.get(0).getTypefacePath());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void absentTypefaceIsDownloadedThenPicked() throws Exception {
        tapAbsentWithStorageGranted();
        File file = new File(dialog.adapter.getItem(3).getTypefacePath());
        await(() -> file.exists() && !dialog.loadingDialog.isShowing());
        // Takes the listing request off the queue, so the next one is the download.
        server.takeRequest();
        assertEquals("/moban/fonts/DejaVuSansMono-Bold.ttf", server.takeRequest().getPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/font-server/moban/fonts/DejaVuSansMono-Bold.ttf")), Files.readAllBytes(file.toPath()));
        // The first tap only downloads; nothing is picked until the file exists.
        assertTrue(picked.isEmpty());

        // The second tap finds the file and picks the typeface.
        tap(3);
        assertEquals("粗等宽体", picked.get(0).getName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedSaveToasts() throws Exception {
        // A plain file where the typeface folder should be means the folder cannot be created, so
        // saving the download fails. createNewFile returning true shows nothing was at that path
        // before.
        assertTrue(new File(FileUtils.getTypefaceBasePath(activity)).createNewFile());
        tapAbsentWithStorageGranted();
        await(() -> "下载字体失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(picked.isEmpty());
    }

    @Test
    public void downloadCutOffPartwayLeavesNoFile() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        showListed();
        // The instance initializer of this anonymous subclass replaces the inherited mApiWrapper
        // with one that returns a body directly, without contacting the server.
        dialog.presenter = new TypefacePresenterImpl(dialog) {{
            mApiWrapper = new ApiWrapper() {
                @Override
                public Observable<ResponseBody> commonRequest_get_responseBody(String url) {
                    // The connection drops after the first 8 KiB of the font.
                    ForwardingSource cut = new ForwardingSource(new Buffer().write(new byte[8192])) {
                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            long read = super.read(sink, byteCount);
                            if (read == -1) {
                                // After the 8192 bytes, the source reports a reset instead of the
                                // end of the stream, so reading the body fails partway.
                                throw new IOException("connection reset");
                            }
                            return read;
                        }
                    };
                    // A null media type and a length of -1 leave the body's type and size unknown.
                    return Observable.just(ResponseBody.create(null, -1, Okio.buffer(cut)));
                }
            };
        }};
        tap(3);
        await(() -> "下载字体失败".equals(ShadowToast.getTextOfLatestToast()));
        // No partly written file may remain at the typeface's path.
        assertFalse(new File(dialog.adapter.getItem(3).getTypefacePath()).exists());
    }

    @Test
    public void closeViewDismisses() throws Exception {
        showListed();
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
