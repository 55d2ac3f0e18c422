package app.ui;

import com.valtelor.bgchanger.view.MainActivity;

/**
 * Holds the activity for d.i.c.a.c and adds no methods of its own.
 */
public class MainActivityCallback implements d.i.c.a.c_2 {

	public final MainActivity activity;

	public MainActivityCallback(final MainActivity activity){
		this.activity = activity;
	}
}
