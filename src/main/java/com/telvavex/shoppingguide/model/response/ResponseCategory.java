package com.telvavex.shoppingguide.model.response;

import com.telvavex.shoppingguide.model.CategoryBean;

import java.util.List;

/**
 * 分类
 */
public class ResponseCategory extends BaseResponse<List<CategoryBean>> {
}
