/*
 * Supplies swipeable pages, one per ImageDetails entry, each inflated from a preview layout
 * showing the image, its path, formatted size and date. ButterKnife binds each page's views onto
 * shared adapter fields every time a page is created, so those fields point only at the most
 * recently created page. removeItem drops an entry and, because getItemPosition reports every page
 * as gone, the pager rebuilds the pages it shows.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import common.module.shared.utils.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's own list, so removeItem also
     * shrinks the caller's list.
     */
    ArrayList<ImageDetails> images = new ArrayList<ImageDetails>();


    /**
     * Rebound on every instantiateItem call; valid only while filling the page being created.
     */
    @BindView(R.id.ivImagePreview)
    AppCompatImageView ivImagePreview;

    @BindView(R.id.tvImageSize)
    AppCompatTextView tvImageSize;

    @BindView(R.id.tvImageDate)
    AppCompatTextView tvImageDate;

    @BindView(R.id.tvImagePath)
    AppCompatTextView tvImagePath;


    public ViewPagerAdapter(Context context, ArrayList<ImageDetails> images) {

        this.images = images;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.item_image_preview, container, false);
        // Must run before the fields below are used; it points them at this new page's views.
        ButterKnife.bind(this, itemView);

        ImageDetails image = images.get(position);

        // The same string is used as the load source for Glide and shown as the path text.
        loadImage(image.getImage(), ivImagePreview);
        tvImagePath.setText(image.getImage());
        tvImageSize.setText(AppManager.getSize(image.getImageSize()));
        tvImageDate.setText(DateUtils.formatDate(image.getDateAndTime()));

        // The view was inflated with attachToRoot false, so it must be added to the container
        // here.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: forces pages to be recreated on data change
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    private void loadImage(String path, ImageView imageView) {

        try {
            // Fits the image inside the view, uses the same drawable while loading and on failure,
            // asks for immediate priority and caches only the decoded, transformed resource on
            // disk.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.iv_noimage)
                    .error(R.drawable.iv_noimage)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE
                    );

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
            requestBuilder.apply(options);
            requestBuilder.into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position must be within 0 to size minus 1, else IndexOutOfBoundsException; with 3 images,
     * removeItem(1) leaves 2, getCount returns 2 and all pages are rebuilt.
     */
    public void removeItem(int position) {
        images.remove(position);
        notifyDataSetChanged();
    }
}
