/*
 * Gives the banner library one page view. createView builds the ImageView and UpdateUI fills it,
 * so createView must run first. A tap reports the page position to the listener set on this
 * holder.
 */
package com.telvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telvavex.shoppingguide.model.DdqBannerBean;
import com.telvavex.shoppingguide.util.picload.ImageLoader;

/**
 * One banner page: the banner's image, telling its listener when it is tapped.
 */
public class DdqBannerHolder implements Holder<DdqBannerBean> {
    private ImageView imageView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the page and crops the overflow, keeping the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, DdqBannerBean data) {
        ImageLoader.loadImage(context, data.getImage(), imageView);
        // Each update replaces the click listener, so a tap reports the position that was shown
        // last.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }
}
