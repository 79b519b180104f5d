/*
 * Static catalog of image lists for the screens. Most lists come from images, which walks the
 * bundled articles from a start index and wraps past the end, so categories draw overlapping
 * slices of the same pool. The rest are fixed lists of drawable ids and colors, and getTab2Models
 * builds the categories from Tab2Model's static data. Every call builds new lists.
 */
package com.evrizo.drawing.util;

import android.graphics.Color;

import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.entity.ArticleModel;
import com.evrizo.drawing.entity.Tab2Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageRepository {

    // the image addresses of the bundled articles, `count` of them from `from`, wrapping round
    private static ArrayList<String> images(int from, int count) {
        // The pool is getData2 followed by getData; it needs at least one article, or the modulo
        // divides by zero.
        List<ArticleModel> articles = ArticleModel.getData2();
        articles.addAll(ArticleModel.getData());
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // With 20 articles, images(16, 6) takes indexes 16 to 19, then wraps to 0 and 1.
            list.add(articles.get((from + i) % articles.size()).img);
        }
        return list;
    }

    public static List<Tab2Model> getTab2Models() {
        // HomeMoreActivity's "index" extra refers to positions in this order; Arrays.asList gives
        // a fixed-size list.
        return Arrays.asList(new Tab2Model(Tab2Model.getBrushes()), new Tab2Model(Tab2Model.getScenes()), new Tab2Model(Tab2Model.getFestivals()),
                new Tab2Model(Tab2Model.getLandscapes()), new Tab2Model(Tab2Model.getCars()), new Tab2Model(Tab2Model.getAnimals()), new Tab2Model(Tab2Model.getOthers()));
    }

    /**
     * Each category's preview and more lists start three apart, so neighboring categories overlap:
     * pencil more (3 to 8) shares 4 to 6 with watercolor preview.
     */
    public static List<String> getPencilPreviewImages() {
        return images(0, 3);
    }

    public static List<String> getPencilMoreImages() {
        return images(3, 6);
    }

    public static List<String> getWatercolorPreviewImages() {
        return images(4, 3);
    }

    public static List<String> getWatercolorMoreImages() {
        return images(7, 6);
    }

    public static List<String> getBrushPreviewImages() {
        return images(8, 3);
    }

    public static List<String> getBrushMoreImages() {
        return images(11, 6);
    }

    public static List<String> getChumanPreviewImages() {
        return images(12, 3);
    }

    public static List<String> getChumanMoreImages() {
        return images(15, 6);
    }

    public static List<String> getStreetPreviewImages() {
        return images(16, 3);
    }

    public static List<String> getStreetMoreImages() {
        return images(19, 6);
    }

    public static List<String> getModernPreviewImages() {
        return images(20, 3);
    }

    public static List<String> getModernMoreImages() {
        return images(23, 6);
    }

    public static List<String> getDragonBoatPreviewImages() {
        return images(2, 3);
    }

    public static List<String> getDragonBoatMoreImages() {
        return images(5, 6);
    }

    public static List<String> getChildrenDayPreviewImages() {
        return images(6, 3);
    }

    public static List<String> getChildrenDayMoreImages() {
        return images(9, 6);
    }

    public static List<String> getWomenDayPreviewImages() {
        return images(10, 3);
    }

    public static List<String> getWomenDayMoreImages() {
        return images(13, 6);
    }

    public static List<Integer> getTemplateRes() {
        // Copied into an ArrayList so callers can add or remove items.
        return new ArrayList<>(Arrays.asList(R.drawable.template_1, R.drawable.template_2, R.drawable.template_3));
    }

    public static List<Integer> getModelList() {
        return new ArrayList<>(Arrays.asList(R.drawable.template_thumb_1, R.drawable.template_thumb_2, R.drawable.template_thumb_3));
    }

    public static List<Integer> getGraffitiColors() {
        // Ten ARGB ints, a mix of Color constants and hex literals.
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFFF80AB));
    }

    public static ArrayList<String> getWallpaper() {
        // The first twelve images of the pool; the banner list continues from index 12.
        return images(0, 12);
    }

    public static ArrayList<String> getBannerWallpaper() {
        return images(12, 5);
    }
}
