/*
 * Binds one system message into the item_system_message layout as an Epoxy model. setData stores
 * the message, and bind, given the inflated view, fills in the portrait, the name, the relative
 * send time and the text from it. setData must run before bind, because bind reads data and its
 * fields directly.
 */
package com.cymevio.cba.module_usercenter.systemmessage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.cymevio.cba.library_commoncore.entity.Message;
import com.cymevio.cba.library_commoncore.imageloader.CircleTransformation;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.module_usercenter.R;

/**
 * One system message: the sender's round portrait and name, when it was sent, and its text.
 */
public class SystemMessageModel extends EpoxyModel<View> {

    private Message.ListBean data;

    /**
     * Returns this so the call can be chained while the model is built.
     */
    public SystemMessageModel setData(Message.ListBean data) {
        this.data = data;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_system_message;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ImageView portrait = view.findViewById(R.id.messagePortraitIv);
        TextView name = view.findViewById(R.id.messageNameTv);
        TextView time = view.findViewById(R.id.messageTimeTv);
        TextView content = view.findViewById(R.id.messageContentTv);
        Message.ListBean.UserInfoWrapperBean sender = data.userInfoWrapper;
        // A null sender or an empty portrait URL shows the default picture. The else branch sets
        // that picture explicitly, so a reused row view does not keep the previous message's
        // portrait.
        if (sender != null && !TextUtils.isEmpty(sender.portrait)) {
            ImageLoader.getInstance().load(sender.portrait)
                    .placeHolder(R.drawable.ic_user_default)
                    .transform(new CircleTransformation())
                    .into(portrait);
        } else {
            portrait.setImageResource(R.drawable.ic_user_default);
        }
        // A missing sender or nickname shows as empty text, and so does a null content below.
        name.setText(sender != null && sender.nickName != null ? sender.nickName : "");
        time.setText(TimeHelper.getRelativeTime(data.createdAt));
        content.setText(data.content != null ? data.content : "");
    }
}
