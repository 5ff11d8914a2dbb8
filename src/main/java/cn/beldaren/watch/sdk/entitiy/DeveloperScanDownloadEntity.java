/*
 * Models a scanned download request as a type string plus a nested BusinessDataBean holding a file
 * id and an HMAC key. Neither class declares a constructor, so both start with null fields and are
 * filled through setters.
 */
package cn.beldaren.watch.sdk.entitiy;

public class DeveloperScanDownloadEntity {

    /**
     * Stays null until setBusinessData is called; toString then prints the bare word null for this
     * part.
     */
    private BusinessDataBean businessData;
    private String type;

    public BusinessDataBean getBusinessData() {
        return businessData;
    }

    public String getType() {
        return type;
    }

    public void setBusinessData(BusinessDataBean businessData) {
        this.businessData = businessData;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Embeds the nested bean through its own toString, giving for example
        // DeveloperScanDownloadEntity{type='x', businessData=BusinessDataBean{fileId='f',
        // hmacKey='k'}}.
        return "DeveloperScanDownloadEntity{" +
                "type='" + type + '\'' +
                ", businessData=" + businessData +
                '}';
    }

    /**
     * Carries the two strings the outer entity's toString prints in nested form.
     */
    public static class BusinessDataBean {
        private String fileId;//文件 ID
        private String hmacKey;//HMAC 秘钥

        public String getFileId() {
            return fileId;
        }

        public String getHmacKey() {
            return hmacKey;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setHmacKey(String hmacKey) {
            this.hmacKey = hmacKey;
        }

        @Override
        public String toString() {
            // Prints both fields verbatim inside quotes, so a missing value shows as 'null'.
            return "BusinessDataBean{" +
                    "fileId='" + fileId + '\'' +
                    ", hmacKey='" + hmacKey + '\'' +
                    '}';
        }
    }
}
