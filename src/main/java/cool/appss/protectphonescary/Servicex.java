/*
 * Service whose work is registering an SReceiver for screen-on, screen-off and user-present
 * broadcasts each time it is started; MainAct starts and stops it from debut. Binding is not
 * offered, since onBind returns null.
 */
package cool.appss.protectphonescary;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

public class Servicex extends Service{

    public Servicex(){

    }
    @Override
    public IBinder onBind(Intent intent) {
     return null;
    }

    public class LocalBinder extends Binder {
        Servicex getService() { return Servicex.this; }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter screenIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        BroadcastReceiver screenReceiver = new SReceiver();
        registerReceiver(screenReceiver, screenIntentFilter);
        // Returns the base Service result, so restart behaviour after the process is killed
        // follows Service's default.
        return super.onStartCommand(intent, flags, startId);

    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


}
