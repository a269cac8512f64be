package com.rent.zona.baselib.network.service;

import com.alibaba.fastjson.JSON;
import com.ixsara.besthouse.config.Config;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Retrofit services against the app's server root. The call adapter is synchronous: a
 * service Observable runs its request on the subscribing thread, so callers pick the thread with
 * subscribeOn.
 */
public class ServiceFactory {

    private static final ServiceFactory INSTANCE = new ServiceFactory();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Retrofit mGsonRetrofit = build(GsonConverterFactory.create());
    private final Retrofit mJsonRetrofit = build(new FastJsonConverterFactory());
    private final Retrofit mStringRetrofit = build(ScalarsConverterFactory.create());

    private ServiceFactory() {
    }

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    /** Answers parsed with Gson into the declared types. */
    public <T> T forService(Class<T> service) {
        return mGsonRetrofit.create(service);
    }

    /** Answers parsed with fastjson. */
    public <T> T getJSONService(Class<T> service) {
        return mJsonRetrofit.create(service);
    }

    /** Answers returned as plain strings. */
    public <T> T getStringService(Class<T> service) {
        return mStringRetrofit.create(service);
    }

    private Retrofit build(Converter.Factory converter) {
        return new Retrofit.Builder()
                .baseUrl(Config.url + "/")
                .client(mClient)
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static class FastJsonConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    return JSON.parseObject(body.string(), type);
                } finally {
                    body.close();
                }
            };
        }
    }
}
