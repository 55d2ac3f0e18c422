/*
 * Fills ChangeBGActivity's backgroundList from a database snapshot, one String per child, then
 * refreshes the adapter.
 */
package app.ui;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.valtelor.bgchanger.view.ChangeBGActivity;

public class SelectionResultHandler implements ValueEventListener {
	public final ChangeBGActivity activity;

	public SelectionResultHandler(final ChangeBGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {

		// The list is not cleared first, so each delivery appends all children again after any
		// existing entries.
		for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
			String post = postSnapshot.getValue(String.class);
			activity.backgroundList.add(post);
		}
		activity.backgroundAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCancelled(DatabaseError databaseError) {

	}
}
