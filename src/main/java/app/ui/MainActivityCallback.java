package app.ui;

import com.huawei.hmf.tasks.OnFailureListener;
import com.valtelor.bgchanger.view.MainActivity;

/**
 * Holds the activity for OnFailureListener and adds no methods of its own.
 */
public class MainActivityCallback implements OnFailureListener {

	public final MainActivity activity;

	public MainActivityCallback(final MainActivity activity){
		this.activity = activity;
	}
}
