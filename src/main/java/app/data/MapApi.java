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

import kotlin.coroutines.Continuation;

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
 * Service interface in the suspend-function shape: each method takes a trailing Continuation that
 * receives the Response, and returns Object so the call can suspend. ApiClient builds it as a
 * dynamic proxy, so it must stay a non-generic interface.
 */
public interface MapApi {

    /**
     * signIn, signUp and resetPassword take no token, so they can be called while no one is signed
     * in.
     */
    @POST("signIn")
    @Headers("Content-Type: application/json")
    Object signIn(@Body JsonObject body, Continuation<? super Response<UserResponse>> continuation);

    /**
     * No Authorization header and no body are sent here.
     */
    @POST("signOut")
    @Headers("Content-Type: application/json")
    Object signOut(Continuation<? super Response<SignOutResponse>> continuation);

    /**
     * The token goes into the Authorization header exactly as passed; nothing here adds a prefix
     * to it.
     */
    @GET("maps")
    @Headers("Content-Type: application/json")
    Object getMaps(@Header("Authorization") String token, Continuation<? super Response<MapsResponse>> continuation);

    @GET("travels")
    @Headers("Content-Type: application/json")
    Object getTravels(@Header("Authorization") String token, Continuation<? super Response<TravelsResponse>> continuation);

    /**
     * Path values are put into the URL segment and, by Retrofit's default, URL-encoded.
     */
    @PUT("spot/{spotId}")
    @Headers("Content-Type: application/json")
    Object updateSpot(@Header("Authorization") String token, @Path("spotId") String spotId, @Body JsonObject body, Continuation<? super Response<SpotResponse>> continuation);

    @GET("travel/{travelId}/steps")
    @Headers("Content-Type: application/json")
    Object getSteps(@Header("Authorization") String token, @Path("travelId") String travelId, Continuation<? super Response<StepsResponse>> continuation);

    @GET("user")
    @Headers("Content-Type: application/json")
    Object getUser(@Header("Authorization") String token, Continuation<? super Response<UserResponse>> continuation);

    @PUT("user")
    @Headers("Content-Type: application/json")
    Object updateUser(@Header("Authorization") String token, @Body JsonObject body, Continuation<? super Response<UserResponse>> continuation);

    @POST("signUp")
    @Headers("Content-Type: application/json")
    Object signUp(@Body JsonObject body, Continuation<? super Response<UserResponse>> continuation);

    @POST("resetPwd")
    @Headers("Content-Type: application/json")
    Object resetPassword(@Body JsonObject body, Continuation<? super Response<UserResponse>> continuation);

    @POST("maps")
    @Headers("Content-Type: application/json")
    Object createMap(@Header("Authorization") String token, @Body JsonObject body, Continuation<? super Response<MapResponse>> continuation);

    @DELETE("spot/{spotId}")
    @Headers("Content-Type: application/json")
    Object deleteSpot(@Header("Authorization") String token, @Path("spotId") String spotId, Continuation<? super Response<UserResponse>> continuation);

    @GET("map/{mapId}/spots")
    @Headers("Content-Type: application/json")
    Object getSpots(@Header("Authorization") String token, @Path("mapId") String mapId, Continuation<? super Response<SpotsResponse>> continuation);

    @POST("map/{mapId}")
    @Headers("Content-Type: application/json")
    Object updateMap(@Header("Authorization") String token, @Path("mapId") String mapId, @Body JsonObject body, Continuation<? super Response<SpotResponse>> continuation);

    @Multipart
    @POST("images")
    Object uploadImage(@Header("Authorization") String token, @Part("spotId") RequestBody spotId, @Part MultipartBody.Part image, Continuation<? super Response<ImageResponse>> continuation);

    @POST("links")
    @Headers("Content-Type: application/json")
    Object createLink(@Header("Authorization") String token, @Body JsonObject body, Continuation<? super Response<LinkResponse>> continuation);

    /**
     * The search request goes through the app's own server and carries the user token.
     */
    @POST("google/search")
    @Headers("Content-Type: application/json")
    Object searchGoogle(@Header("Authorization") String token, @Body JsonObject body, Continuation<? super Response<SearchResponse>> continuation);

}
