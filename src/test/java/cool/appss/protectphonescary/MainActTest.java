/*
 * Robolectric tests of the main screen. Each test builds MainAct through its launch lifecycle,
 * taps its control or quit button, and checks the outcome through shadows of the button
 * background, the notification manager, the application's service and activity queues, and the
 * finishing state. The control background shows the protection state. Building a second MainAct
 * after a toggle shows that this state outlives the activity. switchOn is package-visible so
 * ScareTest can reuse it to reach the protected state.
 */
package cool.appss.protectphonescary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private MainAct launch(){
        return Robolectric.buildActivity(MainAct.class).setup().get();
    }

    /**
     * Returns the resource id the control button's background drawable was created from, so tests
     * can compare it against R.drawable values.
     */
    private int shown(MainAct main){
        return shadowOf(main.findViewById(R.id.control).getBackground()).getCreatedFromResId();
    }

    /**
     * Tapping control opens a confirmation dialog, which is accepted through its negative button.
     * Idling the main looper then runs the posted work, so the service start and the notification
     * exist before the caller checks them.
     */
    static void switchOn(MainAct main){
        main.findViewById(R.id.control).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenShowsOnWhileProtectionIsOff(){
        MainAct main = launch();
        // While protection is off the control shows the on drawable; after switching on it shows
        // off.
        assertEquals(R.drawable.on, shown(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.quit).getVisibility());
    }

    @Test
    public void okSwitchesProtectionOnAndItStaysOn(){
        MainAct main = launch();
        switchOn(main);

        // getNotification returns null when nothing is posted under 101, and the off test relies
        // on that.
        Notification notification = shadowOf(notifications).getNotification(101);
        assertEquals("حماية الهاتف بإخافة المتطفلين", shadowOf(notification).getContentTitle());
        assertEquals("Active!", shadowOf(notification).getContentText());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(MainAct.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Robolectric only records service starts, so the next queued start is the one MainAct
        // sent.
        assertEquals(Servicex.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.off, shown(main));
        // A freshly built MainAct also shows off, so the state is kept outside the activity
        // instance.
        assertEquals(R.drawable.off, shown(launch()));
    }

    @Test
    public void secondTapSwitchesProtectionOff(){
        MainAct main = launch();
        switchOn(main);
        // This second tap switches off directly, with no dialog to accept.
        main.findViewById(R.id.control).performClick();

        assertEquals(Servicex.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(101));
        assertEquals(R.drawable.on, shown(main));
        assertEquals(R.drawable.on, shown(launch()));
    }

    @Test
    public void quitOpensThePrivacyPolicy(){
        // Quit opens the privacy policy in a browser view; it does not close the screen.
        launch().findViewById(R.id.quit).performClick();

        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.iubenda.com/privacy-policy/00000000", browser.getDataString());
    }

    @Test
    public void backClosesTheMainScreen(){
        MainAct main = launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
