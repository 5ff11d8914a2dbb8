/*
 * Describes one network request and stores its parsed result. Callers chain addHeader, addParam
 * and enableCache, and the executing code reads the method, URL, maps, timeouts and security flags
 * through the getters. A body handed to readStream or readString goes to the subclass's
 * parseStream or parseString, and the parsed value is stored as a successful Response. Until such
 * a read succeeds, the stored response is the failure built with the field. getUrl resolves
 * through the UrlProvider made at construction, not the raw url field.
 */
package net.rentarex;

import android.text.TextUtils;

import com.app.core.data.net.ResponseListener;
import com.app.core.data.net.Response;
import com.app.core.data.net.url.DefaultUrlProvider;
import com.app.core.data.net.url.UrlProvider;
import com.app.core.env.Environment2;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest<T> {

    /**
     * The getters return these maps themselves, so changes made through them or through the add
     * methods are seen by every holder.
     */
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> tags = new HashMap<>();

    /**
     * Failure kept until readStream or readString succeeds; a parse that throws leaves it in
     * place.
     */
    private Response<T> response = Response.failure(-1, null);

    //----------跟请求有关系的变量----------//

    private int method = 0;
    /**
     * 请求的链接
     */
    protected String url;
    /**
     * Url 供应器
     *
     */
    protected UrlProvider urlProvider;
    /**
     * 安全等级
     */
    protected SecurityLevel securityLevel;
    private boolean cacheable;

    //----------跟请求返回结果有关系的变量----------//

    private ResponseListener<T> listener;

    //----------偏功能性的变量----------//

    /**
     * 连接超时时间
     */
    private int connectTimeout;
    /**
     * 读取超时时间
     */
    private int readTimeout;

    private int retries;///重试次数

    /**
     * Empty hook; an override can report a failure as an IOException.
     */
    public void prepare() throws IOException {

    }

    public UrlProvider getUrlProvider() {
        return urlProvider;
    }

    protected BaseRequest(int method, String url, ResponseListener<T> listener) {
        // createUrlProvider runs before url is assigned; the default provider still works because
        // it reads url on each call, but a subclass override runs before that subclass's own
        // fields are initialised.
        this.urlProvider = createUrlProvider();
        this.securityLevel = SecurityLevel.NORMAL;
        // These three start at -1 and nothing in this class changes them.
        this.connectTimeout = -1;
        this.readTimeout = -1;
        this.retries = -1;
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public BaseRequest<T> addHeader(final String name, final String value) {
        // A repeated name replaces the earlier value.
        headers.put(name, value);
        return this;
    }

    public BaseRequest<T> addParam(final String param, final String field) {
        // Null or empty values are dropped, so addParam("page", "") adds nothing; a repeated name
        // with a non-empty value replaces the old one.
        if (!TextUtils.isEmpty(field)) {
            params.put(param, field);
        }
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Response<T> getResponse() {
        return response;
    }

    public T getResult() {
        return response.getData();
    }

    public String getUrl() {
        // With the default provider both branches return the constructor's url; only a different
        // provider makes the environment check matter.
        return Environment2.isTestEnvironment() ? urlProvider.getTestUrl() : urlProvider.getProductionUrl();
    }

    public int getRetries() {
        return retries;
    }

    public boolean requiresAuth() {
        // Compares declaration order NORMAL, AUTH, SECURE, so AUTH and SECURE give true and NORMAL
        // gives false.
        return securityLevel.compareTo(SecurityLevel.AUTH) >= 0;
    }

    public boolean isSecure() {
        // Only SECURE qualifies, while requiresAuth also accepts AUTH.
        return securityLevel == SecurityLevel.SECURE;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    /**
     * 判断这个请求是否可以重试
     *
     * @return true => 这个请求是可以重试的;false => 这个请求是不可以重试的
     */
    public boolean isRetryable() {
        // Every request reports itself retryable unless a subclass overrides this.
        return true;
    }

    public boolean isSuccess() {
        return response.isSuccess();
    }

    public UrlProvider createUrlProvider() {
        return new DefaultUrlProvider() {
            @Override
            public String getProductionUrl() {
                // Reads the outer field on each call, so a later change to url changes the result.
                return BaseRequest.this.url;
            }

            @Override
            public String getBackupUrl() {
                // The default provider offers no backup URL.
                return null;
            }

            @Override
            public String getTestUrl() {
                return BaseRequest.this.url;
            }
        };
    }

    /**
     * 解析服务器响应流
     *
     * @param inputStream 服务器响应流
     * @param contentLength 流的长度
     * @return 解析结果
     * @throws IOException
     */
    abstract T parseStream(InputStream inputStream, long contentLength) throws IOException;

    /**
     * 解析字符串结果
     *
     * @param content 字符串内容
     * @return 解析结果
     * @throws IOException
     */
    abstract T parseString(String content) throws IOException;

    /**
     * 可以使用缓存
     *
     * @return {@link BaseRequest}
     */
    public BaseRequest<T> enableCache() {
        cacheable = true;
        return this;
    }

    /**
     * 通过输入流转换
     *
     * @param inputStream   {@link InputStream}
     * @param contentLength {@link InputStream}流的大小
     * @return {@link BaseRequest}
     */
    public BaseRequest<T> readStream(InputStream inputStream, long contentLength) throws IOException {
        // parseStream runs before the assignment, so if it throws, the previous response stays and
        // the exception propagates.
        response = Response.success(parseStream(inputStream, contentLength));
        return this;
    }

    /**
     * 读取字符串信息
     *
     * @param content 字符串信息
     * @return {@link BaseRequest}
     */
    public BaseRequest<T> readString(String content) throws IOException {
        // As in readStream, a parseString that throws leaves response unchanged.
        response = Response.success(parseString(content));
        return this;
    }

    public enum SecurityLevel {
        /**
         * 是否需要验证（需要登录）
         */
        NORMAL, AUTH, SECURE
    }

}
