/*
 * A RecyclerView adapter over a shared list of picture strings. onCreateViewHolder inflates a row,
 * onBindViewHolder has Picasso fill the row's image, and each holder's click starts a
 * BackgroundLoadTask for that row's string. The task reads the static
 * ChangeBGActivity.sourceBitmap on a worker thread to get its target size. It then writes its
 * result, on the main thread, into the activity's backgroundBitmap and backgroundView. Clicks do
 * nothing until listener is set to a ChangeBGActivityHolder, which supplies the activity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valtelor.bgchanger.R;
import com.valtelor.bgchanger.view.ChangeBGActivity;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.ui.ChangeBGActivityHolder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the background pictures in a horizontal row. Tapping one loads it at the cutout's size
 * and shows it behind the cutout in ChangeBGActivity.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    public OnBackgroundClickListener listener;
    public LayoutInflater inflater;
    public ArrayList<String> backgroundList;

    /**
     * The list is the activity's own backgroundList (the same object), so entries added by
     * SelectionResultHandler show after notifyDataSetChanged.
     */
    public BackgroundAdapter(Context context, ArrayList<String> backgroundList) {
        inflater = LayoutInflater.from(context);
        this.backgroundList = backgroundList;
    }

    @Override
    public int getItemCount() {
        return backgroundList.size();
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        // Each entry is a Picasso path or Uri string (e.g. file:///android_asset/backgrounds/...).
        RequestCreator request = Picasso.get().load(backgroundList.get(position));
        request.placeholder(R.color.text_color);
        // With the holder's ImageView as target, Picasso drops the earlier request on a recycled
        // row, so a fast scroll doesn't leave a stale picture in it. The placeholder colour shows
        // until the load completes.
        request.into(holder.imageView, null);
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.background_item_list, parent, false);
        return new BackgroundViewHolder(view);
    }

    /**
     * Marker only: the interface declares no methods, so the click handler reaches the activity by
     * casting the listener to ChangeBGActivityHolder.
     */
    public interface OnBackgroundClickListener {
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored until a listener is set. Only a ChangeBGActivityHolder
                    // listener works, because of the cast below.
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the row is being removed or waits for a layout
                    // pass; reading the list then would use a wrong or missing index.
                    if (getAdapter().listener != null && position != RecyclerView.NO_POSITION) {
                        ChangeBGActivityHolder clickHandler = (ChangeBGActivityHolder) getAdapter().listener;
                        // AsyncTask.execute runs tasks one after another on one background thread,
                        // so quick taps load in order and the last tap's picture is the one left
                        // shown.
                        new BackgroundLoadTask(clickHandler.activity).execute(getAdapter().backgroundList.get(position));
                    }
                }
            });
        }

        private BackgroundAdapter getAdapter() {
            return BackgroundAdapter.this;
        }
    }

    /**
     * Loads the picture off the main thread, resized to the cutout's size so background and
     * cutout stay aligned pixel for pixel, then shows it as the background.
     */
    public static class BackgroundLoadTask extends AsyncTask<String, Void, Bitmap> {
        public final ChangeBGActivity activity;

        public BackgroundLoadTask(ChangeBGActivity activity) {
            this.activity = activity;
        }

        /**
         * Returns null, which changes nothing on screen, when no cutout is loaded or Picasso
         * fails. resize forces the exact width and height, so a picture of another aspect ratio is
         * stretched: a 1000x1000 picture for a 600x900 cutout becomes 600x900. Picasso's blocking
         * get is only allowed off the main thread, which is why it runs here.
         */
        @Override
        public Bitmap doInBackground(String... paths) {
            Bitmap source = ChangeBGActivity.sourceBitmap;
            if (source == null) {
                return null;
            }
            try {
                return Picasso.get().load(paths[0]).resize(source.getWidth(), source.getHeight()).get();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The isFinishing check keeps the task from touching the views of a screen that is
            // closing when the load ends.
            if (bitmap == null || activity.isFinishing()) {
                return;
            }
            // Stored so that composeImage later draws the same bitmap that is shown.
            activity.backgroundBitmap = bitmap;
            activity.backgroundView.setImageBitmap(bitmap);
            activity.backgroundView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            activity.backgroundView.setVisibility(View.VISIBLE);
        }
    }
}
