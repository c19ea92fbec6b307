/*
 * Drives the shop screens end to end under Robolectric: each test builds an activity from the
 * intent the previous screen started, taps its views and polls with Cloud.await until the server's
 * answer shows. Control passes from screen to screen through next(), which drains the
 * started-activity queue, and click(), which first advances a second of main-looper time. frame()
 * gives lists 100 ms to lay out before row() and addrRow() read their children. The order tests
 * take whatever orders the unpaid tab lists at positions 0 and 1, so the server must already hold
 * that many unpaid orders.
 */
package com.welvivel.modanapp.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.model.request.GoodsVo;
import com.welvivel.modanapp.model.response.OrderVo;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import talex.zsw.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover and shop pages, buying, paying, orders, delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Product link handed straight to the page's WebViewClient in openGoods, as a tap on it would
     * be; the buy button shows only after it.
     */
    private static final String GOODS = "https://m.shop.example/app/goodsdetail?gid=1";
    /**
     * Application context for SPUtils and for intents built without a launching screen.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        Cloud.login();
    }

    /** Lets the loading dialogs close: no answer of this test arrives in the next one. */
    @After
    public void settle() throws InterruptedException {
        // Only the latest dialog is checked: the condition holds when none was ever shown or when
        // that one is hidden.
        Cloud.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void discoverTabAndShopShowTheirPagesAndTheBuyButtonOnAGoodsPage() throws Exception {
        SPUtils.put(app, "selectCounty", "朝阳区"); // the place chosen in the city picker: its weather is shown
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mIconText2 is the discover tab; idling the main looper lets the tab switch run before
        // the WebView's last loaded URL is read.
        main.findViewById(R.id.mIconText2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://news.example/app/news", shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
        // The bottom buy button stays hidden on list pages and appears only once a product page is
        // open.
        assertEquals(View.GONE, main.findViewById(R.id.bom_btn).getVisibility());

        ShopActivity shop = shop(main);
        WebView web = shop.findViewById(R.id.webview);
        // The shop screen loads its own host's page, not the discover tab's.
        assertEquals("https://m.shop.example/app/news", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, shop.findViewById(R.id.bom_btn).getVisibility());
        openGoods(shop);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.bom_btn).getVisibility());
        assertEquals("立即购买", text(shop, R.id.bom_btn));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.imgBack).getVisibility());
    }

    @Test
    public void aProductIsBoughtWithASpecificationAndAQuantityAndListedAsUnpaid() throws Exception {
        ShopActivity shop = shop(Robolectric.buildActivity(MainActivity.class).setup().get());
        openGoods(shop);
        click(shop.findViewById(R.id.bom_btn));
        Cloud.await(() -> shop.findViewById(R.id.dia_dtl_rl).getVisibility() == View.VISIBLE);
        assertEquals("已选择 标准版", text(shop, R.id.rule_tv));
        RecyclerView specs = shop.findViewById(R.id.guige_rv);
        // Lets the spec RecyclerView lay out, so that child 1, the second spec, exists to be
        // tapped.
        frame();
        click(specs.getChildAt(1).findViewById(R.id.guige_btn));
        assertEquals("已选择 豪华版", text(shop, R.id.rule_tv));
        // The price follows the chosen spec.
        assertEquals("¥299.00", text(shop, R.id.dev_price_tv));
        // the quantity stops at the smaller of stock and the purchase limit (5)
        while (shop.findViewById(R.id.add_btn).isEnabled()) {
            click(shop.findViewById(R.id.add_btn));
        }
        assertEquals("5", text(shop, R.id.nub_val_tv));
        // Two taps down from 5 leave 3, which is the buyNum checked below and gives the total on
        // the order form: 3 × 299.00 = 897.00.
        click(shop.findViewById(R.id.reduce_btn));
        click(shop.findViewById(R.id.reduce_btn));
        click(shop.findViewById(R.id.dia_bom_btn));

        Intent buy = next(shop);
        assertEquals(3, buy.getIntExtra("buyNum", 0));
        GenOrderActivity gen = Robolectric.buildActivity(GenOrderActivity.class, buy).setup().get();
        // The name appears once the default address has come back from the server, and that is
        // what the wait watches.
        Cloud.await(() -> text(gen, R.id.name_tv).equals("张三"));
        assertEquals("规格: 豪华版", text(gen, R.id.rule_tv));
        assertEquals("总金额 ¥897.00", text(gen, R.id.order_tol_pri_tv));
        // submit checks that the pay screen was started and that the new order has status "0"; the
        // order is then looked for on the unpaid tab.
        String orderno = submit(gen).getOrderno();
        // row returns null when the order is not among the laid-out rows, and text() on that null
        // then fails the test.
        View row = row(orders(1), 1, orderno);
        assertEquals("待付款", text(row, R.id.item_order_type_tv));
        assertEquals("共3件商品", text(row, R.id.item_num_tv));
    }

    @Test
    public void payingAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        OrderListActivity list = orders(1);
        // Item 0 of the unpaid tab's adapter, so the test needs at least one unpaid order on the
        // server.
        OrderVo order = (OrderVo) grid(list, 1).getAdapter().getItem(0);
        click(row(list, 1, order.getOrderno()).findViewById(R.id.dfk_fk_btn));
        Intent payIntent = next(list);
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, payIntent).setup().get();
        // The pay screen shows the order's total price string unchanged, with a ¥ prefix.
        assertEquals("¥" + order.getTotalprice(), text(pay, R.id.price_val_tv));

        // WeChat Pay: the request goes to the WeChat app (none here); nothing is paid
        click(pay.findViewById(R.id.pay_btn));
        // The wait ends once the order number is stored under orderVo_orderno, the only trace this
        // path leaves here.
        Cloud.await(() -> order.getOrderno().equals(SPUtils.get(pay, "orderVo_orderno", "")));
        // Alipay: the SDK answers unpaid
        click(pay.findViewById(R.id.zfb_sel_ib));
        click(pay.findViewById(R.id.pay_btn));
        // The latest toast must read 支付失败 (payment failed), and no screen may be started after it.
        Cloud.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(pay));

        // The pay intent carries the order, so it also opens the detail screen, which must still
        // show the order unpaid with its pay button.
        OrderDtlActivity dtl = Robolectric.buildActivity(OrderDtlActivity.class, payIntent).setup().get();
        Cloud.await(() -> text(dtl, R.id.status_tv).equals("待付款"));
        assertEquals(View.VISIBLE, dtl.findViewById(R.id.dfk_fk_btn).getVisibility());
    }

    @Test
    public void ordersAreCancelledConfirmedAndDeleted() throws Exception {
        OrderListActivity unpaid = orders(1);
        // Items 0 and 1 of the unpaid tab: the first is cancelled here, and the second is shipped
        // by the server and then received.
        String cancelled = ((OrderVo) grid(unpaid, 1).getAdapter().getItem(0)).getOrderno();
        String shipped = ((OrderVo) grid(unpaid, 1).getAdapter().getItem(1)).getOrderno();
        click(row(unpaid, 1, cancelled).findViewById(R.id.dfk_qxfk_btn));
        // A cancelled order leaves the unpaid tab.
        Cloud.await(() -> row(unpaid, 1, cancelled) == null);
        // the shop is paid and ships the other order (the stand-in's own call, as nothing here pays)
        new java.net.URL(System.getProperty("modan.server") + "/test/ship?orderno=" + shipped).openStream().close();

        // Tab 3 is the sent tab, and the shipped order must be its first row.
        OrderListActivity sent = orders(3);
        String received = ((OrderVo) grid(sent, 3).getAdapter().getItem(0)).getOrderno();
        assertEquals(shipped, received);
        click(row(sent, 3, received).findViewById(R.id.dsh_qrsh_btn));
        // Confirming receipt takes the order off the sent tab.
        Cloud.await(() -> row(sent, 3, received) == null);

        OrderListActivity all = orders(0);
        // The all tab still lists the cancelled order, marked as cancelled.
        assertEquals("已取消", text(row(all, 0, cancelled), R.id.item_order_type_tv));
        click(row(all, 0, received).findViewById(R.id.lr_item));
        OrderDtlActivity dtl = Robolectric.buildActivity(OrderDtlActivity.class, next(all)).setup().get();
        // A received order's detail reads completed and shows its completion-time row.
        Cloud.await(() -> text(dtl, R.id.status_tv).equals("已完成"));
        assertEquals(View.VISIBLE, dtl.findViewById(R.id.info_cj_time_tv).getVisibility());
        click(dtl.findViewById(R.id.yqr_sc_btn));
        // Deleting from the detail screen closes it.
        Cloud.await(dtl::isFinishing);
        click(row(all, 0, cancelled).findViewById(R.id.yqx_sc_btn));
        Cloud.await(() -> row(all, 0, cancelled) == null);
        // A freshly opened all tab no longer shows the received order.
        assertNull(row(orders(0), 0, received));
    }

    @Test
    public void anAddressIsAddedWithItsRegionAndChosenForTheOrder() throws Exception {
        // A hand-built product skips the shop pages: the spec id, final price, spec name and a
        // quantity of 1 go in as the goodsVo and buyNum extras that the order form reads.
        GoodsVo goods = new GoodsVo();
        goods.setSpecid("51");
        goods.setFinalprice("199.00");
        goods.setContent("标准版");
        Intent buy = new Intent(app, GenOrderActivity.class).putExtra("goodsVo", goods).putExtra("buyNum", 1);
        GenOrderActivity gen = Robolectric.buildActivity(GenOrderActivity.class, buy).setup().get();
        // The address panel is shown only after the form has loaded, so the test waits for it
        // before tapping.
        Cloud.await(() -> gen.findViewById(R.id.user_cl).getVisibility() == View.VISIBLE);
        click(gen.findViewById(R.id.user_cl));
        // The controller is kept so that the selection screen can be paused and resumed after the
        // new address is saved.
        ActivityController<SelAddrListActivity> sel = Robolectric.buildActivity(SelAddrListActivity.class, next(gen)).setup();
        click(sel.get().findViewById(R.id.addr_list_add_rl));

        ReceAddrAddActivity add = Robolectric.buildActivity(ReceAddrAddActivity.class, next(sel.get())).setup().get();
        ((EditText) add.findViewById(R.id.name_et)).setText("李四");
        ((EditText) add.findViewById(R.id.phone_et)).setText("13900000000");
        ((EditText) add.findViewById(R.id.addr_dtl_et)).setText("长安街2号");
        click(add.findViewById(R.id.addr_rl));
        // The region picker is a dialog; its confirm button is found by its text once the dialog
        // is built.
        Cloud.await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The chosen region is written to addr_tv joined by commas, and the same string comes back
        // later as the order's mergername.
        assertEquals("北京,北京市,东城区", text(add, R.id.addr_tv));
        click(add.findViewById(R.id.addr_add_save));
        Cloud.await(add::isFinishing);
        Cloud.settle();

        // Pausing and resuming the selection screen is what brings the saved address into its list
        // here.
        sel.pause().resume();
        RecyclerView rv = sel.get().findViewById(R.id.rece_addr_rv);
        Cloud.await(() -> addrRow(rv, "李四") != null);
        addrRow(rv, "李四").findViewById(R.id.item_rl).performClick();
        // Tapping a row picks it: the selection screen finishes, and the order form already shows
        // the chosen name with no further screen started.
        assertTrue(sel.get().isFinishing());
        assertEquals("李四", text(gen, R.id.name_tv));
        // The submitted order carries the picked address's name and region.
        OrderVo order = submit(gen);
        assertEquals("李四", order.getLinkman());
        assertEquals("北京,北京市,东城区", order.getMergername());
    }

    @Test
    public void anAddressIsEditedNotSavedWithoutANameAndDeleted() throws Exception {
        ActivityController<ReceAddrListActivity> list = Robolectric.buildActivity(ReceAddrListActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.rece_addr_rv);
        Cloud.await(() -> addrRow(rv, "张三") != null);
        // The seeded address is the default one, labelled 默认地址.
        assertEquals("默认地址", text(addrRow(rv, "张三"), R.id.item_def_tv));
        click(addrRow(rv, "张三").findViewById(R.id.item_addr_rl));
        ReceAddrAddActivity edit = Robolectric.buildActivity(ReceAddrAddActivity.class, next(list.get())).setup().get();
        // The edit screen fills its fields from the tapped address; the name field being filled is
        // the sign that it has loaded.
        Cloud.await(() -> text(edit, R.id.name_et).equals("张三"));
        assertEquals("北京,北京市,朝阳区", text(edit, R.id.addr_tv));
        ((EditText) edit.findViewById(R.id.name_et)).setText("");
        click(edit.findViewById(R.id.addr_add_save));
        // An empty name is refused with a toast, and the screen stays open.
        assertEquals("收件人姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.name_et)).setText("张三丰");
        click(edit.findViewById(R.id.addr_add_save));
        // With a name filled in, saving closes the screen.
        Cloud.await(edit::isFinishing);

        list.pause().resume();
        Cloud.await(() -> addrRow(rv, "张三丰") != null);
        click(addrRow(rv, "张三丰").findViewById(R.id.iv_del));
        // Either a hidden list or a missing row ends the wait.
        Cloud.await(() -> rv.getVisibility() != View.VISIBLE || addrRow(rv, "张三丰") == null);
    }

    /** Me > 商城: the shop screen. */
    private static ShopActivity shop(MainActivity main) {
        // mIconText5 is the Me tab; idling lets its fragment attach before lr_fund is looked up in
        // it.
        main.findViewById(R.id.mIconText5).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.lr_fund).performClick();
        return Robolectric.buildActivity(ShopActivity.class, next(main)).setup().get();
    }

    /** The page's link to a product opens the product page. */
    private static void openGoods(Activity shop) {
        WebView web = shop.findViewById(R.id.webview);
        // Delivers the page-load callbacks first, then hands GOODS to the WebViewClient as a link
        // tap; idling then applies the screen changes it posts.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, GOODS);
        ShadowLooper.idleMainLooper();
    }

    /** Submits the order form; the order the pay screen gets. */
    private static OrderVo submit(GenOrderActivity gen) throws InterruptedException {
        // The form finishes once the order is made and starts the pay screen, whose intent carries
        // the new order under orderVo.
        click(gen.findViewById(R.id.order_comit_btn));
        Cloud.await(gen::isFinishing);
        Intent pay = next(gen);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        OrderVo order = (OrderVo) pay.getSerializableExtra("orderVo");
        // A just-submitted order must have status "0".
        assertEquals("0", order.getStatus());
        return order;
    }

    /** My orders opened on a tab (0 all, 1 unpaid, 3 sent), its list loaded. */
    private OrderListActivity orders(int tab) throws InterruptedException {
        // currConPage picks the tab that the list screen opens on.
        Intent intent = new Intent(app, OrderListActivity.class).putExtra("currConPage", tab);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // The tab's grid gets its adapter only when its orders have loaded.
        Cloud.await(() -> grid(list, tab).getAdapter() != null);
        return list;
    }

    private static GridView grid(OrderListActivity list, int tab) {
        // viewPagerConList holds one page view per tab, indexed by tab number, and each page has
        // its own grid.
        return list.viewPagerConList.get(tab).findViewById(R.id.con_rv_item);
    }

    /** The shown row of the order, or null. */
    private static View row(OrderListActivity list, int tab, String orderno) {
        GridView grid = grid(list, tab);
        frame();
        ListAdapter a = grid.getAdapter();
        // Child i is taken to be item i, so only rows laid out from the top are searched; with no
        // adapter the loop never runs and null is returned.
        for (int i = 0; a != null && i < Math.min(a.getCount(), grid.getChildCount()); i++) {
            if (((OrderVo) a.getItem(i)).getOrderno().equals(orderno)) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private static View addrRow(RecyclerView rv, String name) {
        frame();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Compares the name text of each laid-out row; the first match is returned, or null
            // when none matches.
            if (text(rv.getChildAt(i), R.id.item_name_tv).equals(name)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The next screen the activity started (permission requests skipped), or null. */
    private static Intent next(Activity a) {
        Intent i;
        do {
            // Intents with no component, such as permission requests, are skipped; the result is
            // null once the queue is empty.
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** A tap after a pause (the screens drop taps that follow each other within half a second). */
    private static void click(View v) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The assert fails the test if the view has no click listener, because performClick then
        // returns false.
        assertTrue(v.performClick());
    }

    private static void frame() {
        // Lets posted layout passes run before a list's children are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static String text(Activity a, int id) {
        // EditText is also a TextView, so this reads input fields as well.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View find(View v, String text) {
        // Searches depth first, the view itself and then each child in order; the first exact text
        // match wins, and null is returned when none matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
