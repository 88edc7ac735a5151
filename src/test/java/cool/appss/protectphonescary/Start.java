/*
 * Launches MainAct as a Robolectric smoke run and prints which drawable the control button shows
 * and whether the quit button exists.
 */
package cool.appss.protectphonescary;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: Robolectric is the Android host that launches MainAct, the launcher activity.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch(){
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        Button control = main.findViewById(R.id.control);
        int shown = shadowOf(control.getBackground()).getCreatedFromResId();
        // There are no assertions, so the run fails only if launching or a lookup throws.
        // getResourceEntryName turns the id into its name, such as on or off.
        System.out.println("control button shows drawable: " + main.getResources().getResourceEntryName(shown));
        System.out.println("quit button: " + (main.findViewById(R.id.quit) != null ? "shown" : "missing"));
    }
}
