/*
 * Gson-style bean for the version-check response. It exposes code and data, and its nested
 * DataBean holds the newest appVersion and its fileId. msg has no getter and appears only in
 * toString.
 */
package cn.beldaren.watch.sdk.manager.update.bean;

import java.io.Serializable;

/**
 * Answer of the app version check ({code, msg, data}): the newest version and its file id.
 */
public class ApkUpdateEntity implements Serializable {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApkUpdateEntity{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }

    public static class DataBean implements Serializable {
        private String appVersion;
        private String fileId;

        public String getAppVersion() {
            return appVersion;
        }

        public String getFileId() {
            return fileId;
        }

        @Override
        public String toString() {
            return "DataBean{appVersion='" + appVersion + "', fileId='" + fileId + "'}";
        }
    }
}
