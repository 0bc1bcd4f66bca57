/*
 * Camera preview surface that opens a camera when its surface is created, sizes the preview and
 * itself when the surface changes, and releases the camera when the surface is destroyed. Each
 * preview frame is copied into the FaceRecognitionCamera overlay's frameData, and the overlay is
 * then invalidated so it redraws. The created, destroyed and previewing flags keep these callbacks
 * consistent. surfaceCreated opens the camera at most once until surfaceDestroyed, frames are
 * dropped once destroyed is set, and startPreview runs only while previewing is false.
 */
package app.facematch;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

public final class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback
{
    public Camera camera;
    public SurfaceHolder holder;
    public FaceRecognitionCamera overlay;
    public Context context;
    public boolean created;
    public boolean destroyed;
    public boolean previewing;

    /**
     * Restarts a preview that was stopped elsewhere; it does nothing when no camera is open, as
     * after surfaceDestroyed or a failed open.
     */
    public final void resumePreview() {
        if (this.camera != null) {
            this.camera.startPreview();
            this.previewing = true;
        }
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int n, final int n2, final int n3) {
        // Without an open camera, for example after the open failed, all sizing is skipped.
        if (this.camera == null) {
            return;
        }
        final Camera.Parameters parameters = this.camera.getParameters();
        // Any orientation other than landscape (value 2) is handled as portrait: the display is
        // turned 90 degrees and the overlay is told that frames are rotated.
        if (this.getResources().getConfiguration().orientation != 2) {
            parameters.set("orientation", "portrait");
            this.camera.setDisplayOrientation(90);
            this.overlay.isRotatedImage = true;
        }
        else {
            parameters.set("orientation", "landscape");
            this.camera.setDisplayOrientation(0);
        }
        // pick the supported preview size closest to 640x480
        int width = 0;
        int height = 0;
        for (final Camera.Size size : parameters.getSupportedPreviewSizes()) {
            final int sizeWidth = size.width;
            final int sizeHeight = size.height;
            // Starting from 0x0, whose squared distance is 640000, a size replaces the pick only
            // if it is strictly closer, so ties keep the earlier size. For example, 1280x720
            // scores 467200 and 640x480 scores 0.
            if ((width - 640) * (width - 640) + (height - 480) * (height - 480) > (sizeWidth - 640) * (sizeWidth - 640) + (sizeHeight - 480) * (sizeHeight - 480)) {
                width = sizeWidth;
                height = sizeHeight;
            }
        }
        try {
            // If no size beat 0x0, for example when only 1920x1080 is offered, width stays 0 and
            // the camera keeps its own default size.
            if (width * height > 0) {
                parameters.setPreviewSize(width, height);
            }
            // Scene and focus modes are set only when they are listed as supported, and any
            // failure while setting parameters is swallowed so the preview still starts.
            if (parameters.getSupportedSceneModes() != null && parameters.getSupportedSceneModes().contains("portrait")) {
                parameters.setSceneMode("portrait");
            }
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains("continuous-video")) {
                parameters.setFocusMode("continuous-video");
            }
            this.camera.setParameters(parameters);
        }
        catch (Exception ex) {}
        // Repeated surface changes don't restart a preview that is already running.
        if (!this.previewing) {
            this.camera.startPreview();
            this.previewing = true;
        }
        final Camera.Size previewSize = this.camera.getParameters().getPreviewSize();
        // E.g. 0.75 for 640x480. The view height becomes width / heightOverWidth, so 720 px wide
        // gives 960.
        final float heightOverWidth = 1.0f / (previewSize.width * 1.0f / previewSize.height);
        final ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        final int viewWidth = this.getWidth();
        final int viewHeight = (int)(viewWidth / heightOverWidth);
        // Layout is requested only when the height differs, so the next surface change with the
        // right height ends the resizing.
        if (viewHeight != layoutParams.height) {
            layoutParams.height = viewHeight;
            layoutParams.width = viewWidth;
            this.setLayoutParams(layoutParams);
            this.invalidate();
        }
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
        // Duplicate creation callbacks are ignored until surfaceDestroyed clears created.
        if (this.created) {
            return;
        }
        this.created = true;
        this.destroyed = false;
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // prefer the last front-facing camera, else the default one
        int frontFound = 0;
        int cameraIndex = 0;
        // frontFound records whether any front-facing camera exists, which decides between
        // Camera.open(index) and Camera.open() below.
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraIndex = i;
                frontFound = 1;
            }
        }
        try {
            if (frontFound != 0) {
                this.camera = Camera.open(cameraIndex);
            }
            else {
                this.camera = Camera.open();
            }
            this.camera.setPreviewDisplay(surfaceHolder);
            this.camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public final void onPreviewFrame(final byte[] array, final Camera camera) {
                    // Frames that arrive without an overlay or after surfaceDestroyed are dropped.
                    if (CameraPreviewView.this.overlay == null || CameraPreviewView.this.destroyed) {
                        return;
                    }
                    final FaceRecognitionCamera overlay = CameraPreviewView.this.overlay;
                    // Buffers are allocated once, from the first frame. rgbBuffer holds 3 bytes
                    // per pixel, so 640x480 gives 921600 bytes, and frameData matches the raw
                    // frame length.
                    if (overlay.frameData == null) {
                        final Camera.Parameters parameters = camera.getParameters();
                        overlay.frameWidth = parameters.getPreviewSize().width;
                        overlay.frameHeight = parameters.getPreviewSize().height;
                        overlay.frameFormat = parameters.getPreviewFormat();
                        overlay.rgbBuffer = new byte[overlay.frameWidth * 3 * overlay.frameHeight];
                        overlay.frameData = new byte[array.length];
                    }
                    // Each frame overwrites frameData in full before invalidate() schedules the
                    // overlay to redraw from it.
                    System.arraycopy(array, 0, overlay.frameData, 0, array.length);
                    overlay.invalidate();
                }
            });
        }
        catch (Exception ex) {
            // Any failure while opening or wiring the camera shows a dialog whose Ok button kills
            // the process, and a partly opened camera is released.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setMessage("Cannot open camera");
            builder.setPositiveButton("Ok", new KillProcessClickListener());
            builder.show();
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
            }
        }
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        this.destroyed = true;
        if (this.camera != null) {
            // The preview callback is removed before the camera is stopped and released, so no
            // frame is delivered to it afterwards.
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        // Clearing created and previewing lets the next surfaceCreated reopen the camera and start
        // a fresh preview.
        this.created = false;
        this.previewing = false;
    }

    /** Stops the preview and releases the camera, as when the surface goes away. */
    public final void clear() {
        surfaceDestroyed(holder);
    }

    /**
     * Registering as the holder's callback ties opening and releasing the camera to the surface's
     * lifetime.
     */
    public CameraPreviewView(final Context context, final FaceRecognitionCamera overlay) {
        super(context);
        this.created = false;
        this.previewing = false;
        this.context = context;
        this.overlay = overlay;
        (this.holder = this.getHolder()).addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is what camera preview needs on old Android versions; newer
        // versions ignore it.
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
}
