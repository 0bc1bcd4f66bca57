/*
 * Sends OTP requests and verifications to the network service on the IO dispatcher, wrapping each
 * call with ApiResponseUtil.getResponseSafely into a Response. After a successful verification,
 * the returned JSON is stored through userLocalSource and then parsed into an AuthUser. Failures
 * pass their exception through unchanged.
 */
package auth

import app.account.AuthUser
import app.analytics.ApiResponseUtil
import app.user.UserLocalSource
import auth2.GetOtpRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelvonor.pagarbook.jaldador.components.BasicResponse
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.login.model.VerifyOtpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepositoryImpl(
    private val networkSource: AuthServiceHolder,
    private val userLocalSource: UserLocalSource,
    private val gson: Gson
) : AuthDataSource {


    override suspend fun verifyOtp(request: VerifyOtpRequest): Response<AuthUser> {
        val response: Response<JsonObject> = withContext(Dispatchers.IO) {
            ApiResponseUtil.getResponseSafely {
                networkSource.service.verifyOtp(request)
            }
        }

        return when (response) {
            is Response.Success -> {
                // The raw JSON is written to a string and saved before mapping, so the stored copy
                // keeps any fields that AuthUser does not map.
                val dataJson = gson.toJson(response.data)
                withContext(Dispatchers.IO) {
                    userLocalSource.saveAuthResponse(dataJson)
                }

                // If the server returned no data, the result is still a Success, holding a null
                // AuthUser.
                val data = response.data?.let { gson.fromJson(it, AuthUser::class.java) }
                Response.Success(data)
            }
            is Response.Failure -> Response.Failure<AuthUser>(response.exception)
        }
    }

    override suspend fun requestOtp(request: GetOtpRequest): Response<BasicResponse> {
        return withContext(Dispatchers.IO) {
            ApiResponseUtil.getResponseSafely {
                networkSource.service.requestOtp(request)
            }
        }
    }

}
