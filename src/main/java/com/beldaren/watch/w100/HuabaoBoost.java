/*
 * Declares callbacks around engine creation and destruction, with no implementation here.
 */
package com.beldaren.watch.w100;

public class HuabaoBoost {
    public interface BoostLifecycleListener {

        void beforeCreateEngine();

        void onEngineCreated();

        void onEngineDestroy();

    }
}
