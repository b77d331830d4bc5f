/*
 * Lazily builds and caches one Retrofit for the feedback backend, with AuthHeaderInterceptor on
 * every request and 100-second connect and read timeouts.
 */
package video.downloader.facebook.download.feedbackapi;

import java.util.concurrent.TimeUnit;

import app.net.interceptor.AuthHeaderInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

   public static String BASE_URL = "https://backend.example/api/";

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Built on the first call only, so a BASE_URL changed afterwards has no effect on the
        // cached instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(AuthHeaderInterceptor.INSTANCE)
                            .connectTimeout(100, TimeUnit.SECONDS)
                            .readTimeout(100, TimeUnit.SECONDS)
                            .build()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
