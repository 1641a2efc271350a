package cn.elretix.api.utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit the workers run on. No worker names the user: every request carries the
 * sign cmd in the header "cmd", and the server knows the user by it.
 */
public class RetrofitUtil {
    /**
     * The sign login or register returns; empty or null while nobody is logged in, and then no
     * header is sent.
     */
    public static String cmd;

    public static Retrofit getRetrofit(int channel) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read per request, so a login after the Retrofit was built still counts.
                    if (cmd != null && !cmd.isEmpty()) {
                        request = request.newBuilder().header("cmd", cmd).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(ChannelUtils.getBaseUrl(channel))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
