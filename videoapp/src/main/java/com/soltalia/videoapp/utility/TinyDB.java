package com.soltalia.videoapp.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * Keeps objects in the default shared preferences as Gson JSON: an object under its key, a list
 * as one JSON array. Reading converts each entry to the class asked for, so an entry written from
 * one class can be read back as another class with the same field names.
 */
public class TinyDB {

    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Returns an empty list when nothing is stored under the key.
     */
    public ArrayList<Object> getListObject(String key, Class<?> mClass) {
        ArrayList<Object> objects = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json != null) {
            JsonArray array = gson.fromJson(json, JsonArray.class);
            for (JsonElement element : array) {
                objects.add(gson.fromJson(element, mClass));
            }
        }
        return objects;
    }

    public void putListObject(String key, ArrayList<Object> objects) {
        preferences.edit().putString(key, gson.toJson(objects)).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public Object getObject(String key, Class<?> mClass) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, mClass);
    }

    public void putObject(String key, Object object) {
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }
}
