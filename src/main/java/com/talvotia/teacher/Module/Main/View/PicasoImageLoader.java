/*
 * A banner image loader that treats each image object as a BannerInfo and has Picasso load its
 * image into the view; any other object type fails the cast.
 */
package com.talvotia.teacher.Module.Main.View;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Model.Entry.BannerInfo;
import com.youth.banner.loader.ImageLoader;

public class PicasoImageLoader extends ImageLoader {
  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    Picasso.with(context).load(((BannerInfo)path).getImage()).into(imageView);
  }
}
