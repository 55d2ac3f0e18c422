// Stand-in for the OneSignal push SDK's notification service: a plain service that cannot be bound.
package d.k;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class a0 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
