// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: only the members
// the app calls. Each request goes through OkHttp off the main thread (post: url-encoded form, upload:
// multipart, get: plain) and its answer reaches the listener on the main looper.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class AndroidNetworking {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AndroidNetworking");
        t.setDaemon(true);
        return t;
    });

    public static Builder post(String url) { return new Builder(url, "post"); }
    public static Builder get(String url) { return new Builder(url, "get"); }
    public static Builder upload(String url) { return new Builder(url, "upload"); }

    public static class Builder {
        private final String url, kind;
        private final FormBody.Builder form = new FormBody.Builder();
        private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private boolean hasPart;

        Builder(String url, String kind) { this.url = url; this.kind = kind; }

        public Builder addBodyParameter(String key, String value) { form.add(key, value == null ? "" : value); return this; }
        public Builder addMultipartParameter(String key, String value) { multipart.addFormDataPart(key, value == null ? "" : value); hasPart = true; return this; }
        public Builder addMultipartFile(String key, File file) {
            if (file == null) return this;
            multipart.addFormDataPart(key, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
            hasPart = true;
            return this;
        }
        /**
         * Tag and priority are ignored in this stub. The library uses the tag to cancel requests
         * and the priority to order its queue.
         */
        public Builder setTag(Object tag) { return this; }
        public Builder setPriority(Priority priority) { return this; }

        public ANRequest build() {
            Request.Builder request = new Request.Builder().url(url);
            if (kind.equals("post")) request.post(form.build());
            if (kind.equals("upload")) request.post(hasPart ? multipart.build() : form.build());
            return new ANRequest(request.build());
        }
    }

    public static class ANRequest {
        private final Request request;

        ANRequest(Request request) { this.request = request; }

        /**
         * The listener is never called in this stub, unlike the library, which reports upload
         * progress to it.
         */
        public ANRequest setUploadProgressListener(UploadProgressListener listener) { return this; }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            send(body -> listener.onResponse(new JSONObject(body)), listener::onError);
        }

        public void getAsJSONArray(JSONArrayRequestListener listener) {
            send(body -> listener.onResponse(new JSONArray(body)), listener::onError);
        }

        private interface Parse { void accept(String body) throws Exception; }
        private interface Fail { void accept(ANError error); }

        private void send(Parse parse, Fail fail) {
            Handler main = new Handler(Looper.getMainLooper());
            POOL.execute(() -> {
                String body;
                try (Response response = CLIENT.newCall(request).execute()) {
                    // The body goes to the parser whatever the HTTP status. The library instead
                    // sends a non-success status to onError as an ANError that carries the code.
                    body = response.body().string();
                } catch (Exception e) {
                    main.post(() -> fail.accept(new ANError(String.valueOf(e))));
                    return;
                }
                main.post(() -> {
                    try {
                        parse.accept(body);
                    } catch (org.json.JSONException e) {
                        fail.accept(new ANError("parseError " + e.getMessage()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            });
        }
    }
}
