/*
 * Runs a logout through the LogoutSource and publishes its state as LiveData: an Empty wrapper
 * first, then a Success or Error wrapper mapped from the repository's Response.
 */
package app.logout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutViewModel(private val repository: LogoutSource): ViewModel() {


    /**
     * Because the LiveData is lazy, it is created on the first getLogoutState call, and every
     * later call returns that same instance.
     */
    private val lazyLogoutState = lazy {
        MutableLiveData<ResponseWrapper<Unit>>()
    }

    fun getLogoutState() = lazyLogoutState.value

    fun logout() {
        getLogoutState().value = ResponseWrapper.Empty()
        viewModelScope.launch {
            // The repository call runs on IO, but the assignment runs after withContext returns,
            // back on viewModelScope's dispatcher.
            getLogoutState().value = withContext(Dispatchers.IO) {
                when (val response = repository.logout()) {
                    is Response.Success -> ResponseWrapper.Success(response.data)
                    is Response.Failure -> ResponseWrapper.Error(response.exception)
                }
            }
        }
    }


}
