package com.example.mylibrary.http;

import androidx.collection.SimpleArrayMap;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Form posts to the app's server. The url is used as given; the map entries become the
 * form-encoded body. Callbacks run on OkHttp's background thread.
 */
public class HttpOK {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface HttpOkCallback extends Callback {
        /** Called with the request builder before the request is sent. */
        void setHeader(Request.Builder builder);
    }

    public static void postHttpMap(String url, final HttpOkCallback callback, SimpleArrayMap<String, ?> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.size(); i++) {
            body.add(params.keyAt(i), String.valueOf(params.valueAt(i)));
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        callback.setHeader(builder);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, so callers may read it on any thread.
                Response buffered;
                try (ResponseBody raw = response.body()) {
                    byte[] bytes = raw.bytes();
                    buffered = response.newBuilder().body(ResponseBody.create(raw.contentType(), bytes)).build();
                } catch (IOException e) {
                    callback.onFailure(call, e);
                    return;
                }
                callback.onResponse(call, buffered);
            }
        });
    }
}
