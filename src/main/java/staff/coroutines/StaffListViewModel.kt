/*
 * Exposes staff data and image saving to the UI through LiveData, running repository calls and
 * file work on the IO dispatcher inside viewModelScope. loadStaffList and searchStaff both write
 * into the shared staffListState, so whichever result arrives last is what observers see.
 * Repository Response values are mapped to ResponseWrapper Success or Error. saveImage and
 * saveStaff return a fresh LiveData per call that is set once their work completes.
 */
package staff.coroutines

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.YuvImage
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attendance.Staff
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class StaffListViewModel(
    val repository: StaffListRepository
) : ViewModel() {
    /**
     * Created lazily on first access and shared by loadStaffList and searchStaff.
     */
    val staffListState: MutableLiveData<ResponseWrapper<List<Staff>>> by lazy { MutableLiveData<ResponseWrapper<List<Staff>>>() }
    val loading = Mutex(false)

    var job: Job? = null

    fun loadStaffList(refresh: Boolean) {
        // Set to Empty before launching so observers see a pending state until the IO result
        // arrives.
        staffListState.value = ResponseWrapper.Empty()
        viewModelScope.launch {
            // The when runs on IO, while the assignment to value happens back on viewModelScope's
            // main dispatcher, which setValue requires.
            staffListState.value = withContext(Dispatchers.IO) {
                when (val result = repository.getAllStaff(refresh)) {
                    is Response.Success -> {
                        ResponseWrapper.Success(result.data)
                    }
                    is Response.Failure -> {
                        ResponseWrapper.Error(result.exception)
                    }
                }
            }
        }
    }

    /**
     * Writes a YUV frame as a JPEG at quality 100 to path; the returned LiveData starts Empty and
     * becomes Success once the file is written.
     */
    fun saveImage(
        folderPath: String,
        path: String,
        image: YuvImage,
        rotate: Boolean
    ): MutableLiveData<ResponseWrapper<Unit>> {
        val liveData = MutableLiveData<ResponseWrapper<Unit>>()
        liveData.value = ResponseWrapper.Empty()
        viewModelScope.launch {
            liveData.value = withContext(Dispatchers.IO) {
                val direct = File(folderPath)
                if (!direct.exists()) {
                    // mkdir creates only the last directory, not any missing parents.
                    direct.mkdir()
                }
                if (rotate) {
                    // Encode to JPEG, decode and rotate by -90 degrees before writing the file
                    val out = ByteArrayOutputStream()
                    image.compressToJpeg(
                        android.graphics.Rect(
                            0,
                            0,
                            image.width,
                            image.height
                        ), 100, out
                    )
                    val matrix = Matrix()
                    // A negative angle turns the image counter-clockwise, so a 640x480 frame
                    // becomes a 480x640 bitmap.
                    matrix.postRotate(-90.toFloat())
                    val imageBytes = out.toByteArray()
                    // The JPEG is decoded back into a Bitmap because rotation is applied through
                    // createBitmap with the Matrix.
                    var bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    bitmap =
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            true
                        )
                    // use closes the stream even if compress throws.
                    FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                } else {
                    // Without rotation, the YUV data is compressed straight into the file,
                    // skipping the decode and re-encode steps.
                    FileOutputStream(File(path)).use { fos ->
                        image.compressToJpeg(
                            android.graphics.Rect(0, 0, image.width, image.height),
                            100,
                            fos
                        )
                    }
                }

                ResponseWrapper.Success(Unit)
            }
        }
        return liveData
    }

    /**
     * The spread copies the varargs into a new array; the returned LiveData is set to Unit only
     * after the IO write finishes, so it works as a completion signal.
     */
    fun saveStaff(vararg staff: Staff): LiveData<Unit> {
        val liveData = MutableLiveData<Unit>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.saveStaffs(arrayOf(*staff))
            }
            liveData.value = Unit
        }
        return liveData
    }

    /**
     * Replaces whatever list staffListState holds, without the Empty reset that loadStaffList
     * performs first.
     */
    fun searchStaff(s: String) {
        viewModelScope.launch {
            staffListState.value = withContext(Dispatchers.IO) {
                when (val result = repository.searchStaff(s)) {
                    is Response.Success -> {
                        ResponseWrapper.Success(result.data)
                    }
                    is Response.Failure -> {
                        ResponseWrapper.Error(result.exception)
                    }
                }
            }
        }
    }
}
