package com.cymevio.cba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.widget.easybanner.Holder;
import com.cymevio.cba.model.news.Roll;
import com.squareup.picasso.MemoryPolicy;

/**
 * Banner page holder for Roll items. createView inflates item_news_banner and keeps its text,
 * picture and cover views in fields, and UpdateUI then fills those views for one item. createView
 * must therefore run on the same instance before UpdateUI.
 */
public class NetworkImageHolderView implements Holder<Roll> {
    TextView itemInfo;
    ImageView itemPicture;
    View coverView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_banner, null);
        itemInfo = view.findViewById(R.id.item_banner_info);
        itemPicture = view.findViewById(R.id.item_banner_picture);
        coverView = view.findViewById(R.id.coverView);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Roll data) {
        if (!TextUtils.isEmpty(data.logo)) {
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and
            // MemoryPolicy.NO_STORE keeps the decoded bitmap out of Picasso's memory cache.
            ImageLoader.getInstance().load(data.logo).placeHolder(R.drawable.img_default_layer)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .into(itemPicture);
        } else {
            // Setting the placeholder here also replaces any image left from an earlier item when
            // the view is reused.
            itemPicture.setImageResource(R.drawable.img_default_layer);
        }
        if (!TextUtils.isEmpty(data.abstracts)) {
            itemInfo.setText(data.abstracts);
            coverView.setVisibility(View.VISIBLE);
        } else {
            // Only the cover is hidden, and itemInfo keeps whatever text it had before.
            coverView.setVisibility(View.GONE);
        }
    }
}
