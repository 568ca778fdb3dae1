/*
 * Extends RecyclerView with a layout manager chosen from XML attributes and an empty state. An
 * adapter observer toggles a caller-supplied empty view, an optional placeholder and the list
 * itself by item count, then fills the empty view's title, description, image, button and loader
 * from stored content. setEmptyView and setAdapter each trigger a refresh, and nothing is toggled
 * until both are set.
 */
package com.lorsaria.duplicatephotofinder.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorsaria.duplicatephotofinder.R;


public class CustomRecyclerView extends RecyclerView {

    /**
     * Empty-state content set by setEmptyContent and read each time the empty view is refreshed.
     */
    private String emptyTitle;
    private String emptyDescription;
    private String emptyButtonText;
    private int emptyImageRes;
    private View emptyView;
    private View placeholderView;

    private boolean showLoader;
    AppCompatButton emptyButton;
    View.OnClickListener emptyClickListener;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        // Indices follow R.styleable.CustomRecyclerView: 0 span count (default 3), 1 orientation, 2
        // layout manager kind.
        int orientation = typedArray.getInt(1, 0);
        int layoutManager = typedArray.getInt(2, 0);
        int spanCount = typedArray.getInt(0, 3);

        // In the layout editor no layout manager is set.
        if (!isInEditMode()) {
            RecyclerView.LayoutManager layoutManagerType;
            int orientationMode;
            // Orientation 0, or any unknown value, maps to RecyclerView's vertical constant 1, and
            // 1 maps to horizontal 0.
            switch (orientation) {
                case 0:
                default:
                    orientationMode = 1;
                    break;
                case 1:
                    orientationMode = 0;
                    break;
            }

            // Kind 0 or unknown gives a linear list, 1 a grid and 2 a staggered grid, both using
            // the span count. For example, kind 1 with no span attribute gives a 3-column vertical
            // grid.
            switch (layoutManager) {
                case 0:
                default:
                    layoutManagerType = new LinearLayoutManager(context, orientationMode, false);
                    break;
                case 1:
                    layoutManagerType = new GridLayoutManager(context, spanCount, orientationMode, false);
                    break;
                case 2:
                    layoutManagerType = new StaggeredGridLayoutManager(spanCount, orientationMode);
                    break;
            }
            this.setLayoutManager(layoutManagerType);
            typedArray.recycle();
        }
    }

    private void updateEmptyViews() {
        // Each child is looked up by id, so the empty view's layout must contain all five ids or
        // the calls below fail.
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tvEmptyTitle);
        TextView tvEmptyDescription = emptyView.findViewById(R.id.tvEmptyDescription);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.ivEmptyImage);
        emptyButton = emptyView.findViewById(R.id.btnEmpty);
        ProgressBar pbLoader = emptyView.findViewById(R.id.pbLoader);

        Animation zoomInTitle = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation zoomInDescription = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation zoomInButton = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation zoomInImage = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);

        // Each part shows only when it has content: empty text hides its view, and an image
        // resource of 0 or less hides the image.
        tvEmptyDescription.setVisibility(TextUtils.isEmpty(emptyDescription) ? GONE : VISIBLE);
        tvEmptyTitle.setVisibility(TextUtils.isEmpty(emptyTitle) ? GONE : VISIBLE);
        emptyButton.setVisibility(TextUtils.isEmpty(emptyButtonText) ? GONE : VISIBLE);
        ivEmptyImage.setVisibility(emptyImageRes <= 0 ? GONE : VISIBLE);
        pbLoader.setVisibility(showLoader ? VISIBLE : GONE);

        // Animation errors are printed and ignored, so the text and button are still set below.
        try {
            tvEmptyTitle.startAnimation(zoomInTitle);
            tvEmptyDescription.startAnimation(zoomInDescription);
            emptyButton.startAnimation(zoomInButton);

            if (ivEmptyImage.getVisibility() == VISIBLE) {
                ivEmptyImage.setImageResource(emptyImageRes);
                ivEmptyImage.startAnimation(zoomInImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvEmptyTitle.setText(emptyTitle);
        tvEmptyDescription.setText(emptyDescription);
        emptyButton.setText(emptyButtonText);


        if (ivEmptyImage.getVisibility() == VISIBLE) {
            ivEmptyImage.setImageResource(emptyImageRes);
            ivEmptyImage.startAnimation(zoomInImage);

        }
        // The lambda reads the listener field at click time, so a later setEmptyContent swaps it
        // without rebinding.
        emptyButton.setOnClickListener(v -> emptyClickListener.onClick(v));
    }

    /**
     * Refreshes the empty state when items are inserted or removed or the whole data set changes.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshEmptyState();
        }
    };

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter
        // drives the empty state.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        refreshEmptyState();
    }

    void refreshEmptyState() {
        // Without both an empty view and an adapter there is nothing to toggle.
        if (emptyView == null || getAdapter() == null) {
            return;
        }

        // With zero items the empty view shows and both the placeholder and the list hide; with
        // any items the reverse holds.
        boolean isEmpty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
        if (placeholderView != null) {
            placeholderView.setVisibility(isEmpty ? GONE : VISIBLE);
        }
        setVisibility(isEmpty ? GONE : VISIBLE);
        // The empty view's contents are refilled on every refresh, in both states.
        updateEmptyViews();
    }

    public void showEmptyImage(String emptyTitle, int emptyImageRes, boolean showLoader) {
        // Title and image only: the empty description and button text hide those parts.
        setEmptyContent(emptyTitle, "", "", emptyImageRes, showLoader, null);
    }

    public void setEmptyData(boolean showLoader) {
        // No text and an image of 0 leave only the loader, if requested.
        setEmptyContent("", "", "", 0, showLoader, null);
    }

    public void setEmptyContent(String emptyTitle, String emptyDescription, String emptyButtonText, int emptyImageRes, boolean showLoader, View.OnClickListener onClickListener) {
        this.emptyTitle = emptyTitle;
        this.emptyDescription = emptyDescription;
        this.emptyButtonText = emptyButtonText;
        this.emptyImageRes = emptyImageRes;
        this.showLoader = showLoader;
        this.emptyClickListener = onClickListener;
        // While the empty view is hidden, the content is only stored and applied at the next
        // refresh.
        if (emptyView != null && emptyView.getVisibility() == VISIBLE) {
            updateEmptyViews();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        refreshEmptyState();
    }
}
