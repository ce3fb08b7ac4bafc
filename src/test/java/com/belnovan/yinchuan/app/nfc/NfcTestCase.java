package com.belnovan.yinchuan.app.nfc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnovan.yinchuan.app.AppTestCase;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.List;

import standin.card.CitizenCard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the NFC screens' tests share: a phone with NFC (on or off, or none), the NFC menu, and a card tapped on a screen. */
public abstract class NfcTestCase extends AppTestCase {

    /** A signed-in, real-name authenticated user. */
    protected static final String MOBILE = "13800000001";

    @Before
    public void phoneWithNfc() {
        phone(true, true);
    }

    /** Sets up the phone: NFC hardware present or not, and switched on or off. */
    protected static void phone(boolean hasNfc, boolean enabled) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, hasNfc);
        ShadowNfcAdapter.setNfcHardwareExists(hasNfc);
        if (hasNfc) {
            shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(enabled);
        }
    }

    /** The NFC menu, reached as the user reaches it: the app's start, then the home tile. */
    protected static NFCActivity nfcMenu() {
        signIn(MOBILE);
        MainActivity main = launch(MainActivity.class);
        String label = main.getString(R.string.service_nfc);
        View tile = null;
        for (int i = 0; i < 50 && tile == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown(main);
            tile = tile(main.getWindow().getDecorView(), label);
        }
        assertNotNull("no home tile " + label, tile);
        return open(main, tile, NFCActivity.class).get();
    }

    /** The row of a list that shows the label. */
    private static View tile(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            while (view != null && !(view.getParent() instanceof RecyclerView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the menu entry and brings up the screen it started, kept as a controller for tag delivery. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, int entry, Class<T> type) {
        return open(from, from.findViewById(entry), type);
    }

    protected static <T extends Activity> ActivityController<T> open(Activity from, View entry, Class<T> type) {
        tap(entry);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Holds the card to the phone while the screen is in front: the system delivers its tag. */
    protected static void tapCard(ActivityController<?> screen, CitizenCard card) {
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card.tag()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, after a layout pass (lists fill their rows in it). */
    protected static List<String> shown(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(decor);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
