/*
 * Shows a bottom sheet with a horizontal list of colors. The layout is inflated in onCreateView,
 * and onViewCreated finds rvColors in it and connects it to a ColorPickerAdapter. The adapter's
 * listener is a ColorPickerCallback that keeps a reference back to this fragment.
 */
package app.colors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valtelor.bgchanger.R;

import app.adapter.ColorPickerAdapter;

public class ColorPickerFragment extends BottomSheetDialogFragment {

    public ColorPickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView rvColors=view.findViewById(R.id.rvColors);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvColors.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip a full relayout when items change, which holds only
        // while the list's own size never depends on its contents.
        rvColors.setHasFixedSize(true);
        ColorPickerAdapter colorAdapter=new ColorPickerAdapter(getContext());
        // A new callback is made for each created view, and it is bound to this fragment through
        // the inner class.
        colorAdapter.listener = new ColorPickerCallback();
        rvColors.setAdapter(colorAdapter);

    }

    public interface ColorPickListener {
    }

    /**
     * Inner class, so every instance is tied to the fragment that created it; fragment holds that
     * outer instance.
     */
    public class ColorPickerCallback implements ColorPickerAdapter.ColorSelectListener {
        public final ColorPickerFragment fragment = ColorPickerFragment.this;
    }
}
