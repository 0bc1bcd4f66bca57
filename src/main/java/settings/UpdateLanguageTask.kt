package settings

import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the profile language on the backend and posts the result to the profile LiveData. */
class UpdateLanguageTask(
    private val viewModel: SettingsViewModel,
    private val languageId: Int) {

    suspend fun run() {
        viewModel.getProfileLiveData().value = withContext(Dispatchers.IO) {
            when (val response = viewModel.settingsRepository.fetchProfile(languageId)) {
                is Response.Success -> ResponseWrapper.Success(response.data)
                is Response.Failure -> ResponseWrapper.Error(response.exception)
            }
        }
    }
}
