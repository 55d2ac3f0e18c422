/*
 * Shows saved image files as thumbnails in a RecyclerView and opens a tapped one in
 * PreviewImageActivity. The count and the binding both read paths directly, thumbnails are loaded
 * from disk by Picasso, and a tap hands the file path to the preview screen through the listener's
 * activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valtelor.bgchanger.R;
import com.valtelor.bgchanger.view.PreviewImageActivity;

import app.ui.SavedImagesHolder;

import java.io.File;
import java.util.ArrayList;

public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.ImageViewHolder> {
    public OnImageClickListener listener;
    public LayoutInflater inflater;
    /**
     * The constructor does not set this; getItemCount dereferences it, so it must be non-null
     * before the RecyclerView asks for the count.
     */
    public ArrayList<String> paths;

    public SavedImagesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Picasso loads the file in the background and shows the text_color resource until the
        // image arrives. A recycled ImageView's earlier request is replaced, and the null callback
        // means load failures are not reported here.
        RequestCreator request = Picasso.get().load(new File(paths.get(position)));
        request.placeholder(R.color.text_color);
        request.into(holder.imageView, null);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.saved_images_item_list, parent, false);
        return new ImageViewHolder(view);
    }

    public interface OnImageClickListener {
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapter().listener != null) {
                        String path = getAdapter().paths.get(getAdapterPosition());
                        // The listener must be a SavedImagesHolder, because its activity both
                        // builds the intent and starts it.
                        SavedImagesHolder clickHandler = (SavedImagesHolder) getAdapter().listener;
                        // Open the clicked image in the preview screen
                        Intent intent = new Intent(clickHandler.activity, PreviewImageActivity.class);
                        // The preview screen gets the same path string the thumbnail was loaded
                        // from, under the key "file".
                        intent.putExtra("file", path.toString());
                        clickHandler.activity.startActivity(intent);
                    }
                }
            });
        }

        private SavedImagesAdapter getAdapter() {
            return SavedImagesAdapter.this;
        }
    }
}
