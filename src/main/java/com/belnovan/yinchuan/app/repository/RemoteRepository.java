/*
 * Single shared HTTP gateway to the backend, holding one OkHttpClient with 30-second timeouts,
 * logging and token refresh. Every call goes through getRequest, which adds a timestamp, signs the
 * parameters and attaches the stored tokens as headers on a form POST. asynchronousRequest maps
 * each outcome onto OnResponseListener. A JSON body with code "0" yields its data, and any other
 * code yields error_description. Transport and HTTP errors yield a fixed message. Tokens are read
 * from UserRepository and written back to it after a refresh.
 */
package com.belnovan.yinchuan.app.repository;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.utils.RSAUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.xutils.common.util.LogUtil;

public class RemoteRepository {

    private static final String TAG = "RemoteRepository";

    private static final String OPENID = "test_openid";

    /**
     * The yinchuan.base_url system property can override the base address. It is read once, when
     * the class loads.
     */
    public static final String BASE_URL = System.getProperty("yinchuan.base_url", "http://203.0.113.10:9099");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RemoteRepository remoteRepository = null;

    private OkHttpClient okHttpClient;

    private UserRepository userRepository;

    private RemoteRepository() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The logging interceptor is added as a network interceptor, so it records each exchange,
        // including the retry after a token refresh. TokenInterceptor wraps those exchanges at
        // application level.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(new TokenInterceptor())
                .build();
        userRepository = UserRepository.getInstance();
    }

    public static RemoteRepository getInstance() {
        if(remoteRepository == null) {
            synchronized (RemoteRepository.class) {
                if(remoteRepository == null) {
                    remoteRepository = new RemoteRepository();
                }
            }
        }
        return remoteRepository;
    }

    public void asynchronousRequest(String url, Map<String, Object> params, final OnResponseListener onResponseListener) {
        try {
            // An exception while building or queuing the request, such as from signing, is caught
            // below and reported through onFailure instead of reaching the caller.
            Call call = okHttpClient.newCall(getRequest(url, params));
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    onResponseListener.onFailure("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u778c\u7761");
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // A 401 reaches this point only when TokenInterceptor did not retry: either no
                    // refresh token was stored or the refresh call returned a status other than
                    // 200.
                    if(response.code() == 401) {
                        response.close();
                        onResponseListener.onTokenExpired();
                    } else if(response.code() == 404 || response.code() == 500){
                        response.close();
                        onResponseListener.onFailure("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u778c\u7761");
                    } else {
                        String responseStr = response.body().string();
                        if(responseStr == null || responseStr.length() == 0) {
                            onResponseListener.onFailure("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u778c\u7761");
                        } else {
                            JSONObject responseBody;
                            try {
                                // A body that is no JSON, such as a proxy's error page, is a failure.
                                responseBody = JSON.parseObject(responseStr);
                            } catch (Exception e) {
                                onResponseListener.onFailure("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u778c\u7761");
                                return;
                            }
                            if ("0".equals(responseBody.getString("code"))) {
                                // Data that is not an object is wrapped under a "data" key, so
                                // {"code":"0","data":[1,2]} reaches onSuccess as {"data":[1,2]}.
                                if(responseBody.get("data") instanceof JSONObject) {
                                    onResponseListener.onSuccess(responseBody.getJSONObject("data"));
                                } else {
                                    JSONObject data = new JSONObject();
                                    data.put("data", responseBody.getJSONArray("data"));
                                    onResponseListener.onSuccess(data);
                                }
                            } else {
                                onResponseListener.onFailure(responseBody.getString("error_description"));
                            }
                        }
                    }
                }
            });
        }catch (Exception e) {
            onResponseListener.onFailure("\u670d\u52a1\u5668\u6253\u4e86\u4e2a\u778c\u7761");
        }
    }

    /**
     * This blocking call is used by TokenInterceptor. On HTTP 200 it returns the body's data
     * object without checking its code; on any other status it returns null.
     */
    private JSONObject synchronousRequest(String url, Map<String, Object> params) throws Exception {
        Call call = okHttpClient.newCall(getRequest(url, params));
        Response response = call.execute();
        if (response.code() == 200) {
            JSONObject responseBody = JSON.parseObject(response.body().string());
            return responseBody.getJSONObject("data");
        } else {
            response.close();
            return null;
        }
    }

    private class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(@NonNull String message) {
            Log.d(TAG, message);
        }
    }

    private Request getRequest(String url, Map<String, Object> params) throws Exception {
        // This changes the caller's map. The timestamp is added before both the form body and the
        // signature are built, so the signed fields equal the sent ones. For example, a map with
        // "mobile" and "type" is sent as three fields.
        params.put("timestamp", System.currentTimeMillis());
        FormBody.Builder formBody = new FormBody.Builder();
        for(Map.Entry<String, Object> param : params.entrySet()) {
            formBody.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return new Request.Builder()
                .url(BASE_URL + url)
                .addHeader("openid", OPENID)
                .addHeader("signInfo", RSAUtils.sign(params))
                .addHeader("refreshToken", userRepository.getRefreshToken())
                .addHeader("Authorization", userRepository.getAccessToken())
                .post(formBody.build())
                .build();
    }

    // On a 401, refreshes the access token once and retries the request with it.
    private class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // The refresh call uses this same client and so passes through this interceptor too.
            // Excluding its URL stops a 401 from the refresh itself from triggering another
            // refresh.
            if(!request.url().toString().contains("/auth/refresh") && response.code() == 401) {
                String refreshToken = userRepository.getRefreshToken();
                if(!TextUtils.isEmpty(refreshToken)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("refreshToken", refreshToken);
                    try {
                        JSONObject responseBody = synchronousRequest("/v1/auth/refresh", params);
                        if(responseBody != null) {
                            String accessToken = responseBody.getString("access_token");
                            userRepository.setAccessToken(accessToken);
                            userRepository.setRefreshToken(responseBody.getString("refresh_token"));
                            userRepository.update();
                            // Only Authorization is replaced on the retry. The first response is
                            // closed beforehand to release its connection.
                            request = request.newBuilder()
                                    .header("Authorization", accessToken)
                                    .build();
                            response.close();
                            return chain.proceed(request);
                        }
                    } catch (Exception e) {
                        LogUtil.d("exception:" + e.getMessage());
                        // Refresh errors are rethrown as IOException, which OkHttp passes to
                        // asynchronousRequest's onFailure.
                        throw new IOException(e);
                    }
                }
            }
            return response;
        }

    }

    /**
     * Callbacks triggered by the call arrive on an OkHttp worker thread. A request that cannot be
     * built is reported on the calling thread.
     */
    public interface OnResponseListener {

        void onSuccess(JSONObject data);

        void onFailure(String message);

        void onTokenExpired();

    }

}
