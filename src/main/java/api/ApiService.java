package api;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The game server's endpoints. Each path is relative to the base URL; a body is a JSON object or
 * a JSON array, as the callback for that path expects.
 */
public interface ApiService {
    /**
     * Form POST: each map entry becomes one URL-encoded field. The raw JSON comes back unparsed,
     * so each callback reads the shape it expects.
     */
    @FormUrlEncoded
    @POST
    Call<JsonElement> post(@Url String path, @FieldMap Map<String, String> fields);

    // The same form POST as post, used by some screens.
    @FormUrlEncoded
    @POST
    Call<JsonElement> request(@Url String path, @FieldMap Map<String, String> fields);

    /**
     * GET with no query parameters.
     */
    @GET
    Call<JsonElement> get(@Url String path);

    /**
     * Each query map entry is added to the URL as a query parameter.
     */
    @GET
    Call<JsonElement> get(@Url String path, @QueryMap Map<String, String> query);

    // The same GET as get, used by the deposit history.
    @GET
    Call<JsonElement> fetch(@Url String path, @QueryMap Map<String, String> query);
}
