/*
 * Retrofit interface that POSTs OTP calls with the request object as the body. Verify goes to a v6
 * path and request to a v5 path, and verify yields a raw JsonObject inside ApiResponse rather than
 * a typed user.
 */
package auth;

import retrofit2.http.Body;
import retrofit2.http.POST;
import auth2.GetOtpRequest;
import com.google.gson.JsonObject;
import com.pelvonor.pagarbook.jaldador.components.ApiResponse;
import com.pelvonor.pagarbook.jaldador.components.BasicResponse;
import com.pelvonor.pagarbook.jaldador.login.model.VerifyOtpRequest;
import kotlin.coroutines.Continuation;

public interface AuthService {

    @POST("/api/v6/auth/otp/verify")
    Object verifyOtp(@Body VerifyOtpRequest verifyOtpRequest, Continuation<? super ApiResponse<JsonObject>> continuation);

    @POST("/api/v5/auth/otp/request")
    Object requestOtp(@Body GetOtpRequest getOtpRequest, Continuation<? super ApiResponse<BasicResponse>> continuation);
}
