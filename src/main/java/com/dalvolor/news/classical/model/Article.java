/*
 * Article model filled by Gson, which accepts either key name for three fields: catId or
 * categoryId, domain or source, dateTime or timePublish. For Parcelable it writes the whole object
 * as one Gson JSON string and reads it back with Gson, so a field survives parceling exactly when
 * Gson serializes it.
 */
package com.dalvolor.news.classical.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Article implements Parcelable {
    private String url;
    @SerializedName(value = "catId", alternate = "categoryId")
    private int catId;
    private long id;
    private String thumbnail;
    private String title;
    @SerializedName(value = "domain", alternate = "source")
    private String domain;
    @SerializedName(value = "dateTime", alternate = "timePublish")
    private long dateTime;
    private String content;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson omits null fields, so they come back as null, and unset numbers come back as 0.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            // Reads the single JSON string that writeToParcel wrote, using the primary key names.
            return new Gson().fromJson(in.readString(), Article.class);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
