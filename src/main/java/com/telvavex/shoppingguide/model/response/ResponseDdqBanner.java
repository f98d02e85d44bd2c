package com.telvavex.shoppingguide.model.response;

import com.telvavex.shoppingguide.model.DdqBannerBean;

import java.util.List;

/**
 * 咚咚抢 banner
 */
public class ResponseDdqBanner extends BaseResponse<List<DdqBannerBean>> {
}
