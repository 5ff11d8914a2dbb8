/*
 * Callback reporting whether a mail send succeeded or failed with an exception.
 */
package cn.beldaren.watch.sdk.mail;

public interface SendMailCallback {

    void onSuccess();
    
    void onFail(Exception e);
}
