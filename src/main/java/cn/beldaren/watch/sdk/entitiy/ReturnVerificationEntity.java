package cn.beldaren.watch.sdk.entitiy;

/**
 * Answer of the SMS code request: the {code, msg} envelope.
 */
public class ReturnVerificationEntity {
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
        return "ReturnVerificationEntity{code='" + code + "', msg='" + msg + "'}";
    }
}
