/*
 * Builds a BleSdkWrapper for a requested SdkType. Both enum values and the default branch
 * construct a HuabaoImpl, so the type passed in does not change the kind of object returned.
 */
package cn.beldaren.watch.sdk.interfac.factory;

import cn.beldaren.watch.sdk.huabaoImpl.bleSdkWrapper.HuabaoImpl;
import cn.beldaren.watch.sdk.interfac.bleSdkWrapper.BleSdkWrapper;

public class HuabaoSdkFactory {

    public enum SdkType {
        SDK_HUABAO, SDK_XIAOJU
    }

    /**
     * Returns a new instance on each call, because nothing is cached between calls.
     */
    public static BleSdkWrapper createMessage(SdkType type) {
        BleSdkWrapper message;
        switch (type) {
            case SDK_HUABAO:
                message = new HuabaoImpl();
                break;
            case SDK_XIAOJU:
                message = new HuabaoImpl();
                break;
            default:
                message = new HuabaoImpl();
                break;
        }
        return message;
    }

}
