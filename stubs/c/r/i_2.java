// Hands on to androidx.lifecycle.LifecycleOwner.
package c.r;

import androidx.lifecycle.LifecycleOwner;

public interface i_2 extends LifecycleOwner {
}
