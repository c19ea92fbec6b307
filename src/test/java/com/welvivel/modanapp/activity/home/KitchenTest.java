/*
 * Robolectric tests for an air fryer with its recipe book, a dryer and a drying rack. open starts
 * the main screen, builds the MQTT service it asked for, and waits for that service's static
 * client to connect. It then hands the chosen list entry to the app's GoDevActivUtil instead of
 * clicking a row, and builds the page that gets started. Pages built by start go into PAGES, so
 * closeAll can destroy them with the service after each test. Recipe helpers reach into
 * MenuActivity3's pager lists and tab strips to choose categories and read grid titles. Tests
 * check toasts, texts and background resources as device state changes.
 */
package com.welvivel.modanapp.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.welvivel.modanapp.Cloud;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cooking appliances, recipes, clothes care; reached from the home list, state over MQTT. */
@RunWith(RobolectricTestRunner.class)
public class KitchenTest {
    /**
     * Every controller start built in the running test, destroyed by closeAll.
     */
    private static final List<ActivityController<?>> PAGES = new ArrayList<>();
    private static ServiceController<MqttService> mqtt;

    @Before
    public void before() throws Exception {
        login();
    }

    @After
    public void after() {
        closeAll();
    }

    /** The stand-in cloud, the stored login, and a media player for the pages' beeps. */
    static void login() throws Exception {
        Cloud.login();
        // Every media source gets an empty MediaInfo. Robolectric's media player fails when a data
        // source has none, so pages that play sounds would otherwise fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Closes the pages and the MQTT service a test opened. */
    static void closeAll() {
        // Pages are destroyed in the order they were opened.
        for (ActivityController<?> page : PAGES) page.pause().stop().destroy();
        PAGES.clear();
        // mqtt is cleared even when no service was built, so each test starts without one.
        if (mqtt != null) mqtt.destroy();
        mqtt = null;
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        ActivityController<?> c = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        PAGES.add(c);
        return (T) c.get();
    }

    /** Waits for the next screen the program starts (permission requests aside). */
    static Intent next() throws InterruptedException {
        // A one-element array lets the lambda store the intent it finds, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        Cloud.await(() -> {
            // Each call removes the intent it returns. Intents with no component are dropped until
            // one names a page or the queue is empty.
            do next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null);
            // Returns false while no page start is recorded, so the wait goes on.
            return next[0] != null;
        });
        return next[0];
    }

    /** Opens the device's page from the home list once the main screen's MQTT service is connected. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String did) throws Exception {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Cloud.await(() -> shadowOf(main).peekNextStartedService() != null);
        mqtt = Robolectric.buildService(MqttService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        Cloud.await(() -> {
            // ReflectionHelpers reads the private static client field without manual setAccessible
            // work.
            MqttClient c = ReflectionHelpers.getStaticField(MqttService.class, "client");
            return c != null && c.isConnected();
        });
        List<EquipmentVo> list = ((BaseQuickAdapter<EquipmentVo>) ((RecyclerView) main.findViewById(R.id.rv_home_eq)).getAdapter()).getData();
        // The list fills in asynchronously. Here did includes the md prefix, such as md40347.
        Cloud.await(() -> list.stream().anyMatch(d -> did.equals(d.getDid())));
        // Passes the entry straight to GoDevActivUtil rather than laying out and clicking its row;
        // the util starts the device page.
        GoDevActivUtil.getInstance().startDevActivity(main, list.stream().filter(d -> did.equals(d.getDid())).findFirst().get());
        // Runs main-looper work posted up to two seconds ahead, so a delayed start from the util
        // is recorded.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // next skips intents that name no page, so this builds the device page.
        T page = start(next());
        Cloud.settle();
        return page;
    }

    /** Taps a view, then lets the page settle (a tap is ignored until the one before it is handled). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The resource a view's background was made from, 0 when it has none. */
    static int bg(Activity a, int id) {
        View v = a.findViewById(id);
        // Robolectric records the resource a drawable was made from. A view without a background
        // gives 0 instead of throwing.
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Picks hours and minutes in the time popup the page shows and confirms. */
    static void pickTime(int hours, int minutes) {
        // Reads the application's latest popup, so call this right after the tap that shows it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ScrollerNumberPicker) popup.findViewById(R.id.mPicker1)).setDefault(hours);
        ((ScrollerNumberPicker) popup.findViewById(R.id.mPicker2)).setDefault(minutes);
        popup.findViewById(R.id.qd).performClick();
    }

    private static GridView grid(MenuActivity3 menu, int top, int page) {
        // top 0 selects the 推荐 pager's pages and any other value the 我的 pager's. page picks the
        // inner page whose con_rv_item is the GridView.
        return (GridView) (top == 0 ? menu.viewPagerConTjList : menu.viewPagerConMyList).get(page).findViewById(R.id.con_rv_item);
    }

    private static List<String> titles(GridView grid) {
        List<String> l = new ArrayList<>();
        // A grid with no adapter yet yields an empty list, so callers can poll it without a null
        // check.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++)
            l.add(((MenuFoodVo) grid.getAdapter().getItem(i)).getTitle());
        return l;
    }

    /** Selects a tab of the inner strip (categories on 推荐, lists on 我的) of a top page. */
    private static void innerTab(MenuActivity3 menu, int top, int tab) {
        // Selects the outer tab first. The inner strip con_tl_item is then found from the first
        // inner page's grandparent.
        menu.til_tl.getTabAt(top).select();
        View first = (top == 0 ? menu.viewPagerConTjList : menu.viewPagerConMyList).get(0);
        ((TabLayout) ((View) first.getParent().getParent()).findViewById(R.id.con_tl_item)).getTabAt(tab).select();
    }

    /** Opens the one recipe of the third category (葡式蛋挞) and returns its favourite star once shown. */
    private static ImageView tartsFavouriteStar(MenuActivity3 menu) throws Exception {
        innerTab(menu, 0, 2);
        // The third category, index 2, must list exactly this recipe before its item view is
        // built.
        Cloud.await(() -> titles(grid(menu, 0, 2)).equals(List.of("葡式蛋挞")));
        GridView grid = grid(menu, 0, 2);
        // getView builds the item straight from the adapter, without a layout pass, and its
        // lr_item is clicked to open the recipe.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lr_item).performClick();
        FoodActivity3 food = start(next());
        // The favourite star is the title bar's right icon; it has no drawable until the recipe's
        // favourite state is shown.
        ImageView star = food.mTitleBar.getvIvRight();
        Cloud.await(() -> star.getDrawable() != null);
        return star;
    }

    private static MenuActivity3 recipes(DeviceAirFryerActivity fryer) throws Exception {
        click(fryer, R.id.ly_menu);
        MenuActivity3 menu = start(next());
        // The menu counts as ready once the recommended pager has pages and its first grid lists
        // at least three recipes.
        Cloud.await(() -> !menu.viewPagerConTjList.isEmpty() && titles(grid(menu, 0, 0)).size() >= 3);
        return menu;
    }

    @Test
    public void airFryerSwitchesOnAndRunsAsTheDeviceReports() throws Exception {
        DeviceAirFryerActivity fryer = open("md40347");
        // md40347 starts switched off with a start temperature of 60.
        Cloud.await(() -> "60".equals(text(fryer, R.id.tvBeginWd)) && text(fryer, R.id.tvkgsts).equals("关"));
        click(fryer, R.id.ly_run);
        // Running while off is refused by toast.
        assertEquals("请先打开开关", ShadowToast.getTextOfLatestToast());
        click(fryer, R.id.ly_kg);
        // After power on, run stays off until it is tapped.
        Cloud.await(() -> text(fryer, R.id.tvkgsts).equals("开") && text(fryer, R.id.tvrunsts).equals("关"));
        click(fryer, R.id.ly_run);
        Cloud.await(() -> text(fryer, R.id.tvrunsts).equals("开"));
        click(fryer, R.id.add_ib);
        // A new page from the same intent must show 185 after one add_ib tap, so the value has to
        // be read back rather than kept in the old page.
        DeviceAirFryerActivity again = start(fryer.getIntent());
        Cloud.await(() -> text(again, R.id.tvTJWD).equals("设定温度(℃):185"));
    }

    @Test
    public void recipeIsListedByCategoryOpenedAndFoundAmongFavourites() throws Exception {
        MenuActivity3 menu = recipes(open("md40347"));
        ImageView star = tartsFavouriteStar(menu);
        // At first the star shows menu_food_coll; once the tap is accepted it shows
        // menu_food_coll_sel.
        assertEquals(R.mipmap.menu_food_coll, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        Cloud.await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.menu_food_coll_sel);
        // The new favourite must then appear in the third list on the 我的 side.
        innerTab(menu, 1, 2);
        Cloud.await(() -> titles(grid(menu, 1, 2)).contains("葡式蛋挞"));
    }

    @Test
    public void favouriteCancelledIsCollectedAgain() throws Exception {
        MenuActivity3 menu = recipes(open("md40347"));
        ImageView star = tartsFavouriteStar(menu);
        // Three taps go favourite, unfavourite, favourite again. Each icon is awaited and the page
        // settled before the next tap.
        for (int icon : new int[]{R.mipmap.menu_food_coll_sel, R.mipmap.menu_food_coll, R.mipmap.menu_food_coll_sel}) {
            star.performClick();
            Cloud.await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == icon);
            Cloud.settle();
        }
    }

    @Test
    public void runningARecipeSendsItToTheFryer() throws Exception {
        DeviceAirFryerActivity fryer = open("md40347");
        MenuActivity3 menu = recipes(fryer);
        GridView grid = grid(menu, 0, 0);
        // Finds the recipe by title rather than by position in the first category's grid.
        int i = titles(grid).indexOf("香酥鸡翅");
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.con_run_btn).performClick();
        // Only the started intent's class is checked. The open fryer page must then show the
        // recipe name and power on.
        assertEquals(DeviceAirFryerActivity.class.getName(), next().getComponent().getClassName());
        Cloud.await(() -> text(fryer, R.id.food_cook).equals("香酥鸡翅") && text(fryer, R.id.tvkgsts).equals("开"));
    }

    @Test
    public void recipeWrittenInTwoStepsIsListedAmongMine() throws Exception {
        MenuActivity3 menu = recipes(open("md40347"));
        // The first list on the 我的 side is where the new recipe is expected.
        innerTab(menu, 1, 0);
        click(menu, R.id.imgSetting);
        MenuAddActivity3 add = start(next());
        // The page fills in the category field itself; waiting on it means the first step has
        // loaded.
        Cloud.await(() -> text(add, R.id.menu_cate_et).equals("家常菜"));
        // System.nanoTime makes the title unique, so a recipe left from an earlier run cannot pass
        // the final check.
        String title = "番茄牛腩" + System.nanoTime();
        ((EditText) add.findViewById(R.id.menu_name_et)).setText(title);
        RecyclerView mater = add.findViewById(R.id.menu_mater_rv);
        ((EditText) mater.getChildAt(0).findViewById(R.id.mater_nm_et)).setText("牛腩");
        ((EditText) mater.getChildAt(0).findViewById(R.id.mater_val_et)).setText("300g");
        click(add, R.id.add_next);
        // add_next is hidden once the second step shows, and that step's end temperature reads
        // 230.
        Cloud.await(() -> add.findViewById(R.id.add_next).getVisibility() == View.GONE);
        assertEquals("230", text(add, R.id.tvEndWd));
        // add_tj submits the recipe. The page finishes, and the menu's first 我的 list must then
        // contain the title.
        click(add, R.id.add_tj);
        Cloud.await(add::isFinishing);
        Cloud.await(() -> titles(grid(menu, 1, 0)).contains(title));
    }

    @Test
    public void recipeWithoutTitleIsNotSaved() throws Exception {
        MenuActivity3 menu = recipes(open("md40347"));
        click(menu, R.id.imgSetting);
        MenuAddActivity3 add = start(next());
        click(add, R.id.add_next);
        // With no title, the next-step button and imgSetting both give the same toast, and the
        // page stays open.
        assertEquals("请输入菜谱名称", ShadowToast.getTextOfLatestToast());
        click(add, R.id.imgSetting);
        assertEquals("请输入菜谱名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void backKeyOnAnEnteredRecipeAsksBeforeLeaving() throws Exception {
        MenuActivity3 menu = recipes(open("md40347"));
        click(menu, R.id.imgSetting);
        MenuAddActivity3 add = start(next());
        // the page's first answers close whatever dialog is open, so the user waits for them
        Cloud.settle();
        ((EditText) add.findViewById(R.id.menu_name_et)).setText("番茄牛腩");
        // Back is sent as a down and an up event, like a real key press, then the looper runs so a
        // dialog can appear.
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // With a title typed, back shows a dialog instead of closing the page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void dryerHeatsWithACountdownAndIrons() throws Exception {
        DeviceDryerActivity dryer = open("md40329");
        // Drying and ironing both start as 关闭.
        Cloud.await(() -> text(dryer, R.id.tvkgsts).equals("关闭") && text(dryer, R.id.tvgtsts).equals("关闭"));
        click(dryer, R.id.ly_ds);
        // The timer needs drying on first; until then the tap only gives a toast.
        assertEquals("请先开启干衣功能", ShadowToast.getTextOfLatestToast());
        click(dryer, R.id.ly_kg);
        Cloud.await(() -> text(dryer, R.id.tvkgsts).equals("开启"));
        click(dryer, R.id.ly_ds);
        // A countdown of 1 hour 30 minutes, shown as 1小时30分钟后关 once the device reports it.
        pickTime(1, 30);
        Cloud.await(() -> text(dryer, R.id.tvdssts).equals("1小时30分钟后关"));
        click(dryer, R.id.ly_gt);
        Cloud.await(() -> text(dryer, R.id.tvgtsts).equals("开启"));
    }

    @Test
    public void dryingRackMovesAndBlowsOnlyWhenOn() throws Exception {
        DevAircloMDAKE2Activity rack = open("md40436");
        // The rack's power is read from the power icon's background: the _c resource while off,
        // the _o resource once on.
        Cloud.await(() -> bg(rack, R.id.img_power) == R.mipmap.airclo_mdake2_power_icon_c);
        click(rack, R.id.ly_down);
        assertEquals("请打开开关", ShadowToast.getTextOfLatestToast());
        click(rack, R.id.ly_power);
        // Power on also shows the cold wind setting; one ly_wind tap switches it to hot.
        Cloud.await(() -> bg(rack, R.id.img_power) == R.mipmap.airclo_mdake2_power_icon_o && text(rack, R.id.tv_wind_val).equals("冷风"));
        click(rack, R.id.ly_wind);
        Cloud.await(() -> text(rack, R.id.tv_wind_val).equals("热风"));
        click(rack, R.id.ly_down);
        // Moving down turns the down label into 暂停 while the up label stays 向上.
        Cloud.await(() -> text(rack, R.id.tv_down).equals("暂停") && text(rack, R.id.tv_up).equals("向上"));
    }
}
