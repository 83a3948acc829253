/*
 * Builds a request signature: it joins the parameters into a query string, puts the API prefix in
 * front, URL-encodes the result and hashes it with EncryptUtils.hmac_sha1 under the access key.
 */
package com.renveza.zhuan.api;

import android.text.TextUtils;

import com.renveza.zhuan.utils.EncryptUtils;

import java.net.URLEncoder;
import java.util.Map;

public final class SignHelper {


    private SignHelper() {
    }

    /**
     * @param apiPrefix api前缀
     * @param params    参数
     */
    public static String sign(String apiPrefix, Map<String, String> params) {
        // A null or empty map yields an empty signature, and nothing is hashed.
        if (params == null || params.isEmpty()) {
            return "";
        }

        String queryString = "";
        // Entries follow the map's iteration order, so a stable signature needs an ordered map:
        // {a=1, b=2} builds "&a=1&b=2", and the next step trims it to "a=1&b=2".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            queryString += "&" + entry.getKey() + "=" + entry.getValue();
        }
        queryString = queryString.substring(1);

        String urlToSign = TextUtils.isEmpty(queryString) ? queryString : apiPrefix + "&" + queryString;

        // The one-argument URLEncoder.encode uses the platform's default charset.
        String encodeToSign = URLEncoder.encode(urlToSign);
        return EncryptUtils.hmac_sha1(encodeToSign, getAccessKey());
    }

    public static String getAccessKey() {
        return "YOUR_ACCESS_KEY";
    }

}
