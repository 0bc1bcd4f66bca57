/*
 * Retrofit definition of the lead-capture call: a POST that carries access and secret keys as
 * query parameters and the attribute/value pairs as the JSON body.
 */
package app.jalroro;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JalroRoService {

    @POST("https://api-in21.leadsquared.com/v2/LeadManagement.svc/Lead.Capture")
    Object captureLead(@Query("accessKey") String accessKey,
                       @Query("secretKey") String secretKey,
                       @Body List<JalroRoPair> body,
                       Continuation<? super Unit> continuation);
}
