package cn.beldaren.watch.sdk.entitiy;

/**
 * Date of the newest steps the server holds for a user ({code, msg, data}).
 */
public class SportStepLatestDateReturnEntity {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SportStepLatestDateReturnEntity{code='" + code + "', msg='" + msg + "', data='" + data + "'}";
    }
}
