/*
 * A lazily created singleton that runs the cookie-carrying GET through RestClient's service. It
 * hands the JSON answer, or the error, to an observer supplied by the caller.
 */
package video.downloader.facebook.download.api;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CommonClassForAPI {
    private static CommonClassForAPI commonClassForAPI;

    /**
     * The first call creates the instance, and every later call returns that same one.
     */
    public static CommonClassForAPI getInstance() {
        if (commonClassForAPI == null) {
            commonClassForAPI = new CommonClassForAPI();
        }
        return commonClassForAPI;
    }

    /**
     * Sends the GET with the cookie header and a browser user agent off the main thread, and
     * delivers the answer or the error to the observer on the main thread. The caller keeps one
     * observer for every request, and an observer may be subscribed only once, so each request
     * gets a fresh one that hands on to it until it is disposed.
     */
    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        RestClient.getInstance().getService().callResult(url, cookie, "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.91 Mobile Safari/537.36")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject response) {
                        // Each event is dropped once the caller has disposed its observer, so a
                        // screen that has gone away gets no late callback.
                        if (!observer.isDisposed()) observer.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!observer.isDisposed()) observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (!observer.isDisposed()) observer.onComplete();
                    }
                });
    }
}
