/*
 * Rewrites each outgoing request so it carries the token given at construction as a Bearer
 * Authorization header and asks for JSON, then hands the rewritten request on down the OkHttp
 * chain.
 */
package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored api_token to every request. Kind 0 is the only kind.
 */
public final class AuthInterceptor implements Interceptor {
    public final int kind;
    public final String token;

    public AuthInterceptor(int kind, String token) {
        this.kind = kind;
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any value already set under the same name, so a request never carries
        // two Authorization headers.
        Request request = chain.request().newBuilder()
                .header("Authorization", "Bearer " + token)
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
