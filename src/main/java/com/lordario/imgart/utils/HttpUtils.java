/*
 * Sends requests to one backend whose base URL comes from a system property with a built-in
 * default, appending a method name for each call. Every call builds a fresh OkHttpClient, and most
 * of them also set long timeouts plus TLS settings from the platform's default trust store and
 * hostname verifier via the static helpers below. The blocking methods return the response body as
 * a string, so they cannot run on Android's main thread. The Authorization token is read from the
 * UserInfo SharedPreferences.
 */
package com.lordario.imgart.utils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    /**
     * Every endpoint is this base plus a method name, so the base needs a trailing slash; for
     * example, "deviceutils/setinfo" is appended directly after it.
     */
    private static String APIUrl = System.getProperty("imgart.api.url", "https://api.backend.example/api/");
    private static  final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static HttpUtils httpUtils;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static HttpUtils getInstance() {
        if (null == httpUtils) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    /**
     * Posts device identifiers as a form body without blocking. Both the response, closed unread,
     * and any failure are ignored.
     */
    public void SendDeviceInfoRequest(){
        // The SDK version code is sent as its decimal string, so 29 becomes "29". The package name
        // is a fixed literal rather than read from a Context.
        final FormBody formBody = new FormBody.Builder()
                .add("DeviceId",DeviceUtils.getUniqueDeviceId())
                .add("Model",DeviceUtils.getModel())
                .add("Manufacturer",DeviceUtils.getManufacturer())
                .add("AndroidID",DeviceUtils.getAndroidID())
                .add("SdkVersionName",DeviceUtils.getSDKVersionName())
                .add("SdkVersionCode",String.valueOf(DeviceUtils.getSDKVersionCode()))
                .add("PackageName","com.lordario.imgart")
                .build();
        // The connect timeout is 240 seconds, twice the read and write limits.
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)  //设置读取超时时间
                .writeTimeout(120, TimeUnit.SECONDS)  //设置写的超时时间
                .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier())
                .build();
        final Request request = new Request.Builder().url(APIUrl + "deviceutils/setinfo").post(formBody).build();
        // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so both
        // callbacks arrive off the calling thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                response.close();
            }
        });
    }


    /**
     * Blocks until the whole body is read. If no token was saved, the header becomes "Bearer
     * null", because string concatenation renders the null.
     */
    public String httpGet(String methodName) throws IOException {
        SPUtils spUtils = SPUtils.getInstance("UserInfo");
        String token = spUtils.getString("token",null);
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)  //设置读取超时时间
                .writeTimeout(120, TimeUnit.SECONDS)  //设置写的超时时间
                .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier())
                .build();
        final Request request = new Request.Builder().url(APIUrl + methodName).addHeader("Authorization","Bearer " + token).build();
        Response response = httpClient.newCall(request).execute();
        // string() reads the entire body into memory and closes it. The HTTP status is not
        // checked, so error bodies are returned the same way as successful ones.
        return response.body().string();
    }

    /**
     * Posts a form with no Authorization header and with OkHttp's default timeouts and TLS
     * settings, unlike the other calls here.
     */
    public String httpPostform(String methodName, FormBody formBody) throws Exception{
        OkHttpClient httpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(APIUrl + methodName).post(formBody).build();
        Response response = httpClient.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Works like httpGet but POSTs any RequestBody, such as a form or a JSON body, with the saved
     * bearer token.
     */
    public String SendPost(String methodName, RequestBody formBody) throws Exception {
        SPUtils spUtils = SPUtils.getInstance("UserInfo");
        String token = spUtils.getString("token",null);
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)  //设置读取超时时间
                .writeTimeout(120, TimeUnit.SECONDS)  //设置写的超时时间
                .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier())
                .build();
        final Request request = new Request.Builder()
                .url(APIUrl + methodName)
                .addHeader("Authorization","Bearer " + token)
                .post(formBody)
                .build();
        Response response = httpClient.newCall(request).execute();
        return response.body().string();
    }

    /**
     * 描述：获取 OkHttp 请求的 SSLSocketFactory
     *
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            //获取系统默认的证书信任管理器。
            final TrustManager[] trustManagers = getTrustManager();

            // The context is initialised with no key managers, so no client certificate is
            // offered, and server chains are checked against the default trust managers.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            // 通过 trustManager 创建 SSLSocketFactory
            return sslContext.getSocketFactory();

        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so building the client fails immediately.
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] getTrustManager() throws GeneralSecurityException {
        final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        return trustManagerFactory.getTrustManagers();
    }

    /**
     * 描述：为 OkHttp 添加主机名验证规则。
     *
     */
    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * 描述：获取 OkHttp 请求的 X509TrustManager
     *
     */
    public static X509TrustManager getX509TrustManager() {
        X509TrustManager trustManager = null;
        try {
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's sslSocketFactory needs a single X509TrustManager, so any other result is
            // turned into an exception.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (final Exception e) {
            // Failures are only printed, so the method returns null in that case.
            e.printStackTrace();
        }
        return trustManager;
    }
}
