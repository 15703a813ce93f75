/*
 * Stores a team, a trip notice of that team and an order on that notice by the signed-in user. It
 * then opens the orders screen from the mine tab and waits for its one row. One test follows the
 * row to the notice's detail screen; the other edits name and address on the update screen and
 * checks that the store's order changed.
 */
package com.melmevia.peer.main.tab4;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab2.teamLog.details.TeamLogDetailsActivity;
import com.melmevia.peer.main.tab4.myOrder.MyOrderActivity;
import com.melmevia.peer.main.tab4.updateOrder.UpdateOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Mine tab → my orders: the list, an order's trip notice, and editing its contact details. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    private Store.Order order;
    private MyOrderActivity orders;
    private RecyclerView list;

    @Before
    public void setUp() {
        Store store = TestBackend.start().store();
        Store.User me = MineTab.signIn();
        synchronized (store) {
            Store.Team team = store.addTeam(me, "周末徒步");
            Store.Announcement notice = new Store.Announcement();
            // These records go straight into the store's maps, so their ids are set by hand. The
            // order's noticeId must point at this id.
            notice.id = 1000005;
            notice.groupId = team.id;
            notice.userId = me.id;
            notice.title = "香山一日游";
            store.announcements.put(notice.id, notice);
            order = new Store.Order();
            order.id = 1000006;
            order.userId = me.id;
            order.groupId = team.id;
            order.noticeId = notice.id;
            order.name = "王五";
            order.phone = me.phone;
            store.orders.put(order.id, order);
        }
        orders = new MineTab().open(R.id.mLayOrder, MyOrderActivity.class);
        list = orders.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> MineTab.rows(list) == 1);
    }

    @Test
    public void opensTheTripNoticeOfAnOrder() {
        MineTab.click(list, 0, R.id.mLayout);
        Intent next = MineTab.started(orders, TeamLogDetailsActivity.class);
        // The detail screen receives the notice id, not the order id, as a string in the bundle
        // extra.
        assertEquals(String.valueOf(order.noticeId), next.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void editsTheContactDetailsOfAnOrder() {
        MineTab.click(list, 0, R.id.mBtnSub);
        UpdateOrderActivity edit = MineTab.next(orders, UpdateOrderActivity.class);
        EditText name = edit.findViewById(R.id.mEtName);
        // The edit screen fills its fields from a request, so the old name is awaited before it is
        // overwritten. Otherwise the reply could replace the typed text.
        TestBackend.await(() -> "王五".equals(name.getText().toString()));
        name.setText("赵六");
        ((EditText) edit.findViewById(R.id.mEtAddress)).setText("香山路1号");
        edit.findViewById(R.id.mBtnSubmit).performClick();
        TestBackend.await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("赵六", order.name);
        assertEquals("香山路1号", order.address);
    }
}
