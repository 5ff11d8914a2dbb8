package cn.beldaren.watch.sdk.entitiy;

/**
 * Answer of the login call: the {code, msg} envelope.
 */
public class HuabaoLoginResponseEntity {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "HuabaoLoginResponseEntity{code='" + code + "', msg='" + msg + "'}";
    }
}
