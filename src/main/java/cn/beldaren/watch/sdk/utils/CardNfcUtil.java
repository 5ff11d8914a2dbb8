/*
 * Stores a map of door-card names as a JSON string under the doorCardNameMap preference and reads
 * it back. It also logs a card list with those names on a background thread. saveCardNameMap
 * writes one object inside an array, and getCardNameMap merges every object in the array into one
 * map, so saving and then reading returns the same entries.
 */
package cn.beldaren.watch.sdk.utils;

import android.content.Context;

import com.miui.tsmclient.sesdk.d_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardNfcUtil {

    /**
     * Merges the keys of every object in the stored array; on a duplicate key the later object
     * wins. A JSON error stops parsing and returns whatever entries were read so far, possibly
     * none.
     */
    public static Map<String,String> getCardNameMap(Context context) {
        String cardListJsonStr = SharePreferenceUtils.queryStringByKey(context, "doorCardNameMap");
        Map<String,String> map = new HashMap<>();
        try {
            JSONArray jsonAry = new JSONArray(cardListJsonStr);
            for (int i=0; i < jsonAry.length(); i++) {
                JSONObject obj = jsonAry.getJSONObject(i);
                JSONArray nameAry = obj.names();
                if (nameAry != null) {
                    for (int j=0; j < nameAry.length(); j++) {
                        String objName = nameAry.getString(j);
                        map.put(objName, obj.getString(objName));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * Replaces the stored value with an array holding a single object of all entries; for example,
     * {a=x} is stored as [{"a":"x"}].
     */
    public static void saveCardNameMap(Context context, Map<String,String> map) {
        JSONArray ary = new JSONArray();
        JSONObject obj = null;
        Set<Map.Entry<String,String>> set = map.entrySet();
        Iterator<Map.Entry<String,String>> iterator = set.iterator();
        obj = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                // A failed put drops only that entry; the rest are still saved.
                obj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                // ignore
            }
        }
        ary.put(obj);
        SharePreferenceUtils.saveStringByKey(context, "doorCardNameMap", ary.toString());
    }
    /**
     * Runs on a new thread so that the preference read and the logging stay off the caller's
     * thread. It only logs each card, with the name looked up by the card's e() value, or null
     * when no name was saved.
     */
    public static void sendCardListToWatch(Context context, List<d_2> seCards) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null == seCards || seCards.size() < 0) {
                    return;
                }
                Map<String,String> map = getCardNameMap(context);
                for (int i=0; i<seCards.size(); i++) {
                    LogUtil.d("卡列表循环同步发送->cardName:" + map.get(seCards.get(i).e()) + "|seCard:" + W100Utils.toString(seCards.get(i)));
                }
            }
        }).start();
    }
}
