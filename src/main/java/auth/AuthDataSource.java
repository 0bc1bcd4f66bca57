package auth;

import app.account.AuthUser;
import auth2.GetOtpRequest;
import com.pelvonor.pagarbook.jaldador.components.BasicResponse;
import com.pelvonor.pagarbook.jaldador.components.Response;
import com.pelvonor.pagarbook.jaldador.login.model.VerifyOtpRequest;
import kotlin.coroutines.Continuation;

/**
 * Declares the OTP request and verify calls as Kotlin suspend functions: the trailing Continuation
 * receives a Response, and the returned Object is either that result or a suspension marker.
 */
public interface AuthDataSource {
    Object verifyOtp(VerifyOtpRequest verifyOtpRequest, Continuation<? super Response<AuthUser>> continuation);

    Object requestOtp(GetOtpRequest getOtpRequest, Continuation<? super Response<BasicResponse>> continuation);
}
