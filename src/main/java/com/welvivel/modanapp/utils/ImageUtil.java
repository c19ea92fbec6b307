/*
 * Loads images through Glide into ImageViews or callbacks, using shared placeholder and error
 * drawables and logging each URL. The view loaders bind the request to the view's own context and
 * differ in one option: target size, transformations, crop mode or skipping both caches. The
 * rounded variants go through loadImageSimpleTarget and set the processed Bitmap on the view
 * themselves. getBitmap and getBitmapPath use the application context and block on a future, so
 * the calling thread waits for the download to finish.
 */
package com.welvivel.modanapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;

import java.io.File;
import java.util.concurrent.ExecutionException;

import talex.zsw.baselibrary.util.BitmapUtil;
import talex.zsw.baselibrary.util.klog.KLog;

public class ImageUtil {

    /**
     * 动态加载图片
     *
     * @param img
     * @param url
     */
    public static void loadImg(ImageView img, String url) {
        // Glide shows i_picture while loading and i_error if the load fails, then cross-fades the
        // result in; the loaders below follow the same pattern.
        KLog.i("IMG", url);
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.mipmap.i_picture)
                .error(R.mipmap.i_error)
                .crossFade()
                .into(img);
    }

    /**
     * override makes Glide decode at width by height pixels instead of at the ImageView's measured
     * size.
     */
    public static void loadImg(ImageView img, String url, int width, int height) {
        KLog.i("IMG", url);
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.mipmap.i_picture)
                .error(R.mipmap.i_error)
                .crossFade()
                .override(width, height)
                .into(img);
    }

    /**
     * The given BitmapTransformations are passed to Glide together and applied to the decoded
     * image before it is shown.
     */
    public static void loadImg(ImageView img, String url, BitmapTransformation... transformations) {
        KLog.i("IMG", url);
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.mipmap.i_picture)
                .error(R.mipmap.i_error)
                .crossFade()
                .transform(transformations)
                .into(img);
    }


    /**
     * centerCrop scales the image to fill the view and trims what overflows, while fitCenter below
     * scales it to fit inside the view without trimming.
     */
    public static void loadImgCenterCrop(ImageView img, String url) {
        KLog.i("IMG", url);
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.mipmap.i_picture)
                .error(R.mipmap.i_error)
                .crossFade()
                .centerCrop()
                .into(img);
    }

    public static void loadImgFitCenter(ImageView img, String url) {
        KLog.i("IMG", url);
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.mipmap.i_picture)
                .error(R.mipmap.i_error)
                .crossFade()
                .fitCenter()
                .into(img);
    }

    /**
     * Skipping the memory cache and using DiskCacheStrategy.NONE makes every call fetch the URL
     * again, so new content at the same address is shown.
     */
    public static void loadImgNoCache(ImageView img, String url) {
        KLog.i("IMG", url);
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.mipmap.i_picture)
                .error(R.mipmap.i_error)
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img);
    }

    /**
     * asBitmap hands the target a decoded Bitmap, and the caller's SimpleTarget decides in
     * onResourceReady what to do with it.
     */
    public static void loadImageSimpleTarget(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.i_picture)
                .error(R.mipmap.i_error)
                .into(simpleTarget);
    }

    /**
     * i_photo serves as both the placeholder and the error image, so a failed load looks the same
     * as one still in progress.
     */
    public static void loadUser(ImageView img, String url) {
        KLog.i("IMG", url);
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.mipmap.i_photo)
                .error(R.mipmap.i_photo)
                .crossFade()
                .into(img);
    }

    /**
     * The int is passed to Glide as a resource id, and asGif decodes it as an animated GIF with no
     * placeholder or error image.
     */
    public static void loadGif(ImageView img, int url) {
        KLog.i("IMG", url);
        Glide.with(img.getContext()).load(url).asGif().into(img);
    }

    public static void loadImageRound(final ImageView img, String url) {
        KLog.i("IMG", url);
        // The view only receives an image inside onResourceReady, so a failed load leaves the view
        // unchanged; img is final so that the anonymous target can reach it.
        loadImageSimpleTarget(img.getContext(), url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                img.setImageBitmap(BitmapUtil.getRoundedCornerBitmap(resource));
            }
        });
    }

    public static void loadImageCorners(final ImageView img, String url) {
        KLog.i("IMG", url);
        // Follows the same flow as loadImageRound, except the bitmap is processed by
        // BitmapUtil.toRoundCorner with 12 as its second argument.
        loadImageSimpleTarget(img.getContext(), url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                img.setImageBitmap(BitmapUtil.toRoundCorner(resource, 12));
            }
        });
    }

    public static Bitmap getBitmap(String url) {
        KLog.i("IMG", url);
        Bitmap bitmap = null;
        try {
            // into(500, 500) returns a FutureTarget, and get() blocks until Glide has loaded the
            // image and center-cropped it to 500 by 500.
            bitmap = Glide.with(BaseApplication.getContext())
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(500, 500)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            // On interruption or a failed load the trace is printed and null is returned, so
            // callers have to check for null.
            e.printStackTrace();
        }
        return bitmap;
    }
    public static String getBitmapPath(String url) {
        KLog.i("IMG", url);
        String path = "";
        // downloadOnly stores the original file in Glide's disk cache and yields that File;
        // future.get() below waits for it.
        FutureTarget<File> future =    Glide.with(BaseApplication.getContext()).load(url).downloadOnly(500,500);           //这句进行了耗时操作，需要在异步线程
        try {
            File cacheFile  = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            // On failure the initial empty path is returned instead of an exception being thrown.
            e.printStackTrace();
        }
        return path;
    }
}
