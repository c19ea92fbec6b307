/*
 * Screen for creating or editing a recipe in two steps, each saved by a POST to the server. In
 * step one the user sets a cover image, a name, an author and a list of step rows (image plus
 * description). The rows can be added, removed and moved, and they live in data, which the adapter
 * shows. A successful step-one save either finishes the screen or, when oneMode is "1", loads
 * temperature and timing ranges and reveals the step-two panel. In step two the two seek bars
 * write into tempSet and timeSet, which are then posted. Image picks go through the base class's
 * camera, gallery and crop flow, and imgMode decides whether an uploaded picture becomes the cover
 * or the image of row selIndx.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.PhoBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.FoodAttrVo;
import com.welvivel.modanapp.model.response.FoodVo;
import com.welvivel.modanapp.model.response.MenuAddVo;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.model.response.MenuListVo;
import com.welvivel.modanapp.model.response.MenuModeVo;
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
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class MenuAddActivity extends PhoBaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    TextView imgSetting;
    @Bind(R.id.menu_add_iv)
    ImageView menu_add_iv;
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
    @Bind(R.id.add_rv)
    RecyclerView add_rv;
    @Bind(R.id.add_zl_rl)
    LinearLayout add_zl_rl;
    @Bind(R.id.add_pre_iv)
    ImageView add_pre_iv;
    @Bind(R.id.add_pre_xi)
    TextView add_pre_xi;
    @Bind(R.id.add_pre_zl)
    TextView add_pre_zl;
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
     * These values come from the launching intent. pid is sent with every save and every fetch.
     */
    private String deviceId,deviceName,kgStatus,pid,snapshot;
    private int productId;
    /**
     * menuVo is declared here but nothing in this class assigns or reads it.
     */
    private MenuListVo menuVo;
    /**
     * 用来判断改变数据
     */
    private List<MenuAddVo> data;
    private MenuAddAdapter menuAdapter;
    private MenuFoodVo menuFoodVo;
    /**
     * A single instance is reused for every result event; its menuMode and sts are set just before
     * each post.
     */
    private MenuModeVo menuModeVo;
    private String cachName;
    /**
     * Index of the last row whose child view was tapped. It stays -1 until a row is tapped, and
     * imgMode "1" paths use it to pick the row for the uploaded image.
     */
    private int selIndx = -1;
    /***图片url*/
    private String thumbnail = "";
    /**
     * These hold the temperature ("setTemp") and timing ("a_timing") settings that addMenuTwo
     * posts. getCurTwoData may replace them with the server's objects.
     */
    private WaterModSet tempSet,timeSet;
    /**
     * Filled by getFood when editing. addMenuTwo takes its first attribute id from this.
     */
    private FoodVo foodVo;
    /**
     * Save mode. "0" means save step one and finish, "1" means save step one and continue to step
     * two, and "2" is set when step two is saved from the back prompt. A failed step-one request
     * resets it to "0".
     */
    private String oneMode = "0";
    /**
     * "0" directs the next picked or uploaded image to the cover, "1" to the row at selIndx.
     */
    private String imgMode = "0";
    private boolean isEdit = false;

    @Override
    protected void initArgs(Intent intent) {
        this.deviceId = intent.getStringExtra("deviceId");
        this.deviceName = intent.getStringExtra("deviceName");
        this.productId = intent.getIntExtra("productId",0);
        this.snapshot = intent.getStringExtra("snapshot");
        this.kgStatus = intent.getStringExtra("kgStatus");
        this.pid = intent.getStringExtra("pid");
        this.menuFoodVo = (MenuFoodVo) intent.getSerializableExtra("MenuFoodVo");
        this.isEdit = intent.getBooleanExtra("isEdit",false);
        /***设置裁剪名*/
        picType = "usermenu";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_menu_add);
        ButterKnife.bind(this);

        // The same onClick handles all five buttons, which it tells apart by view id.
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        menu_add_iv.setOnClickListener(this);
        add_next.setOnClickListener(this);
        add_tj.setOnClickListener(this);

        EventBus.getDefault().register(this);

        // The list starts with one blank row, so there is always at least one step to fill.
        // delMenuPro keeps that minimum.
        data = new ArrayList<>();
        MenuAddVo vo = new MenuAddVo();
        data.add(vo);
        menuAdapter = new MenuAddAdapter(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置排列方式
        add_rv.setAdapter(menuAdapter);
        add_rv.setLayoutManager(layoutManager);

        // Keeps each row's description in data as it changes, so saving and the back check read
        // the current text.
        menuAdapter.addOnProChangeListener(new MenuAddAdapter.OnProChangeListener() {
            @Override
            public void onProChange(int pro, String descri) {
                data.get(pro).setDescrp(descri);
            }
        });

        menuAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the switch so the upload callback and setCachName know which row
                // the picked image belongs to.
                selIndx = position;
                switch (view.getId()){
                    case R.id.item_iv_rl:
                        imgMode = "1";
                        showHeadPopup();
                        break;
                    case R.id.item_add_iv:
                        addMenuPro(position);
                        break;
                    case R.id.item_j_iv:
                        delMenuPro(position);
                        break;
                    case R.id.item_up_iv:
                        hwMenuPro(position,position-1);
                        break;
                    case R.id.item_down_iv:
                        hwMenuPro(position,position+1);
                        break;
                    default:
                        break;
                }
            }
        });

        initRefreshListener();
        myScrollview.setOnScrollistener(new MyScrollview.OnScrollistener() {
            @Override
            public void onScroll(int l, int t) {

            }
        });

        addOnUpPhoListener(new OnUpPhoListener() {
            @Override
            public void onUpSuc(String pic) {
                // The upload callback runs after the pick/crop/upload chain. imgMode, which was
                // set when the picker opened, decides where the returned URL goes. For a row, only
                // that item is redrawn.
                if(imgMode.equals("0")){
                    Glide.with(BaseApplication.getContext()).load(pic)
                            .transform(new GlideCircleTransform(MenuAddActivity.this,2, getResources().getColor(R.color.r1_item_bg))).into(menu_add_iv);
                    thumbnail = pic;
                }else if(imgMode.equals("1")){
                    data.get(selIndx).setImg(pic);
                    menuAdapter.notifyItemChanged(selIndx);
                }
            }
        });

        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar thumbView, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {}
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {}
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // thumbPosOnTick is read but not used; only getProgress is stored, as a string.
                float thumbPosOnTick = seekBar.getThumbPosOnTick();
                int temp = seekBar.getProgress();
                tempSet.setFuncval(String.valueOf(temp));
            }
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {}
        });

        sj_seekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar thumbView, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {}
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {}
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                float thumbPosOnTick = seekBar.getThumbPosOnTick();
                int time = seekBar.getProgress();
                timeSet.setFuncval(String.valueOf(time));
            }
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {}
        });
    }

    /**
     * Inserts a blank row directly after row pro. For example, tapping add on row 0 of [A] gives
     * [A, blank]. The adapter's size is updated before the refresh.
     */
    public void addMenuPro(int pro){
        MenuAddVo vo = new MenuAddVo();
        vo.setImg("");
        vo.setDescrp("");
        data.add(pro+1,vo);
        menuAdapter.setSize(data.size());
        menuAdapter.notifyDataSetChanged();
        ToastShow("添加成功");
    }

    /**
     * Removes row pro only while more than one row exists, so the list never becomes empty. A
     * delete on the last remaining row does nothing and shows no toast.
     */
    public void delMenuPro(int pro){
        if(data.size()>1){
            data.remove(pro);
            menuAdapter.setSize(data.size());
            menuAdapter.notifyDataSetChanged();
            ToastShow("删除成功");
        }
    }

    /**
     * Swaps two adjacent rows by inserting a second reference to the lower-index row just after
     * the higher one and then removing the original. For example, moving C up in [A,B,C,D] (pro 2,
     * tpro 1): B is inserted at 3, giving [A,B,C,B,D], and removing index 1 gives [A,C,B,D]. The
     * list size does not change, so setSize is not called.
     */
    public void hwMenuPro(int pro, int tpro){
        int itPro = Math.min(pro,tpro);
        int ltPro = Math.max(pro,tpro);
        data.add(ltPro+1,data.get(itPro));
        data.remove(itPro);
        menuAdapter.notifyDataSetChanged();
        ToastShow("交换成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 照相 */
        switch (requestCode) {
            // The camera result is uploaded from imgUri, which the base flow set before launching
            // the camera. The cache name is computed first so it matches the current imgMode.
            case PHOTO_REQUEST_TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    setCachName();
                    //增加上传和保存图片的操作
                    doUploadImage(UriUtil.getFPUriToPath(this,imgUri));
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                /** 相册 */
                setCachName();
                if (data != null) {
                    Uri uri = data.getData();
                    String filePath = getRealFilePath(this, uri);
                    doUploadImage(filePath);
                }
                break;
            case PHOTO_REQUEST_CUT: {
                if (data != null) {
                    // Cropped covers use a 1:1 aspect ratio and step images use 16:9, both 100
                    // pixels wide.
                    if(imgMode.equals("0")){
                        setPicToView(data, 100, 1, 1);
                    }else if(imgMode.equals("1")){
                        setPicToView(data, 100, 16, 9);
                    }
                }
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     * @param uri 图片地址
     */
    public void startPhotoZoom(Uri uri, int size, int x, int y) {
        // Starts the system crop action on uri. The output height comes from the width and the
        // aspect ratio: for size 100 and 16:9, 100/16 = 6.25, times 9 = 56.25, truncated to 56;
        // for 1:1 it stays 100.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", x);
        intent.putExtra("aspectY", y);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", (int) ((float) size / x * y));
        intent.putExtra("return-data", true);
        // The crop output goes to a new file under external storage, and imgUri is updated so
        // later steps read the cropped file rather than the source.
        Uri imgFileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + getPhotoFileName()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgFileUri);
        imgUri = imgFileUri;
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Builds a per-device file name for the image. Row images also include the row's fid, which
     * requires selIndx to point at an existing row.
     */
    public void setCachName(){
        /***设置裁剪名*/
        if(imgMode.equals("0")){
            cachName = deviceId + "MenuHeadpic.jpg";
        }else if(imgMode.equals("1")){
            cachName = deviceId + data.get(selIndx).getFid() + "MenuItemHeadpic.jpg";
        }
    }

    /**
     * 初始化刷新组件监听事件
     */
    private void initRefreshListener() {
        // Only the header view is installed. Pull-to-refresh and load-more are both turned off, so
        // the layout is used only for refreshComplete calls in the error handlers.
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

    //是否通知刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttMessage message) {
        System.out.println("sunyue:::device++  " + message.toString());
        try {
            // The broker message is expected to be a JSON object with a "power" field, which
            // becomes kgStatus. Malformed JSON or a missing key is logged and otherwise ignored.
            JSONObject jsonObject = new JSONObject(message.toString());
            kgStatus = jsonObject.getString("power");
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                saveTip();
                break;
            case R.id.imgSetting:
                // The setting button always saves step one and finishes, whatever the name field
                // holds; addMenuOne itself stops on a blank name.
                oneMode = "0";
                addMenuOne();
                break;
            case R.id.menu_add_iv:
                imgMode = "0";
                showHeadPopup();
                break;
            // Sets oneMode "1" once the name is present, so a successful addMenuOne moves on to
            // step two instead of finishing.
            case R.id.add_next:{
                if(StringUtils.isBlank(menu_name_et.getText().toString())){
                    ToastShow("请输入菜谱名称");
                    return;
                }else{
                    oneMode = "1";
                    addMenuOne();
                }
            }   break;
            case R.id.add_tj:
                addMenuTwo();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The prompt is shown, and the back key is consumed so the prompt decides the exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveTip();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // Seeds both settings with their seek bar's minimum, so step two posts a valid value even
        // when the user never moves a bar.
        menuModeVo = new MenuModeVo();
        tempSet = new WaterModSet();
        tempSet.setFuncparam("setTemp");
        tempSet.setFuncval(String.valueOf((int)discrete.getMin()));

        timeSet = new WaterModSet();
        timeSet.setFuncparam("a_timing");
        timeSet.setFuncval(String.valueOf((int)sj_seekBar.getMin()));

        // Edit mode fills step one from the passed recipe. thumbnail is taken as is, so an
        // existing cover is sent again unless a new one is uploaded, and getFood then replaces the
        // step rows.
        if(menuFoodVo != null){
            tvTitle.setText("编辑菜谱");
            thumbnail = menuFoodVo.getThumbnail();
            if(!StringUtils.isBlank(menuFoodVo.getThumbnail())){
                Glide.with(BaseApplication.getContext()).load(menuFoodVo.getThumbnail())
                        .transform(new GlideCircleTransform(this,2, getResources().getColor(R.color.r1_item_bg))).into(menu_add_iv);
            }
            menu_name_et.setText(menuFoodVo.getTitle());
            menu_auth_et.setText(menuFoodVo.getAuthor());
            getFood();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the destroyed activity no longer receives
        // MQTT events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /***
     * 添加菜谱1
     */
    public void addMenuOne(){
        // The name is the only required field. The cover, author and rows are sent as they are,
        // with rows serialized to JSON skipping nulls. The mid is included only when a recipe
        // already exists, so the server can tell an update from a create.
        if(StringUtils.isBlank(menu_name_et.getText().toString())){
            ToastShow("请输入菜谱名称");return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("thumbnail", thumbnail);
        params.put("title", menu_name_et.getText().toString());
        params.put("author", menu_auth_et.getText().toString());
        params.put("list", JsonUtil.getJsonStringIgNull(data));
        if(menuFoodVo!=null){
            params.put("mid", menuFoodVo.getMid());
        }
        HttpUtils.okPost(this, Constants.URL_ADDMENUONE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("sunyue::: " + result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // A code of 10000 is the only success. The result event then carries sts "1" for
                // an edit and "0" for a new recipe.
                if (vo.getCode() == 10000) {
                    MenuFoodVo food = JsonUtil.getObject(vo.getData().toString(), MenuFoodVo.class);
                    if(oneMode.equals("0")){
                        menuModeVo.setMenuMode("1");
                        if(isEdit){
                            menuModeVo.setSts("1");
                        }else{
                            menuModeVo.setSts("0");
                        }
                        EventBus.getDefault().post(menuModeVo);
                        ToastShow("保存成功");
                        finish();
                    }else {
                        // When continuing to step two, a new recipe adopts the server's returned
                        // object, so its mid is available to getCurTwoData and addMenuTwo.
                        if(menuFoodVo == null){
                            menuFoodVo = food;
                        }
                        menuFoodVo.setMid(food.getMid());
                        getCurTwoData();
                    }
                } else{
                    // Resetting to "0" keeps a failed "next" from leaving the back prompt in
                    // step-two mode.
                    oneMode = "0";
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                oneMode = "0";
                mRefreshLayout.refreshComplete();
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /***
     * 添加菜谱2
     */
    public void addMenuTwo(){
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        // attrid is sent only when getFood loaded a recipe with at least one attribute, and then
        // it is the first one.
        if(foodVo != null){
            if(foodVo.getAttrList()!=null){
                List<FoodAttrVo> attList = foodVo.getAttrList();
                if(attList.size()>0){
                    params.put("attrid", attList.get(0).getAttrid());
                }
            }
        }
        // Each row's description gets its 1-based position put in front, in place. For example,
        // "stir" on row 0 becomes "1.stir". This request's list carries only the two settings, not
        // the rows.
        for(int i=0;i< data.size();i++){
            MenuAddVo vo = data.get(i);
            vo.setDescrp((i+1)+"."+vo.getDescrp());
        }
        List<WaterModSet> modList = new ArrayList<>();
        modList.add(tempSet);
        modList.add(timeSet);
        // The list holds exactly two entries, temperature first and then timing, with whatever
        // values the seek bars or the server left in them.
        params.put("list", JsonUtil.getJsonStringIgNull(modList));
        if(menuFoodVo!=null){
            params.put("mid", menuFoodVo.getMid());
        }
        HttpUtils.okPost(this, Constants.URL_ADDMENUTWO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("sunyue::: " + result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    menuModeVo.setMenuMode("1");
                    menuModeVo.setSts("1");
                    EventBus.getDefault().post(menuModeVo);
                    ToastShow(vo.getMsg());
                    finish();
                } else{
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mRefreshLayout.refreshComplete();
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    public void setData(){

    }

    /***
     * 获取菜谱
     */
    private void getFood() {
        Map<String, Object> params = new HashMap<>();
        // Needs menuFoodVo, so it is only called from edit mode.
        params.put("mid", String.valueOf(menuFoodVo.getMid()));
        HttpUtils.okPost(this, Constants.URL_FOOD, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    foodVo = JsonUtil.getObjectFromObject(vo.getData(), FoodVo.class);
                    // Server rows replace the local list only when there is at least one, so an
                    // empty intro list leaves the single blank row in place.
                    if(foodVo.getIntroList().size()>0){
                        data.clear();
                        data.addAll(foodVo.getIntroList());
                    }
                    menuAdapter.setSize(data.size());
                    menuAdapter.notifyDataSetChanged();
                    setData();
                } else{
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /***
     * 获取菜谱第二
     */
    private void getCurTwoData() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", String.valueOf(menuFoodVo.getMid()));
        params.put("pid", pid);
        HttpUtils.okPost(this, Constants.URL_GETUSERMENUFUN, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    // data holds the recipe's current settings and other holds the allowed ranges.
                    // The ranges are applied first so the seek bars take the server's bounds
                    // before their progress is set.
                    List<WaterModSet> curWaterList = JsonUtil.jsonToArrayList(vo.getData(), WaterModSet.class);
                    List<WaterModSet> resWaterList = JsonUtil.jsonToArrayList(vo.getOther(), WaterModSet.class);
                    for(int i=0;i<resWaterList.size();i++){
                        WaterModSet curWater = resWaterList.get(i);
                        if(curWater.getFunparam().equals("setTemp")){
                            discrete.setMax(Integer.valueOf(curWater.getMax()));
                            discrete.setMin(Integer.valueOf(curWater.getMin()));
                            tvBeginWd.setText(curWater.getMin());
                            tvEndWd.setText(curWater.getMax());
                        }else if(curWater.getFunparam().equals("a_timing")){
                            sj_seekBar.setMax(Integer.valueOf(curWater.getMax()));
                            sj_seekBar.setMin(Integer.valueOf(curWater.getMin()));
                            tvBeginSj.setText(curWater.getMin());
                            tvEndSj.setText(curWater.getMax());
                        }
                    }

                    for(int i = 0; i< curWaterList.size() ; i++){
                        WaterModSet curWater = curWaterList.get(i);
                        if(curWater.getFuncparam().equals("setTemp")){
                            // The server's objects replace the local ones, so later seek bar moves
                            // and addMenuTwo modify and post them directly.
                            tempSet = curWater;
                            discrete.setProgress(Integer.valueOf(tempSet.getFuncval()));
                        }else if(curWater.getFuncparam().equals("a_timing")){
                            timeSet = curWater;
                            sj_seekBar.setProgress(Integer.valueOf(timeSet.getFuncval()));
                        }
                    }

                    // Switches the screen to step two: the step-one sections and the next button
                    // are hidden, the settings panel is shown, and the progress image and label
                    // colours mark the second step.
                    menu_menu_rl.setVisibility(View.GONE);;
                    menu_name_rl.setVisibility(View.GONE);;
                    menu_auth_rl.setVisibility(View.GONE);;
                    add_rv.setVisibility(View.GONE);
                    add_next.setVisibility(View.GONE);
                    add_zl_rl.setVisibility(View.VISIBLE);
                    add_pre_iv.setImageResource(R.mipmap.menu_add_pre_two);
                    add_pre_xi.setTextColor(Color.parseColor("#c7c4c4"));
                    add_pre_zl.setTextColor(Color.parseColor("#ff952c"));
                    imgSetting.setVisibility(View.GONE);
                    // The scroll is posted so that it runs after the visibility changes have been
                    // laid out.
                    myScrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            myScrollview.fullScroll(View.FOCUS_UP);
                        }
                    });

                } else{
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    public void saveTip(){
        // Leaving without a prompt only happens when the cover, name, author and every row's image
        // and description are all blank. Any one filled value triggers the save prompt.
        boolean isAdd = false;
        if (!StringUtils.isBlank(thumbnail)) {
            isAdd = true;
        }
        if (!StringUtils.isBlank(menu_name_et.getText().toString())) {
            isAdd = true;
        }
        if (!StringUtils.isBlank(menu_auth_et.getText().toString())) {
            isAdd = true;
        }
        for(MenuAddVo vo : data){
            if(!StringUtils.isBlank(vo.getImg()) || !StringUtils.isBlank(vo.getDescrp())){
                isAdd = true;break;
            }
        }
        if(!isAdd){
            finish();
        }else {
            if(oneMode.equals("0")){
                // In step one, confirming needs a name before it saves and finishes; a blank name
                // just closes the prompt and shows a toast. Cancelling leaves without saving.
                sweetDialogCustom(0,"","此次编辑内容是否保存？","确定","取消",true,true,
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if(StringUtils.isBlank(menu_name_et.getText().toString())){
                                    sweetAlertDialog.dismiss();
                                    ToastShow("请输入菜谱名称");
                                }else{
                                    oneMode = "0";
                                    addMenuOne();
                                }
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        });
            }else if(oneMode.equals("1")){
                sweetDialogCustom(0,"","此次编辑内容是否保存？","确定","取消",true,true,
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // On step two, confirming saves the settings. Cancelling still
                                // sends the result event and finishes, because step one was
                                // already saved before this panel appeared.
                                oneMode = "2";
                                addMenuTwo();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                menuModeVo.setMenuMode("1");
                                if(isEdit){
                                    menuModeVo.setSts("1");
                                }else{
                                    menuModeVo.setSts("0");
                                }
                                EventBus.getDefault().post(menuModeVo);
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        });
            }

        }
    }
}
