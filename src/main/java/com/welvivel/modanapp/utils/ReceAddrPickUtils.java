/*
 * Loads province, city and county lists from the server and feeds them into an AddrLinkPicker for
 * a three-level address choice. showPick builds the picker over this object's three lists, sets
 * its columns and listeners, and then starts a chain: httpProvice loads provinces and requests the
 * first province's cities, httpCity loads cities and requests the first city's counties, and
 * httpArea loads the counties. The picker appears only when the first county list arrives, and the
 * preset selection is applied at that point. Later wheel moves rerun the chain from the level that
 * changed and refill the lists in place. Any code other than 10000 is shown as a toast with the
 * server message.
 */
package com.welvivel.modanapp.utils;

import android.app.Activity;

import cn.qqtheme.framework.picker.AddressPicker;

import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AddrArea;
import com.welvivel.modanapp.model.response.AddrCity;
import com.welvivel.modanapp.model.response.AddrPro;
import com.welvivel.modanapp.widget.linkpicker.AddrLinkPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;

public class ReceAddrPickUtils {

    /**
     * The preset selection is held until the picker first appears, so setSelectedItem must be
     * called before the first county response arrives to take effect.
     */
    private AddrPro selPro;
    private AddrCity selCity;
    private AddrArea selArea;
    private Activity activity;
    private AddrLinkPicker.OnAddressPickListener callback;
    /**
     * Both flags are read only in showPick, so set them before calling it.
     */
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    /**
     * These same list objects are given to the picker's constructor, then cleared, refilled and
     * passed again through its setters on each response.
     */
    private ArrayList<AddrPro> provinces = new ArrayList<>();
    private ArrayList<AddrCity> citys = new ArrayList<>();
    private ArrayList<AddrArea> areas = new ArrayList<>();

    public ReceAddrPickUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置是否隐藏省级，仅显示【市级】【区县级】，默认不隐藏
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * 设置是否隐藏县级，仅显示【省级】【市级】，默认不隐藏
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(AddrLinkPicker.OnAddressPickListener callback) {
        this.callback = callback;
    }


    /**
     * 设置选中项（居中显示）
     */
    public void setSelectedItem(AddrPro selPro, AddrCity selCity, AddrArea selArea) {
        this.selPro = selPro;
        this.selCity = selCity;
        this.selArea = selArea;
    }

    /**
     * 创建选择器并加载省份数据，数据加载完后显示
     */
    public void showPick() {
        AddrLinkPicker picker = new AddrLinkPicker(activity, provinces, citys, areas);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        // hideCounty is checked first, so with both flags set the two-column 0.8:1 weights are
        // used.
        if (hideCounty) {
            //隐去区县
            picker.setColumnWeight(0.8f, 1);
        } else if (hideProvince) {
            picker.setColumnWeight(1, 0.8f);
        } else {
            picker.setColumnWeight(0.8f, 1, 1);
        }
        picker.setOnAddressPickListener(callback);
        picker.setOnWheelListener(new AddrLinkPicker.OnWheelListener() {
            @Override
            public void onProvinceWheeled(int index, AddrPro item) {
                // Scrolling to a province reloads its cities, and that reloads the counties of its
                // first city.
                httpCity(picker, item.getId());
            }

            @Override
            public void onCityWheeled(int index, AddrCity item) {
                httpArea(picker, item.getId());
            }

            @Override
            public void onCountyWheeled(int index, AddrArea item) {
            }
        });
        // Only starts the request; the picker is shown later, from httpArea's success handler.
        httpProvice(picker);
    }

    //获取省份列表
    public void httpProvice(AddrLinkPicker picker){
        // Sends no parameters through the signing okPost, so the URL goes through
        // Constants.getServerHost. An empty province list makes provinces.get(0) throw.
        Map<String,Object> param = new HashMap<>();
        HttpUtils.okPost(activity, Constants.URL_GETPROVINCE, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo result = JsonUtil.getObject(s, _ResponseVo.class);
                if(result.getCode() == 10000){
                    provinces.clear();
                    // data is turned back into text with toString and parsed again as a list.
                    provinces.addAll(JsonUtil.jsonToArrayList(result.getData().toString(),AddrPro.class));
                    picker.setPorviceData(provinces);
                    httpCity(picker,provinces.get(0).getId());
                }else {
                    ToastUtils.ToastMessage(activity, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(activity, "请求失败，请检查网络");
            }
        });
    }

    //获取城市列表
    public void httpCity(AddrLinkPicker picker,String provinceId){
        // Sends provinceId as "id". On success it resets the city column to index 0 before setting
        // the data, then requests the counties of the first city.
        Map<String,Object> param = new HashMap<>();
        param.put("id",provinceId);
        HttpUtils.okPost(activity, Constants.URL_GETCITY, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo result = JsonUtil.getObject(s, _ResponseVo.class);
                if(result.getCode() == 10000){
                    citys.clear();
                    citys.addAll(JsonUtil.jsonToArrayList(result.getData().toString(),AddrCity.class));
                    picker.setSelectedSecondIndex(0);
                    picker.setCityData(citys);
                    if(citys.size() > 0){
                        httpArea(picker, citys.get(0).getId());
                    }else {
                        // With no cities, the county request still runs, with id "0".
                        httpArea(picker, "0");
                    }

                }else {
                    ToastUtils.ToastMessage(activity, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(activity, "请求失败，请检查网络");
            }
        });

    }

    //获取区县列表
    public void httpArea(AddrLinkPicker picker,String cityId){
        // Sends cityId as "id" and, on success, resets the county column to index 0 before
        // replacing its data.
        Map<String,Object> param = new HashMap<>();
        param.put("id",cityId);
        HttpUtils.okPost(activity, Constants.URL_GETAREA, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo result = JsonUtil.getObject(s, _ResponseVo.class);
                if(result.getCode() == 10000){
                    areas.clear();
                    areas.addAll(JsonUtil.jsonToArrayList(result.getData().toString(),AddrArea.class));
                    picker.setSelectedThirdIndex(0);
                    picker.setAreaData(areas);
                    // Only the first county load shows the picker and applies the preset; later
                    // loads triggered by the wheel just replace the data.
                    if(!picker.isShowing()){
                        picker.show();
                        picker.setSelectedItem(selPro,selCity,selArea);
                    }
                }else {
                    ToastUtils.ToastMessage(activity, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(activity, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Adds a hook for address data that fails to load to the library's address-pick listener.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        /**
         * 初始化失败
         */
        void onAddressInitFailed();
    }
}
