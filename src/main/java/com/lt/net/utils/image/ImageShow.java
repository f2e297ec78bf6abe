/*
 * Loads images into views with Glide. The avatar variant turns off Glide's transition animation
 * and applies no transformation, leaving the circular crop to CircleImageView.
 */
package com.lt.net.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 图片显示（Glide）
 */
public class ImageShow {

    public static void showImg(String url, Context context, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 头像（圆形控件，不做变换）
     */
    public static void showImgCircle(String url, Context context, CircleImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().dontAnimate()).into(imageView);
    }

}
