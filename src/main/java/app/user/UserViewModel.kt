/*
 * Exposes auth user and business results to observers as LiveData holding ResponseWrapper values,
 * which are created lazily on first access. Each fetch runs its repository call on Dispatchers.IO
 * inside viewModelScope. It maps Response.Success to ResponseWrapper.Success and Response.Failure
 * to ResponseWrapper.Error, then assigns the result back on the main dispatcher.
 */
package app.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthUser
import app.account.Business
import app.account.User
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserViewModel(private val userRepository: UserDataSource) :
    ViewModel() {

    val authUser by lazy {
        MutableLiveData<ResponseWrapper<AuthUser>>()
    }
    val business by lazy {
        MutableLiveData<ResponseWrapper<Business>>()
    }
    private val userLiveData by lazy {
        MutableLiveData<ResponseWrapper<User>>()
    }

    fun fetchBusiness() {
        // Observers see Empty until the cached response is assigned.
        business.value = ResponseWrapper.Empty()
        viewModelScope.launch {
            business.value = withContext(Dispatchers.IO) {
                when (val response = userRepository.getCachedAuthResponse()) {
                    is Response.Success -> {
                        ResponseWrapper.Success(response.data)
                    }
                    is Response.Failure -> {
                        ResponseWrapper.Error(response.exception)
                    }

                }
            }
        }
    }
    /**
     * Sets value directly, so callers must be on the main thread.
     */
    fun setCommonUserResult(result: ResponseWrapper<AuthUser>) {
        authUser.value = result
    }

    /**
     * Unlike fetchBusiness, posts no Empty first, so the previous value stays until the response
     * arrives.
     */
    fun authUser() {
        viewModelScope.launch {
            authUser.value = withContext(Dispatchers.IO) {
                when (val response = userRepository.getAuthResponse()) {
                    is Response.Success -> {
                        ResponseWrapper.Success(response.data)
                    }
                    is Response.Failure -> {
                        ResponseWrapper.Error(response.exception)
                    }

                }
            }
        }
    }


}
