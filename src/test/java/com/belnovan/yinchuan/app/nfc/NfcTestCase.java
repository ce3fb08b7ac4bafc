package com.belnovan.yinchuan.app.nfc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;

import com.belnovan.yinchuan.app.AppTestCase;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.List;

import standin.card.CitizenCard;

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
        MainActivity main = startApp();
        tapTile(main, R.string.service_nfc);
        return followController(main, NFCActivity.class).get();
    }

    /** Taps the menu entry and brings up the screen it started, kept as a controller for tag delivery. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, int entry, Class<T> type) {
        return open(from, from.findViewById(entry), type);
    }

    protected static <T extends Activity> ActivityController<T> open(Activity from, View entry, Class<T> type) {
        tap(entry);
        return followController(from, type);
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
}
