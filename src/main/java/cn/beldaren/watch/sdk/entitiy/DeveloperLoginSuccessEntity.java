package cn.beldaren.watch.sdk.entitiy;

/**
 * Answer of the open platform login ({code, msg, data}).
 */
public class DeveloperLoginSuccessEntity {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "DeveloperLoginSuccessEntity{code='" + code + "', msg='" + msg + "', data='" + data + "'}";
    }
}
