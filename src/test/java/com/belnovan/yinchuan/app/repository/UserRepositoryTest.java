/*
 * Tests how the user repository persists its state and how the remote repository handles a reply
 * that is not JSON. The first test reloads the repository from its preferences file, once while
 * signed in and once after the file is cleared. It checks that the logged-out values are empty
 * strings and that the home screen still fetches its notice. The second test records whichever
 * callback fires in an AtomicReference and expects the failure message.
 */
package com.belnovan.yinchuan.app.repository;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.home.CoreTestCase;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserRepositoryTest extends CoreTestCase {

    @Test
    public void aRestartShowsThePersistedStateAndAFreshOneIsLoggedOut() {
        Context app = RuntimeEnvironment.getApplication();
        signIn("13800000001");
        UserRepository repository = UserRepository.getInstance();
        // init reads the state that signIn persisted, as a restart would.
        repository.init(app);
        assertTrue(repository.isLoginStatus());
        assertTrue(repository.isAuthenticationStatus());
        assertEquals("张伟", repository.getName());
        assertEquals("64010010000000000001", repository.getCitizenCard());

        // commit writes synchronously, so the init that follows finds an empty file.
        app.getSharedPreferences("user_repository", Context.MODE_PRIVATE).edit().clear().commit();
        repository.init(app);
        assertFalse(repository.isLoginStatus());
        assertEquals("", repository.getName());
        assertEquals("", repository.getAccessToken());
        assertEquals("", repository.getRefreshToken());
        // A logged-out user's requests carry empty tokens and still get their answers.
        MainActivity main = launch(MainActivity.class);
        TextView notice = main.findViewById(R.id.notice_text_view);
        waitFor("the latest notice", () -> notice.getText().length() > 0);
    }

    @Test
    public void anAnswerThatIsNoJsonIsAFailure() {
        // The callback writes the value and waitFor polls it, and the atomic reference keeps the
        // value visible across those threads.
        AtomicReference<String> answer = new AtomicReference<>();
        // A page, not the JSON envelope, as a proxy's error page would be.
        RemoteRepository.getInstance().asynchronousRequest("/api/feedback/index", new HashMap<String, Object>(), new RemoteRepository.OnResponseListener() {
            public void onSuccess(JSONObject data) {
                answer.set("success");
            }

            public void onFailure(String message) {
                answer.set(message);
            }

            public void onTokenExpired() {
                answer.set("expired");
            }
        });
        waitFor("the answer", () -> answer.get() != null);
        // A body that cannot be parsed goes to onFailure with the generic server message, not to
        // onSuccess or onTokenExpired.
        assertEquals("服务器打了个瞌睡", answer.get());
    }
}
