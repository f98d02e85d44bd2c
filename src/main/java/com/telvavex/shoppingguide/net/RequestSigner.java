/*
 * Builds signed query parameters. Callers Base64-encode each value with encodeParam, and sign then
 * adds a timestamp and an MD5 over all entries sorted by key, so insertion order does not matter.
 */
package com.telvavex.shoppingguide.net;

import android.content.Context;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数: 每个值 Base64 (UTF-8) 编码; sign 加上时间戳 t 和签名 sign
 * (按参数名排序的 "k=v&k=v" 的 MD5 十六进制)
 */
public class RequestSigner {

    public static String encodeParam(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static Map<String, String> sign(Map<String, String> map, Context context) {
        // Writes into the caller's map and returns it, not a copy; the timestamp in seconds is
        // encoded like every other value before signing.
        map.put("t", encodeParam(String.valueOf(System.currentTimeMillis() / 1000)));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Put after hashing, so the signature covers every other entry including t, but not
        // itself; for r and t the hashed text is r=<value>&t=<value>.
        map.put("sign", md5(text.toString()));
        return map;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x zero-pads, so a digest that starts with zero bytes still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
