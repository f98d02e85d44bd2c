/*
 * Holds the header row of a timed-sale list: a ConvenientBanner of DdqBannerBean pages. It shrinks
 * the banner to a 1 dp strip when there are no banners and restores its layout height when there
 * are some. The constructor records the inflated height once, and setBanners reuses it on every
 * call. setHeaderEnabled only toggles the row view's enabled state.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.model.DdqBannerBean;
import com.telvavex.shoppingguide.util.common.DensityUtil;

import java.util.List;

public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {
    public ConvenientBanner banner;
    private Context context;
    private Activity activity;
    private List<DdqBannerBean> banners;
    /**
     * The height from the inflated layout, captured before any setBanners call can shrink it. For
     * example, an empty call followed by a three-banner call restores the original size.
     */
    private final int bannerHeight;

    public EveryRushListHeaderVH(View itemView, Activity mActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.item_header_banner_every_rush);
        // Reading the height here keeps the inflated value. Reading it inside setBanners after an
        // empty list would return the shrunk 1 dp height instead.
        bannerHeight = banner.getLayoutParams().height;
        activity = mActivity;
        context = activity.getApplicationContext();

    }

    public void setHeaderEnabled(boolean enabled) {
        itemView.setEnabled(enabled);
    }

    /**
     * banners must be non-null. With two or more pages the banner loops and shows dot indicators;
     * with one page it stays still. Pages bring back the layout's height.
     */
    public void setBanners(List<DdqBannerBean> banners) {
        this.banners = banners;
        if (this.banners.size() > 0) {
            // The cast requires the banner's parent in the row layout to be a LinearLayout; any
            // other parent type throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
            params.height = bannerHeight;
            banner.setLayoutParams(params);
            if (this.banners.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // The creator returns a new DdqBannerHolder on each call and feeds pages from the
            // stored list.
            banner.setPages(new CBViewHolderCreator() {

                @Override
                public Object createHolder() {
                    return createBannerHolder();
                }

                public DdqBannerHolder createBannerHolder() {
                    DdqBannerHolder bannerHolder =
                            new DdqBannerHolder();
                    bannerHolder.setOnItemClickListener(new DdqBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {


                        }
                    });

                    return bannerHolder;
                }
            }, EveryRushListHeaderVH.this.banners);


        } else {
            // Empty list: the banner stays in place but is shrunk to 1 dp high and full width, and
            // its existing pages are left unchanged.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
            params.height = DensityUtil.dip2px(context, 1.0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            banner.setLayoutParams(params);
        }
    }

}
