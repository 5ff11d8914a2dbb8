/*
 * Contract BTClient fulfils: init first, then startConnect and disconnect, with getBtState
 * exposing the link state.
 */
package cn.beldaren.watch.sdk.bluetooth;

import android.content.Context;

import cn.beldaren.watch.sdk.interfac.ble.IBtClientCallback;

public interface BTClientInterface {

    void init(Context context, ClientAdapter clientAdapter, IBtClientCallback IBtClientCallback);
    
    void disconnect();

    BTState getBtState();

    boolean startConnect();
}
