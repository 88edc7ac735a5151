/*
 * Main screen of the app, toggling a guard mode whose state is stored as the integer "etat" (0
 * inactive, 1 active) in this activity's private preferences. onCreate reads the value to choose
 * the control button's image. debut, the button handler, rereads it and either shows an
 * instruction dialog whose OK button posts the notification, starts Servicex and saves 1, or stops
 * the service, cancels the notification and saves 0. After either change an interstitial ad is
 * shown if one is ready.
 */
package cool.appss.protectphonescary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

public class MainAct extends Activity  {
    SharedPreferences sharedPref;
    /**
     * Mirror of the stored flag; debut rereads preferences before deciding, so this field only
     * holds the last value read.
     */
    int etat=0;
    Button bt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        AppLovinSdk.initializeSdk(getApplicationContext());

        sharedPref = getPreferences(Context.MODE_PRIVATE);
        etat = sharedPref.getInt("etat", 0);
        bt = findViewById(R.id.control);

        // State 0 shows the on image and any other value shows off; debut sets the same pair of
        // images when it switches.
        if (etat==0)
            bt.setBackgroundResource(R.drawable.on);
        else
            bt.setBackgroundResource(R.drawable.off);

        }

    /**
     * Toggles guarding from the stored state. When the state is 0, nothing changes until the
     * dialog's OK is pressed, so closing the dialog any other way leaves guarding off.
     */
    public void debut(View w){

        this.etat=sharedPref.getInt("etat",0);
        // Declared final because the anonymous dialog listener below captures it.
        final SharedPreferences.Editor editor = sharedPref.edit();

        if (this.etat==0){

            new AlertDialog.Builder(this)
                    .setTitle("رجاء قراءة هذا النص قبل الاستعمال")
                    .setMessage("2/ إطفأ شاشة هاتفك\n3/ضع هاتفك أينما شئت بأمان,سيقوم البرنامج بإخافة كل من يحاول"+
                            " لمس جوالك دون إذنك\nإثر إستعمال هذا البرنامج كن على يقين أن لا أحد سيقوم بلمس هاتفك"+
                            " دون إذنك خوفا من الحصول في المقلب مجددا")

                    .setNegativeButton(" ok", new DialogInterface.OnClickListener() {
                        // Enables guarding, then commits state 1 synchronously so the next
                        // onCreate or debut reads the new value.
                        public void onClick(DialogInterface dialog, int which) {
                            notif();
                            startService(new Intent(getApplicationContext(), Servicex.class));
                            bt.setBackgroundResource(R.drawable.off);
                            editor.putInt("etat", 1);
                            editor.commit();

                            if (AppLovinInterstitialAd.isAdReadyToDisplay(MainAct.this)) {
                                AppLovinInterstitialAd.show(MainAct.this);
                            }
                        }
                    })

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }


        else {
            // Undoes each enabling step: stops the service, restores the on image, cancels
            // notification 101 posted by notif, and stores 0.
            stopService(new Intent(getApplicationContext(),Servicex.class));
            this.bt.setBackgroundResource(R.drawable.on);
            NotificationManager notificationmanager = ( NotificationManager ) getSystemService(getString(R.string.not));
            notificationmanager.cancel(101);
            editor.putInt("etat", 0);
            editor.commit();

            if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                AppLovinInterstitialAd.show(this);
            }
        }


    }


    /**
     * Posts the status notification under id 101, the same id debut cancels when switching off, so
     * the two must match. Tapping it opens MainAct through a synthesized back stack, and
     * FLAG_UPDATE_CURRENT updates any existing PendingIntent for request code 0 instead of
     * creating another.
     */
    private void notif(){

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("حماية الهاتف بإخافة المتطفلين")
                        .setContentText("Active!");

        Intent resultIntent = new Intent(this, MainAct.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        stackBuilder.addParentStack(MainAct.class);

        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );


        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(101, mBuilder.build());

    }



    @Override
    public void onPause(){
    super.onPause();
}

    @Override
    public void onResume(){
    super.onResume();
}

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }


    @Override
    public void onBackPressed( )
    {
        // Only closes the screen; the service and stored state stay as they are, so guarding
        // continues.
        finish();
    }//end onBackPressed()

    /**
     * Opens the privacy policy page with an ACTION_VIEW intent.
     */
    public void mquit(View v){

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.iubenda.com/privacy-policy/00000000"));
        startActivity(browserIntent);

    }

}
