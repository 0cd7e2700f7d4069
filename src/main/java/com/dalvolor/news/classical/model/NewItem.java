/*
 * Immutable item parsed eagerly in the constructor from a JSON object string that uses the raw
 * keys categoryId, source and timePublish. Every key must be present: a missing key makes get
 * return null, and the getAs call then throws NullPointerException. A JSON null value throws
 * UnsupportedOperationException, and input that is not an object throws IllegalStateException.
 */
package com.dalvolor.news.classical.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import lombok.Getter;

@Getter
public class NewItem {
    private final String url;
    private final int categoryId;
    private final long id;
    private final String title;
    private final String source;
    private final long timePublish;
    private final String content;

    public NewItem(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        url = o.get("url").getAsString();
        categoryId = o.get("categoryId").getAsInt();
        id = o.get("id").getAsLong();
        title = o.get("title").getAsString();
        source = o.get("source").getAsString();
        timePublish = o.get("timePublish").getAsLong();
        content = o.get("content").getAsString();
    }
}
