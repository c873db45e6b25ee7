/*
 * Keeps search history in the "search" SharedPreferences as a JSON array string under "history".
 * Each entry is {"query": key}, ordered oldest first. Every method rereads and reparses the stored
 * string, and a missing or unparsable value counts as an empty array. Each add, remove or clear
 * rewrites or deletes the value and then calls the one listener registered through
 * setChangeListener.
 */
package com.miridor.search;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchHistoryHelper {

    /**
     * Cap on stored entries. With 15 stored and a new distinct key, index 0 is dropped and the key
     * appended, leaving 15. A repeated key is removed first, leaving 14, so nothing older is
     * dropped.
     */
    private static final int MAX_COUNT = 15;
    private static HistoryChangeListener sListener;

    public interface HistoryChangeListener {
        void onChanged();
    }

    public static JSONArray getHistory(Context context) {
        String historyStr = context.getSharedPreferences("search",
                Context.MODE_PRIVATE).getString("history", null);
        JSONArray history = null;

        if (historyStr == null) {
            history = new JSONArray();
        } else {
            try {
                history = new JSONArray(historyStr);
            } catch (JSONException e) {
                e.printStackTrace();
                history = new JSONArray();
            }
        }
        return history;
    }

    public static void addToHistory(Context context, String key) {
        JSONArray history = getHistory(context);
        for (int i = 0; i < history.length(); i++) {
            try {
                // Matching is exact string equality. The loop stops at the first match, so
                // re-adding a key moves it from its old spot to the end.
                if (key.equals(history.getJSONObject(i).optString("query"))) {
                    history.remove(i);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The oldest entry at index 0 is removed through the array's internal "values" list by
        // reflection. If that fails, entries 1 to n-1 are copied into a new array.
        if (history.length() >= MAX_COUNT) {
            try {
                Field arrayField = JSONArray.class.getDeclaredField("values");
                arrayField.setAccessible(true);
                List<Object> array = (List<Object>) arrayField.get(history);
                array.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
                JSONArray newHistory = new JSONArray();
                for (int i = 1; i < history.length(); i++) {
                    try {
                        newHistory.put(history.get(i));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                history = newHistory;
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("query", key);
            history.put(obj);

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the listener's reread below already sees the new list.
            context.getSharedPreferences("search", Context.MODE_PRIVATE)
                    .edit().putString("history", history.toString()).apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener runs after the write, so a refresh reads the updated history.
        if (sListener != null) {
            sListener.onChanged();
        }
    }

    public static void removeFromHistory(Context context, String key) {
        JSONArray history = getHistory(context);
        for (int i = 0; i < history.length(); i++) {
            JSONObject item = history.optJSONObject(i);
            // A match is removed at its index, either by the same reflection route as addToHistory
            // or by copying every other index into a new array.
            if (item != null && key.equals(item.optString("query"))) {
                try {
                    Field arrayField = JSONArray.class.getDeclaredField("values");
                    arrayField.setAccessible(true);
                    List<Object> array = (List<Object>) arrayField.get(history);
                    array.remove(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONArray newHistory = new JSONArray();
                    for (int j = 0; j < history.length(); j++) {
                        if (j != i) {
                            try {
                                newHistory.put(history.get(j));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    history = newHistory;
                }
            }
        }

        // The array is written back even when no entry matched.
        context.getSharedPreferences("search", Context.MODE_PRIVATE)
                .edit().putString("history", history.toString()).apply();

        if (sListener != null) {
            sListener.onChanged();
        }
    }

    public static void clearHistory(Context context) {
        // Removing the key makes getHistory return an empty array.
        context.getSharedPreferences("search", Context.MODE_PRIVATE)
                .edit().remove("history").apply();
        if (sListener != null) {
            sListener.onChanged();
        }
    }

    public static void setChangeListener(HistoryChangeListener listener) {
        // There is a single slot, so passing null or a new listener drops the previous one.
        sListener = listener;
    }
}
