/*
 * Declares the Retrofit endpoints: a relative GET parsed into a GameModel and a header-carrying
 * GET to any URL.
 */
package video.downloader.facebook.download.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import video.downloader.facebook.download.mymodel.GameModel;

public interface APIServices {

    String gameURl = "http://backend.example/api/";

    @GET("get-selfie-data")
    Call<GameModel> getGame();

    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
