// Stands in for MZBannerView's MZHolderCreator: gives the view holder of a banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH> {
    VH createViewHolder();
}
