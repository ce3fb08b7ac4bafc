/*
 * Tests reporting a card as temporarily lost. open signs in the holder, opens the screen from its
 * tile and waits until the card number field is filled, which shows that the holder's masked
 * details have loaded. A correct service password reports the loss, and the account detail screen
 * then shows both accounts as lost. A missing or wrong password leaves the account state on the
 * server unchanged.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import android.support.v7.widget.RecyclerView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.accountdetail.AccountDetailActivity;
import com.belnovan.yinchuan.app.tradequery.CardTestCase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TemporaryLossTest extends CardTestCase {

    private TemporaryLossActivity open() {
        signIn(HOLDER);
        TemporaryLossActivity screen = openTile(R.string.service_temporary_loss, TemporaryLossActivity.class);
        waitFor("the holder", () -> field(screen, R.id.citizen_card_edit_text_field).length() > 0);
        return screen;
    }

    @Test
    public void reportsTheCardLostAndTheAccountsThenShowIt() {
        TemporaryLossActivity screen = open();
        assertEquals("张伟", field(screen, R.id.name_edit_text_field));
        // The ID card and card numbers are masked, and only their ends are shown.
        assertEquals("640102********1234", field(screen, R.id.id_card_edit_text_field));
        assertEquals("6401************0001", field(screen, R.id.citizen_card_edit_text_field));

        type(screen, R.id.service_password_edit_text_field, "123456");
        tap(screen.findViewById(R.id.temp_loss_button));
        waitForToast("挂失成功");
        assertTrue(screen.isFinishing());

        // openTile starts the app again, so the detail screen reads the account states from the
        // server afresh.
        AccountDetailActivity details = openTile(R.string.service_account_detail, AccountDetailActivity.class);
        RecyclerView list = details.findViewById(R.id.account_recycler_view);
        waitFor("the accounts", () -> list.getAdapter() != null);
        List<List<String>> rows = rows(list);
        // Column 1 of each row holds the account state.
        assertEquals("挂失", rows.get(0).get(1));
        assertEquals("挂失", rows.get(1).get(1));
    }

    @Test
    public void aWrongOrMissingPasswordIsRefused() {
        TemporaryLossActivity screen = open();
        tap(screen.findViewById(R.id.temp_loss_button));
        // An empty password is refused locally, so the toast is there without a wait.
        assertEquals("请输入业务密码", latestToast());

        type(screen, R.id.service_password_edit_text_field, "654321");
        tap(screen.findViewById(R.id.temp_loss_button));
        waitForToast("业务密码错误");
        assertFalse(screen.isFinishing());
        // The first account's state on the server is still 1 after the wrong password.
        assertEquals("1", server.find("holders", "mobile", HOLDER).getJSONArray("accounts").getJSONObject(0).getString("state"));
    }
}
