package cn.beldaren.watch.sdk.manager.message;

/**
 * Request callbacks; log collection and message sync also receive control bytes.
 */
public interface IMessageCallback {

    /**
     * 请求天气信息
     */
    void onRequestWeather();

    /**
     * 收集手表日志
     * @param controlBytes
     */
    void onCollectWatchLoggerRequest(byte[] controlBytes);

    /**
     * 同步信息请求
     * @param controlBytes
     */
    void onSyncMessageRequest(byte[] controlBytes);

    /**
     * 手机绑定请求
     */
    void onBindRequestByPhone();
}
