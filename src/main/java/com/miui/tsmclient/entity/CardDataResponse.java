/*
 * Holds a response whose data maps an event key to a list of card messages, and turns those
 * messages into strings or Gson-built objects. getContents picks the list for one key and filters
 * it by card name. getObjectsWith deserializes each non-empty content with a given Gson and type.
 * getObjects supplies a new Gson, and getAllObjects drops the name filter.
 */
package com.miui.tsmclient.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import data.internal.api.entity.model.BaseResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardDataResponse extends BaseResponse {
    @SerializedName("data")
    private Map<String, List<CardMessage>> data;

    public Map<String, List<CardMessage>> getData() {
        return data;
    }

    /**
     * A null or empty cardName keeps every message under the key; e.g. names A, B, A with cardName
     * A give the two A contents, in list order.
     */
    public List<String> getContents(String cardName, String eventKey) {
        List<String> messages = new ArrayList<>();
        if (getData() == null) {
            return messages;
        }

        List<CardMessage> cardMsgList = getData().get(eventKey);
        if (cardMsgList == null) {
            return messages;
        }
        for (CardMessage cardMessage : cardMsgList) {
            if (!TextUtils.isEmpty(cardName) && !cardName.equals(cardMessage.cardName)) {
                continue;
            }
            messages.add(cardMessage.content);
        }
        return messages;
    }


    public <T> List<T> getObjects(String cardName, String key, Type type) {
        Gson gson = new Gson();
        return getObjectsWith(cardName, key, type, gson);
    }

    public <T> List<T> getObjectsWith(String cardName, String key, Type type, Gson gson) {
        List<String> payContents = getContents(cardName, key);
        List<T> entities = new ArrayList<>();
        for (String content : payContents) {
            if (!TextUtils.isEmpty(content)) {
                entities.add(gson.fromJson(content, type));
            }
        }
        return entities;
    }

    public <T> List<T> getAllObjects(String key, Type type, Gson gson) {
        return getObjectsWith(null, key, type, gson);
    }
}
