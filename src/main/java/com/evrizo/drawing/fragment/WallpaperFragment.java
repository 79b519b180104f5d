/*
 * Shows the wallpaper screen: a swiping banner of ImageRepository banner wallpapers, a large
 * banner_image that mirrors the current page, a three-column grid and a settings button. A tap on
 * the banner or the grid records an index and which list it belongs to, then calls
 * showFullScreenAd. onAdFinished opens ImageDetailsActivity on that list at that index. Views come
 * through findCachedView, an id-to-view map cleared in onDestroyView. The banner is paused and
 * started with the fragment's onPause and onResume.
 */
package com.evrizo.drawing.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.util.ImageRepository;
import com.evrizo.drawing.activity.ImageDetailsActivity;
import com.evrizo.drawing.activity.SettingActivity;
import com.evrizo.drawing.ad.AdFragment;
import com.evrizo.drawing.adapter.WallpaperAdapter;
import com.evrizo.drawing.view.banner.BannerImageView;
import com.evrizo.drawing.view.banner.BannerView;

import kotlin.Pair;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

public final class WallpaperFragment extends AdFragment {


    /**
     * The index into the list chosen by imageSource; both tap handlers write it.
     */
    private int bannerIndex;
    /**
     * 0 means the banner list and 1 the grid list; it defaults to 0.
     */
    private int imageSource;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void initView() {
        this.findCachedView(R.id.qib_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The empty Pair array starts SettingActivity with no extras.
                AnkoInternals.internalStartActivity(requireActivity(), SettingActivity.class, new Pair[0]);

            }
        });
        ((BannerView) this.findCachedView(R.id.banner)).setPages(ImageRepository.getBannerWallpaper());
        ((BannerView) this.findCachedView(R.id.banner)).setIndicatorVisible(false);
        ((BannerView) this.findCachedView(R.id.banner)).addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((BannerImageView) WallpaperFragment.this.findCachedView(R.id.banner_image)).setImage(ImageRepository.getBannerWallpaper().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ((BannerView) this.findCachedView(R.id.banner)).setOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public final void onItemClick(int it) {
                // it is the banner page index, so it addresses getBannerWallpaper().
                bannerIndex = it;
                imageSource = 0;
                showFullScreenAd();
            }
        });
        ((BannerImageView) this.findCachedView(R.id.banner_image)).setImage(ImageRepository.getBannerWallpaper().get(0));
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter();
        wallpaperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> parent, View view, int position) {
                bannerIndex = position;
                imageSource = 1;
                showFullScreenAd();
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_wallpaper);
        // The 3 sets the number of grid columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        recyclerView.setAdapter(wallpaperAdapter);
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Any value other than 0 selects the grid list.
        if (imageSource == 0) {
            ImageDetailsActivity.Companion.start(getContext(), bannerIndex, ImageRepository.getBannerWallpaper());
        } else {
            ImageDetailsActivity.Companion.start(getContext(), bannerIndex, ImageRepository.getWallpaper());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the map keeps a recreated view from being served references to the old view's
        // children.
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // findCachedView returns null when the fragment has no view, hence the check here and in
        // onResume.
        BannerView bannerView = (BannerView) this.findCachedView(R.id.banner);
        if (bannerView != null) {
            bannerView.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        BannerView bannerView = (BannerView) this.findCachedView(R.id.banner);
        if (bannerView != null) {
            bannerView.start();
        }

    }

    private HashMap<Integer, View> viewCache;

    public void clearViewCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * The first lookup of an id calls root.findViewById and stores the result, and later calls
     * come from the map. When the fragment has no view it returns null without caching. An id that
     * is not found stores null, so it is looked up again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
