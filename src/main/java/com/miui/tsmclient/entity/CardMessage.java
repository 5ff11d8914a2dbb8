/*
 * Gson-mapped pair of a card name and its raw content string.
 */
package com.miui.tsmclient.entity;

import com.google.gson.annotations.SerializedName;

public class CardMessage {
    @SerializedName("cardName")
    public String cardName;

    @SerializedName("content")
    public String content;
}
