/*
 * Receives the screen broadcasts registered by Servicex and reacts only to ACTION_USER_PRESENT,
 * launching Surprise with FLAG_ACTIVITY_NEW_TASK because the start comes from a non-activity
 * context.
 */
package cool.appss.protectphonescary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SReceiver extends BroadcastReceiver {
    public static boolean s_on = true;

    public SReceiver(){


    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
        Intent in = new Intent(context.getApplicationContext(), Surprise.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(in);
     }

    }
}
