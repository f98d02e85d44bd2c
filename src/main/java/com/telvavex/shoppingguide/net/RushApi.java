/*
 * Retrofit interface for a single server endpoint. Every call is a GET on the base address itself,
 * and the signed query map picks the route through r. Each method returns an RxJava Observable
 * whose answer Gson decodes into the matching Response class. The request is only sent once the
 * Observable is subscribed to.
 */
package com.telvavex.shoppingguide.net;

import com.telvavex.shoppingguide.model.response.ResponseCategory;
import com.telvavex.shoppingguide.model.response.ResponseDdqBanner;
import com.telvavex.shoppingguide.model.response.ResponseDdqRound;
import com.telvavex.shoppingguide.model.response.ResponseEveryRush;
import com.telvavex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.telvavex.shoppingguide.model.response.ResponseIndexBlock;
import com.telvavex.shoppingguide.model.response.ResponseIndexConfig;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 服务端接口: 都是 GET 基础地址, 参数 r 指明接口 (见 RequestSigner)
 */
public interface RushApi {

    /** 服务端地址 (系统属性 rushdeals.api.url 可替换, 见 baseUrl) */
    String BASE_URL = "http://mapi.rushdeals.example/";

    /** ddq/every: rob 1 已开抢, 2 即将开抢 */
    @GET(".")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap Map<String, String> params);

    /** ddq/miu: 商品详情地址 */
    @GET(".")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap Map<String, String> params);

    /** ddq/round: 今日场次 */
    @GET(".")
    Observable<ResponseDdqRound> getDdqRounds(@QueryMap Map<String, String> params);

    /** ddq/goods: 某场次的商品 */
    @GET(".")
    Observable<ResponseEveryRush> getDdqGoods(@QueryMap Map<String, String> params);

    /** ddq/banner */
    @GET(".")
    Observable<ResponseDdqBanner> getDdqBanners(@QueryMap Map<String, String> params);

    /** goods/list: cid 或 tag, sort */
    @GET(".")
    Observable<ResponseEveryRush> getGoodsList(@QueryMap Map<String, String> params);

    /** index/category */
    @GET(".")
    Observable<ResponseCategory> getCategories(@QueryMap Map<String, String> params);

    /** index/block */
    @GET(".")
    Observable<ResponseIndexBlock> getIndexBlock(@QueryMap Map<String, String> params);

    /** index/config */
    @GET(".")
    Observable<ResponseIndexConfig> getIndexConfig(@QueryMap Map<String, String> params);

    /**
     * Builds a new Retrofit client on every call, and the presenters call it once per request.
     */
    static RushApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RushApi.class);
    }

    /**
     * 实际的基础地址: 设置了系统属性 rushdeals.api.url 时用它
     */
    static String baseUrl(String defaultUrl) {
        // When the system property is set, it wins over the given default for all API calls and
        // for the web page that EditorSayPresenterImpl builds.
        String url = System.getProperty("rushdeals.api.url", defaultUrl);
        // Retrofit rejects a base URL that lacks a trailing slash, and "." resolves against that
        // slash; an address ending in /api becomes /api/.
        return url.endsWith("/") ? url : url + "/";
    }
}
