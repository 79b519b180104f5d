/*
 * Describes a titled entry with a cover image URL and two URL lists, and builds fixed lists of
 * three such entries for seven groups. The brush, scene and festival builders take both lists from
 * paired ImageRepository getters. The landscape, car, animal and other builders call
 * ImageSource.getImageUrls three times per entry with the same two strings and different numeric
 * pairs. Every builder call makes a new outer list and new entries. A second constructor wraps a
 * list of entries instead of image data.
 */
package com.evrizo.drawing.entity;

import com.evrizo.drawing.util.ImageRepository;
import com.evrizo.drawing.util.ImageSource;

import java.util.ArrayList;
import java.util.List;

public class Tab2Model {
    /**
     * Set only by the list constructor; the leaf constructor leaves it null.
     */
    public List<Tab2Model> mModels;
    /**
     * Cover URL; in the ImageSource-based builders it is the only element taken from the (0, 1)
     * call.
     */
    public String img;
    public List<String> previewImages;
    public List<String> moreImages;
    public String title;

    /**
     * Leaf constructor; the lists are stored as passed, so later changes to them show through this
     * entry, and mModels stays null.
     */
    public Tab2Model(String title, String img, List<String> previewImages, List<String> moreImages) {
        this.title = title;
        this.img = img;
        this.previewImages = previewImages;
        this.moreImages = moreImages;
    }

    /**
     * Three entries with fixed cover URLs; each entry calls its two ImageRepository getters again
     * on every call of this method.
     */
    public static List<Tab2Model> getBrushes() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Tab2Model("铅笔画", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2F01aad2eb-768a-45b5-bd5f-fcaa6ec70b46%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1696555288&t=7975732a90581e63c2ff676478e00b7b", ImageRepository.getPencilPreviewImages(), ImageRepository.getPencilMoreImages()));
        arrayList.add(new Tab2Model("水彩画", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw%2F126bfe59-cb7e-44dd-9baf-0c8791a85643%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1696594666&t=81e8c72854dd5f86feb9d72029ed8e0a", ImageRepository.getWatercolorPreviewImages(), ImageRepository.getWatercolorMoreImages()));
        arrayList.add(new Tab2Model("毛笔画", "https://img1.baidu.com/it/u=376834442,381927855&fm=253&fmt=auto&app=120&f=JPEG?w=799&h=500", ImageRepository.getBrushPreviewImages(), ImageRepository.getBrushMoreImages()));
        return arrayList;
    }

    /**
     * Same pattern as getBrushes: fixed cover URLs with preview and more lists from
     * ImageRepository.
     */
    public static List<Tab2Model> getScenes() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Tab2Model("触漫", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fitem%2F201909%2F13%2F20190913195810_ywttd.thumb.400_0.jpg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1696649454&t=e3eb0016b22c5073e578bae24d88917d", ImageRepository.getChumanPreviewImages(), ImageRepository.getChumanMoreImages()));
        arrayList.add(new Tab2Model("街道", "https://img95.699pic.com/xsj/0p/e3/fz.jpg%21/fh/300", ImageRepository.getStreetPreviewImages(), ImageRepository.getStreetMoreImages()));
        arrayList.add(new Tab2Model("现代", "https://img.zcool.cn/community/01777c5f378d13a80120a8213fdb41.jpg@1280w_1l_2o_100sh.jpg", ImageRepository.getModernPreviewImages(), ImageRepository.getModernMoreImages()));
        return arrayList;
    }

    /**
     * Same pattern as getBrushes, with three entries whose lists come from the festival getters of
     * ImageRepository.
     */
    public static List<Tab2Model> getFestivals() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Tab2Model("端午节", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2F50612a89-ae32-4213-a81f-fd58aee8182f%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1696595974&t=8fa0724b1331c383c28d41ee6a496b58", ImageRepository.getDragonBoatPreviewImages(), ImageRepository.getDragonBoatMoreImages()));
        arrayList.add(new Tab2Model("六一儿童节", "https://images.669pic.com/ele_banner2/a9386126bcc6a6fe4abac535bf1f8c12.jpg", ImageRepository.getChildrenDayPreviewImages(), ImageRepository.getChildrenDayMoreImages()));
        arrayList.add(new Tab2Model("妇女节", "https://uploadfile.huiyi8.com/up/80/62/38/8062387da0c24b8cb1da7372c9c6dd7d.jpg", ImageRepository.getWomenDayPreviewImages(), ImageRepository.getWomenDayMoreImages()));
        return arrayList;
    }

    /**
     * Each entry makes three ImageSource.getImageUrls calls with the same two strings: (0, 1) for
     * the cover, (1, 3) for previewImages and (4, 12) for moreImages, so one call of this method
     * makes nine lookups.
     */
    public static List<Tab2Model> getLandscapes() {
        ArrayList arrayList = new ArrayList();
        // get(0) throws IndexOutOfBoundsException if the (0, 1) call returns an empty list, and
        // the exception leaves the builder, so no partial list is returned.
        arrayList.add(new Tab2Model("树", ImageSource.getImageUrls("风景", "树", 0, 1).get(0), ImageSource.getImageUrls("风景", "树", 1, 3), ImageSource.getImageUrls("风景", "树", 4, 12)));
        arrayList.add(new Tab2Model("花", ImageSource.getImageUrls("风景", "花", 0, 1).get(0), ImageSource.getImageUrls("风景", "花", 1, 3), ImageSource.getImageUrls("风景", "花", 4, 12)));
        arrayList.add(new Tab2Model("大海", ImageSource.getImageUrls("风景", "大海", 0, 1).get(0), ImageSource.getImageUrls("风景", "大海", 1, 3), ImageSource.getImageUrls("风景", "大海", 4, 12)));
        return arrayList;
    }

    /**
     * Same three-lookup pattern as getLandscapes, with the title passed as the second string.
     */
    public static List<Tab2Model> getCars() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Tab2Model("红色", ImageSource.getImageUrls("汽车", "红色", 0, 1).get(0), ImageSource.getImageUrls("汽车", "红色", 1, 3), ImageSource.getImageUrls("汽车", "红色", 4, 12)));
        arrayList.add(new Tab2Model("黑色", ImageSource.getImageUrls("汽车", "黑色", 0, 1).get(0), ImageSource.getImageUrls("汽车", "黑色", 1, 3), ImageSource.getImageUrls("汽车", "黑色", 4, 12)));
        arrayList.add(new Tab2Model("蓝色", ImageSource.getImageUrls("汽车", "蓝色", 0, 1).get(0), ImageSource.getImageUrls("汽车", "蓝色", 1, 3), ImageSource.getImageUrls("汽车", "蓝色", 4, 12)));
        return arrayList;
    }

    /**
     * Here the title differs from the second string passed to ImageSource: the first entry is
     * titled 汪星人 but looks up 狗.
     */
    public static List<Tab2Model> getAnimals() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Tab2Model("汪星人", ImageSource.getImageUrls("萌宠", "狗", 0, 1).get(0), ImageSource.getImageUrls("萌宠", "狗", 1, 3), ImageSource.getImageUrls("萌宠", "狗", 4, 12)));
        arrayList.add(new Tab2Model("喵星人", ImageSource.getImageUrls("萌宠", "猫", 0, 1).get(0), ImageSource.getImageUrls("萌宠", "猫", 1, 3), ImageSource.getImageUrls("萌宠", "猫", 4, 12)));
        arrayList.add(new Tab2Model("海底世界", ImageSource.getImageUrls("萌宠", "海底", 0, 1).get(0), ImageSource.getImageUrls("萌宠", "海底", 1, 3), ImageSource.getImageUrls("萌宠", "海底", 4, 12)));
        return arrayList;
    }

    /**
     * Same three-lookup pattern as getLandscapes, with the title passed as the second string.
     */
    public static List<Tab2Model> getOthers() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Tab2Model("文字控", ImageSource.getImageUrls("其他", "文字控", 0, 1).get(0), ImageSource.getImageUrls("其他", "文字控", 1, 3), ImageSource.getImageUrls("其他", "文字控", 4, 12)));
        arrayList.add(new Tab2Model("体育", ImageSource.getImageUrls("其他", "体育", 0, 1).get(0), ImageSource.getImageUrls("其他", "体育", 1, 3), ImageSource.getImageUrls("其他", "体育", 4, 12)));
        arrayList.add(new Tab2Model("中国风", ImageSource.getImageUrls("其他", "中国风", 0, 1).get(0), ImageSource.getImageUrls("其他", "中国风", 1, 3), ImageSource.getImageUrls("其他", "中国风", 4, 12)));
        return arrayList;
    }

    /**
     * Group constructor: only mModels is set, and title, img and both lists stay null.
     */
    public Tab2Model(List<Tab2Model> mModels) {
        this.mModels = mModels;
    }
}
