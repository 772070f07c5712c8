/*
 * Shows spot images in a RecyclerView, one image_item row per IkImage, loading each image's URL
 * string into the row with Glide.
 */
package app.map.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkImage;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the caller's list itself, so changes made to it elsewhere show up once the adapter is
     * notified.
     */
    public final List<IkImage> images;

    public final Context context;

    /**
     * A null list is rejected at once by the Kotlin null check.
     */
    public ImageAdapter(ArrayList imageList, Context context) {
        Intrinsics.checkNotNullParameter(imageList, "imageList");
        this.images = imageList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.image_item, recyclerView, false);
        Intrinsics.checkNotNull(itemView);
        return new ImageViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        var viewHolder = (ImageAdapter.ImageViewHolder)holder;
        // get throws if i is outside the list, so the item count and the list must stay in step.
        IkImage image = this.images.get(i);
        // Glide ties the request to the adapter's context and loads the image string into this
        // row's ImageView.
        RequestManager requestManager = Glide.with(this.context);
        String url = image.getImage();
        requestManager.asDrawable().load(url).into(viewHolder.imageView);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; it caches the spot_photo_iv
     * view.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public ImageViewHolder(View layout) {
            super(layout);
            View imageView = layout.findViewById(R.id.spot_photo_iv);
            Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
            this.imageView = (ImageView)imageView;
        }
    }
}
