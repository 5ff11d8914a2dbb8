/*
 * Callbacks for a test run: started, failed, or a result delivered as a Message.
 */
package cn.beldaren.watch.sdk.test.testManager;

import android.os.Message;

public interface IntegrationBase {

    void testStart();

    void testFail();

    void testResult(Message msg);
}
