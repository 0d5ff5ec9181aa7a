/*
 * Data Binding adapters. Two setters map android:src from either a Bitmap or a resource id, one
 * maps android:textColor, and a fourth loads images through Glide.
 */
package com.manage.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public class ImageViewAdapter {
    @BindingAdapter("android:src")
    public static void setSrc(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @BindingAdapter("android:src")
    public static void setSrc(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @BindingAdapter("android:textColor")
    public static void setTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }
    /**
     * With requireAll = false, any of the three attributes may be left out of a layout; Glide
     * shows defaultPlaceHolder while loading and errorPlaceHolder if the load fails.
     */
    @BindingAdapter(value = {"android:url", "defaultPlaceHolder", "errorPlaceHolder"}, requireAll = false)
    public static void loadImage(ImageView view, String url, Drawable defaultPlaceHolder, Drawable errorPlaceHolder) {
        Glide.with(view.getContext()).load(url).placeholder(defaultPlaceHolder).error(errorPlaceHolder).into(view);
    }
}
