/*
 * Runs attendance log repository calls on the IO dispatcher inside viewModelScope and publishes
 * their outcomes to the UI as LiveData. Saves and deletes return a new LiveData per call, while
 * the two queries write into shared fields that observers hold onto. Query results arrive as
 * Response values and are mapped to ResponseWrapper Success or Error before being set back on the
 * main thread.
 */
package app.logs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import records.AttendanceRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import attendance.AttendanceLogResponse

class LogsViewModel(private val logsRepository: LogsRepository) : ViewModel() {

    /**
     * Holds only the most recent day query result; each getLogsByDay call replaces the previous
     * value.
     */
    val dayLogsResult by lazy { MutableLiveData<ResponseWrapper<AttendanceLogResponse>>() }
    val syncedLogsResult by lazy { MutableLiveData<ResponseWrapper<List<AttendanceRecord>>>() }

    /**
     * Returns at once with an empty LiveData, which receives Success only after saveLogs
     * completes.
     */
    fun saveLog(vararg logs: AttendanceRecord): MutableLiveData<ResponseWrapper<Unit>> {
        val response = MutableLiveData<ResponseWrapper<Unit>>()

        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                logsRepository.saveLogs(logs)
                return@withContext ResponseWrapper.Success(Unit)
            }

            // Plain value assignment works because viewModelScope resumes here on the main
            // dispatcher.
            response.value = result
        }

        return response
    }

    /**
     * Follows the same pattern as saveLog, but for a single record.
     */
    fun deleteLog(log: AttendanceRecord): MutableLiveData<ResponseWrapper<Unit>> {
        val response = MutableLiveData<ResponseWrapper<Unit>>()

        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                logsRepository.deleteLog(log)
                return@withContext ResponseWrapper.Success(Unit)
            }

            response.value = result
        }

        return response
    }

    fun getLogsByDay(context:Context,date:String) {
        viewModelScope.launch {

            val result = withContext(Dispatchers.IO) {
                // Response.Success becomes Success carrying the data, and Response.Failure becomes
                // Error carrying its exception.
                when (val response = logsRepository.getLogsByDay(context,date)) {
                    is Response.Success -> ResponseWrapper.Success(response.data)
                    is Response.Failure -> ResponseWrapper.Error(response.exception)
                }
            }

            dayLogsResult.value = result
        }
    }

    fun getLogsBySynced(synced: Boolean) {
        viewModelScope.launch {

            val result = withContext(Dispatchers.IO) {
                when (val response = logsRepository.getLogsBySynced(synced, null)) {
                    is Response.Success -> ResponseWrapper.Success(response.data)
                    is Response.Failure -> ResponseWrapper.Error(response.exception)
                }
            }

            syncedLogsResult.value = result
        }
    }
}
