/*
 * Presenter base: attachView and detachView bracket the screen's life. The helpers pull code,
 * message and data out of a JSON reply string, and each one reparses the whole text.
 */
package com.melmevia.peer.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Base of the presenters: holds the attached view and reads the server envelope
 * {"code": .., "message": .., "data": ..}.
 */
public abstract class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * Returns null for text that is not a JSON object or that lacks the key, so the callers fall
     * back to an empty string.
     */
    private JsonElement get(String json, String key) {
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            return object.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The code as text: a numeric 0 gives "0"; "" when missing.
     */
    public String getCode(String json) {
        JsonElement code = get(json, "code");
        // Invalid JSON and a JSON null also give an empty string.
        return code == null || code.isJsonNull() ? "" : code.getAsString();
    }

    public String getMessage(String json) {
        JsonElement message = get(json, "message");
        return message == null || message.isJsonNull() ? "" : message.getAsString();
    }

    /**
     * The JSON text of "data", for Gson.fromJson.
     */
    public String getData(String json) {
        JsonElement data = get(json, "data");
        // Unlike getCode, a JSON null is not caught here and comes back as the text null.
        return data == null ? "" : data.toString();
    }

    /**
     * The whole response parsed as type; null when it does not match.
     */
    public <T> T getObject(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
