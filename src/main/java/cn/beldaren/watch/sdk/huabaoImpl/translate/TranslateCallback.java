package cn.beldaren.watch.sdk.huabaoImpl.translate;

/**
 * Steps of one file transfer to the watch, in the order they come: load, start, progress, wait
 * for the watch to start its OTA, finish; or a failure to load or a refusal (code).
 */
public interface TranslateCallback {

    void onWaitWatchStartOta();

    void onTranslateStart();

    void onTranslateProgress(int progress);

    void onTranslateFinish();

    void onTranslateFail(int code);

    void onLoadFile(int progress);

    void onLoadFileFail();
}
