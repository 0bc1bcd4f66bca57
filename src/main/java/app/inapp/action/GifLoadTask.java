/*
 * Runnable that loads a GIF file into an ImageView with Glide, using the holder's context.
 */
package app.inapp.action;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;


public final class GifLoadTask implements Runnable {

  public final InAppViewHolder holder;
  public final File file;
  public final ImageView imageView;

  public GifLoadTask(InAppViewHolder holder, File file, ImageView imageView) {
    this.holder = holder;
    this.file = file;
    this.imageView = imageView;
  }

  @Override public void run() {
    // decodeTypeOf GifDrawable, locked so later options cannot change it, forces GIF decoding;
    // optionalFitCenter fits the image without failing when the transformation does not apply.
    RequestBuilder<GifDrawable> request = Glide.with(holder.context)
        .as(GifDrawable.class)
        .apply(RequestOptions.decodeTypeOf(GifDrawable.class).lock())
        .load(file)
        .optionalFitCenter();
    ((RequestBuilder) request).into(imageView);
  }
}
