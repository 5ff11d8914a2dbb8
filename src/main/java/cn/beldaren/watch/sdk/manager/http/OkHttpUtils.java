/*
 * Wraps one shared OkHttpClient behind a lazily created singleton and offers synchronous and
 * asynchronous GET, form POST, JSON POST, multipart upload and download helpers on it. Every
 * request goes through the client's cookie jar, which keeps cookies per host in the static
 * mCookieStore and forwards an access_token cookie to HttpHandler, and through SignInterceptor.
 * The async helpers report through MyNetCall on OkHttp's callback threads. The write*File methods
 * then take a response, stream its body into a file under an app directory, and post progress
 * percentages to the caller's Handler.
 */
package cn.beldaren.watch.sdk.manager.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.DeveloperScanDownloadEntity;
import cn.beldaren.watch.sdk.entitiy.OtaListResponse;
import cn.beldaren.watch.sdk.handler.HttpHandler;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.update.bean.ApkUpdateEntity;
import cn.beldaren.watch.sdk.utils.FileUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.utils.W100Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    /**
     * Timeouts in seconds, set once in the constructor; OkHttp applies the read and write limits
     * to each individual socket operation, not to the whole call, so a slow but steady download
     * does not time out.
     */
    public static final int CONNECT_TIMEOUT = 8;
    public static final int READ_TIMEOUT = 5;
    public static final int WRITE_TIMEOUT = 5;
    private static OkHttpUtils mInstance;
    private static final byte[] LOCKER = new byte[0];
    private OkHttpClient mOkHttpClient;
    /**
     * Content type for postJson and postJsonAsyn; creating a body from a String with this type
     * encodes it as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to threads that skip the lock.
     */
    private static volatile OkHttpUtils instance = null;

    /**
     * The first null check avoids locking once the object exists; the second, under the class
     * lock, stops two threads that both saw null from each building their own client and cookie
     * jar.
     */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED; a missing
     * ConnectivityManager or a null array gives false. Only the link state is checked, not whether
     * a server answers.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            final NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; ++i) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs once through getInstance; the timeouts, cookie jar, interceptor and hostname verifier
     * configured here hold for every call on mOkHttpClient and carry over into clients made from
     * it with newBuilder.
     */
    private OkHttpUtils() {
        LogUtil.d("初始化OkHttpUtils");
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        LogUtil.d("初始化OkHttpUtils1");
        okHttpBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        LogUtil.d("初始化OkHttpUtils2");
        okHttpBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        LogUtil.d("初始化OkHttpUtils3");
        okHttpBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        LogUtil.d("初始化OkHttpUtils4");
        LogUtil.d("初始化OkHttpUtils5");
        okHttpBuilder.cookieJar(new CookieJar() {//cookie
            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                // Read under the mCookieStore lock because OkHttp may call the jar from several
                // dispatcher threads at once; a host with nothing stored gets a new empty list, so
                // OkHttp never receives null.
                List<Cookie> cookies;
                synchronized (mCookieStore) {
                    cookies = mCookieStore.get(httpUrl.host());
                }
                LogUtil.d("\u8bfb\u53d6cookie,host:" + (httpUrl.host() + "  cookies:" + (cookies == null ? 0 : cookies.size())));
                return cookies == null ? new ArrayList<Cookie>() : cookies;
            }

            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                LogUtil.d("\u5b58\u50a8cookie,host:" + (httpUrl.host() + "  cookies:" + cookies.size()));
                for (int i = 0; i < cookies.size(); i++) {
                    String cookiename = cookies.get(i).name();
                    String cookieValue = cookies.get(i).value();
                    // Only a cookie named exactly access_token is forwarded: its value becomes the
                    // obj of a message sent to HttpHandler, so the token is handled on that
                    // handler's thread rather than on this network thread.
                    if (cookiename.equals("access_token")) {
                        // 把服务器下发的token交给HttpHandler处理
                        HttpHandler.getInstance().obtainMessage(Constant.MESSAGE_ID_HUABAO_SAVE_TOKEN, cookieValue).sendToTarget();
                    }
                    LogUtil.d("服务器返回cookie内容 name:" + cookiename);
                }
                // Each response replaces the whole list stored under httpUrl.host(); cookies from
                // earlier responses for that key are not merged.
                synchronized (mCookieStore) {
                    mCookieStore.put(httpUrl.host(), cookies);
                }
            }
        });
        // As an application interceptor it runs once per call, before any connection work, for
        // every request from this client and from clients derived from it.
        okHttpBuilder.addInterceptor(new SignInterceptor());
        // Defers every hostname check to the platform default verifier of HttpsURLConnection, so
        // host matching is the same as for plain platform HTTPS.
        okHttpBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        mOkHttpClient = okHttpBuilder.build();
        LogUtil.d("初始化OkHttpUtils完成");
    }

    /**
     * Passing null key and trust managers to init selects the platform defaults; any exception is
     * swallowed and null is returned, so a caller has to handle a null factory.
     */
    public SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }

    // 用来保存cookie
    public static final HashMap<String, List<Cookie>> mCookieStore = new HashMap<String, List<Cookie>>();

    class TrustAllCerts implements X509TrustManager {

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        }

        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        }
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Canonicalizes both paths, which resolves . and .. segments and symbolic links, before the
     * prefix test. The separator is appended so that with base /x/ota a file at /x/ota2/a is
     * rejected while /x/ota/a passes; the base directory itself also fails. An IOException during
     * canonicalization counts as outside.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir).getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Accepts null; a failure while closing is printed and not rethrown, so callers can use it on
     * early-return paths.
     */
    private static void closeQuietly(InputStream is) {
        try {
            if (is != null) is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求成功回调，子类需要重写这个，分发不同的请求结果
     */
    public static class HttpAdapter implements HttpCallback {
        /**
         * Every callback is an empty default, so a subclass overrides only the results it wants to
         * handle.
         */
        @Override
        public void success(final Request request, final String res) {

        }

        @Override
        public void successOnMainThread(final Request request, final String res) {

        }

        @Override
        public void failed(final Request request, final IOException e) {

        }

        @Override
        public void failedOnMainThread(final Request request, final IOException e) {
            // Only looks up the context from HttpManager and drops the result; no failure is
            // reported unless a subclass overrides this.
            HttpManager.getInstance().getContext();
        }
    }

    /**
     * 请求结果回调
     */
    public interface HttpCallback {
        void success(Request request, String res);

        void successOnMainThread(Request request, String res);

        void failed(Request request, IOException e);

        void failedOnMainThread(Request request, IOException e);
    }

    /**
     * Callback for every asynchronous helper here. Both methods run on an OkHttp dispatcher
     * thread, not the main thread; success gets the open Response and is responsible for reading
     * or closing its body, and an IOException it throws propagates out of onResponse.
     */
    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }


    /**
     * 异步下载，只在响应成功时回调success
     *
     * @param url
     * @param myNetCall
     */
    public void downLoad(String url, final MyNetCall myNetCall) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; the request runs on OkHttp's dispatcher and the result arrives
        // in one of the callbacks below.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When this is false the response is closed and failed runs with an IOException
                // built from its code and message.
                if (response.isSuccessful()) {
                    // The response is passed on unread and still open; the write*File methods
                    // below take such a response and close its body stream when done.
                    myNetCall.success(call, response);
                } else {
                    // Closing here frees the connection, since failed never receives the response;
                    // code and message stay readable after close because they are not part of the
                    // body.
                    response.close();
                    myNetCall.failed(call, new IOException("响应码" + response.code() + " " + response.message()));
                }
            }
        });
    }

    /**
     * get请求
     *
     * @param url 请求地址
     */
    public Response getData(String url) {
        // Blocks until the response arrives, so it cannot run on the Android main thread, where
        // the platform throws NetworkOnMainThreadException. Returns null when execute throws; any
        // non-null response, including non-2xx ones, must be closed by the caller.
        Request request = new Request.Builder().get().url(url).build();
        //请求加入调度
        Call call = mOkHttpClient.newCall(request);
        Response response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    public void getDataAsyn(String url, final MyNetCall myNetCall) {
        LogUtil.d("getDataAsyn:");
        Request.Builder requestBuilder = new Request.Builder();
        // The token is read from shared preferences on each call, through the context held by
        // MessageManager, so the newest stored value is sent as the accessToken header next to any
        // cookies the jar adds.
        String token = SharePreferenceUtils.queryStringByKey(MessageManager.getInstance().getContext(),
                "userAccessTokenKeyHuaBao");
        LogUtil.d("源生端网络请求token:" + (token == null ? "null" : "***"));
        Request request = requestBuilder.get().url(url)
                .addHeader("accessToken", token)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every response, whatever its status, goes to success; the callback must check
                // isSuccessful or the code itself.
                myNetCall.success(call, response);
            }


        });


    }

    /**
     * Like getDataAsyn, but the one extra header uses header0 as its name and header1 as its
     * value, and no stored token is sent.
     */
    public void getDataAsynAddHeader(String url, final MyNetCall myNetCall,
                                     String header0, String header1) {
        Request request = new Request.Builder()
                .get().url(url).addHeader(header0, header1).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                myNetCall.success(call, response);


            }


        });


    }

    /**
     * Posts params as a url-encoded form built by setRequestBody; a null map sends an empty form,
     * and responses of every status reach success.
     */
    public void postDataAsyn(String url, Map<String, String> params, final MyNetCall myNetCall) {
        RequestBody body = setRequestBody(params);
        Request request = new Request.Builder()
                .post(body)
                .url(url).build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                myNetCall.success(call, response);

            }
        });


    }

    /**
     * 异步基于post的文件上传
     *
     * @param url
     * @param filepath
     * @param myNetCall
     */
    public void upload(String url, String filepath, final MyNetCall myNetCall) {

        // The file is not read here: its bytes are streamed from disk when OkHttp writes the
        // request, so a missing or unreadable file surfaces later as an IOException in failed.
        File file = new File(filepath);
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);
        String filename = file.getName();

        try {
            filename = URLEncoder.encode(filename, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }




        // A single multipart/form-data part named file, with the file's own name as its filename.
        MultipartBody  multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), body)
                .build();


        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the other async calls, a non-success response is turned into an
                // IOException built from response.code() and response.message() and delivered through
                // failed.
                if (response.isSuccessful()) {
                    myNetCall.success(call, response);
                } else {
                    myNetCall.failed(call, new IOException("响应码" + response.code() + " " + response.message()));
                }


            }
        });
    }


    /**
     * OkHttp同步post请求
     *
     * @param url
     * @param params
     * @return
     */
    public Response postData(String url, Map<String, String> params) {
        // Synchronous counterpart of postDataAsyn: blocks the caller, returns null when execute
        // throws, and leaves closing any returned response, successful or not, to the caller.
        RequestBody body = setRequestBody(params);
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        Response response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 把key，value的map构建成表单请求体
     *
     * @param params key，value的map
     * @return
     */
    private RequestBody setRequestBody(Map<String, String> params) {
        // Each map entry becomes one form field; FormBody.Builder.add percent-encodes names and
        // values, and fields follow the map's iteration order, so a HashMap gives no fixed order.
        RequestBody body = null;
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();
        if (params != null) {
            Iterator it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next().toString();
                formEncodingBuilder.add(key, params.get(key));
                Log.d("post http", "post_Params===" + key + "====" + params.get(key));
            }

        }
        body = formEncodingBuilder.build();
        return body;


    }


    /**
     * Sends json as a UTF-8 application/json body; every response goes to success regardless of
     * status.
     */
    public void postJsonAsyn(String url, String json, final MyNetCall myNetCall) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .post(body)
                .url(url)

                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                myNetCall.success(call, response);
            }
        });
    }

    /**
     * 上传Json
     *
     * @param url
     * @param json
     * @return
     */

    public String postJson(String url, String json) throws IOException {
        // Synchronous: on a 2xx status the whole body is returned as a string, which also closes
        // it. Any other status closes the response and throws an IOException whose message carries
        // the response's string form.
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = mOkHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            response.close();
            throw new IOException("Unexpected code " + response);
        }


    }

    public void postByteArrayAsyn(String url, byte[] data, final MyNetCall myNetCall) throws IOException {

        LogUtil.d("手表端->上传数据:" + W100Utils.bytesToHexString(data));

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // The payload travels as one form part named file, with filename data and type
        // application/octet-stream; the hex dump above is logged at full length before sending.
        multipartBuilder.addFormDataPart("file", "data", RequestBody.create(MediaType.parse("application/octet-stream"), data));
        String token = SharePreferenceUtils.queryStringByKey(MessageManager.getInstance().getContext(),
                "userAccessTokenKeyHuaBao");
        LogUtil.d("源生端网络请求token:" + (token == null ? "null" : "***"));
        Request request = new Request.Builder()
                .url(url)
                .addHeader("accessToken",token)
                .post(multipartBuilder.build())
                .build();

        // Here M gets 10 seconds, where the constructor gives it WRITE_TIMEOUT (5). This call is
        // built from mOkHttpClient.newBuilder() rather than sent on mOkHttpClient directly.
        mOkHttpClient.newBuilder().writeTimeout(10, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Responses of every status go to success.
                myNetCall.success(call, response);
            }
        });
    }


    /**
     * 获取ota文件
     *
     * @param currentResponse
     * @param destFileDir
     * @param updateEntity
     * @param handler
     * @param messageIdProgress
     */
    public void writeOtaFile(Context context, Response currentResponse, final String destFileDir, OtaListResponse.DataBean updateEntity,
                             Handler handler, int messageIdProgress) {
        // Blocks while copying, so it belongs on a background thread such as an OkHttp callback
        // thread, and it needs a response whose body has not been read yet. The body stream is
        // closed on every path: early after a rejected path, otherwise in the finally block. No
        // completion message is sent; the copy is done when this method returns.
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        is = currentResponse.body().byteStream();
        String dest = FileUtils.getDirAndCreate(context, destFileDir);
        // The file name comes straight from the entity's fileId, so the isInsideDir check below
        // rejects names that resolve elsewhere; a fileId of ../a, for example, canonicalizes
        // outside dest.
        File destFile = new File(dest, updateEntity.getFileId());
        LogUtil.d("下载路径:" + destFile.getPath());
        if (!isInsideDir(dest, destFile)) {
            LogUtil.d("下载路径无效:" + destFile.getPath());
            closeQuietly(is);
            return;
        }
        //如果文件已经存在就删除
        if (destFile.exists()) {
            // An earlier copy is removed so the write below starts from an empty file.
            destFile.delete();
            LogUtil.d("ota包已存在,删除旧应用");
        } else {
            LogUtil.d("ota包不存在,开始下载");
        }
        try {
            fos = new FileOutputStream(destFile);
            //总大小
            long totalSize = currentResponse.body().contentLength();
            LogUtil.d("下载ota总大小:" + totalSize);
            //已下载字节数
            long curDownloadSize = 0;
            // Each read returns up to 1024 bytes, or -1 at end of stream; only the first len bytes
            // are written, since the rest of buf may still hold bytes from the previous pass.
            while ((len = is.read(buf)) != -1) {
                //写入buffer到流
                fos.write(buf, 0, len);
                //叠加已下载字节数
                curDownloadSize += len;
                LogUtil.d("蓝牙len:" + len + " 下载每包数据:" + W100Utils.bytesToHexString(buf));
                //progress
                Message msg = handler.obtainMessage(messageIdProgress);
                // The ratio is taken before scaling: with totalSize 4096 and 1024 bytes read, 1024
                // / 4096 = 0.25, times 100 gives 25.0, so arg1 is 25. When the body has no known
                // length, contentLength returns -1 and the result is negative.
                float per = curDownloadSize * 1.0f / totalSize * 100;
                msg.arg1 = (int) per;
                msg.obj = updateEntity;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Copy errors are only printed; the handler gets no failure message here and the
            // partly written file stays on disk.
            e.printStackTrace();
        } finally {

            // Both streams are closed whether the copy completed or threw.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取手机APK文件
     *
     * @param currentResponse
     * @param destFileDir
     * @param updateEntity
     * @param handler
     * @param messageIdProgress
     */
    public void writePhoneAppFile(Context context, Response currentResponse, final String destFileDir, ApkUpdateEntity updateEntity,
                                  Handler handler, int messageIdProgress) {
        // Same copy-with-progress steps as writeOtaFile, except the file is named after
        // updateEntity.getData().getFileId() with .apk appended, and
        // MESSAGE_ID_PHONE_APP_DOWNLOAD_FAIL is sent to the handler when the path is rejected or
        // the copy throws.
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        is = currentResponse.body().byteStream();
        String dest = FileUtils.getDirAndCreate(context, destFileDir);
        // With fileId abc the target is dest/abc.apk; the suffix is added before isInsideDir runs,
        // so the check sees the final name.
        File destFile = new File(dest, updateEntity.getData().getFileId() + ".apk");

        LogUtil.d("升级->下载路径:" + destFile.getPath());
        if (!isInsideDir(dest, destFile)) {
            LogUtil.d("升级->下载路径无效:" + destFile.getPath());
            closeQuietly(is);
            // 通知下载出错
            handler.obtainMessage(Constant.MESSAGE_ID_PHONE_APP_DOWNLOAD_FAIL).sendToTarget();
            return;
        }

        //如果文件已经存在就删除
        if (destFile.exists()) {
            destFile.delete();
            LogUtil.d("升级->手机apk已存在,删除旧应用");

        } else {
            LogUtil.d("升级->手机apk不存在,开始下载");

        }
        try {
            fos = new FileOutputStream(destFile);
            //总大小
            long totalSize = currentResponse.body().contentLength();
            LogUtil.d("升级->下载手机app总大小:" + totalSize);
            //已下载字节数
            long curDownloadSize = 0;
            while ((len = is.read(buf)) != -1) {
                //写入buffer到流
                fos.write(buf, 0, len);
                //叠加已下载字节数
                curDownloadSize += len;
                //progress
                Message msg = handler.obtainMessage(messageIdProgress);
                float per = curDownloadSize * 1.0f / totalSize * 100;
                msg.arg1 = (int) per;
                msg.obj = updateEntity;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // 通知下载出错
            handler.obtainMessage(Constant.MESSAGE_ID_PHONE_APP_DOWNLOAD_FAIL).sendToTarget();
            // The failure message has already gone out before the trace is printed; the partly
            // written APK is left in place.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取app文件
     *
     * @param currentResponse
     * @param destFileDir
     * @param updateEntity
     * @param handler
     * @param messageIdProgress
     */
    public void writeWatchAppFile(Context context, Response currentResponse, final String destFileDir, DeveloperScanDownloadEntity updateEntity,
                                  Handler handler, int messageIdProgress) {
        // Same steps as writeOtaFile, with the file named by
        // updateEntity.getBusinessData().getFileId(); a rejected path or a copy error is only
        // logged, and the handler gets no failure message.
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        is = currentResponse.body().byteStream();
        String dest = FileUtils.getDirAndCreate(context, destFileDir);
        File destFile = new File(dest, updateEntity.getBusinessData().getFileId());
        LogUtil.d("下载路径:" + destFile.getPath());
        if (!isInsideDir(dest, destFile)) {
            LogUtil.d("下载路径无效:" + destFile.getPath());
            closeQuietly(is);
            return;
        }
        //如果文件已经存在就删除
        if (destFile.exists()) {
            destFile.delete();
            LogUtil.d("app已存在,删除旧应用");
        } else {
            LogUtil.d("app不存在,开始下载");
        }
        try {
            fos = new FileOutputStream(destFile);
            //总大小
            long totalSize = currentResponse.body().contentLength();
            LogUtil.d("下载app总大小:" + totalSize);
            //已下载字节数
            long curDownloadSize = 0;
            while ((len = is.read(buf)) != -1) {
                //写入buffer到流
                fos.write(buf, 0, len);
                //叠加已下载字节数
                curDownloadSize += len;
                //progress
                Message msg = handler.obtainMessage(messageIdProgress);
                // Same percentage formula as the other writers, so an unknown content length of -1
                // again gives negative values.
                float per = curDownloadSize * 1.0f / totalSize * 100;
                msg.arg1 = (int) per;
                msg.obj = updateEntity;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
