/*
 * Holds the header row of a RecyclerView list whose visible content is a ConvenientBanner of
 * DdqBannerBean pages. A caller builds it with the inflated row and an Activity, then calls
 * setBanners with the data. The banner gets its page holders from the creator passed to setPages.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.model.DdqBannerBean;

import java.util.List;

public class DdqListHeaderVH extends RecyclerView.ViewHolder {
    //    顶部广告图
    public ConvenientBanner banner;
    private Context context;
    private Activity activity;
    private List<DdqBannerBean> banners;

    public DdqListHeaderVH(View itemView, Activity mActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_ddq_header);
        activity = mActivity;
        context = activity.getApplicationContext();

    }

    /**
     * banners must be non-null, since size() is called at once. An empty list does nothing, so the
     * banner keeps whatever it showed before. With two or more pages the banner loops and gets
     * centred dot indicators. With exactly one page it does not loop and no indicator is set here.
     */
    public void setBanners(List<DdqBannerBean> banners) {
        this.banners = banners;
        if (this.banners.size() > 0) {
            if (this.banners.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // The creator returns a new DdqBannerHolder on each call. The banner gets the same
            // list object that is stored in the field.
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
            }, DdqListHeaderVH.this.banners);


        }
    }

}
