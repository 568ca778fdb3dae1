package com.lorsaria.duplicatephotofinder.screens.previewImage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import common.module.shared.utils.DateUtils;

import d.a.a.c_2;
import d.a.a.g_2;
import d.a.a.n.o.i;
import d.a.a.r.e_2;

import java.util.ArrayList;

/**
 * Pager adapter over a list of ImageDetails, one inflated page per entry.
 */
public class ViewPagerAdapter extends androidx.viewpager.widget.a {

    Context context;
    LayoutInflater inflater;
    ArrayList<ImageDetails> images = new ArrayList<ImageDetails>();


    /**
     * These fields are rebound on every page creation, so they point at the most recently created
     * page, not necessarily the visible one.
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

        // The caller's list is kept by reference, so removeItem changes the caller's list as well.
        this.images = images;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int d() {
        // Page count equals the list size; an empty list gives zero pages.
        return images.size();
    }

    @Override
    public boolean i(View view, Object object) {
        return view == object;
    }

    @Override
    public Object h(ViewGroup container, int position) {

        // attachToRoot is false because the page is added to the container explicitly below.
        View itemView = inflater.inflate(R.layout.item_image_preview, container, false);
        ButterKnife.bind(this, itemView);

        // position must be inside the list, or get throws IndexOutOfBoundsException.
        ImageDetails p = images.get(position);

        loadImage(p.getImage(), ivImagePreview);
        tvImagePath.setText(p.getImage());
        tvImageSize.setText(AppManager.getSize(p.getImageSize()));
        tvImageDate.setText(DateUtils.formatDate(p.getDateAndTime()));

        container.addView(itemView);

        return itemView;
    }

    @Override
    public int e(Object object) {
        // POSITION_NONE: forces pages to be recreated on data change
        return -2;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    private void loadImage(String path, ImageView imageView) {

        // Any failure while loading is only logged, and the page keeps whatever the view already
        // shows.
        try {
            e_2 options = new e_2()
                    .d()
                    .U(R.drawable.iv_noimage)
                    .k(R.drawable.iv_noimage)
                    .V(g_2.IMMEDIATE)
                    .h(i.d_4
                    );

            d.a.a.i<Drawable> requestBuilder = c_2.s(context).p(path);
            requestBuilder.a(options);
            requestBuilder.k(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a bad position. Because the position method returns -2,
     * pages are rebuilt after the list shifts.
     */
    public void removeItem(int position) {
        images.remove(position);
        j();
    }
}
