/*
 * Tests the message centre of a signed-in user. The list loads 20 messages per page and fetches
 * the next page on scroll. Tapping an unread message marks it read on the server and opens its
 * details. Turning off the subscription switch clears the list only after the server confirms.
 */
package com.belnovan.yinchuan.app.message;

import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.home.CoreTestCase;
import com.belnovan.yinchuan.app.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageCentreTest extends CoreTestCase {

    /**
     * Text of the message with id m1, used to find its row wherever it sits in the list.
     */
    private static final String FIRST = "您的市民卡账户第1条通知：电子钱包充值已到账。";

    @Test
    public void messagesPageAndAnUnreadOneIsMarkedReadAndOpened() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.message_image_view));
        MessageListActivity messages = follow(main, MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_recycler_view);
        waitFor("the first page", () -> count(list) == 20);
        assertTrue(((Switch) messages.findViewById(R.id.message_subscribe_switch)).isChecked());
        // Scrolling far past the end loads the last page; 26 rows means 25 messages plus the
        // footer row.
        list.scrollBy(0, 100000);
        waitFor("the last page and the footer", () -> count(list) == 26);

        assertTrue(texts(row(list, FIRST)).contains("未读"));
        tap(row(list, FIRST));
        // The server's readFlag is checked first, because the row's label changes only after that
        // request has answered.
        waitFor("the server to mark it read", () -> "1".equals(server.find("messages", "id", "m1").getString("readFlag")));
        assertTrue(texts(row(list, FIRST)).contains("已读"));
        MessageDetailActivity detail = follow(messages, MessageDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains(FIRST));
    }

    @Test
    public void unsubscribingTakesEffectOnceTheServerConfirms() {
        signIn("13800000001");
        MessageListActivity messages = launch(MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_recycler_view);
        waitFor("the first page", () -> count(list) == 20);
        Switch subscribe = messages.findViewById(R.id.message_subscribe_switch);

        subscribe.setChecked(false);
        // Right after the switch the list is unchanged; it empties only once the server's
        // isSubscription flag is 1.
        assertEquals(20, count(list));
        waitFor("the server to unsubscribe", () -> "1".equals(server.findUser("13800000001").getString("isSubscription")));
        // The only row left is the no-more-data footer.
        waitFor("the emptied list", () -> count(list) == 1);
        assertTrue(texts(list).contains("没有更多数据了"));
    }
}
