package com.telvavex.shoppingguide.model.response;

import com.telvavex.shoppingguide.model.IndexConfigBean;

/**
 * 首页配置
 */
public class ResponseIndexConfig extends BaseResponse<IndexConfigBean> {
}
