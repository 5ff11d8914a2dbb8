/*
 * Builds a request signature from a parameter map. Non-empty entries are sorted by key and joined
 * as key=value pairs separated by "&". The joined string is then signed with HMAC-SHA1 using the
 * secret and Base64-encoded.
 */
package cn.beldaren.watch.sdk.utils;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 签名解析
 */
public class SignUtil {
    //KV
    private static final String PARAM_INDEX = "=";
    //参数
    private static final String PARAM_INDEX_ = "&";


    /**
     * 获取签名
     *
     * @param paramsMap 再次强调，签名必须需要参数排序,
     * @param secret    secret
     * @return 签名
     */

    public static String getSign(Map<String, String> paramsMap, String secret) {
        String signStr = "";
        List<Map.Entry<String, String>> list = new ArrayList<>(paramsMap.entrySet());
        // The stream sort needs API 24; on older releases only an error is logged and the entries
        // keep the map's own iteration order. Keys compare with String.compareTo, so uppercase
        // keys sort before lowercase ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list =
                    list
                            .stream()
                            .sorted((s1, s2) -> s1.getKey().toString().compareTo(s2.getKey()))
                            .collect(Collectors.toList());
        } else {
            LogUtil.e("低版本排序适配,需要适配");
        }
        for (Map.Entry<String, String> entry : list) {
            // An entry whose value is null or "" is left out entirely, key included.
            if (StringUtils.isNotEmpty(entry.getValue())) {
                signStr =
                        StringUtils.join(
                                signStr,
                                entry.getKey(),
                                PARAM_INDEX,
                                entry.getValue(),
                                PARAM_INDEX_);
            }
        }

        // Example: {b=2, a=1, c=""} builds "a=1&b=2&", and removeEnd trims it to "a=1&b=2" before
        // it is signed and Base64-encoded; an empty map signs "".
        signStr =
                new String(Base64.encodeBase64(new HmacUtils(HmacAlgorithms.HMAC_SHA_1, secret)
                        .hmac(StringUtils.removeEnd(signStr, PARAM_INDEX_))));

        return signStr;
    }
}
