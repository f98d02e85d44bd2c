/*
 * The answer to ddq/miu, whose data object carries only the url to open for the goods.
 */
package com.telvavex.shoppingguide.model.response;

/**
 * 商品详情跳转地址 (ddq/miu)
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.IntentData> {

    public static class IntentData {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
