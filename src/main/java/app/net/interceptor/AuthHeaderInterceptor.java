package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Passes every request on with fixed Authorization and content-type headers added.
 */
public final class AuthHeaderInterceptor implements Interceptor {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Name and value are fixed literals, so every request through here carries the same pair.
        // Method and body are passed through as they came.
        Request request = chain.request().newBuilder()
                .addHeader("Authorization", "androidx.multidex")
                .addHeader("content-type", "application/json")
                .build();
        return chain.proceed(request);
    }
}
