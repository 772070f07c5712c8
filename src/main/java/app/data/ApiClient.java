/*
 * Builds one Retrofit-backed MapApi the first time getApi is called and returns that same instance
 * afterwards. The retrofit delegate assembles an OkHttp client with a logging interceptor, checks
 * the base URL and adds a Gson converter. The apiService delegate pulls that Retrofit, checks that
 * MapApi and every interface it extends are non-generic interfaces, and asks Retrofit for its
 * proxy. Nothing is built before the first getApi call.
 */
package app.data;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * Kotlin's lazy with no mode given is synchronized, so concurrent first calls share one build;
     * if the builder throws, nothing is cached and the next getValue tries again.
     */
    public static final Lazy retrofit$delegate = LazyKt.lazy(new Function0<Retrofit>() {
        @Override
        public Retrofit invoke() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(logging);
            OkHttpClient client = builder.build();
            // The base URL must end in "/" (its last path segment is empty). Relative paths such
            // as "maps" then resolve under it: ".../api/" + "maps" gives ".../api/maps", while
            // ".../api" + "maps" would give ".../maps". The setting ikuzo.api.url points it elsewhere.
            HttpUrl baseUrl = HttpUrl.get(System.getProperty("ikuzo.api.url", "https://app.example/api/"));
            // pathSegments is never empty: a path of /api/ gives ["api", ""] and a bare / gives
            // [""], so reading the last entry cannot fail.
            List<String> pathSegments = baseUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Gson gson = new Gson();
            return new Retrofit.Builder().client(client).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
    });
    public static final Lazy apiService$delegate = LazyKt.lazy(new Function0<MapApi>() {
        @Override
        public MapApi invoke() {
            // Reading the Retrofit delegate here means the first API request builds both objects
            // in order.
            Object value = retrofit$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            Retrofit retrofitInstance = (Retrofit) value;
            if (!MapApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // The service and all of its super-interfaces must be non-generic
            ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
            deque.add(MapApi.class);
            while (!deque.isEmpty()) {
                Class<?> candidate = deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != MapApi.class) {
                        builder.append(" which is an interface of ");
                        builder.append(MapApi.class.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            return retrofitInstance.create(MapApi.class);
        }
    });

    /**
     * Any exception from the checks above surfaces from this call.
     */
    public static MapApi getApi() {
        Object value = apiService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (MapApi) value;
    }
}
