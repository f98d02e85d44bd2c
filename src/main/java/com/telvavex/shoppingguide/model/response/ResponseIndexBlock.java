package com.telvavex.shoppingguide.model.response;

import com.telvavex.shoppingguide.model.IndexBlockBean;

/**
 * 首页标题栏
 */
public class ResponseIndexBlock extends BaseResponse<IndexBlockBean> {
}
