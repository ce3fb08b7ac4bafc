/*
 * Drives the home screen's service tiles by their shown labels and checks which screen each tap
 * starts. The result depends on the sign-in state and on the signed-in user's data on the server.
 * Each test sets the sign-in state before startApp builds MainActivity, then taps tiles and
 * asserts the started activity.
 */
package com.belnovan.yinchuan.app.home;

import android.support.v7.widget.RecyclerView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.accountdetail.AccountDetailActivity;
import com.belnovan.yinchuan.app.applyregister.ApplyRegisterActivity;
import com.belnovan.yinchuan.app.applyregister.QueryApplyActivity;
import com.belnovan.yinchuan.app.branchquery.BranchQueryActivity;
import com.belnovan.yinchuan.app.citizencardauth.CitizenCardAuthActivity;
import com.belnovan.yinchuan.app.login.LoginActivity;
import com.belnovan.yinchuan.app.main.MainActivity;
import com.belnovan.yinchuan.app.merchantquery.MerchantQueryActivity;
import com.belnovan.yinchuan.app.nfcrecharge.RechargeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTilesTest extends CoreTestCase {

    /**
     * Each test sets this from startApp, and tapTile reads its service recycler view, so it must
     * be assigned before any tap.
     */
    private MainActivity main;

    private void tapTile(String label) {
        // Rows are found by their label rather than their position, so reordering the tiles does
        // not change which service is tapped.
        tap(row((RecyclerView) main.findViewById(R.id.service_recycler_view), label));
    }

    @Test
    public void tilesAskForLoginThenAuthenticationThenOpenTheirService() {
        signOut();
        main = startApp();
        tapTile("账户明细");
        assertEquals("请先登录", latestToast());
        started(main, LoginActivity.class);
        // Drops the queued login intent so the checks after the later taps do not find it first.
        shadowOf(main).clearNextStartedActivities();

        // This number is signed in but not authenticated, so the wallet top-up tile goes to
        // citizen-card authentication instead of the service.
        signIn("13800000002");
        tapTile("钱包充值");
        started(main, CitizenCardAuthActivity.class);

        // The other number passes both gates, so account details and wallet top-up open directly.
        signIn("13800000001");
        tapTile("账户明细");
        started(main, AccountDetailActivity.class);
        tapTile("钱包充值");
        started(main, RechargeActivity.class);
    }

    @Test
    public void branchAndMerchantQueryNeedNoLogin() {
        signOut();
        main = startApp();
        tapTile("网点查询");
        started(main, BranchQueryActivity.class);
        tapTile("商户查询");
        started(main, MerchantQueryActivity.class);
    }

    @Test
    public void cardApplicationOpensByWhetherTheUserHasApplied() {
        signIn("13800000002");
        main = startApp();
        tapTile("市民卡申领");
        // The application tile chooses its screen only after a server answer, so the test waits
        // for a started activity instead of checking at once.
        waitFor("the application screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, ApplyRegisterActivity.class);

        // Setting the user's isApply flag to 0 on the server makes the same tile open the
        // application query screen on the next tap.
        server.findUser("13800000002").put("isApply", "0");
        tapTile("市民卡申领");
        waitFor("the application screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, QueryApplyActivity.class);
    }
}
