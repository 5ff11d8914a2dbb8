package cn.beldaren.watch.sdk.entitiy;

/**
 * Content of the open platform's login code scanned by the user.
 */
public class DeveloperLoginScan {
    private String type;
    private BusinessDataBean businessData;

    public BusinessDataBean getBusinessData() {
        return businessData;
    }

    public static class BusinessDataBean {
        private String code;
        private String type;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }
    }
}
