/*
 * Runs a full-screen, portrait face-recognition screen. It first activates and initializes the
 * FSDK library; if activation fails, it shows an error dialog whose Ok kills the process. On
 * success it builds a root container, registers battery and connectivity receivers, and asks for
 * camera permission before loading config or the staff list through view models. The battery and
 * connectivity callbacks write shared fields that updateStatusBanner reads. The frame processor is
 * paused and resumed through its viewState and isRendered fields. onStop tears the camera views
 * down and sets cameraStopped, so onStart rebuilds them.
 */
package com.belvivex.facerecognition

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Process
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.CrashReporter
import app.analytics.BaseActivity
import app.binding.FaceToolbarBinding
import app.ui.binding.ListBinding
import app.config.ConfigViewModel
import app.dialog.ProgressBarDialog
import app.facematch.ActivityClickListener
import app.facematch.CameraPreviewView
import app.facematch.DismissDialogClickListener
import app.facematch.FaceRecognitionCamera
import app.facematch.RunOnDismissListener
import app.jaldador.observers.ResultObserver
import app.jaldador.observers.ViewStateObserver
import app.jaldador.ui.ClickDispatcher
import app.logs.LogsViewModel
import app.observer.ResponseObserver
import app.user.UserViewModel
import attendance.Staff
import com.pelvonor.pagarbook.jaldador.R
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity
import com.belvivex.FSDK
import javax.inject.Inject
import staff.coroutines.StaffListViewModel
import upload.UploadDocumentViewModel

class FaceRecognitionActivity : BaseActivity() {

    companion object {
        /**
         * Static so code without an activity reference can read it; it stays 1.0f until onCreate
         * stores the display's scaledDensity.
         */
        @JvmField
        var density = 1.0f

        /** The exit dialog's Ok: the default back action, past this screen's own confirmation. */
        @JvmStatic
        fun callSuperOnBackPressed(activity: FaceRecognitionActivity) = activity.superOnBackPressed()
    }

    fun superOnBackPressed() = super.onBackPressed()

    lateinit var cameraViewModel: StaffListViewModel
    lateinit var faceViewModel: UserViewModel
    lateinit var attendanceViewModel: LogsViewModel
    lateinit var recognitionViewModel: ConfigViewModel
    lateinit var viewModel: UploadDocumentViewModel
    lateinit var binding: FaceToolbarBinding
    var connectivityReceiver: ConnectivityReceiver? = null
    var isOnline: Boolean = true

    @JvmField var progressDialog: ProgressBarDialog? = null

    /**
     * Both battery fields start at 0 and are replaced by the extras of each ACTION_BATTERY_CHANGED
     * broadcast; a missing extra also reads as 0.
     */
    var batteryLevel: Int = 0
    var batteryStatus: Int = 0

    val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
            // Redraws the banner on every battery change, so the banner always reflects the latest
            // level, status and connectivity together.
            updateStatusBanner()
        }
    }

    val cameraObserver = ResultObserver(this, 7)
    val recognitionObserver = ViewStateObserver(this, 7)
    val faceObserver = ResponseObserver(this, 7)

    /**
     * Only assigned when activation succeeds; onStop reads it while tearing down the camera views.
     */
    lateinit var container: FrameLayout
    /** Views laid over the container with addContentView (backdrop, preview, overlay, toolbar): onStop removes them. */
    private val contentViews = ArrayList<View>()

    override fun addContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.addContentView(view, params)
        view?.let { contentViews.add(it) }
    }
    @JvmField var cameraPreview: CameraPreviewView? = null
    @JvmField var frameProcessor: FaceRecognitionCamera? = null

    /**
     * Set by onStop after the camera views are released, and read by onStart to decide whether to
     * rebuild them.
     */
    var cameraStopped = false
    @JvmField var staff: Staff? = null
    @JvmField var timer: CountDownTimer? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set when activation fails so onResume never touches frame processing.
     */
    var activationFailed = false

    /**
     * Permission requests use code 1, which onRequestPermissionsResult matches. If permission is
     * already granted, the isAttendance flag picks the next load: true calls getConfig(false),
     * false calls loadStaffList(false).
     */
    fun requestCameraPermission(isAttendance: Boolean) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                val launch = Runnable {
                    ActivityCompat.requestPermissions(this@FaceRecognitionActivity, arrayOf(Manifest.permission.CAMERA), 1)
                }

                val builder = AlertDialog.Builder(this)
                builder.setMessage("The application processes frames from camera.")
                builder.setNegativeButton("Ok", DismissDialogClickListener())
                // The request runs when the rationale dialog is dismissed by any means, not only
                // through its button, so the user still reaches the system prompt.
                builder.setOnDismissListener(RunOnDismissListener(launch))
                builder.show()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
            }
        } else if (isAttendance) {
            recognitionViewModel.getConfig(false)
        } else {
            cameraViewModel.loadStaffList(false)
        }
    }

    fun stopFrameProcessing() {
        if (frameProcessor != null) {
            // Setting viewState to 1 asks the processor to stop. The loop below polls isRendered
            // every 10 ms and exits as soon as it becomes nonzero, or after 100 tries. The outcome
            // is not checked, so callers carry on either way. The sleeps block the calling thread,
            // which is the main thread when called from onPause.
            frameProcessor!!.viewState = 1
            // Wait up to about a second for the processor to acknowledge the stop request
            var i = 0
            while (i < 100 && frameProcessor!!.isRendered == 0) {
                try {
                    Thread.sleep(10)
                } catch (ignore: Exception) {
                }

                i++
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1122 with RESULT_OK opens AdminActivity and closes this screen; every
        // other result is ignored.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            val mainIntent = Intent(this, AdminActivity::class.java)
            mainIntent.putExtra("KEY_FROM_ONBOARDING", false)
            startActivity(mainIntent)
            finish()
        }


    }

    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Are you sure you want to close the app?")
        builder.setPositiveButton("Ok", ActivityClickListener(this))
        builder.setNegativeButton("Cancel", DismissDialogClickListener())
        // Not cancelable, so back or an outside tap cannot dismiss it; only its two buttons close
        // it.
        builder.setCancelable(false)
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        staff = intent.getParcelableExtra("KEY_STAFF")
        val analyticsTracker = AnalyticsTracker.INSTANCE

        analyticsTracker.trackEvent(
            "Viewed Attendance Page",
            emptyMap()
        )
        
        // All five view models come from the injected factory and this activity's store, so they
        // survive configuration changes. Only the first three are observed here.
        cameraViewModel = ViewModelProvider(this@FaceRecognitionActivity.viewModelStore, viewModelFactory).get(
            StaffListViewModel::class.java)
        cameraViewModel.staffListState.observe(this, cameraObserver)

        recognitionViewModel = ViewModelProvider(this@FaceRecognitionActivity.viewModelStore, viewModelFactory).get(
            ConfigViewModel::class.java
        )
        recognitionViewModel.getLiveData().observe(this, recognitionObserver)

        faceViewModel = ViewModelProvider(this@FaceRecognitionActivity.viewModelStore, viewModelFactory).get(
            UserViewModel::class.java
        )
        faceViewModel.business.observe(this, faceObserver)

        attendanceViewModel = ViewModelProvider(this@FaceRecognitionActivity.viewModelStore, viewModelFactory).get(
            LogsViewModel::class.java
        )

        viewModel = ViewModelProvider(this@FaceRecognitionActivity.viewModelStore, viewModelFactory).get(
            UploadDocumentViewModel::class.java)

        density = resources.displayMetrics.scaledDensity

        progressDialog = ProgressBarDialog(this)

        val str = "Zm9WbmR3eUhlekxwOEVBVGQ1S05YZXR0Z1diZHRTeWczNVBlR25hZUJHczc0NW1NdmpvUllLQjBaOE9SK3VCekwyNGtlRjRsVGxhUUp4OU94ZFdTM2tKTlR6YkVpaWR5MFlRaFdVNC95Nk1YbEMybUlLQkVxTmhOYVRwaW82ZTZVbmpNUTZsQVZmL3d0aEhYSzBsVHpodGhSZmlTSW5jbnlqbkcyWXJOZ0s4PQ"
        val decoded = String(Base64.decode(str, Base64.DEFAULT))
        // The decoded string is the activation argument. A nonzero result is treated as failure.
        val result = FSDK.ActivateLibrary(decoded)
        if (result != 0) {

            // Logging failures are swallowed so the error dialog below is still shown.
            try {
                val map = HashMap<String, Any>()
                map["res"] = result
                CrashReporter.log(
                    "FaceSDK activation failed",
                    map,
                    null
                )
            } catch (ignore: Exception) { }
            activationFailed = true
            showErrorDialog("FaceSDK activation failed", result)
        } else {
            FSDK.Initialize()

            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // requestWindowFeature must run before setContentView, or the platform throws; that is
            // why it comes before the container is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            container = FrameLayout(this)
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContentView(container)

            binding = FaceToolbarBinding.inflate(LayoutInflater.from(this))

            // Receivers are registered only after binding is inflated, because both callbacks call
            // updateStatusBanner, which reads binding. ACTION_BATTERY_CHANGED is a sticky
            // broadcast, so the current battery state arrives right after registration.
            registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

            connectivityReceiver = ConnectivityReceiver()
            registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

            requestCameraPermission(true)
        }
    }

    override fun onDestroy() {
        if (timer != null) {
            timer!!.cancel()
        }
        // When activation failed, neither receiver was registered; unregisterReceiver then throws
        // IllegalArgumentException, which is caught and printed here.
        try {
            unregisterReceiver(batteryReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        try {
            unregisterReceiver(connectivityReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
        if (frameProcessor != null) {
            // Stops the processor before its tracker memory is saved.
            stopFrameProcessing()
            frameProcessor!!.saveTrackerMemory()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // Calls getConfig whatever grantResults holds, whichever isAttendance value started
            // the request.
            recognitionViewModel.getConfig(false)
        }
    }

    public override fun onResume() {
        super.onResume()
        if (activationFailed) {
            return
        }

        resumeFrameProcessing()
    }

    override fun onStart() {
        super.onStart()
        // Runs only after onStop has released the camera. The permission check then goes down the
        // staff-list branch, because isAttendance is false.
        if (cameraStopped && frameProcessor == null) {
            this.requestCameraPermission(false)
            cameraStopped = false
        }
    }

    public override fun onStop() {
        if (frameProcessor != null || cameraPreview != null) {
            cameraPreview!!.visibility = View.GONE
            container.visibility = View.GONE
            // Clears the container and also the views added with addContentView. Clearing the list
            // keeps stale views from being removed again after the next setup.
            container.removeAllViews()
            contentViews.forEach { (it.parent as? ViewGroup)?.removeView(it) }
            contentViews.clear()

            cameraPreview!!.clear()
            cameraPreview = null
            frameProcessor = null

            // Lets the next onStart rebuild the camera through requestCameraPermission.
            cameraStopped = true
        }
        super.onStop()
    }

    fun resumeFrameProcessing() {
        if (frameProcessor != null) {
            // isRendered goes back to 0 so that the next stopFrameProcessing waits for a fresh
            // acknowledgment instead of returning at once.
            frameProcessor!!.isRendered = 0
            frameProcessor!!.viewState = 0
        }
    }

    fun showErrorDialog(message: String, result: Int) {
        val builder = AlertDialog.Builder(this)
        // The result code is appended after a colon, for example "FSDK activation failed: 5" for a
        // result of 5.
        builder.setMessage("$message: $result")
        builder.setPositiveButton("Ok", ProcessKillListener())
        builder.show()
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the activity. It ends the
     * whole app process, not just this screen.
     */
    class ProcessKillListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            Process.killProcess(Process.myPid())
        }

    }

    /**
     * Offline takes priority and shows a red no-internet banner. Online and charging hides the
     * banner at any level. Otherwise the level decides: 15 gives an orange low-battery banner that
     * can be closed, 8 gives a red one that cannot, and 50 hides the banner.
     */
    fun updateStatusBanner() {
        val binds = binding.errorBinding as ListBinding

        if (!isOnline) {
            binds.root.visibility = View.VISIBLE
            binds.content.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.red
                )
            )
            (binds.extra as TextView).text = getString(R.string.no_internet_text)
            (binds.extra as TextView).setTextColor(ContextCompat.getColor(this, R.color.white))
            binds.container.visibility = View.GONE
        } else if (isOnline) {
            if(batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING){
                binds.root.visibility = View.GONE
            }else if(batteryLevel <= 20 && batteryLevel >= 11){
                binds.root.visibility = View.VISIBLE
                binds.content.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.orange_secondary
                    )
                )
                (binds.extra as TextView).setTextColor(ContextCompat.getColor(this, R.color.black))
                (binds.extra as TextView).text = getString(R.string.low_battery_text)
                // Only this banner can be closed; the red ones hide the close icon.
                binds.container.visibility = View.VISIBLE
            }else if(batteryLevel <= 10) {
                binds.root.visibility = View.VISIBLE
                (binds.extra as TextView).setTextColor(ContextCompat.getColor(this, R.color.white))
                binds.content.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.red
                    )
                )
                (binds.extra as TextView).text = getString(R.string.low_battery_text)
                binds.container.visibility = View.GONE
            }else{
                binds.root.visibility = View.GONE
            }
            // The close listener is set on every online update, whichever branch ran.
            binds.container.setOnClickListener(ClickDispatcher(this, 8))
        } else {
            binds.root.visibility = View.GONE
        }
    }
    /**
     * An inner class so it can write isOnline. A null active network counts as offline, because
     * only an exact true from isConnected sets isOnline.
     */
    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            isOnline = activeNetwork?.isConnected == true
            updateStatusBanner()
        }
    }

}
