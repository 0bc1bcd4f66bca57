/*
 * Loads and saves ConfigData through the repository and reports each call as a ResponseWrapper in
 * LiveData. Both getConfig and updateConfig post Empty first, run the repository call on the IO
 * dispatcher inside viewModelScope, map Failure to Error and Success to Success, and post the
 * result back on the main thread. getConfig reuses one shared LiveData, while updateConfig returns
 * a new one per call.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ConfigData

class ConfigViewModel(private val repository: NortaTroRemote) : ViewModel() {

    fun getLiveData(): MutableLiveData<ResponseWrapper<ConfigData>> = _liveData
    /**
     * Lazy, so getLiveData can sit above it and still return the same instance on every call.
     */
    private val _liveData by lazy { MutableLiveData<ResponseWrapper<ConfigData>>() }

    fun getConfig(liveness: Boolean) {
        getLiveData().value = ResponseWrapper.Empty()
        viewModelScope.launch {
            val securityResponse = withContext(Dispatchers.IO) {
                when (val response = repository.updateLiveness(liveness)) {
                    is Response.Failure -> ResponseWrapper.Error(response.exception)
                    is Response.Success -> ResponseWrapper.Success(response.data)
                }
            }
            getLiveData().value = securityResponse
        }
    }

    /**
     * Each call gets its own LiveData, so results of separate saves never overwrite the shared
     * one.
     */
    fun updateConfig(configData: ConfigData, liveness: Boolean): MutableLiveData<ResponseWrapper<ConfigData>> {
        val responseLiveData = MutableLiveData<ResponseWrapper<ConfigData>>()
        responseLiveData.value = ResponseWrapper.Empty()
        viewModelScope.launch {
            val securityResponse = withContext(Dispatchers.IO) {
                when (val response = repository.saveSettings(configData, liveness)) {
                    is Response.Failure -> ResponseWrapper.Error(response.exception)
                    is Response.Success -> ResponseWrapper.Success(response.data)
                }
            }
            responseLiveData.value = securityResponse
        }
        return responseLiveData
    }
}
