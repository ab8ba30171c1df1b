// Stand-in for the XDroidMvp library: builds Retrofit services (Gson, RxJava2) on an OkHttp client
// configured from the registered provider, one Retrofit per base URL, and gives the stream
// transformers every API call composes (d(): result-to-error mapping, c(): io/main threads).
package cn.droidlover.xdroidmvp.g;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class h {
    private static final String LOG_TAG = "XApi";
    private static e provider;
    private static h instance;

    private final Map<String, Retrofit> retrofits = new HashMap<>();

    /** Registers the app's network settings; used by clients built afterwards. */
    public static void a(e netProvider) {
        provider = netProvider;
    }

    static e b() {
        return provider;
    }

    public static synchronized h a() {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** The Retrofit for baseUrl; useRx adds the RxJava2 call adapter. */
    public synchronized Retrofit a(String baseUrl, boolean useRx) {
        String key = baseUrl + "|" + useRx;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final e p = provider;
        if (p != null) {
            if (p.d() > 0) {
                builder.connectTimeout(p.d(), TimeUnit.MILLISECONDS);
            }
            if (p.e() > 0) {
                builder.readTimeout(p.e(), TimeUnit.MILLISECONDS);
            }
            CookieJar cookieJar = p.b();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            final f handler = p.c();
            if (handler != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(handler.a(chain.request()));
                    }
                });
            }
            Interceptor[] interceptors = p.a();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    if (interceptor != null) {
                        builder.addInterceptor(interceptor);
                    }
                }
            }
            if (p.f()) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        cn.droidlover.xdroidmvp.f.b_2.b(LOG_TAG, "--> " + request.method() + " " + request.url());
                        Response response = chain.proceed(request);
                        cn.droidlover.xdroidmvp.f.b_2.b(LOG_TAG, "<-- " + response.code() + " " + request.url());
                        return response;
                    }
                });
            }
            builder.retryOnConnectionFailure(p.g());
            p.a(builder);
        }
        return builder.build();
    }

    /** Turns a result that is a b_2 (IModel) reporting an auth, business or no-data state into a d_2. */
    public static <T> FlowableTransformer<T, T> d() {
        return upstream -> upstream.flatMap(result -> {
            if (result instanceof b_2) {
                b_2 model = (b_2) result;
                if (model.isAuthError()) {
                    return Flowable.<T>error(new d_2(model.getErrorMsg(), d_2.AUTH_ERROR));
                }
                if (model.isBizError()) {
                    return Flowable.<T>error(new d_2(model.getErrorMsg(), d_2.BUSINESS_ERROR));
                }
                if (model.isNull()) {
                    return Flowable.<T>error(new d_2(model.getErrorMsg(), d_2.NO_DATA));
                }
            }
            return Flowable.just(result);
        });
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> c() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
