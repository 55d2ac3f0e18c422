package app.ui;

import com.valtelor.bgchanger.view.ChangeBGActivity;

import java.util.Iterator;

/**
 * Adds each child value of the snapshot as a string to the activity's background list, then
 * notifies its adapter.
 */
public class SelectionResultHandler implements d.g.d.m.q {
	public final ChangeBGActivity activity;

	public SelectionResultHandler(final ChangeBGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(d.g.d.m.c_2 dataSnapshot) {

		Iterator<d.g.d.m.w.m> iterator = dataSnapshot.a_4.iterator();
		d.g.d.m.b_2 mDataMap = new d.g.d.m.b_2(dataSnapshot, iterator);
		// Entries are only appended, never cleared, so a repeated callback adds them again.
		for (d.g.d.m.c_2 postSnapshot : mDataMap) {
			String post = d.g.d.m.u.x0.l.a.b(postSnapshot.a_4.a_4.getValue(), String.class);
			activity.backgroundList.add(post);
		}
		activity.backgroundAdapter.notifyDataSetChanged();
	}

	@Override
	public void a(d.g.d.m.d_2 databaseError) {

	}
}
