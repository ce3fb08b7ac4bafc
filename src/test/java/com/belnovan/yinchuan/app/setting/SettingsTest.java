/*
 * Checks the settings screen: logging out, the rows that need a login or a bound card, and the
 * rows that only open something. Logout is verified three ways: the repository state, the fixture
 * server refusing to refresh the old token, and the state reloaded from storage. The plain rows
 * test writes a file into the image cache to give the cache size row a known value. It reads the
 * intents that the rows start through the shadow of the activity.
 */
package com.belnovan.yinchuan.app.setting;

import android.content.Intent;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.aboutus.AboutUsActivity;
import com.belnovan.yinchuan.app.changephone.ChangePhoneActivity;
import com.belnovan.yinchuan.app.citizencardauth.CitizenCardAuthActivity;
import com.belnovan.yinchuan.app.home.CoreTestCase;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.tencentx5web.TencentX5WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends CoreTestCase {

    private SettingActivity openSettings(MainActivity main) {
        tap(main.findViewById(R.id.user_tab));
        tap(main.findViewById(R.id.setting_item));
        return follow(main, SettingActivity.class);
    }

    @Test
    public void logOutEndsTheSessionAndTheAppStaysLoggedOut() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        SettingActivity settings = openSettings(main);
        // Read before the tap so that it can be checked against the server afterwards.
        String refreshToken = UserRepository.getInstance().getRefreshToken();
        tap(settings.findViewById(R.id.logout_button));
        waitFor("the settings to close", settings::isFinishing);
        assertFalse(UserRepository.getInstance().isLoginStatus());
        // server.refresh returns null for a token whose session has ended.
        assertNull("the session has ended", server.refresh(refreshToken));
        // Reloading from preferences proves that the logged-out state was persisted and not only
        // held in memory.
        UserRepository.getInstance().init(RuntimeEnvironment.getApplication());
        assertFalse("persisted", UserRepository.getInstance().isLoginStatus());
        // A fresh settings screen hides the logout button while logged out.
        assertFalse(launch(SettingActivity.class).findViewById(R.id.logout_button).isShown());
    }

    @Test
    public void rowsAreGatedByLoginAndRealName() {
        signOut();
        SettingActivity settings = launch(SettingActivity.class);
        // While logged out, the forgot password row shows a login prompt toast and opens nothing.
        tap(settings.findViewById(R.id.forgot_password_item));
        assertEquals("请先登录", latestToast());

        signIn("13800000002");
        settings = launch(SettingActivity.class);
        // This user has no bound card, and modify password starts card authentication. Change
        // phone opens its own screen.
        tap(settings.findViewById(R.id.modify_password_item));
        started(settings, CitizenCardAuthActivity.class);
        tap(settings.findViewById(R.id.change_phone_item));
        started(settings, ChangePhoneActivity.class);
    }

    @Test
    public void plainRows() throws IOException {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picasso-cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "image"))) {
            // 1536 KB is 1.5 MB, which the row shows with two decimals as 1.50M.
            out.write(new byte[1536 * 1024]);
        }
        SettingActivity settings = launch(SettingActivity.class);
        TextView cacheSize = settings.findViewById(R.id.cache_size_text_view);
        assertEquals("1.50M", cacheSize.getText().toString());
        // Clearing updates the row right away, with no wait.
        tap(settings.findViewById(R.id.clear_cache_item));
        assertEquals("0.00M", cacheSize.getText().toString());

        tap(settings.findViewById(R.id.service_website_item));
        // getNextStartedActivity removes the intent it returns, so each later call gets the next
        // intent started.
        Intent website = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(settings.getString(R.string.service_website_url), website.getDataString());
        tap(settings.findViewById(R.id.service_hot_line_item));
        Intent hotline = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, hotline.getAction());
        assertEquals("tel:" + settings.getString(R.string.service_hot_line_number), hotline.getDataString());
        tap(settings.findViewById(R.id.recommend_friends_item));
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, so the text is read from that inner
        // intent.
        assertEquals(settings.getString(R.string.app_recommend_friends),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(settings.findViewById(R.id.feed_back));
        TencentX5WebActivity feedback = follow(settings, TencentX5WebActivity.class);
        // Feedback opens the in-app web screen on the feedback page path.
        assertTrue(feedback.getIntent().getStringExtra("url").endsWith("/api/feedback/index"));
        tap(settings.findViewById(R.id.about_us_item));
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        // The about screen shows the version label among its texts.
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本：1.0"));
    }
}
