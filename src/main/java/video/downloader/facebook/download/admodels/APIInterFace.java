/*
 * Retrofit interface with a single GET to the getads endpoint, which returns an AdsModel for an
 * app id.
 */
package video.downloader.facebook.download.admodels;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterFace {

    /**
     * Asks the ad-configuration server for the ad ids of the given app number.
     */
    @GET("getads")
    Call<AdsModel> getads(@Query("app_id") int appId);
}
