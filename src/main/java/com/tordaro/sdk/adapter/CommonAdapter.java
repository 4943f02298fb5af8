/*
 * Base list adapter whose subclasses supply convert. getView gets a recycled or freshly inflated
 * row through ViewHolder and then hands it over to be filled. The row position doubles as the item
 * id.
 */
package com.tordaro.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每行由 itemLayoutId 生成，交给 convert 填充
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final int mItemLayoutId;
    /**
     * Starts empty, so getCount returns 0 before setDatas is called. setDatas stores the caller's
     * list reference rather than a copy, and it must not be null.
     */
    private List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
        // Makes attached list views query the count and rows again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the list recycles a row, its existing holder is reused, so convert must reset every
        // view it touches.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, getItem(position), position, holder.mConvertView);
        return holder.mConvertView;
    }

    public abstract void convert(ViewHolder holder, T item, int position, View itemView);
}
