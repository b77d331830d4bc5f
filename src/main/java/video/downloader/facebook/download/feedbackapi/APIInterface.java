/*
 * Declares the feedback call: a form-encoded POST to feedback, resolved against the creating
 * Retrofit's base URL, sending seven string fields and parsing the reply into Feedback_model.
 */
package video.downloader.facebook.download.feedbackapi;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @POST("feedback")
    @FormUrlEncoded
    Call<Feedback_model> sendfeedback(
            @Field("app_name") String app_name,
            @Field("package_name") String package_name,
            @Field("title") String title,
            @Field("description") String description,
            @Field("device_name") String device_name,
            @Field("android_version") String android_version,
            @Field("version") String version
    );

}
