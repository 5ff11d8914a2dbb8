/*
 * Single-method contract for building a value of type T from a JSONObject.
 */
package com.miui.tsmclient.entity;

import org.json.JSONObject;

public interface JsonParser<T> {
    T parse(JSONObject jsonObject);
}
