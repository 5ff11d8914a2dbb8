package cn.beldaren.watch.sdk.entitiy;

import java.util.List;

/**
 * Every step entry the server holds for a user ({code, msg, data}).
 */
public class SportStepGetAllFromServerEntity {
    private String code;
    private String msg;
    private List<SportStepDataPostEntity.StepVOListBean> data;

    public String getCode() {
        return code;
    }

    public List<SportStepDataPostEntity.StepVOListBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SportStepGetAllFromServerEntity{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
