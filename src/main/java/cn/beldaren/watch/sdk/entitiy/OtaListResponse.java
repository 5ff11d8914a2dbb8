/*
 * Read-only holder for the OTA list answer: with no setters, code can only read it, and msg has no
 * getter at all.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.util.List;

/**
 * OTA package list ({code, msg, data}): each package's version and file id.
 */
public class OtaListResponse {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    /**
     * Returns the list itself, which may be null because nothing here gives it a default.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String fileId;

        public String getVersion() {
            return version;
        }

        public String getFileId() {
            return fileId;
        }

        /**
         * Used when logging a package entry; it shows the version and file id only.
         */
        @Override
        public String toString() {
            return "DataBean{version='" + version + "', fileId='" + fileId + "'}";
        }
    }
}
