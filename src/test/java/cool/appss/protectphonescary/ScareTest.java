/*
 * Robolectric tests of the protected state and the scare it triggers. protect reuses
 * MainActTest.switchOn, then takes the service intent that MainAct queued and runs Servicex's
 * create and start steps itself, because Robolectric only records service starts. The later tests
 * send screen broadcasts through the application and read the activity starts it queued. The last
 * test builds Surprise on its own, with media info registered for its sound.
 */
package cool.appss.protectphonescary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication.Wrapper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScareTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // Switches protection on from the main screen, then starts Servicex with the intent MainAct sent.
    private void protect(){
        MainActTest.switchOn(Robolectric.buildActivity(MainAct.class).setup().get());
        Intent started = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        Robolectric.buildService(Servicex.class, started).create().startCommand(0, 1);
    }

    @Test
    public void servicexWatchesTheScreen(){
        protect();
        // get(0) assumes the first registered receiver is the one Servicex registered.
        Wrapper watcher = shadowOf(app).getRegisteredReceivers().get(0);
        assertTrue(watcher.getBroadcastReceiver() instanceof SReceiver);
        assertTrue(watcher.getIntentFilter().hasAction(Intent.ACTION_SCREEN_ON));
        assertTrue(watcher.getIntentFilter().hasAction(Intent.ACTION_USER_PRESENT));
        assertTrue(watcher.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void onlyUnlockingStartsTheSurprise(){
        protect();
        // Clears any activity starts queued earlier, so the null check below sees only what the
        // broadcasts cause.
        shadowOf(app).clearNextStartedActivities();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers the broadcast to the registered receiver before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent surprise = shadowOf(app).getNextStartedActivity();
        assertEquals(Surprise.class.getName(), surprise.getComponent().getClassName());
        // The mask tests only the NEW_TASK bit, which Android requires when an activity is started
        // from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, surprise.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void surpriseShowsTheFaceAndPlaysLoud(){
        // ShadowMediaPlayer must have media info for a data source before it can prepare it. This
        // entry describes the raw sound, addressed by its android.resource URI, as 1000 ms long
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://cool.appss.protectphonescary/" + R.raw.sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Surprise surprise = Robolectric.buildActivity(Surprise.class).setup().get();

        assertEquals(R.drawable.scary,
                shadowOf(surprise.findViewById(R.id.face).getBackground()).getCreatedFromResId());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Surprise must have raised the music stream to its maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(surprise.sound.isPlaying());
    }
}
