package app.colors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.bgchanger.R;

import app.adapter.ColorPickerAdapter;

/**
 * Fragment that shows a horizontal, side-scrolling list of color swatches built by
 * ColorPickerAdapter.
 */
public class ColorPickerFragment extends d.g.b.b.f.c_2 {

    public ColorPickListener listener;

    @Override
    public void U(Bundle savedInstanceState) {
        super.U(savedInstanceState);
    }

    @Override
    public View X(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // to the container itself.
        View v = inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
        return v;
    }


    @Override
    public void o0(View view, Bundle savedInstanceState) {
        RecyclerView rvColors=view.findViewById(R.id.rvColors);
        LinearLayoutManager layoutManager = new LinearLayoutManager(i(), RecyclerView.HORIZONTAL, false);
        rvColors.setLayoutManager(layoutManager);
        // Changes to the adapter's items never change the list's own size, so it can skip
        // remeasuring.
        rvColors.setHasFixedSize(true);
        ColorPickerAdapter colorAdapter=new ColorPickerAdapter(i());
        colorAdapter.listener = new ColorPickerCallback();
        rvColors.setAdapter(colorAdapter);

    }

    public interface ColorPickListener {
    }

    public class ColorPickerCallback implements ColorPickerAdapter.ColorSelectListener {
        public final ColorPickerFragment this$0 = ColorPickerFragment.this;
    }
}
