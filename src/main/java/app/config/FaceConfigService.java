/*
 * Retrofit interface for the face-biometric config endpoint, where a GET reads the current
 * ConfigData and a PUT sends a raw body and returns ConfigData, both as suspending calls.
 */
package app.config;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import model.ConfigData;

public interface FaceConfigService {
    @GET("/ams/face-biometric/config")
    Object getFaceConfig(Continuation<? super ConfigData> continuation);

    @PUT("/ams/face-biometric/config")
    Object postFaceConfig(@Body RequestBody body, Continuation<? super ConfigData> continuation);
}
