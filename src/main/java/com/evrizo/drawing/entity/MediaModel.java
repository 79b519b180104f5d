/*
 * Immutable media entry that is passed between components as a Parcelable. Two entries are equal
 * when their paths match, and the duration is formatted as minutes and seconds for display.
 */
package com.evrizo.drawing.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * 本地媒体: 路径, 类型 (0 图片, 1 音频, 2 视频), 时长.
 */
public class MediaModel implements Parcelable {
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: path, flag, duration. Changing the order on
            // only one side mixes up the fields.
            return new MediaModel(in.readString(), in.readInt(), in.readLong());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    private final String path;
    private final int flag;
    // 时长, 毫秒
    private final long duration;

    public MediaModel(String path, int flag, long duration) {
        this.path = path;
        this.flag = flag;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        // Drops the leftover milliseconds: 125999 ms gives 125 s and "02:05". Minutes are not
        // wrapped into hours, so 3725 s gives "62:05".
        long seconds = duration / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public boolean equals(Object o) {
        // Entries with the same path are equal even if flag or duration differ; hashCode also uses
        // only the path, so the two stay consistent.
        return o instanceof MediaModel && path.equals(((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(flag);
        dest.writeLong(duration);
    }
}
