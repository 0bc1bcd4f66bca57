/*
 * Gives the network layer its shared configuration, Context, Gson and NetworkConfig, plus builders
 * for the HTTP client and for Retrofit.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;

import config.AppConfig;
import app.preference.NetworkConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface AppComponent
{
    AppConfig getBaseConfig();
    
    Context getContext();
    
    Gson getGson();
    
    void init();
    
    OkHttpClient.Builder getOkHttpBuilder();
    
    NetworkConfig getNetworkConfig();
    
    Retrofit.Builder getRetrofitBuilder();
}
