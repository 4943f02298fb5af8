/*
 * Row-level view cache. Each holder is created together with its inflated row and stored as that
 * row's tag, so a recycled row yields the same holder and the child views it has already found.
 * The setters look up each view by id once and return the holder for chaining.
 */
package com.tordaro.sdk.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缓存一行中查找过的 View
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with attachToRoot false, so the list, not the inflater, adds the row to parent.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Every convertView must have come from this class; a row with any other tag would fail
        // the cast.
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    private View getView(int viewId) {
        // First lookup for an id searches the row; later lookups for the same id return the stored
        // view.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ((ImageView) getView(viewId)).setImageResource(drawableId);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take up no layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
