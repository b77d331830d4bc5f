package app.net.interceptor;

import h.k.i_2;
import h.o.b.d_2;

import i.a0;
import i.f0;
import i.i0;
import i.j0;
import i.n0.c_2;
import i.n0.h.g_2;
import i.y;
import i.z;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Rebuilds every request with fixed Authorization and content-type headers.
 */
public final class AuthHeaderInterceptor implements a0 {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final j0 a(a0.a chain) {
        // Every call replaces the request with a rebuilt one. No request passes through unchanged.
        g_2 realChain = (g_2) chain;
        f0 request = realChain.f;
        Objects.requireNonNull(request);
        d_2.e(request, "request");
        new LinkedHashMap<>();
        z url = request.b;
        String method = request.c;
        i0 body = request.e_4;
        Map tags;
        // Tags are copied into a new mutable map. An empty source gets a fresh empty map instead
        // of a copy.
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f;
            d_2.e(requestTags, "$this$toMutableMap");
            tags = new LinkedHashMap<>(requestTags);
        }
        y.a headers = request.d.g();
        d_2.e("Authorization", "name");
        d_2.e("androidx.multidex", "value");
        // Name and value are fixed literals, so every request through here carries the same pair.
        headers.a("Authorization", "androidx.multidex");
        d_2.e("content-type", "name");
        d_2.e("application/json", "value");
        headers.a("content-type", "application/json");
        // A null url stops the chain with IllegalStateException before any request is built.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        y builtHeaders = headers.c();
        byte[] emptyBytes = c_2.a_4;
        d_2.e(tags, "$this$toImmutableMap");
        Map immutableTags;
        // Empty tags are replaced by i_2.f. Non-empty tags are copied before being wrapped
        // read-only, so later edits to tags never reach the request.
        if (tags.isEmpty()) {
            immutableTags = i_2.f;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            d_2.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // Method and body are passed through as they came.
        return realChain.a(new f0(url, method, builtHeaders, body, immutableTags));
    }
}
