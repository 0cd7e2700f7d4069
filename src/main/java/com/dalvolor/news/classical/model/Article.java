package com.dalvolor.news.classical.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class Article implements Parcelable {
    private String url;
    private int catId;
    private long id;
    private String thumbnail;
    private String title;
    private String domain;
    private long dateTime;
    private String content;

    protected Article(Parcel in) {
        url = in.readString();
        catId = in.readInt();
        id = in.readLong();
        thumbnail = in.readString();
        title = in.readString();
        domain = in.readString();
        dateTime = in.readLong();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(catId);
        dest.writeLong(id);
        dest.writeString(thumbnail);
        dest.writeString(title);
        dest.writeString(domain);
        dest.writeLong(dateTime);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
