/*
 * Scare screen launched by SReceiver on unlock: onCreate shows the scary image in the face view,
 * raises the music stream to its maximum and plays the raw sound resource. The pub flag is true
 * between onResume and onPause and false after pause or destroy.
 */
package cool.appss.protectphonescary;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

public class Surprise extends Activity{


    public boolean pub=true;
    ImageView image;
    MediaPlayer sound;
    Boolean isplaying=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surpriselayout);
        image= findViewById(R.id.face);
        image.setBackgroundResource(R.drawable.scary);


        if (isplaying==true){
            isplaying=false;
            sound.stop();
        }

        sound= MediaPlayer.create(getApplicationContext(),R.raw.sound);
        AudioManager audiomgr = (AudioManager)getSystemService(AUDIO_SERVICE);
        // Flag 0 changes the volume without showing the system volume panel or playing a sound.
        audiomgr.setStreamVolume(AudioManager.STREAM_MUSIC,audiomgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC),0);
        // Full gain on both channels, relative to the stream volume just raised.
        sound.setVolume(1,1);
        sound.start();
        isplaying=true;
    }

    @Override
    public void onPause(){
        pub=false;
        super.onPause();
    }

    @Override
    public void onResume(){
        pub=true;
        super.onResume();
    }

    @Override
    public void onDestroy(){
        pub=false;
        super.onDestroy();
    }
    @Override
    public void onBackPressed( )
    {
        super.onBackPressed();
    }//end onBackPressed()
}
