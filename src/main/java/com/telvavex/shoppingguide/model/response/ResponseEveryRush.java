package com.telvavex.shoppingguide.model.response;

import com.telvavex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * 商品列表
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
