/*
 * Callback with one method that is handed a changed float value.
 */
package com.autonavi.base.ae.gmap.callback;

public interface FloatCallback {

    void onValueChanged(float value);

}
