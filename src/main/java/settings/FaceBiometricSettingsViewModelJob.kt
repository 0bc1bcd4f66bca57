/*
 * Fetches the setting through the repository on the IO dispatcher and maps Success or Failure to a
 * ResponseWrapper. Because withContext returns before the assignment, the LiveData value is set on
 * the caller's dispatcher, which must be the main thread.
 */
package settings

import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FaceBiometricSettingsViewModelJob(
    private val viewModel: SettingsViewModel,
    private val forceRefresh: Boolean) {

    suspend fun run() {
        val liveData = viewModel.getNortaTroLiveData()
        liveData.value = withContext(Dispatchers.IO) {
            when (val response = viewModel.settingsRepository.fetchNortaTro(forceRefresh)) {
                is Response.Success -> ResponseWrapper.Success(response.data)
                is Response.Failure -> ResponseWrapper.Error(response.exception)
            }
        }
    }
}
