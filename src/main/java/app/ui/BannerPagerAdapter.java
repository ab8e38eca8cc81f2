package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import base.ListSource;

/**
 * Banner pager adapter over a Context and a list of image URLs; neither is set here. Each page is
 * an ImageView that Glide fills.
 */
public final class BannerPagerAdapter extends ListSource {
    /**
     * Both fields must be set before the pager asks for its first page, because getCount and
     * instantiateItem use them directly.
     */
    public Context context;
    public ArrayList items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the image to the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every element must be a String URL, or the cast fails.
        Glide.with(context).load((String) items.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
