/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, with each path resolved
 * against ApiClient's base URL. Authenticated calls pass the token string unchanged as the
 * Authorization header value, so any scheme prefix must already be in it. Because every result is
 * a Response, a non-2xx status comes back as a Response carrying an error body rather than as an
 * exception. Network and conversion failures still throw.
 */
package app.data;

import com.google.gson.JsonObject;
import com.bralato.ikuzo.model.ImageResponse;
import com.bralato.ikuzo.model.LinkResponse;
import com.bralato.ikuzo.model.MapResponse;
import com.bralato.ikuzo.model.MapsResponse;
import com.bralato.ikuzo.model.SearchResponse;
import com.bralato.ikuzo.model.SignOutResponse;
import com.bralato.ikuzo.model.SpotResponse;
import com.bralato.ikuzo.model.SpotsResponse;
import com.bralato.ikuzo.model.StepsResponse;
import com.bralato.ikuzo.model.TravelsResponse;
import com.bralato.ikuzo.model.UserResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Service interface of suspend functions: on the JVM each takes a trailing Continuation that
 * receives the Response, and returns Object so the call can suspend. ApiClient builds it as a
 * dynamic proxy, so it must stay a non-generic interface.
 */
interface MapApi {

    /**
     * signIn, signUp and resetPassword send no Authorization header; body() of any Response is
     * null on a non-2xx status, whatever the declared type.
     */
    @POST("signIn")
    @Headers("Content-Type: application/json")
    suspend fun signIn(@Body body: JsonObject): Response<UserResponse?>

    @POST("signOut")
    @Headers("Content-Type: application/json")
    suspend fun signOut(): Response<SignOutResponse>

    @GET("maps")
    @Headers("Content-Type: application/json")
    suspend fun getMaps(@Header("Authorization") token: String): Response<MapsResponse>

    @GET("travels")
    @Headers("Content-Type: application/json")
    suspend fun getTravels(@Header("Authorization") token: String): Response<TravelsResponse>

    /**
     * Retrofit URL-encodes spotId into the path, "/" included, so one value always fills exactly
     * one segment.
     */
    @PUT("spot/{spotId}")
    @Headers("Content-Type: application/json")
    suspend fun updateSpot(@Header("Authorization") token: String, @Path("spotId") spotId: String, @Body body: JsonObject): Response<SpotResponse?>

    @GET("travel/{travelId}/steps")
    @Headers("Content-Type: application/json")
    suspend fun getSteps(@Header("Authorization") token: String, @Path("travelId") travelId: String): Response<StepsResponse>

    @GET("user")
    @Headers("Content-Type: application/json")
    suspend fun getUser(@Header("Authorization") token: String): Response<UserResponse>

    @PUT("user")
    @Headers("Content-Type: application/json")
    suspend fun updateUser(@Header("Authorization") token: String, @Body body: JsonObject): Response<UserResponse>

    @POST("signUp")
    @Headers("Content-Type: application/json")
    suspend fun signUp(@Body body: JsonObject): Response<UserResponse?>

    @POST("resetPwd")
    @Headers("Content-Type: application/json")
    suspend fun resetPassword(@Body body: JsonObject): Response<UserResponse?>

    /**
     * createMap posts to the same "maps" path that getMaps reads; only the HTTP method differs.
     */
    @POST("maps")
    @Headers("Content-Type: application/json")
    suspend fun createMap(@Header("Authorization") token: String, @Body body: JsonObject): Response<MapResponse>

    /**
     * deleteSpot's reply is read as UserResponse, not SpotResponse.
     */
    @DELETE("spot/{spotId}")
    @Headers("Content-Type: application/json")
    suspend fun deleteSpot(@Header("Authorization") token: String, @Path("spotId") spotId: String): Response<UserResponse>

    @GET("map/{mapId}/spots")
    @Headers("Content-Type: application/json")
    suspend fun getSpots(@Header("Authorization") token: String, @Path("mapId") mapId: String): Response<SpotsResponse>

    /**
     * updateMap uses POST where updateSpot uses PUT; its hash argument goes out as the
     * Authorization header, just as token does elsewhere.
     */
    @POST("map/{mapId}")
    @Headers("Content-Type: application/json")
    suspend fun updateMap(@Header("Authorization") hash: String, @Path("mapId") mapId: String, @Body payload: JsonObject): Response<SpotResponse>

    @Multipart
    @POST("images")
    suspend fun uploadImage(@Header("Authorization") token: String, @Part("spotId") spotId: RequestBody, @Part image: MultipartBody.Part): Response<ImageResponse?>

    @POST("links")
    @Headers("Content-Type: application/json")
    suspend fun createLink(@Header("Authorization") token: String, @Body body: JsonObject): Response<LinkResponse>

    /**
     * Same shape as updateMap: a hash as Authorization and a JSON payload.
     */
    @POST("google/search")
    @Headers("Content-Type: application/json")
    suspend fun searchGoogle(@Header("Authorization") hash: String, @Body payload: JsonObject): Response<SearchResponse>

}
