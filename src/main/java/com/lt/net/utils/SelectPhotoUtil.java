/*
 * Opens the PictureSelector gallery for images only, with a camera entry. The picked images return
 * to the calling Activity's onActivityResult under REQUEST_CODE. Thumbnails inside the picker are
 * drawn by a nested Glide-based engine.
 */
package com.lt.net.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 选择图片（PictureSelector），结果在 onActivityResult 的 909 请求码里返回
 */
public class SelectPhotoUtil {

    /**
     * Callers compare against this in onActivityResult to tell the picker's result apart from
     * other requests.
     */
    public static final int REQUEST_CODE = 909;

    /**
     * @param maxNum 最多可选的张数
     */
    public static void photo(Activity activity, int maxNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .maxSelectNum(maxNum)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(true)
                .forResult(REQUEST_CODE);
    }

    /**
     * 图片加载（Glide）
     */
    private static class GlideEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // longImageView and callback are not used; this variant loads into the plain ImageView
            // like the other three.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }

}
