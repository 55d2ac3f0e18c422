/*
 * Shows a fixed set of color swatches in a RecyclerView and, when a swatch is tapped, turns that
 * color into the background image of the change-background screen. The constructor builds the
 * color list once. onCreateViewHolder inflates each cell, onBindViewHolder paints it, and the
 * click handler in ColorViewHolder reads the same list by adapter position. A tap has an effect
 * only when listener is a ColorPickerCallback whose fragment has a ChangeBGActivity as its own
 * listener. The handler then dismisses the fragment and writes a solid bitmap, sized like the
 * source image, into that activity's public fields.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.bgchanger.R;
import com.valtelor.bgchanger.view.ChangeBGActivity;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.colors.ColorPickerFragment;
import app.colors.ColorPickerFragment.ColorPickerCallback;
import c.i.c.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are identified only by their index into colors, so list order decides both what the user
 * sees and what a tap returns.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    /**
     * Filled once in the constructor with 127 entries. Index 0 is the transparent resource, which
     * onBindViewHolder draws differently from all other entries.
     */
    public List<Integer> colors;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Not assigned here; it must be set from outside to a ColorPickerCallback, or taps do nothing,
     * and the click handler casts it to that type.
     */
    public ColorSelectListener listener;

    /**
     * Each entry is the int that a.b returns for one color resource with this context. The first
     * thirteen use picker-specific resources and the rest follow in the order shown. Repeats
     * become separate cells: brown_color_picker sits at both index 2 and index 14.
     */
    public ColorPickerAdapter(Context context) {
        List<Integer> colors = new ArrayList<>();

        colors.add(a.b(context, R.color.transparent));
        colors.add(a.b(context, R.color.blue_color_picker));
        colors.add(a.b(context, R.color.brown_color_picker));
        colors.add(a.b(context, R.color.green_color_picker));
        colors.add(a.b(context, R.color.orange_color_picker));
        colors.add(a.b(context, R.color.red_color_picker));
        colors.add(a.b(context, R.color.black));
        colors.add(a.b(context, R.color.red_orange_color_picker));
        colors.add(a.b(context, R.color.sky_blue_color_picker));
        colors.add(a.b(context, R.color.violet_color_picker));
        colors.add(a.b(context, R.color.white));
        colors.add(a.b(context, R.color.yellow_color_picker));
        colors.add(a.b(context, R.color.yellow_green_color_picker));

        colors.add(a.b(context, R.color.White));
        colors.add(a.b(context, R.color.brown_color_picker));
        colors.add(a.b(context, R.color.Ivory));
        colors.add(a.b(context, R.color.Yellow));
        colors.add(a.b(context, R.color.NavajoWhite));
        colors.add(a.b(context, R.color.PeachPuff));
        colors.add(a.b(context, R.color.Gold));
        colors.add(a.b(context, R.color.Pink));
        colors.add(a.b(context, R.color.LightPink));
        colors.add(a.b(context, R.color.Orange));
        colors.add(a.b(context, R.color.LightSalmon));
        colors.add(a.b(context, R.color.DarkOrange));
        colors.add(a.b(context, R.color.Coral));
        colors.add(a.b(context, R.color.HotPink));
        colors.add(a.b(context, R.color.Tomato));
        colors.add(a.b(context, R.color.OrangeRed));
        colors.add(a.b(context, R.color.DeepPink));
        colors.add(a.b(context, R.color.Fuchsia));
        colors.add(a.b(context, R.color.Magenta));
        colors.add(a.b(context, R.color.Red));
        colors.add(a.b(context, R.color.OldLace));
        colors.add(a.b(context, R.color.LightGoldenrodYellow));
        colors.add(a.b(context, R.color.Linen));
        colors.add(a.b(context, R.color.AntiqueWhite));
        colors.add(a.b(context, R.color.Salmon));
        colors.add(a.b(context, R.color.Beige));
        colors.add(a.b(context, R.color.Wheat));
        colors.add(a.b(context, R.color.SandyBrown));
        colors.add(a.b(context, R.color.Azure));
        colors.add(a.b(context, R.color.Honeydew));
        colors.add(a.b(context, R.color.AliceBlue));
        colors.add(a.b(context, R.color.Khaki));
        colors.add(a.b(context, R.color.LightCoral));
        colors.add(a.b(context, R.color.PaleGoldenrod));
        colors.add(a.b(context, R.color.Violet));
        colors.add(a.b(context, R.color.DarkSalmon));
        colors.add(a.b(context, R.color.Lavender));
        colors.add(a.b(context, R.color.LightCyan));
        colors.add(a.b(context, R.color.BurlyWood));
        colors.add(a.b(context, R.color.Plum));
        colors.add(a.b(context, R.color.Gainsboro));
        colors.add(a.b(context, R.color.Crimson));
        colors.add(a.b(context, R.color.PaleVioletRed));
        colors.add(a.b(context, R.color.Goldenrod));
        colors.add(a.b(context, R.color.Orchid));
        colors.add(a.b(context, R.color.Thistle));
        colors.add(a.b(context, R.color.LightGrey));
        colors.add(a.b(context, R.color.Tan));
        colors.add(a.b(context, R.color.Chocolate));
        colors.add(a.b(context, R.color.Peru));
        colors.add(a.b(context, R.color.IndianRed));
        colors.add(a.b(context, R.color.MediumVioletRed));
        colors.add(a.b(context, R.color.Silver));
        colors.add(a.b(context, R.color.DarkKhaki));
        colors.add(a.b(context, R.color.RosyBrown));
        colors.add(a.b(context, R.color.MediumOrchid));
        colors.add(a.b(context, R.color.DarkGoldenrod));
        colors.add(a.b(context, R.color.FireBrick));
        colors.add(a.b(context, R.color.PowderBlue));
        colors.add(a.b(context, R.color.LightSteelBlue));
        colors.add(a.b(context, R.color.PaleTurquoise));
        colors.add(a.b(context, R.color.GreenYellow));
        colors.add(a.b(context, R.color.LightBlue));
        colors.add(a.b(context, R.color.DarkGray));
        colors.add(a.b(context, R.color.Brown));
        colors.add(a.b(context, R.color.Sienna));
        colors.add(a.b(context, R.color.YellowGreen));
        colors.add(a.b(context, R.color.DarkOrchid));
        colors.add(a.b(context, R.color.PaleGreen));
        colors.add(a.b(context, R.color.DarkViolet));
        colors.add(a.b(context, R.color.MediumPurple));
        colors.add(a.b(context, R.color.LightGreen));
        colors.add(a.b(context, R.color.DarkSeaGreen));
        colors.add(a.b(context, R.color.SaddleBrown));
        colors.add(a.b(context, R.color.DarkMagenta));
        colors.add(a.b(context, R.color.DarkRed));
        colors.add(a.b(context, R.color.BlueViolet));
        colors.add(a.b(context, R.color.LightSkyBlue));
        colors.add(a.b(context, R.color.SkyBlue));
        colors.add(a.b(context, R.color.Gray));
        colors.add(a.b(context, R.color.Olive));
        colors.add(a.b(context, R.color.Purple));
        colors.add(a.b(context, R.color.Maroon));
        colors.add(a.b(context, R.color.Aquamarine));
        colors.add(a.b(context, R.color.Chartreuse));
        colors.add(a.b(context, R.color.LawnGreen));
        colors.add(a.b(context, R.color.MediumSlateBlue));
        colors.add(a.b(context, R.color.LightSlateGray));
        colors.add(a.b(context, R.color.SlateGray));
        colors.add(a.b(context, R.color.OliveDrab));
        colors.add(a.b(context, R.color.SlateBlue));
        colors.add(a.b(context, R.color.DimGray));
        colors.add(a.b(context, R.color.MediumAquamarine));
        colors.add(a.b(context, R.color.CornflowerBlue));
        colors.add(a.b(context, R.color.CadetBlue));
        colors.add(a.b(context, R.color.DarkOliveGreen));
        colors.add(a.b(context, R.color.Indigo));
        colors.add(a.b(context, R.color.MediumTurquoise));
        colors.add(a.b(context, R.color.DarkSlateBlue));
        colors.add(a.b(context, R.color.SteelBlue));
        colors.add(a.b(context, R.color.RoyalBlue));
        colors.add(a.b(context, R.color.Turquoise));
        colors.add(a.b(context, R.color.MediumSeaGreen));
        colors.add(a.b(context, R.color.SpringGreen));
        colors.add(a.b(context, R.color.Lime));
        colors.add(a.b(context, R.color.MediumSpringGreen));
        colors.add(a.b(context, R.color.DarkTurquoise));
        colors.add(a.b(context, R.color.Teal));
        colors.add(a.b(context, R.color.Green));
        colors.add(a.b(context, R.color.DarkGreen));
        colors.add(a.b(context, R.color.Blue));
        colors.add(a.b(context, R.color.DarkBlue));
        colors.add(a.b(context, R.color.Navy));
        colors.add(a.b(context, R.color.Black));

        // The context is kept to load the position-0 drawable at bind time, and the inflater is
        // created once and reused by every onCreateViewHolder call.
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        // This is the length of the fixed list, 127 cells as built in the constructor.
        return colors.size();
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Cell 0 shows the empty drawable instead of a color fill, but tapping it still uses
        // colors.get(0). Because holders are recycled, the else branch also replaces that drawable
        // when a former cell 0 is reused for another position.
        if (position == 0) {
            holder.colorView.setBackground(context.getResources().getDrawable(R.drawable.empty));
        } else
            holder.colorView.setBackgroundColor(colors.get(position));
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view itself while the parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(view);
    }

    /**
     * It declares no methods; the click handler only null-checks listener and then casts it to
     * ColorPickerCallback to reach the fragment.
     */
    public interface ColorSelectListener {
    }

    /**
     * Finds the swatch view once and installs a click handler that reads the adapter position at
     * tap time, so the chosen color matches the cell's current position.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Two null checks gate the work, one on the adapter's listener and one on the
                    // fragment's listener. If either is missing, the tap is ignored and the
                    // fragment stays open.
                    if (getAdapter().listener != null) {
                        int color = getAdapter().colors.get(getAdapterPosition());
                        ColorPickerCallback callback = (ColorPickerCallback) getAdapter().listener;
                        ColorPickerFragment fragment = callback.fragment;
                        if (fragment.listener != null) {
                            // The picker is dismissed before the bitmap is built.
                            // ChangeBGActivity.sourceBitmap must already be set, because its width
                            // and height size the new bitmap.
                            fragment.dismiss();
                            // Fill a bitmap of the source image's size with the picked color
                            ChangeBGActivity activity = (ChangeBGActivity) fragment.listener;
                            Bitmap bitmap = Bitmap.createBitmap(ChangeBGActivity.sourceBitmap.getWidth(),
                                    ChangeBGActivity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            // drawColor covers every pixel, so a 1080x1920 source gives a
                            // 1080x1920 bitmap of a single color.
                            new Canvas(bitmap).drawColor(color);
                            // The bitmap is kept on the activity as well as shown, so the activity
                            // holds a reference to the picked background.
                            activity.backgroundBitmap = bitmap;
                            activity.backgroundView.setImageBitmap(bitmap);
                            // FIT_TO_SCREEN scales the source-sized bitmap to the view, and the
                            // view is then made visible in case it was hidden.
                            activity.backgroundView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                            activity.backgroundView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter so the click handler reads the adapter's current fields at
         * tap time.
         */
        private ColorPickerAdapter getAdapter() {
            return ColorPickerAdapter.this;
        }
    }
}
