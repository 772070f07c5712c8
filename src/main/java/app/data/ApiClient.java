package app.data;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import x6.a0_2;
import x6.b0_2;
import x6.w;

/**
 * Builds the HTTP client and the service proxy lazily, each once, on first use through getApi.
 */
public final class ApiClient {
    public static final Lazy retrofit$delegate = b3.c.u(new Function0<b0_2>() {
        @Override
        public b0_2 invoke() {
            u6.b_2 logging = new u6.b_2();
            logging.c_3 = 4;
            i6.v_2.a_2 builder = new i6.v_2.a_2();
            builder.c_3.add(logging);
            i6.v_2 client = new i6.v_2(builder);
            w platform = w.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            i6.r_2.a_2 urlBuilder = new i6.r_2.a_2();
            urlBuilder.d(null, "https://app.example/api/");
            i6.r_2 baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.f;
            // The base URL must end in "/" (its last path segment is empty). Relative paths such
            // as "maps" then resolve under it: ".../api/" + "maps" gives ".../api/maps", while
            // ".../api" + "maps" would give ".../maps".
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            x4.j_2 gson = new x4.j_2();
            converterFactories.add(new y6.a_2(gson));
            Executor executor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            x6.h_2 defaultAdapterFactory = new x6.h_2(executor);
            adapterFactories.addAll(platform.a ? Arrays.asList(new x6.c.a_2[]{x6.e_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
            // Capacity counts the built-in converter, the JSON converter and the optional platform
            // one. With platform.a set that is 1 + 1 + 1 = 3.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // The built-in converter is added ahead of the JSON converter, and the platform extra
            // goes last.
            allConverterFactories.add(new x6.a_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(x6.s_2.a) : Collections.emptyList());
            return new b0_2(client, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(adapterFactories));
        }
    });
    public static final Lazy apiService$delegate = b3.c.u(new Function0<MapApi>() {
        @Override
        public MapApi invoke() {
            Object value = retrofit$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            b0_2 retrofitInstance = (b0_2) value;
            // java.lang.reflect.Proxy can only implement interfaces.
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
                // Super-interfaces are queued so the whole hierarchy is checked, not just MapApi.
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // When retrofitInstance.f is set, every declared non-static method is passed to b()
            // here, at creation time. Default methods are skipped when platform.a is set.
            if (retrofitInstance.f) {
                w platform = w.c;
                for (Method method : MapApi.class.getDeclaredMethods()) {
                    if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofitInstance.b(method);
                    }
                }
            }
            return (MapApi) Proxy.newProxyInstance(MapApi.class.getClassLoader(), new Class[]{MapApi.class}, new a0_2(retrofitInstance));
        }
    });

    /**
     * Every call returns the same proxy instance.
     */
    public static MapApi getApi() {
        Object value = apiService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (MapApi) value;
    }
}
