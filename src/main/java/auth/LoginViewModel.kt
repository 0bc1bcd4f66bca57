/*
 * Holds OTP request and verification results for observers in two lazily created LiveData holders.
 * Each action launches in viewModelScope, calls the repository on the IO dispatcher, and maps
 * Response.Success or Response.Failure to ResponseWrapper.Success or ResponseWrapper.Error.
 */
package auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthUser
import auth2.GetOtpRequest
import com.pelvonor.pagarbook.jaldador.components.BasicResponse
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import com.pelvonor.pagarbook.jaldador.login.model.VerifyOtpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val loginRepository: AuthDataSource,
) : ViewModel() {

    val otpLiveData: MutableLiveData<ResponseWrapper<BasicResponse>> by lazy {
        MutableLiveData()
    }

    val verifyOtpLiveData: MutableLiveData<ResponseWrapper<AuthUser>> by lazy {
        MutableLiveData()
    }

    fun requestOtp(getOtpRequest: GetOtpRequest) {
        // Set synchronously, so the caller must be on the main thread. Observers then see Empty
        // until the result arrives.
        otpLiveData.value = ResponseWrapper.Empty()
        viewModelScope.launch {
            // The assignment runs after withContext returns, back on viewModelScope's main
            // dispatcher, where setting value is allowed.
            otpLiveData.value = withContext(Dispatchers.IO) {
                when (val response = loginRepository.requestOtp(getOtpRequest)) {
                    is Response.Success -> ResponseWrapper.Success(response.data)
                    is Response.Failure -> ResponseWrapper.Error<BasicResponse>(response.exception)
                }
            }
        }
    }

    fun verifyOtp(verifyOtpRequest: VerifyOtpRequest) {
        // Unlike requestOtp, nothing resets verifyOtpLiveData first, so observers keep the
        // previous result until the new one arrives.
        viewModelScope.launch {
            verifyOtpLiveData.value =
                withContext(Dispatchers.IO) {
                    when (val response = loginRepository.verifyOtp(verifyOtpRequest)) {
                        is Response.Success -> ResponseWrapper.Success(response.data)
                        is Response.Failure -> ResponseWrapper.Error<AuthUser>(response.exception)
                    }
                }
        }
    }

}
