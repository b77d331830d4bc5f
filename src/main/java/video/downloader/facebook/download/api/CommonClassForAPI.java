package video.downloader.facebook.download.api;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CommonClassForAPI {
    private static CommonClassForAPI commonClassForAPI;

    public static CommonClassForAPI getInstance() {
        if (commonClassForAPI == null) {
            commonClassForAPI = new CommonClassForAPI();
        }
        return commonClassForAPI;
    }

    /**
     * Sends the GET with the cookie header and a browser user agent off the main thread, and
     * delivers the answer or the error to the observer on the main thread.
     */
    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        RestClient.getInstance().getService().callResult(url, cookie, "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.91 Mobile Safari/537.36")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
