/*
 * Builds one Retrofit instance, on the first getInstance call, around an OkHttpClient that logs
 * full requests and responses and adds session and device headers to every call, then hands out
 * ApiService proxies created from it. getInstance stores the application context before the lazy
 * holder constructs the client, and the header interceptor reads that context on every request.
 * getServiceWithTimeout derives a client with other timeouts from the same one, keeping its
 * interceptors, but leaves the shared Retrofit unchanged. Responses are parsed with Gson and calls
 * are adapted to RxJava 2 types.
 */
package com.bridarel.langooo.http;

import android.content.Context;
import android.util.LruCache;

import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DeviceTokenUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public  static final String TAG = "d";
    private static final int DEFAULT_TIMEOUT_SECONDS = 30;
    /**
     * Zero means DEFAULT_TIMEOUT_SECONDS; written only by getServiceWithTimeout.
     */
    private static int timeoutSeconds;
    private static Retrofit retrofit;
    private static Context appContext;
    private static LruCache<String, Context> contextCache = new LruCache<>(5);
    private ApiService apiService;

    /**
     * appContext is filled before Holder is first touched, and the JVM's class initialization then
     * builds the client exactly once, even with concurrent callers.
     */
    public static ApiClient getInstance() {
        if (appContext == null) {
            appContext = MyApplication.getInstance().getApplicationContext();
        }
        return Holder.instance;
    }

    /**
     * The instance is created when Holder is first accessed, which happens inside getInstance.
     */
    private static class Holder {
        private static ApiClient instance = new ApiClient();
    }

    /**
     * 添加头信息
     */
    private ApiClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 不在日志中输出登录token
                String line = message.startsWith("token:") ? "token: ***" : message;
                LogUtils.logVerbose("message --->" + line);
            }
        });
        // BODY level logs headers and complete bodies of both requests and responses.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Each of the three timeouts is timeoutSeconds, or 30 seconds when it is zero.
        OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds == 0 ? DEFAULT_TIMEOUT_SECONDS : timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds == 0 ? DEFAULT_TIMEOUT_SECONDS : timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds == 0 ? DEFAULT_TIMEOUT_SECONDS : timeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // addHeader appends to any existing values; token and uid are sent only
                        // when a user session exists, while deviceToken, versionCode and
                        // versionName are sent on every request.
                        Request.Builder builder = chain.request().newBuilder();
                        UserBean vo = SessionHelper.getUser();
                        if (vo != null) {
                            builder.addHeader("token", StringUtils.nullToEmpty(vo.getAuthenticationToken()));
                            builder.addHeader("uid", StringUtils.nullToEmpty(vo.getId()));
                        }
                        builder.addHeader("deviceToken", DeviceTokenUtils.getDeviceToken(appContext));
                        builder.addHeader("versionCode", StringUtils.nullToEmpty(ScreenUtils.getVersionCode(appContext)));
                        builder.addHeader("versionName", StringUtils.nullToEmpty(ScreenUtils.getVersionName(appContext)));

                        return chain.proceed(builder.build());
                    }
                })
                .build();

        // The base URL comes from the system property langooo.api.url, falling back to the
        // built-in default.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("langooo.api.url", "https://api.learning-app.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }


    /**
     * Creates a new proxy from the shared Retrofit on each call and keeps only the latest in
     * apiService; it uses the constructor's client, not a timeout set through
     * getServiceWithTimeout.
     */
    public ApiService  getApiService() {
        apiService = createService(ApiService.class);
        return apiService;
    }

    /**
     * 设置超时时间
     */
    public ApiService getServiceWithTimeout(int time) {
        timeoutSeconds = time;
        // A zero argument falls back to 30; e.g. getServiceWithTimeout(60) gives 60-second
        // connect, read and write timeouts.
        int seconds = time == 0 ? DEFAULT_TIMEOUT_SECONDS : time;
        // callFactory() is the OkHttpClient passed to client(), so the cast holds, and newBuilder
        // keeps its interceptors and connection pool.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .build();
        // The adjusted Retrofit is used only for this service and is not stored back into
        // retrofit.
        apiService = retrofit.newBuilder().client(client).build().create(ApiService.class);
        return apiService;
    }


    /**
     * 构造各种服务对象
     */
    private <T> T createService(final Class<T> service) {
        // Fails fast on a null class instead of inside Retrofit.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }


    /**
     * 使用给定证书创建SSLSocketFactory
     */
    private static SSLSocketFactory createSslSocketFactory(InputStream... certificates) {
        // Loads each given stream as an X.509 certificate into an empty in-memory KeyStore under
        // the aliases "0", "1", and so on, then builds a TLS context whose trust managers trust
        // exactly those certificates; each stream is closed after it is read.
        SSLContext sslContext = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty keystore, which setCertificateEntry requires.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }

            sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory trustManagerFactory = null;
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());


        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();
    }
}
