/*
 * Reads bundled JSON assets with Gson. Wallpaper entries are parsed once and cached, then filtered
 * by type (and by tag for getImageUrls) and paged with slice. Video entries come from four asset
 * files and can be searched by title.
 */
package com.evrizo.drawing.util;

import com.evrizo.drawing.entity.BzModel;
import com.evrizo.drawing.entity.VideoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSource {
    private static final String[] VIDEO_FILES = {"画画基础.json", "简笔画.json", "人体画画.json", "人像素描画.json"};
    private static List<BzModel> wallpapers;

    /**
     * Synchronized so that concurrent first callers parse the file only once; the list is then
     * kept for the life of the process.
     */
    private static synchronized List<BzModel> wallpapers() {
        if (wallpapers == null) {
            wallpapers = new Gson().fromJson(AssetUtils.readAsset("wallpaper.json"), new TypeToken<List<BzModel>>() {
            }.getType());
        }
        return wallpapers;
    }

    public static List<BzModel> getBzModels(String type, int offset, int count) {
        List<BzModel> list = new ArrayList<>();
        for (BzModel model : wallpapers()) {
            if (model.type.equals(type)) {
                list.add(model);
            }
        }
        return slice(list, offset, count);
    }

    public static List<String> getImageUrls(String type, String tag, int offset, int count) {
        List<String> list = new ArrayList<>();
        for (BzModel model : wallpapers()) {
            // Tags are split on commas without trimming, so tag must match a piece exactly.
            if (model.type.equals(type) && Arrays.asList(model.tags.split(",")).contains(tag)) {
                list.add(model.img);
            }
        }
        return slice(list, offset, count);
    }

    public static List<VideoModel> getVideoModels() {
        List<VideoModel> list = new ArrayList<>();
        // Reads and parses all the files again on every call, in array order, so each searchByWord
        // call pays for a full parse.
        for (String file : VIDEO_FILES) {
            list.addAll(new Gson().<List<VideoModel>>fromJson(AssetUtils.readAsset(file), new TypeToken<List<VideoModel>>() {
            }.getType()));
        }
        return list;
    }

    public static List<VideoModel> searchByWord(String word) {
        List<VideoModel> list = new ArrayList<>();
        for (VideoModel model : getVideoModels()) {
            // Case-sensitive substring match; an empty word matches every title.
            if (model.getTitle().contains(word)) {
                list.add(model);
            }
        }
        return list;
    }

    private static <T> List<T> slice(List<T> list, int offset, int count) {
        // Both ends are clamped: with 10 items, offset 8 and count 5 gives items 8 and 9, and
        // offset 12 gives an empty list. The copy means callers don't hold a view of the filtered
        // list.
        return new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + count, list.size())));
    }
}
