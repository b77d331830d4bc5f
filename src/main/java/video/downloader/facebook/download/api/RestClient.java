/*
 * Builds one shared Retrofit with Instagram's site as base URL, Gson and RxJava2 support, and
 * hands out APIServices through it. Each response reaches intercept, which passes non-200 replies
 * on untouched and rewrites JSON-object bodies to a compact form that it also logs in chunks. The
 * logging interceptor, added after it, sees each response before intercept rewrites it.
 */
package video.downloader.facebook.download.api;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    public static Retrofit retrofit;
    /**
     * Created eagerly at class load, so the constructor and its Retrofit build run once before
     * getInstance first returns.
     */
    public static final RestClient restClient = new RestClient();

    public static RestClient getInstance() {
        return restClient;
    }

    private RestClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep session cookies out of the log
        logging.redactHeader("Cookie");

        OkHttpClient client = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES).connectTimeout(2, TimeUnit.MINUTES).writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(this::intercept).addInterceptor(logging).build();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
    }

    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response proceed = null;
        try {
            proceed = chain.proceed(chain.request());
            if (proceed.code() != 200) {
                return proceed;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // Timeouts are printed and rethrown so the call still fails; other IOExceptions
            // propagate without logging.
            throw e;
        }
        // the original body is consumed here, so each answer below hands on a copy of it
        String text = proceed.body().string();
        try {
            // Parsing and re-serializing drops whitespace; a body that is not a single JSON
            // object, such as an array or HTML, throws and takes the raw-text branch below, which
            // skips logging.
            String body = new JSONObject(text).toString();
            printMsg("" + body);
            return proceed.newBuilder()
                    .body(ResponseBody.create(proceed.body().contentType(), body))
                    .build();
        } catch (Exception e2) {
            e2.printStackTrace();
            return proceed.newBuilder()
                    .body(ResponseBody.create(proceed.body().contentType(), text))
                    .build();
        }
    }

    private void printMsg(String msg) {
        int maxLogSize = 4050;
        // With maxLogSize 4050, a 9000-character message runs i from 0 to 2 and logs slices
        // 0-4050, 4050-8100 and 8100-9000, keeping each entry under logcat's size limit.
        for (int i = 0; i <= msg.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > msg.length() ? msg.length() : end;
            Log.d("Response::", msg.substring(start, end));
        }
    }

    public APIServices getService() {
        return retrofit.create(APIServices.class);
    }
}
