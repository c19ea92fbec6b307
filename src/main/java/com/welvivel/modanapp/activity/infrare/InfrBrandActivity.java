/*
 * Screen that lists infrared brands for one device type and opens the matching screen for the
 * chosen brand. initArgs reads the device type, initView sets up the list and the letter sidebar,
 * and initData calls getBrandList. That call shows a loading dialog, stops with a warning if no
 * gateway device is connected, and otherwise asks YaoKUtil for the brands. The result is filtered,
 * sorted by first letter and indexed by setIndex into mHeaderTitlesMap. The map is shared with the
 * list's floating header decoration and with the sidebar's scroll lookup.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.IndexBar.widget.InfrIndexBar;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.InfrBrandAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model.response.InfraTypeVo;
import com.welvivel.modanapp.widget.FloatingBarItemDecoration;
import com.calvirio.sdk.ir.YKanHttpListener;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.Brand;
import com.calvirio.sdk.model.BrandResult;
import com.calvirio.sdk.model.YKError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import talex.zsw.baselibrary.util.CharacterParser;
import talex.zsw.baselibrary.util.CheckUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class InfrBrandActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.brand_rv)
    RecyclerView brand_rv;
    @Bind(R.id.sidebar)
    InfrIndexBar sidebar;
    /**
     * Built on the first successful load; later loads only notify it.
     */
    private InfrBrandAdapter adapter;
    private static String Tag = "InfrBrandActivity";
    /**
     * Replaced by the filtered, sorted list on success, so click positions are read from the
     * current list.
     */
    private List<Brand> data;

    private InfraTypeVo deviceType;

    //存放(下标,标题)
    private Map<Integer, String> mHeaderTitlesMap = new LinkedHashMap<>();
    private LinearLayoutManager layoutManager;
    /**
     * Lives as long as the activity, so brands from an earlier successful load stay in it.
     */
    private Set<Brand> set;

    @Override
    protected void initArgs(Intent intent) {
        deviceType = intent.getParcelableExtra("deviceType");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets this screen's own layout and binds again, so the fields refer to views in
        // activity_infr_brand.
        setContentView(R.layout.activity_infr_brand);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        //这里先忽略设置按钮了

        //监听sidebar
        sidebar.setOnTouchingLetterChangedListener(new InfrIndexBar.OnTouchingLetterChangeListener() {

            // Scrolls so the first position with a header equal to the touched letter sits at the
            // top; a letter with no header does nothing.
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                for (Integer brandPosition : mHeaderTitlesMap.keySet()) {
                    if (mHeaderTitlesMap.get(brandPosition).equals(s)) {
                        layoutManager.scrollToPositionWithOffset(brandPosition, 0);
                        return;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {

            }

            @Override
            public void onTouchingEnd(String s) {

            }
        });
        data = new ArrayList<>();
        set = new HashSet<>();
        layoutManager = new LinearLayoutManager(this);

        brand_rv.setLayoutManager(layoutManager);
        brand_rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The decoration is given the map object itself, so headers added later by setIndex are
        // drawn without setting it up again.
        brand_rv.addItemDecoration(new FloatingBarItemDecoration(this,mHeaderTitlesMap));

    }

    @Override
    protected void initData() {
        getBrandList();


    }

    public void getBrandList() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // With no current device the loading dialog is swapped for a warning whose confirm button
        // closes this screen, and no request is made.
        if(YaoKUtil.getInstance().getCurrGizWifiDevice() == null){
            //说明未连接到设备，提示用户连接设备
            closeDialog();
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "请先添加小苹果转发器", "确定", null, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    InfrBrandActivity.this.finish();
                }
            }, null);
            return;
        }
        // Only brands for the device type's tid are requested; deviceType must be present in the
        // starting intent.
        YaoKUtil.getInstance().getBrandList(deviceType.getTid(), new YKanHttpListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                BrandResult brandResult = (BrandResult) baseResult;
                data = brandResult.getRs();
                // Keeps only brands whose getCommon() is 0, gathered in a HashSet, so the order
                // from the server is lost and setIndex must sort afterwards.
                for (Brand brand : data) {
                    if (brand.getCommon() == 0) {
                        set.add(brand);
                    }
                }
                data = new ArrayList(set);
                //排序以及构建headerMap
                setIndex();
                // Dialog, adapter and RecyclerView work is posted to the UI thread because it
                // touches views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                        if (adapter == null) {
                            adapter = new InfrBrandAdapter(data);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                if (view.getId() == R.id.lr_item) {
                                    Intent intent = new Intent(InfrBrandActivity.this,InfrMatchActivity.class);
                                    intent.putExtra("deviceType",deviceType);
                                    // The position indexes data directly, so data must stay in the
                                    // order the list shows.
                                    intent.putExtra("bid",data.get(position).getBid());
                                    intent.putExtra("bname",data.get(position).getName());
                                    startActivity(intent);
                                }
                            }
                        });
                        brand_rv.setAdapter(adapter);
                    }
                });

            }


            @Override
            public void onFail(YKError ykError) {
                // A failure only logs and closes the dialog; the list keeps whatever it showed
                // before.
                Log.e(Tag, "ykError:" + ykError.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, so a click on the settings icon does nothing here.
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 处理排序以及IndexBar显示的数据
     */
    public void setIndex() {
        final CharacterParser characterParser = CharacterParser.getInstance();
        if (data == null || data.isEmpty()) {
            return;
        }
        // Taken before sorting; the sort leaves the size unchanged.
        int size = data.size();
        Collections.sort(data, new Comparator<Brand>() {
            //按照首字母排序
            @Override
            public int compare(Brand o1, Brand o2) {
                String pinyin = characterParser.getSelling(o1.getName()).toUpperCase();
                String sortstr1 = pinyin.substring(0, 1);
                String pinyin2 = characterParser.getSelling(o2.getName()).toUpperCase();
                String sortstr2 = pinyin2.substring(0, 1);
                // Non-letter starts sort after all letters, and two non-letter starts compare
                // equal. For example, brands starting "B", "3" and "A" end up as A, B, 3.
                if (!CheckUtil.isAllWords(sortstr2)) {
                    return CheckUtil.isAllWords(sortstr1) ? -1 : 0;
                }
                if (!CheckUtil.isAllWords(sortstr1)) {
                    return 1;
                }
                return (sortstr1.compareToIgnoreCase(sortstr2));
            }
        });
        String pinyin = characterParser.getSelling(data.get(0).getName()).toUpperCase();
        String firstC = pinyin.substring(0, 1);
        mHeaderTitlesMap.put(0, firstC);
        // Because non-letters sort last, a non-letter first entry means no entry starts with a
        // letter. Position 1 is then marked "#" and the loop is skipped.
        if (!CheckUtil.isAllWords(firstC)) {
            mHeaderTitlesMap.put(1, "#");
        }else{
            //说明是字母开头
            for (int i = 1; i < size; i++) {
                //获取每个数据的首字符,如果不是字母,那么标记为#并直接返回
                pinyin = characterParser.getSelling(data.get(i).getName()).toUpperCase();
                String firstChar = pinyin.substring(0, 1);
                // The previous first character is not upper-cased, so the check below ignores
                // case.
                String cur_first = characterParser.getSelling(data.get(i - 1).getName()).substring(0, 1);
                if (!firstChar.equalsIgnoreCase(cur_first)) {
                    // The first non-letter ends the scan, since every later entry is also a
                    // non-letter. For example, Acer, Apple, Beko, 3M gives {0:"A", 2:"B", 3:"#"}.
                    if (!CheckUtil.isAllWords(firstChar)) {
                        mHeaderTitlesMap.put(i, "#");
                        return;
                    }
                    mHeaderTitlesMap.put(i, firstChar.toUpperCase());
                }
            }
        }
    }


}
