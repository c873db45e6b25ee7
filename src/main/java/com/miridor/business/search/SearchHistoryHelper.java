/*
 * Keeps recent search queries in the "search" SharedPreferences file under the key "history", as
 * one JSON array of objects, each holding a "query" string, with the oldest at index 0. getHistory
 * parses a fresh copy on every call. addToHistory and removeFromHistory each read that copy, edit
 * it, write the whole array back with apply(), and then notify the single static listener.
 * clearHistory deletes the key, so the next read returns an empty array.
 */
package com.miridor.business.search;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchHistoryHelper {
    public static interface HistoryChangeListener{
        public void onChanged();
    }
    /**
     * Once the array already holds 15 entries, index 0 is dropped before the append. For example,
     * 15 entries become 14 and then 15 again.
     */
    private static final int MAX_COUNT = 15;
    /**
     * There is only one listener slot, and setChangeListener replaces whatever was there. It is
     * called after every stored change, but not after a duplicate add that returns early.
     */
    private static HistoryChangeListener sListener;

    /**
     * Never returns null. It returns an empty array when the key is missing or when the stored
     * text does not parse as a JSON array.
     */
    public static JSONArray getHistory(Context context){
        JSONArray historyArray;
        SharedPreferences preferences = context.getSharedPreferences("search",Context.MODE_PRIVATE);
        String history = preferences.getString("history",null);
        if(history == null){
            historyArray =  new JSONArray();
        }
        else{
            try {
                historyArray =  new JSONArray(history);
            } catch (JSONException e) {
                e.printStackTrace();
                historyArray =  new JSONArray();
            }
        }
        return historyArray;
    }

    /**
     * query must not be null, because equals is called on it. A query that is already stored keeps
     * its old position: the method returns before writing or notifying.
     */
    public static void addToHistory(Context context,String query){
        JSONArray historyArray = getHistory(context);
        for(int i =0; i< historyArray.length();i++){
            try {
                // optString gives "" when an entry has no "query" field. A non-object entry throws
                // here, is logged and is skipped.
                String current = historyArray.getJSONObject(i).optString("query");
                if(query.equals(current))
                    return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(historyArray.length() >= MAX_COUNT){
            try {
                // Drop the oldest entry in place through JSONArray's internal list
                Field field = JSONArray.class.getDeclaredField("values");
                field.setAccessible(true);
                List<Object> values = (List<Object>) field.get(historyArray);
                values.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback copies indices 1 to length-1 into a new array, which drops the
                // oldest entry.
                JSONArray newArray = new JSONArray();
                for(int i =1; i< historyArray.length();i++){
                    try {
                        newArray.put(historyArray.get(i));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                historyArray = newArray;
            }
        }
        JSONObject newItem = new JSONObject();
        try {
            newItem.put("query",query);
            // The new query goes at the end, which keeps index 0 as the oldest entry for the cap
            // above.
            historyArray.put(newItem);
            SharedPreferences preferences = context.getSharedPreferences("search",Context.MODE_PRIVATE);
            preferences.edit().putString("history",historyArray.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(sListener != null){
            sListener.onChanged();
        }
    }

    /**
     * Writes the array back and notifies the listener even when no entry matched.
     */
    public static void removeFromHistory(Context context,String query){
        JSONArray historyArray = getHistory(context);
        for(int i =0; i< historyArray.length();i++){
            // optJSONObject returns null for entries that are not objects, and these are skipped
            // instead of throwing.
            JSONObject current = historyArray.optJSONObject(i);
            if(current == null)
                continue;
            String item = current.optString("query");
            if(query.equals(item)) {
                try {
                    Field f = JSONArray.class.getDeclaredField("values");
                    f.setAccessible(true);
                    List<Object> data = (List) f.get(historyArray);
                    data.remove(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback rebuilds the array without index i and then replaces
                    // historyArray.
                    JSONArray newArray = new JSONArray();
                    for (int j = 0; j < historyArray.length(); j++) {
                        if (j != i) {
                            try {
                                newArray.put(historyArray.get(j));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    historyArray = newArray;
                }
            }
        }
        SharedPreferences preferences = context.getSharedPreferences("search",Context.MODE_PRIVATE);
        preferences.edit().putString("history",historyArray.toString()).apply();
        if(sListener != null){
            sListener.onChanged();
        }
    }

    public static void clearHistory(Context context){
        SharedPreferences preferences = context.getSharedPreferences("search",Context.MODE_PRIVATE);
        // Removing the key, not storing an empty array, still makes getHistory return an empty
        // array.
        preferences.edit().remove("history").apply();
        if(sListener != null){
            sListener.onChanged();
        }
    }

    public static void setChangeListener(HistoryChangeListener listenr){
        sListener = listenr;
    }
}
