package cn.beldaren.watch.sdk.manager.http;

import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SignUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Map<String, String> queryParams = new HashMap<>();
        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        String scheme = httpUrl.scheme();
        String host = httpUrl.host();
        int port = httpUrl.port();
        String encodePath = httpUrl.encodedPath();
        httpUrl.encodedQuery();
        StringBuffer newUrlBuilder = new StringBuffer();
        newUrlBuilder.append(scheme);
        newUrlBuilder.append("://");
        newUrlBuilder.append(host);
        newUrlBuilder.append(":");
        newUrlBuilder.append(port);
        newUrlBuilder.append(encodePath);
        LogUtil.d("拦截url:" + newUrlBuilder.toString());

        // 获取参数列表
        Set<String> queryParameterNames = httpUrl.queryParameterNames();
        Iterator iterator = queryParameterNames.iterator();

        // 参数拼接，参数用于hmac签名
        if (queryParameterNames.size() > 0) {
            newUrlBuilder.append("?");
            String queryName = null;
            String queryValue = null;
            // The loop runs the set's size and advances the iterator once per pass, so each name
            // is visited once; a name repeated in the query keeps only its first value.
            for (int i = 0; i < queryParameterNames.size(); i++) {
                queryName = (String) iterator.next();
                newUrlBuilder.append(queryName);
                newUrlBuilder.append("=");
                queryValue = httpUrl.queryParameter(queryName);
                // A name with no value, as in ?a, comes back null and is written as a=.
                if (queryValue == null) {
                    queryValue = "";
                }
                LogUtil.d("参数queryName:" + queryName + "  参数queryValue:" + queryValue);
                // The value is form-encoded before it is appended.
                newUrlBuilder.append(URLEncoder.encode(queryValue, "UTF-8"));
                if (iterator.hasNext()) {
                    newUrlBuilder.append("&");
                }
                // The map keeps the unencoded value, so the signature covers decoded values, not
                // the text placed in the URL.
                queryParams.put(queryName, queryValue);
            }
        }

        String newUrl = newUrlBuilder.toString();
        // The builder takes the new URL now but is built only after the signing branch, which
        // changes the cookie jar and not the request.
        Request.Builder builder = request.newBuilder().url(newUrl);
        LogUtil.d("加密生产的新newUrl:" + newUrl);

        // 登录、注册、授权等接口及无参数的请求不需要签名
        if (encodePath.equals("/login") || encodePath.equals("/user/register") || encodePath.equals("/xiaomi/authorization")
                || encodePath.equals("/weixin/authorization") || encodePath.equals("/weixin/refresh") || encodePath.equals("/xiaomi/refresh") || encodePath.equals("/sendSmsCaptcha")
                || queryParams.isEmpty()
                ) {
            LogUtil.d("被过滤不需要对参数签名的url");
        } else {
            // Cookies are read for the original URL, whose host and path the rebuilt one shares.
            List<Cookie> cookies = OkHttpUtils.getInstance().getOkHttpClient().cookieJar().loadForRequest(httpUrl);
            String hmac = "";
            if (cookies.size() > 0) {
                LogUtil.d("签名前获取cookie为了的到hmac,host:" + host + "  cookies:" + cookies.size());
                for (int i = 0; i < cookies.size(); i++) {
                    String cookieName = ((Cookie) cookies.get(i)).name();
                    String cookieValue = ((Cookie) cookies.get(i)).value();
                    LogUtil.d("cookie name:" + cookieName);
                    // If several cookies are named hmackey, the last one wins.
                    if (cookieName.equals("hmackey")) {
                        hmac = cookieValue;
                    }
                }
                if (!hmac.isEmpty()) {
                    LogUtil.d("hmac不为空开始对参数进行签名");
                    String sign = SignUtil.getSign(queryParams, hmac);
                    LogUtil.d("需要对参数签名的url,生产的sigin:" + sign);
                    // The existing cookies are copied into a new list with the sign cookie, scoped
                    // to the request host, so the jar receives both.
                    Cookie cookie = new Cookie.Builder().name("sign").value(sign).domain(httpUrl.host()).build();
                    List<Cookie> list = new ArrayList<>(cookies);
                    list.add(cookie);
                    OkHttpUtils.getInstance().getOkHttpClient().cookieJar().saveFromResponse(httpUrl,list); //加入签名cookie
                    printCookie(httpUrl);
                } else {
                    LogUtil.d("有cookie，但无hmac值，无法签名");
                }
            } else {
                LogUtil.d("需要签名但未获取到hmac,检查逻辑是否正确");
            }
        }
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

    /**
     * Logs the count and names of the jar's cookies for the URL, only when there is at least one.
     */
    public void printCookie(HttpUrl httpUrl) {
        List<Cookie> cookies= OkHttpUtils.getInstance().getOkHttpClient().cookieJar().loadForRequest(httpUrl);
        if(cookies.size()>0){
            LogUtil.d("检查cookie设置状态,host:" + httpUrl.host()+"  cookies:" + cookies.size());
            for (int i = 0; i < cookies.size(); i++) {
                String cookieName = ((Cookie) cookies.get(i)).name();
                LogUtil.d("检查cookie状态 name:" + cookieName);
            }
        }
    }

}
