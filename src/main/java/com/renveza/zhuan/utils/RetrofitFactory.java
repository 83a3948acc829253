/*
 * Creates one shared Retrofit instance on first use, on top of an OkHttp client with a 50 MiB disk
 * cache, Stetho network inspection and two application interceptors that run in the order they are
 * added. The cache interceptor goes first. Offline it forces answers from the cache and accepts
 * entries up to a week stale; online it keeps the request's own Cache-Control. In both cases it
 * adds a pocket_user cookie taken from the login state. The second interceptor then adds device,
 * version, client type and ROM parameters to GET query strings, or to form and multipart bodies.
 */
package com.renveza.zhuan.utils;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.bean.login.LoginManager;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {

    /**
     * Volatile, so a thread that passes the unlocked null check in getRetrofit sees a fully built
     * instance.
     */
    private static volatile Retrofit mRetrofit;
    private static final Object mLock=new Object();

    //添加cookie
    private static String getCookie() {
        // With no logged-in user the result is an empty string, and the interceptor still adds a
        // cookie header carrying that empty value.
        String user = LoginManager.getInstance().getPocket_user();
        if(TextUtils.isEmpty(user)){return "";}

        // Encodes the value so that characters such as spaces, ';' or '=' cannot break the cookie
        // syntax; a space becomes '+'.
        user = URLEncoder.encode(user);

        StringBuilder sb = new StringBuilder();

        sb.append("pocket_user").append("=").append(user);
        return sb.toString();
    }


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from building two clients.
     */
    public static Retrofit getRetrofit(){

        if (mRetrofit==null) {
            synchronized(mLock){
                if (mRetrofit==null) {
                    int cacheSize = 50 * 1024 * 1024; // 50 MiB
                    // 50 * 1024 * 1024 = 52,428,800 bytes in the HttpCache folder of the app cache
                    // dir; InitApp.sContext must be set before the first call.
                    Cache cache = new Cache(new File(InitApp.sContext.getCacheDir(), "HttpCache"), cacheSize);

                    Interceptor interceptor = getCommonParamsInterceptor();

                    // The Stetho network interceptor sees the request as it is sent, after both
                    // application interceptors have added their headers and parameters.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .cache(cache)
                            .addNetworkInterceptor(new StethoInterceptor())
                            .addInterceptor(mCacheControlIntercept)
                            .addInterceptor(interceptor)

                            .connectTimeout(15l, TimeUnit.SECONDS)
                            .readTimeout(15l, TimeUnit.SECONDS)
                            .writeTimeout(15l, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true);


                    // The base URL comes from the api.host system property, with a fixed default
                    // when it is unset; createAsync makes calls run through OkHttp's asynchronous
                    // enqueue.
                    Retrofit retrofit =  new Retrofit.Builder()
                            .baseUrl(System.getProperty("api.host", "http://203.0.113.10/"))
                            .client(builder.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                            .build();
                    mRetrofit=retrofit;

                }
            }
        }

        return mRetrofit;
    }



    private static final Interceptor mCacheControlIntercept = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // Offline, FORCE_CACHE is set first, but the header call below replaces that
            // Cache-Control value, so the request finally carries only-if-cached with max-stale.
            if (!NetworkUtils.isNetworkConnected(InitApp.sContext)) {
                builder.cacheControl(CacheControl.FORCE_CACHE).build();
            }

            if (NetworkUtils.isNetworkConnected(InitApp.sContext)) {
                // 有网络时沿用请求自身的缓存策略
                String cacheControl = chain.request().cacheControl().toString();
                builder.header("Cache-Control", cacheControl).addHeader("cookie",getCookie()).removeHeader("Pragma");
            } else {
                //无网络时，设置超时为1周
                int maxStale = 60 * 60 * 24 * 7;
                // With only-if-cached, OkHttp never goes to the network: it returns the cached
                // entry, even up to a week past expiry, or a 504 response if there is none.
                builder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).addHeader("cookie",getCookie()).removeHeader("Pragma").build();
            }
            return chain.proceed(builder.build());
        }
    };


    public static Interceptor getCommonParamsInterceptor() {
        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // The method name is lowercased before comparing, so GET in any case takes this
                // branch and gets the parameters in its query string.
                if (TextUtils.equals("get", request.method().toLowerCase())) {
                    // addQueryParameter appends, so a URL that already has imei=x ends up with two
                    // imei parameters.
                    HttpUrl.Builder httpBuilder = request.url().newBuilder()
                            .addQueryParameter("imei", DeviceUtils.getIMEI())
                            .addQueryParameter("imsi", DeviceUtils.getIMSI())
                            .addQueryParameter("version", DeviceUtils.getVersion())
                            .addQueryParameter("client_type", "1")
                            .addQueryParameter("system", OsUtils.getRom());

                    request = request.newBuilder().method(request.method(), request.body())
                            .url(httpBuilder.build())
                            .build();

                    return chain.proceed(request);
                }

                RequestBody body = request.body();
                RequestBody newBody = null;

                // Only form and multipart bodies are rewritten; a null body or any other body
                // type, such as a raw JSON body, goes on unchanged.
                if (body != null) {
                    if (body instanceof FormBody) {
                        newBody = addParameterToFormBody((FormBody) body);
                    } else if (body instanceof MultipartBody) {
                        newBody = addParameterToMultiparyBody((MultipartBody) body);
                    }

                    if (newBody != null) {
                        request = request.newBuilder()
                                .url(request.url())
                                .method(request.method(), newBody)
                                .build();

                        return chain.proceed(request);
                    }
                }
                return chain.proceed(request);
            }
        };
    }

    /**
     * Builds a new form-type multipart body with the five common parts first, then copies every
     * original part in order. The original body's multipart type is not kept, and a new boundary
     * is generated.
     */
    private static RequestBody addParameterToMultiparyBody(MultipartBody body) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("imei", DeviceUtils.getIMEI());
        builder.addFormDataPart("imsi", DeviceUtils.getIMSI());
        builder.addFormDataPart("version", DeviceUtils.getVersion());
        builder.addFormDataPart("client_type", "1");
        builder.addFormDataPart("system", OsUtils.getRom());

        if (body != null) {
            int count = body.size();
            for (int i = 0; i < count; i++) {
                builder.addPart(body.part(i));
            }
        }

        return builder.build();
    }

    /**
     * Puts the five common fields first, then re-adds each original name and value pair, so page=2
     * becomes imei=...&imsi=...&version=...&client_type=1&system=...&page=2; repeated names are
     * all kept.
     */
    private static RequestBody addParameterToFormBody(FormBody body) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("imei", DeviceUtils.getIMEI());
        builder.add("imsi", DeviceUtils.getIMSI());
        builder.add("version", DeviceUtils.getVersion());
        builder.add("client_type", "1");
        builder.add("system", OsUtils.getRom());

        if (body != null) {
            int count = body.size();
            for (int i = 0; i < count; i++) {
                builder.add(body.name(i), body.value(i));
            }
        }

        return builder.build();
    }
}
