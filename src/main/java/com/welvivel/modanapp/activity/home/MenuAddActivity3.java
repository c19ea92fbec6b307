/*
 * Creates or edits a user recipe in two stages: a first form with cover image, name, author,
 * category, ingredients, intro and step rows, then a panel with temperature and timing seek bars.
 * Launch extras choose the mode; in edit mode getFood reloads the recipe and then fills the
 * category list and the form, otherwise one blank ingredient row is made and categories are
 * loaded. addMenuOne checks and posts the form; oneMode decides whether it then finishes after
 * posting a MenuModeVo on EventBus or fetches device settings and swaps in the second panel, whose
 * values addMenuTwo posts. imgMode, selIndx and cachName send each uploaded photo to the cover or
 * to one step row.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MenuAddAdapter;
import com.welvivel.modanapp.adapter.MenuMaterAdapter;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.PhoBaseActivity;
import com.welvivel.modanapp.custom.SlideSinleBoomPop;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.FoodAttrVo;
import com.welvivel.modanapp.model.response.FoodVo;
import com.welvivel.modanapp.model.response.MenuAddVo;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.model.response.MenuListVo;
import com.welvivel.modanapp.model.response.MenuMaterVo;
import com.welvivel.modanapp.model.response.MenuModeVo;
import com.welvivel.modanapp.model.response.MenucatgVo;
import com.welvivel.modanapp.model.response.WaterModSet;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.GlideCircleTransform;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.UriUtil;
import com.welvivel.modanapp.widget.MyScrollview;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class MenuAddActivity3 extends PhoBaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * imgSetting acts as a save button: it sets oneMode "0", so a successful first-stage save
     * closes the screen. It is hidden once the second stage shows.
     */
    @Bind(R.id.imgSetting)
    TextView imgSetting;
    /**
     * Tapping the cover view sets imgMode "0" before the photo popup opens, so the upload callback
     * loads the result here and keeps it in thumbnail.
     */
    @Bind(R.id.menu_add_iv)
    ImageView menu_add_iv;
    /**
     * add_next saves the first stage with oneMode "1", which moves on to the second stage on
     * success. It is hidden once that stage shows.
     */
    @Bind(R.id.add_next)
    Button add_next;
    @Bind(R.id.add_tj)
    Button add_tj;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.myScrollview)
    MyScrollview myScrollview;

    @Bind(R.id.menu_menu_rl)
    RelativeLayout menu_menu_rl;
    @Bind(R.id.menu_name_rl)
    RelativeLayout menu_name_rl;
    @Bind(R.id.menu_auth_rl)
    RelativeLayout menu_auth_rl;
    @Bind(R.id.menu_cate_rl)
    RelativeLayout menu_cate_rl;
    @Bind(R.id.menu_mater_rl)
    RelativeLayout menu_mater_rl;
    @Bind(R.id.menu_intro_rl)
    RelativeLayout menu_intro_rl;

    /**
     * Shows the chosen category name. Tapping opens the picker, which does nothing until the
     * category list has loaded.
     */
    @Bind(R.id.menu_cate_et)
    TextView menu_cate_et;
    @Bind(R.id.menu_intro_et)
    EditText menu_intro_et;
    @Bind(R.id.menu_mater_rv)
    RecyclerView menu_mater_rv;

    @Bind(R.id.add_rv)
    RecyclerView add_rv;
    /**
     * saveTip reads this layout's visibility to tell whether the second stage is on screen.
     */
    @Bind(R.id.add_zl_rl)
    LinearLayout add_zl_rl;//第二步骤布局
    @Bind(R.id.add_pre_iv)
    ImageView add_pre_iv;//图标
    @Bind(R.id.add_pre_xi)
    TextView add_pre_xi;//信息
    @Bind(R.id.add_pre_zl)
    TextView add_pre_zl;//火候


    private MenuAddAdapter menuAdapter;//第一步骤适配器

    /**
     * Step rows shown by menuAdapter. The list starts with one blank row, is replaced by the
     * stored steps in edit mode, and is changed in place by the row listeners. addMenuOne sends it
     * as "list".
     */
    private List<MenuAddVo> data;
    private List<MenucatgVo> menucatgData;//菜谱类别数据
    /**
     * Index in data of the step row whose child was last tapped. It stays -1 until a row is
     * tapped. Photo upload in imgMode "1" and setCachName read it.
     */
    private int selIndx = -1;
    /**
     * Stays -1 until a category is picked or matched; addMenuOne will not save while it is -1.
     */
    private int selCateIndx = -1;//菜谱类别按id位置
    /**
     * Posted on EventBus after a save, or after leaving from the second stage. menuMode is always
     * "1" when posted; sts is "1" for an edit or a second-stage save and "0" otherwise.
     */
    private MenuModeVo menuModeVo;
    private MenuMaterAdapter materAdapter;//用料适配器
    private List<MenuMaterVo> materData;//用料数据
    private MenuListVo menuVo;

    private String deviceId;//设备id
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    /**
     * pid goes with every request this screen makes.
     */
    private String pid;
    /**
     * The recipe passed in for editing, or null when creating. After a first-stage save with
     * oneMode "1" it is set from the response if it was null, and its mid goes with later
     * requests.
     */
    private MenuFoodVo menuFoodVo;
    /**
     * Cover image location from the last upload or from the loaded recipe. It is empty until one
     * of these sets it, is sent as coverimg, and counts as entered data in saveTip.
     */
    private String thumbnail = "";
    /**
     * "0": a first-stage save closes the screen; "1": it continues to the second stage; "2" is set
     * when the second stage is saved from the back prompt.
     */
    private String oneMode = "0";//添加模式 0
    private String imgMode = "0";//图片模式
    /**
     * Built by setCachName just before each upload from deviceId and the upload target.
     */
    private String cachName;
    /**
     * The full recipe from getFood, or null when creating. Its presence makes httpMenucatglist
     * match the stored category instead of picking the first one.
     */
    private FoodVo foodVo;
    @Bind(R.id.menu_name_et)
    EditText menu_name_et;
    @Bind(R.id.menu_auth_et)
    EditText menu_auth_et;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvBeginSj)
    TextView tvBeginSj;
    @Bind(R.id.tvEndSj)
    TextView tvEndSj;
    @Bind(R.id.sj_seekBar)
    IndicatorSeekBar sj_seekBar;
    /**
     * Both start at their seek bar's minimum with the param names "setTemp" and "a_timing".
     * getCurTwoData may replace them with server entries, and the end of each drag updates them;
     * addMenuTwo sends both.
     */
    private WaterModSet tempSet;
    private WaterModSet timeSet;
    /**
     * isEdit only chooses the sts value posted with menuModeVo.
     */
    private boolean isEdit = false;

    /**
     * Reads the launch extras. A missing productId reads as 0 and a missing isEdit as false; a
     * missing MenuFoodVo leaves menuFoodVo null, which selects create mode in initData.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        pid = intent.getStringExtra("pid");
        menuFoodVo = (MenuFoodVo) intent.getSerializableExtra("MenuFoodVo");
        isEdit = intent.getBooleanExtra("isEdit", false);
        picType = "usermenu";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_menu_add3);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        menu_add_iv.setOnClickListener(this);
        menu_cate_et.setOnClickListener(this);
        add_next.setOnClickListener(this);
        add_tj.setOnClickListener(this);
        menucatgData = new ArrayList<>();
        // Must run here, before any click can reach saveTip or the upload callback, since both
        // read data and menuAdapter.
        initMenuAddData();
        initRefreshListener();
        myScrollview.setOnScrollistener(new MyScrollview.OnScrollistener() {
            @Override
            public void onScroll(int l, int t) {

            }
        });

        // Runs after an image upload succeeds, with s as the uploaded image's location. imgMode
        // was set when the popup opened: with "0", s is shown in the cover view and kept in
        // thumbnail; with "1", s is stored on the step row at selIndx and only that row is
        // redrawn.
        addOnUpPhoListener(new OnUpPhoListener() {
            @Override
            public void onUpSuc(String s) {
                if (imgMode.equals("0")) {
                    Glide.with(BaseApplication.getContext()).load(s).centerCrop()
                            .into(menu_add_iv);
                    thumbnail = s;
                } else if (imgMode.equals("1")) {
                    data.get(selIndx).setImg(s);
                    menuAdapter.notifyItemChanged(selIndx);
                }
            }
        });
        // Only the end of a drag is handled. The final progress is stored as a string, so
        // releasing at 85 sets tempSet's funcval to "85".
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                seekBar.getThumbPosOnTick();
                int progress = seekBar.getProgress();
                tempSet.setFuncval(String.valueOf(progress));
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }


            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }
        });
        // Same pattern for the timing bar: the final progress of a drag becomes timeSet's funcval.
        sj_seekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                seekBar.getThumbPosOnTick();
                int progress = seekBar.getProgress();
                timeSet.setFuncval(String.valueOf(progress));
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }
        });
    }

    //#####第一步骤内容####
    public void initMenuAddData() {
        // Starts with one blank step row; delMenuPro never removes the last one, so the list is
        // never empty.
        data = new ArrayList<>();
        //第一步骤
        MenuAddVo menuAddVo = new MenuAddVo();
        data.add(menuAddVo);

        menuAdapter = new MenuAddAdapter(data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        add_rv.setAdapter(menuAdapter);
        add_rv.setLayoutManager(layoutManager);
        // Edits to a row's text write straight into data, so addMenuOne sends the descriptions as
        // last typed.
        menuAdapter.addOnProChangeListener(new MenuAddAdapter.OnProChangeListener() {
            @Override
            public void onProChange(int position, String descrp) {
                data.get(position).setDescrp(descrp);
            }
        });
        menuAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before dispatch so the image picker and setCachName know which row they
                // serve.
                selIndx = position;
                // Item actions: add inserts a row below, minus removes the row, down and up swap
                // with the next or previous row, and the image area opens the photo popup with
                // imgMode "1".
                switch (view.getId()) {
                    case R.id.item_add_iv:
                        addMenuPro(position);
                        break;
                    case R.id.item_j_iv:
                        delMenuPro(position);
                        break;
                    case R.id.item_down_iv:
                        hwMenuPro(position, position + 1);
                        break;
                    case R.id.item_up_iv:
                        hwMenuPro(position, position - 1);
                        break;
                    case R.id.item_iv_rl:
                        imgMode = "1";
                        showHeadPopup();
                        break;
                }
            }
        });
    }

    //用料列表适配器
    public void initMaterData() {
        // Wraps materData, so initData calls it last, after the list has its first blank row in
        // create mode. In edit mode the list stays empty until setData fills it.
        materAdapter = new MenuMaterAdapter(materData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        menu_mater_rv.setAdapter(materAdapter);
        menu_mater_rv.setLayoutManager(layoutManager);
        materAdapter.addOnEditChangeListener(new MenuMaterAdapter.OnEditChangeListener() {
            @Override
            public void onEditChange(int position, MenuMaterVo menuMaterVo) {
                // Positions past the end of materData are ignored.
                if (position > materData.size() - 1)
                    return;
                MenuMaterVo materVo = materData.get(position);
                materVo.setNm(menuMaterVo.getNm());
                materVo.setNumber(menuMaterVo.getNumber());
            }
        });
        materAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Inserts a blank row after the tapped one; tapping row 0 of 2 puts the new
                    // row at index 1. setSize and remEditLis are called before the full redraw, in
                    // the same order as on removal and in setData.
                    case R.id.mater_add_iv:
                        MenuMaterVo materVo = new MenuMaterVo();
                        materVo.setNm("");
                        materVo.setNumber("");
                        materData.add(position + 1, materVo);
                        materAdapter.setSize(materData.size());
                        materAdapter.remEditLis();
                        materAdapter.notifyDataSetChanged();
                        ToastShow("添加成功");
                        break;
                    case R.id.mater_reduc_iv:
                        // The last remaining ingredient row cannot be removed; the tap then does
                        // nothing and shows no toast.
                        if (materData.size() > 1) {
                            materData.remove(position);
                            materAdapter.setSize(materData.size());
                            materAdapter.remEditLis();
                            materAdapter.notifyDataSetChanged();
                            ToastShow("删除成功");
                        }
                        break;
                }
            }
        });
    }

    //添加流程
    public void addMenuPro(int position) {
        // Inserts a row with an empty image and description after position and redraws the whole
        // list, so every later row's position is current for its listeners.
        MenuAddVo menuAddVo = new MenuAddVo();
        menuAddVo.setImg("");
        menuAddVo.setDescrp("");
        data.add(position + 1, menuAddVo);
        menuAdapter.setSize(data.size());
        menuAdapter.notifyDataSetChanged();
        ToastShow("添加成功");
    }

    //删除流程
    public void delMenuPro(int position) {
        // With a single row, the tap does nothing and no toast appears.
        if (data.size() > 1) {
            data.remove(position);
            menuAdapter.setSize(data.size());
            menuAdapter.notifyDataSetChanged();
            ToastShow("删除成功");
        }
    }

    //交换位置
    public void hwMenuPro(final int offcet, int position) {
        // Copies the lower-index row to just after the higher one and then removes it from its old
        // place, which swaps two neighbours. For example, up on row 2 gives off 1 and off2 2: row
        // 1 is copied to index 3, then index 1 is removed, leaving the old order 0, 2, 1, 3. The
        // add must come first, because removing first would shift off2.
        int off = Math.min(offcet, position);
        int off2 = Math.max(offcet, position);
        data.add(off2 + 1, data.get(off));
        data.remove(off);
        menuAdapter.notifyDataSetChanged();
        ToastShow("交换成功");
    }

    /**
     * Every result, handled or not, is still passed to super at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera result is read back from imgUri; a gallery pick comes in data, and so
            // does the crop result. setCachName runs first so the upload uses a name for the current
            // target.
            case PHOTO_REQUEST_TAKEPHOTO: {
                if (resultCode == RESULT_OK) {
                    setCachName();
                    doUploadImage(UriUtil.getFPUriToPath(this, imgUri));
                }
                break;
            }
            // The cache name is set even when the gallery returns no data, but an upload starts
            // only when a picture came back.
            case PHOTO_REQUEST_GALLERY: {
                setCachName();
                if (data != null) {
                    doUploadImage(getRealFilePath(this, data.getData()));
                }
                break;
            }
            // The crop result is handed on with 100, 1, 1 for the cover and 100, 16, 9 for a step
            // image, the same size and aspect pattern that startPhotoZoom takes.
            case PHOTO_REQUEST_CUT: {
                if (data != null) {
                    if (imgMode.equals("0")) {
                        setPicToView(data, 100, 1, 1);
                    } else if (imgMode.equals("1")) {
                        setPicToView(data, 100, 16, 9);
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 剪切图片
     */
    public void startPhotoZoom(Uri uri, int size, int x, int y) {
        // Builds a request for the system crop action on uri, with the read permission granted.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("aspectX", x);
        intent.putExtra("aspectY", y);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        // The height follows from the width and the aspect: size 100 at 16:9 gives (int)(100 / 16f
        // * 9) = 56, and at 1:1 it gives 100.
        intent.putExtra("outputY", (int) (size / (float) (x) * y));
        intent.putExtra("return-data", true);
        Uri uri1 = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + getPhotoFileName()));
        intent.putExtra("output", uri1);
        // imgUri now points at the crop output file. PHOTO_REQUEST_CUT is handled in
        // onActivityResult.
        imgUri = uri1;
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * The cover always gets one fixed name per device. A step image adds that row's fid, so each
     * step gets its own name; this needs selIndx set by a row tap. Any other imgMode leaves
     * cachName unchanged.
     */
    public void setCachName() {
        if (imgMode.equals("0")) {
            cachName = deviceId + "MenuHeadpic.jpg";
        } else if (imgMode.equals("1")) {
            cachName = deviceId + data.get(selIndx).getFid() + "MenuItemHeadpic.jpg";
        }
    }

    /**
     * 刷新 初始化
     */
    private void initRefreshListener() {
        // Installs a header view but turns off both pull-to-refresh and load-more, so the user
        // cannot start a refresh here. The request error handlers still call refreshComplete on
        // this layout.
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        mRefreshLayout.setEnablePullToRefresh(false);
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                saveTip();
                break;
            case R.id.imgSetting:
                oneMode = "0";
                addMenuOne();
                break;
            // oneMode is set to "1" before the name check, so a blank name still leaves oneMode at
            // "1", which saveTip reads later.
            case R.id.add_next:
                oneMode = "1";
                if (StringUtils.isBlank(menu_name_et.getText().toString())) {
                    ToastShow("请输入菜谱名称");
                    return;
                }
                addMenuOne();
                break;
            // Saves the second stage; add_tj belongs to the second-stage panel.
            case R.id.add_tj:
                addMenuTwo();
                break;
            case R.id.menu_cate_et:
                showCateSelPop();
                break;
            case R.id.menu_add_iv:
                imgMode = "0";
                showHeadPopup();
                break;
        }
    }

    /**
     * The back key always goes through saveTip and is consumed here, so saveTip alone decides
     * whether the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveTip();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the seek bars' minimums, so the views must already be bound; initView binds them.
     */
    @Override
    protected void initData() {
        menuModeVo = new MenuModeVo();
        materData = new ArrayList<>();

        // The default values are the bars' minimums cut to int; a minimum of 30.0 gives funcval
        // "30".
        tempSet = new WaterModSet();
        tempSet.setFuncparam("setTemp");
        tempSet.setFuncval(String.valueOf((int) discrete.getMin()));
        timeSet = new WaterModSet();
        timeSet.setFuncparam("a_timing");
        timeSet.setFuncval(String.valueOf((int) sj_seekBar.getMin()));
        // Edit mode loads the stored recipe, which then loads the categories. Create mode adds one
        // blank ingredient row and loads the categories directly.
        if (menuFoodVo != null) {
            tvTitle.setText("编辑菜谱");
            getFood();
        } else {
            MenuMaterVo mater = new MenuMaterVo();
            mater.setNm("");
            mater.setNumber("");
            materData.add(mater);
            httpMenucatglist();
        }

        // Runs in both modes after materData holds its starting content.
        initMaterData();
    }

    /**
     * Needs both menuFoodVo and foodVo; getFood calls it only after foodVo has been parsed. The
     * cover is drawn with a circular transform and a border colour, unlike the centre crop used
     * after an upload.
     */
    public void setData() {
        thumbnail = menuFoodVo.getCoverimg();
        if (!StringUtils.isBlank(menuFoodVo.getCoverimg())) {
            Glide.with(BaseApplication.getContext()).load(menuFoodVo.getCoverimg())
                    .transform(new GlideCircleTransform(this, 2, getResources().getColor(R.color.r1_item_bg)))
                    .into(menu_add_iv);
        }
        menu_name_et.setText(menuFoodVo.getTitle());
        menu_auth_et.setText(menuFoodVo.getAuthor());
        menu_intro_et.setText(menuFoodVo.getNote());

        // Ingredients are appended; in edit mode materData is empty at this point because initData
        // adds no blank row then.
        if (foodVo.getIngrForAndroid() != null) {
            materData.addAll(foodVo.getIngrForAndroid());
            materAdapter.setSize(materData.size());
            materAdapter.remEditLis();
            materAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttMessage mqttMessage) {

    }

    /**
     * 菜谱类别选择弹窗
     */

    public void showCateSelPop() {
        // Returns until httpMenucatglist has filled menucatgData.
        if (menucatgData.size() == 0)
            return;
        // The picker shows each category's "name" field, does not wrap around, and hands back the
        // index that addMenuOne later uses for mcid.
        SlideSinleBoomPop pop = new SlideSinleBoomPop(this, menucatgData, "name");
        pop.setAdjustInputMethod(true);
        pop.setTitle("");
        pop.getmPicker1().setCycleDisable(true);
        pop.setOnPickListener(new SlideSinleBoomPop.OnPickListener() {
            @Override
            public void onPicked(int index) {
                KLog.d("选择" + index + "====" + index);
                menu_cate_et.setText(menucatgData.get(index).getName());
                selCateIndx = index;
            }
        });
        pop.showPopupWindow();
    }


    /*
    添加菜谱第一步
     */
    public void addMenuOne() {
        // Checked here too, because saveTip's save action and imgSetting call this without
        // checking first.
        if (StringUtils.isBlank(menu_name_et.getText().toString())) {
            ToastShow("请输入菜谱名称");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("coverimg", thumbnail);
        map.put("title", menu_name_et.getText().toString());
        map.put("author", menu_auth_et.getText().toString());
        map.put("note", menu_intro_et.getText().toString());
        // Step rows are sent as one JSON string made by getJsonStringIgNull.
        map.put("list", JsonUtil.getJsonStringIgNull(data));
        if (menuFoodVo != null) {
            map.put("mid", menuFoodVo.getMid());
        }
        int size = materData.size();
        List<MenuMaterVo> materIng = new ArrayList<>();
        // A row with both name and amount blank is skipped. A row with only one of them filled
        // stops the save with a toast, so [("salt","5g"), ("",""), ("","2")] stops at the third
        // row with 缺少用料.
        for (int i = 0; i < size; i++) {
            MenuMaterVo materVo = materData.get(i);
            String nm = materVo.getNm();
            String su = materVo.getNumber();
            if (StringUtils.isBlank(nm) && StringUtils.isBlank(su)) {
                continue;
            }
            if (StringUtils.isBlank(nm) && !StringUtils.isBlank(su)) {
                ToastShow("缺少用料");
                return;
            }
            if (!StringUtils.isBlank(nm) && StringUtils.isBlank(su)) {
                ToastShow("缺少用量");
                return;
            }
            materIng.add(materVo);
        }
        // At least one complete ingredient row is required.
        if (materIng.size() == 0) {
            ToastShow("请添加用料");
            return;
        }
        map.put("ingredient", JsonUtil.getJsonStringIgNull(materIng));
        // The category is checked after the ingredients, so an ingredient error is reported first.
        if (selCateIndx == -1) {
            ToastShow("请选择品类");
            return;
        }
        map.put("mcid", menucatgData.get(selCateIndx).getMcid());
        HttpUtils.okPost(MenuAddActivity3.this, Constants.URL_ADDMENUONE2, map,
                new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, okhttp3.Response response) {
                        System.out.println("tester::: " + body);
                        _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                        closeDialog();
                        // 10000 is the only code treated as success; any other code shows the
                        // server message.
                        if (vo.getCode() == 10000) {

                            MenuFoodVo menuFood = JsonUtil.getObject(vo.getData().toString(), MenuFoodVo.class);
                            // With oneMode "0", the screen posts menuModeVo and closes; otherwise
                            // it goes on to the second stage.
                            if (oneMode.equals("0")) {
                                menuModeVo.setMenuMode("1");
                                if (isEdit) {
                                    menuModeVo.setSts("1");
                                } else {
                                    menuModeVo.setSts("0");
                                }
                                EventBus.getDefault().post(menuModeVo);
                                ToastShow("保存成功");
                                finish();
                            } else {
                                // In create mode menuFoodVo is taken from the response. In both
                                // modes mid is copied, so getCurTwoData and addMenuTwo send the
                                // saved recipe's id.
                                if (menuFoodVo == null)
                                    menuFoodVo = menuFood;
                                menuFoodVo.setMid(menuFood.getMid());
                                getCurTwoData();
                            }
                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        // On error, the refresh indicator is stopped as well as the error dialog
                        // shown.
                        mRefreshLayout.refreshComplete();
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

    /*
    添加菜谱第二步
     */
    public void addMenuTwo() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);

        // attrid is sent only when foodVo has at least one attribute, and then the first one is
        // used; in create mode foodVo is null, so attrid is left out.
        if (foodVo != null && foodVo.getAttrList() != null) {
            List<FoodAttrVo> attrList = foodVo.getAttrList();
            if (attrList.size() > 0) {
                map.put("attrid", attrList.get(0).getAttrid());
            }
        }
        // Each step description gets its 1-based number and a dot in front, so "Boil" at index 0
        // becomes "1.Boil".
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MenuAddVo menuAddVo = data.get(i);
            menuAddVo.setDescrp((i + 1) + "." + menuAddVo.getDescrp());
        }
        // list holds exactly two settings, temperature first, then timing.
        List<WaterModSet> modSetList = new ArrayList<>();
        modSetList.add(tempSet);
        modSetList.add(timeSet);
        map.put("list", JsonUtil.getJsonStringIgNull(modSetList));
        if (menuFoodVo != null) {
            map.put("mid", menuFoodVo.getMid());
        }
        HttpUtils.okPost(MenuAddActivity3.this, Constants.URL_ADDMENUTWO, map,
                new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, okhttp3.Response response) {
                        System.out.println("tester::: " + body);
                        _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                        closeDialog();
                        // On success, sts is always "1", whatever isEdit holds.
                        if (vo.getCode() == 10000) {
                            menuModeVo.setMenuMode("1");
                            menuModeVo.setSts("1");
                            EventBus.getDefault().post(menuModeVo);
                            ToastShow(vo.getMsg());
                            finish();
                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        mRefreshLayout.refreshComplete();
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

    private void getFood() {
        final Map<String, Object> map = new HashMap<>();
        map.put("mid", String.valueOf(menuFoodVo.getMid()));
        HttpUtils.okPost(this, Constants.URL_FOOD2, map,
                new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, okhttp3.Response response) {
                        _ResponseVo repponseVo = JsonUtil.getObject(body, _ResponseVo.class);
                        closeDialog();
                        if (repponseVo.getCode() == 10000) {
                            foodVo = JsonUtil.getObjectFromObject(repponseVo.getData(), FoodVo.class);
                            // Stored steps replace the single blank row only when the server
                            // returned at least one step; otherwise the blank row stays.
                            if (foodVo.getIntroList().size() > 0) {
                                data.clear();
                                data.addAll(foodVo.getIntroList());
                            }
                            menuAdapter.setSize(data.size());
                            menuAdapter.notifyDataSetChanged();
                            // The category request starts before setData. Its callback reads
                            // foodVo, which is already set here, to match the stored category.
                            httpMenucatglist();
                            setData();
                        } else {
                            sweetDialog(repponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

    //获取品类集合
    public void httpMenucatglist() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        HttpUtils.okPost(MenuAddActivity3.this, Constants.URL_GETMENUCATGLIST, map,
                new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, okhttp3.Response response) {
                        System.out.println("tester::: " + body);
                        _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                        closeDialog();
                        if (vo.getCode() == 10000) {
                            // Results are appended to menucatgData, not replacing what is already
                            // there.
                            menucatgData.addAll(JsonUtil.jsonToArrayList(vo.getData(), MenucatgVo.class));
                            // In edit mode the category whose mcid equals the stored one is
                            // selected. If none matches, or the stored mcid is blank, selCateIndx
                            // keeps its value: -1 unless the user has picked one.
                            if (foodVo != null) {
                                int size = menucatgData.size();
                                String mcid = foodVo.getMcid();
                                if (!StringUtils.isBlank(mcid)) {
                                    for (int i = 0; i < size; i++) {
                                        MenucatgVo menucatgVo = menucatgData.get(i);
                                        if (menucatgVo.getMcid().equals(mcid)) {
                                            selCateIndx = i;
                                            menu_cate_et.setText(menucatgVo.getName());
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // In create mode the first category is preselected.
                                selCateIndx = 0;
                                menu_cate_et.setText(menucatgData.get(0).getName());
                            }
                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

    private void getCurTwoData() {
        final Map<String, Object> map = new HashMap<>();
        map.put("mid", String.valueOf(menuFoodVo.getMid()));
        map.put("pid", pid);
        HttpUtils.okPost(this, Constants.URL_GETUSERMENUFUN, map,
                new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, okhttp3.Response response) {
                        _ResponseVo repponseVo = JsonUtil.getObject(body, _ResponseVo.class);
                        closeDialog();
                        if (repponseVo.getCode() == 10000) {
                            List<WaterModSet> modSetList = JsonUtil.jsonToArrayList(repponseVo.getData(), WaterModSet.class);
                            // getOther carries the min and max ranges, and getData the stored
                            // values. The ranges are applied first so that the later setProgress
                            // calls fall within the new bounds; for example, a setTemp range "30"
                            // to "100" sets the bar to 30..100 and the labels to those strings.
                            List<WaterModSet> maxmin = JsonUtil.jsonToArrayList(repponseVo.getOther(), WaterModSet.class);
                            for (int i = 0, size = maxmin.size(); i < size; i++) {
                                WaterModSet modSet = maxmin.get(i);
                                if (modSet.getFunparam().equals("setTemp")) {
                                    discrete.setMax(Integer.valueOf(modSet.getMax()));
                                    discrete.setMin(Integer.valueOf(modSet.getMin()));
                                    tvBeginWd.setText(modSet.getMin());
                                    tvEndWd.setText(modSet.getMax());
                                } else if (modSet.getFunparam().equals("a_timing")) {
                                    sj_seekBar.setMax(Integer.valueOf(modSet.getMax()));
                                    sj_seekBar.setMin(Integer.valueOf(modSet.getMin()));
                                    tvBeginSj.setText(modSet.getMin());
                                    tvEndSj.setText(modSet.getMax());
                                }
                            }

                            // A returned entry replaces tempSet or timeSet outright, so later
                            // drags write into the server's objects, and addMenuTwo sends those.
                            for (int i = 0, size = modSetList.size(); i < size; i++) {
                                WaterModSet modSet = modSetList.get(i);
                                if (modSet.getFuncparam().equals("setTemp")) {
                                    tempSet = modSet;
                                    discrete.setProgress(Integer.valueOf(tempSet.getFuncval()));
                                } else if (modSet.getFuncparam().equals("a_timing")) {
                                    timeSet = modSet;
                                    sj_seekBar.setProgress(Integer.valueOf(timeSet.getFuncval()));
                                }
                            }
                            // Hides every first-stage section and button and shows the
                            // second-stage panel, marking the second step in the progress header
                            // by icon and text colours.
                            menu_menu_rl.setVisibility(View.GONE);
                            menu_name_rl.setVisibility(View.GONE);
                            menu_auth_rl.setVisibility(View.GONE);
                            menu_cate_rl.setVisibility(View.GONE);
                            menu_mater_rl.setVisibility(View.GONE);
                            menu_intro_rl.setVisibility(View.GONE);

                            add_rv.setVisibility(View.GONE);
                            add_next.setVisibility(View.GONE);
                            add_zl_rl.setVisibility(View.VISIBLE);
                            add_pre_iv.setImageResource(R.mipmap.menu_add_pre_two);
                            add_pre_xi.setTextColor(Color.parseColor("#c7c4c4"));
                            add_pre_zl.setTextColor(Color.parseColor("#ff952c"));
                            imgSetting.setVisibility(View.GONE);
                            // Posted so that the scroll to the top runs after the layout has
                            // applied the visibility changes.
                            myScrollview.post(new Runnable() {
                                public void run() {
                                    myScrollview.fullScroll(View.FOCUS_UP);
                                }
                            });
                        } else {
                            sweetDialog(repponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

    /**
     * isData becomes true if the cover, name or author is set, or if any step row has an image or
     * description. Ingredients, intro and category are not checked.
     */
    public void saveTip() {
        boolean isData = false;
        if (!StringUtils.isBlank(thumbnail)) {
            isData = true;
        }
        if (!StringUtils.isBlank(menu_name_et.getText().toString())) {
            isData = true;
        }
        if (!StringUtils.isBlank(menu_auth_et.getText().toString())) {
            isData = true;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MenuAddVo addVo = data.get(i);
            if (!StringUtils.isBlank(addVo.getImg()) || !StringUtils.isBlank(addVo.getDescrp())) {
                isData = true;
                break;
            }
        }

        // With nothing entered, the screen closes without asking.
        if (!isData) {
            finish();
            return;
        }
        // The first-stage prompt shows when oneMode is "0", or when it is "1" but the second-stage
        // panel is not visible, as after a name check or save that failed.
        if (oneMode.equals("0") || (oneMode.equals("1") && add_zl_rl.getVisibility() != View.VISIBLE)) {
            sweetDialogCustom(0, "", "此次编辑内容是否保存？",
                    "保存", "取消", true, true, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            if (StringUtils.isBlank(menu_name_et.getText().toString())) {
                                sDialog.dismiss();
                                ToastShow("请输入菜谱名称");
                                return;
                            }
                            // Save sets oneMode "0", so a successful addMenuOne closes the screen
                            // instead of moving to the second stage.
                            oneMode = "0";
                            addMenuOne();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            finish();
                        }
                    });
        } else if (oneMode.equals("1")) {
            // Reached only with the second stage showing, which means the first stage has already
            // been saved. Save submits the second stage; cancel still posts menuModeVo before
            // closing.
            sweetDialogCustom(0, "", "此次编辑内容是否保存？",
                    "保存", "取消", true, true, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            oneMode = "2";
                            addMenuTwo();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            menuModeVo.setMenuMode("1");
                            if (isEdit) {
                                menuModeVo.setSts("1");
                            } else {
                                menuModeVo.setSts("0");
                            }
                            EventBus.getDefault().post(menuModeVo);
                            sDialog.dismiss();
                            finish();
                        }
                    });
        }
    }
}
