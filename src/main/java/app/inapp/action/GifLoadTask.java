package app.inapp.action;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

import a3.ImageRequest;
import r2.ImageTransform;
import r2.SampleStrategy;

public final class GifLoadTask implements Runnable {

  public final InAppViewHolder holder;
  public final File file;
  public final ImageView imageView;

  public GifLoadTask(InAppViewHolder holder, File file, ImageView imageView) {
    this.holder = holder;
    this.file = file;
    this.imageView = imageView;
  }

  /**
   * Glide requires into() on the main thread, which is why this runs as a posted Runnable.
   */
  @Override public void run() {
    ImageRequest request = Glide.with(holder.context)
        .as(GifDrawable.class)
        .apply(RequestManager.DECODE_TYPE_GIF)
        .load(file)
        .optionalTransform(SampleStrategy.FIT, new ImageTransform());
    request.scaleOnlyOrNoTransform = true;
    ((RequestBuilder) request).into(imageView);
  }
}
