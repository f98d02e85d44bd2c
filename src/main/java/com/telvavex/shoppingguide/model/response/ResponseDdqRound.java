package com.telvavex.shoppingguide.model.response;

import com.telvavex.shoppingguide.model.DdqRoundBean;

import java.util.List;

/**
 * 咚咚抢场次
 */
public class ResponseDdqRound extends BaseResponse<List<DdqRoundBean>> {
}
