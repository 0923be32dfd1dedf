/*
 * Full-screen viewer: initViews picks the source string, preferring a non-empty "Url" extra over
 * the local path of an image attachment in the serialized message extra. Glide then loads it into
 * the one ImageView, and a tap on that view finishes the activity.
 */
package com.ralvadex.seeuchat.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;

import app.session.FragmentLayout;

/**
 * Shows one picture full screen: the "Url" extra, or else the file of the "IMMessage" extra's
 * image attachment. A tap closes it.
 */
@FragmentLayout(layoutId = R.layout.activity_show_image1)
public class ShowImageActivity1 extends BaseCallActivity {

    @Override
    public void initViews() {
        String url = getIntent().getStringExtra("Url");
        IMMessage message = (IMMessage) getIntent().getSerializableExtra("IMMessage");
        // The attachment path is used only when the extra is null or empty. With neither source,
        // url stays null and is still handed to Glide.
        if (TextUtils.isEmpty(url) && message != null && message.getAttachment() instanceof ImageAttachment) {
            url = ((ImageAttachment) message.getAttachment()).getPath();
        }
        ImageView image = findViewById(R.id.iv_show_image);
        // error() supplies the thumbnail drawable that shows when the load fails.
        Glide.with(this).load(url).error(R.drawable.default_image_thumb_size).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
