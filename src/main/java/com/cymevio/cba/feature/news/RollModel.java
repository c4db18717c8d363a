/*
 * Epoxy row showing a list of Roll entries in an auto-switching image banner. setData copies the
 * entries into the model's own list, and setPtrLayout supplies the pull-to-refresh container,
 * which must be set before the banner is touched. bind configures the banner's image holders and
 * its click handler, which logs an analytics event and opens the entry's redirect link. bind also
 * sets the page dots, parallax transformer and 3000 switch time, and sizes the banner to the
 * screen width.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.util.AppLinkUtil;
import com.cymevio.cba.library_commoncore.util.DensityUtil;
import com.cymevio.cba.library_commoncore.widget.easybanner.EasyBanner;
import com.cymevio.cba.library_commoncore.widget.easybanner.HolderCreator;
import com.cymevio.cba.library_commoncore.widget.easybanner.OnItemClickListener;
import com.cymevio.cba.library_commoncore.widget.easybanner.PtrEasyBanner;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.library_commoncore.widget.viewpagertransform.ParallaxTransformer;
import com.cymevio.cba.model.news.Roll;
import com.cymevio.cba.widget.NetworkImageHolderView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RollModel extends EpoxyModelWithHolder<RollModel.RollHolder> {
    @EpoxyAttribute
    List<Roll> rollDatas;
    @NonNull
    private NsgPtrLayout ptrLayout;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_news_roll;
    }

    @Override
    public void bind(RollHolder holder) {
        super.bind(holder);
        // Each bind passes the model's current list and a creator that makes a new
        // NetworkImageHolderView per page.
        holder.itemBanner.init(new HolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, rollDatas).
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            MobclickAgent.onEvent(holder.itemBanner.getContext(),holder.itemBanner.getContext().getString(R.string.core_umeng_event_banner_click));
                            // The entry is looked up when the click happens. A null list or entry,
                            // or an out-of-range position, is caught and the link is not opened,
                            // though the event has already been logged.
                            AppLinkUtil.handleAppLink(rollDatas.get(position).redirect);
                        }catch (NullPointerException |IndexOutOfBoundsException e){
                        }
                    }
                })
                .setBannerStyle(0)
                .setPageIndicator(new int[]{R.drawable.banner_dot_normal, R.drawable.banner_dot_choosed})
                .setPageIndicatorAlign(EasyBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)

                .setPageTransformer(new ParallaxTransformer(0.5f, 0f, new int[]{R.id.item_banner_picture},true))
                .setSwitchTime(3000);
        // The pull-to-refresh layout is disabled while a finger is on the banner and enabled again
        // on release, so dragging the banner does not start a refresh.
        holder.itemBanner.setOnTouchingListener(new PtrEasyBanner.OnTouchingListener() {
            @Override
            public void onInTouch() {
                ptrLayout.setEnabled(false);
            }

            @Override
            public void onOutTouch() {
                ptrLayout.setEnabled(true);
            }
        });
        // The height is the screen width times 34/64 in integer arithmetic: a width of 1080 gives
        // 36720 / 64 = 573.
        holder.itemBanner.setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtil.getMobileWidth(holder.itemBanner.getContext()),DensityUtil.getMobileWidth(holder.itemBanner.getContext())*34/64));
    }

    @Override
    protected RollHolder createNewHolder() {
        return new RollHolder();
    }

    public RollModel setData(List<Roll> rollDatas) {
        // A null or empty input is ignored and leaves any earlier list in place, so the banner
        // keeps its previous entries.
        if (rollDatas == null ||rollDatas.size() == 0) {
            return this;
        }
        // The model keeps and reuses its own ArrayList, so later changes to the caller's list do
        // not reach the banner.
        if (this.rollDatas != null) {
            this.rollDatas.clear();
        } else {
            this.rollDatas = new ArrayList<>();
        }
        this.rollDatas.addAll(rollDatas);
        return this;
    }

    public RollModel setPtrLayout(@NonNull NsgPtrLayout layout) {
        this.ptrLayout = layout;
        return this;
    }

    static class RollHolder extends NsgEpoxyHolder {
        @BindView(R.id.vpGallery)
        PtrEasyBanner itemBanner;
    }
}
