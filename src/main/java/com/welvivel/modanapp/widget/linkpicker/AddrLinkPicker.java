/*
 * Shows a popup with three wheels for choosing a province, city and area, and reports the choice
 * through listeners. The constructor takes the three lists, makeCenterView builds one wheel per
 * list and records each wheel's selected index, and onSubmit turns those indexes back into items
 * for OnAddressPickListener. setSelectedItem restores an earlier choice in steps: it matches the
 * province locally, posts for that province's cities and, once they arrive, posts for the chosen
 * city's areas. So the city and area wheels refresh only after their network replies. The three
 * index fields are the state that every part reads and writes.
 */
package com.welvivel.modanapp.widget.linkpicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.annotation.FloatRange;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AddrArea;
import com.welvivel.modanapp.model.response.AddrCity;
import com.welvivel.modanapp.model.response.AddrPro;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;

/**
 * 地址选择
 */

public class AddrLinkPicker extends ConfirmPopup {

    /**
     * Same values as the Android layout constants, so they can be passed straight into
     * LayoutParams.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    /**
     * Current position in each wheel. They are written by the wheel listeners, the setters and the
     * restore chain, and read as list indexes by the getters and onSubmit, so they must stay
     * within the size of the matching list.
     */
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;

    /**
     * Relative widths of the three wheels; makeCenterView gives each wheel a width of 0, so the
     * weight alone decides its share of the row.
     */
    protected float firstColumnWeight;
    protected float secondColumnWeight;
    protected float thirdColumnWeight;
    protected WheelView.DividerConfig dividerConfig;
    protected float lineSpaceMultiplier;
    protected int padding;
    protected int textSize;
    protected int textColorNormal;
    protected int textColorFocus;
    protected int offset;
    protected boolean cycleDisable;


    /**
     * When hideCounty is set, makeCenterView clears hideProvince, so at most one of the two outer
     * columns is hidden.
     */
    private boolean hideProvince;
    private boolean hideCounty;

    WheelView provinceView, cityView, countyView;

    /**
     * These start empty, but the constructor replaces them with the caller's lists. The clear and
     * refill in httpDefCity and httpDefArea therefore change the caller's list objects as well.
     */
    private ArrayList<AddrPro> provinces = new ArrayList<>();
    private ArrayList<AddrCity> citys = new ArrayList<>();
    private ArrayList<AddrArea> areas = new ArrayList<>();

    private OnWheelListener onWheelListener;
    private OnAddressPickListener onAddressPickListener;

    /**
     * Sets the style defaults that createWheelView reads and keeps references to the three lists;
     * the selected indexes start at 0.
     */
    public AddrLinkPicker(Activity activity, ArrayList<AddrPro> provinces_, ArrayList<AddrCity> citys_, ArrayList<AddrArea> areas_) {
        super(activity);
        this.firstColumnWeight = 1.0F;
        this.secondColumnWeight = 1.0F;
        this.thirdColumnWeight = 1.0F;
        this.dividerConfig = new WheelView.DividerConfig();
        this.lineSpaceMultiplier = 2.5F;
        this.padding = MATCH_PARENT;
        this.textSize = 16;
        this.textColorNormal = -4473925;
        this.textColorFocus = -16611122;
        this.offset = 3;
        this.cycleDisable = true;
        this.hideProvince = false;
        this.hideCounty = false;
        provinces = provinces_;
        citys = citys_;
        areas = areas_;
    }

    /**
     * Returns null instead of throwing when the city list is empty.
     */
    public AddrCity getSelectedCity() {
        if (citys.size() == 0) return null;
        return this.citys.get(this.selectedSecondIndex);
    }

    public AddrArea getSelectedCounty() {
        if (areas.size() == 0) return null;
        return this.areas.get(this.selectedThirdIndex);
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public void setOnAddressPickListener(OnAddressPickListener onAddressPickListener) {
        this.onAddressPickListener = onAddressPickListener;
    }

    @Override
    protected View makeCenterView() {
        // Weights are copied to locals, so hiding a column changes only this layout and leaves the
        // configured weights as they are.
        float firstVal = this.firstColumnWeight;
        float secondVal = this.secondColumnWeight;
        float thirdVal = this.thirdColumnWeight;
        if (this.hideCounty) {
            this.hideProvince = false;
        }

        // With the province column hidden, the other columns shift left: the city wheel takes the
        // first weight, the area wheel takes the second, and the province wheel gets 0. For
        // example, weights 0.4, 0.6, 0 give city 0.4 and area 0.6.
        if (this.hideProvince) {
            firstVal = 0.0F;
            secondVal = this.firstColumnWeight;
            thirdVal = this.secondColumnWeight;
        }

        // Set before any wheel is created, so each wheel built here receives the same divider
        // config.
        this.dividerConfig.setRatio(0.0F);
        LinearLayout layout = new LinearLayout(this.activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // A wheel is created only on the first build; later builds reuse the same wheel object.
        if (this.provinceView == null) {
            this.provinceView = this.createWheelView();
        }

        this.provinceView.setUseWeight(true);
        LayoutParams params1 = new LayoutParams(0, WRAP_CONTENT, firstVal);
        this.provinceView.setLayoutParams(params1);
        layout.addView(this.provinceView);
        if (this.hideProvince) {
            this.provinceView.setVisibility(View.GONE);
        } else {
            this.provinceView.setVisibility(View.VISIBLE);
        }

        if (this.cityView == null) {
            this.cityView = this.createWheelView();
        }

        this.cityView.setUseWeight(true);
        LayoutParams params2 = new LayoutParams(0, WRAP_CONTENT, secondVal);
        this.cityView.setLayoutParams(params2);
        layout.addView(this.cityView);
        if (this.countyView == null) {
            this.countyView = this.createWheelView();
        }

        this.countyView.setUseWeight(true);
        LayoutParams params3 = new LayoutParams(0, WRAP_CONTENT, thirdVal);
        this.countyView.setLayoutParams(params3);
        layout.addView(this.countyView);
        if (this.hideCounty) {
            this.countyView.setVisibility(View.GONE);
        } else {
            this.countyView.setVisibility(View.VISIBLE);
        }

        this.provinces = this.provinces;
        this.citys = this.citys;
        this.areas = this.areas;
        // Each wheel starts at its stored index, so an index set before the popup is shown takes
        // effect here.
        this.provinceView.setItems(this.provinces, this.selectedFirstIndex);
        // Choosing a province only records the index and notifies the wheel listener. It does not
        // reload cities, so the city list changes only through setCityData or httpDefCity.
        this.provinceView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                AddrLinkPicker.this.selectedFirstIndex = index;
                if (AddrLinkPicker.this.onWheelListener != null) {
                    AddrLinkPicker.this.onWheelListener.onProvinceWheeled(AddrLinkPicker.this.selectedFirstIndex, AddrLinkPicker.this.provinces.get(index));
                }

            }
        });
        this.cityView.setItems(this.citys, this.selectedSecondIndex);
        this.cityView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                AddrLinkPicker.this.selectedSecondIndex = index;
                if (AddrLinkPicker.this.onWheelListener != null) {
                    AddrLinkPicker.this.onWheelListener.onCityWheeled(AddrLinkPicker.this.selectedSecondIndex, AddrLinkPicker.this.citys.get(selectedSecondIndex));
                }

            }
        });
        this.countyView.setItems(this.areas, this.selectedThirdIndex);
        this.countyView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                AddrLinkPicker.this.selectedThirdIndex = index;
                if (AddrLinkPicker.this.onWheelListener != null) {
                    AddrLinkPicker.this.onWheelListener.onCountyWheeled(AddrLinkPicker.this.selectedThirdIndex, AddrLinkPicker.this.areas.get(selectedThirdIndex));
                }
            }
        });
        return layout;
    }

    /**
     * Pushes a list into the existing wheel at the current index. Before makeCenterView runs the
     * wheel is null and the call does nothing.
     */
    public void setPorviceData(ArrayList<AddrPro> datas) {
        if (provinceView != null)
            provinceView.setItems(datas, this.selectedFirstIndex);
    }

    public void setCityData(ArrayList<AddrCity> datas) {
        if (cityView != null)
            cityView.setItems(datas, this.selectedSecondIndex);
    }

    public void setAreaData(ArrayList<AddrArea> datas) {
        if (countyView != null)
            countyView.setItems(datas, this.selectedThirdIndex);
    }

    /**
     * Restores a saved address as a chain: set the province index, then fetch its cities, then
     * fetch that city's areas. Each level matches an item by id first and falls back to its name.
     * If nothing matches, the index keeps its previous value, or becomes 0 when that value is out
     * of range for a newly loaded list. pro must not be null.
     */
    public void setSelectedItem(AddrPro pro, AddrCity city, AddrArea area) {
        // The scan stops at the first item whose id or name matches, and for each item the id is
        // checked before the name.
        int index = 0;
        for (AddrPro p : provinces) {
            if (p.getId().equals(pro.getId())) {
                selectedFirstIndex = index;
                break;
            } else if (p.getName().equals(pro.getName())) {
                selectedFirstIndex = index;
                break;
            }
            ++index;
        }

        // The province list is not fetched again; this only refreshes the province wheel before
        // the city request starts.
        setPorviceData(provinces);
        // Uses the stored index, so if no province matched, the id of the previous selection is
        // sent.
        httpDefCity(provinces.get(selectedFirstIndex).getId(), city, area);
    }


    /**
     * Posts the province id. On a successful reply it replaces the city list, picks the city to
     * show and continues with that city's areas. city and area must not be null when the reply
     * arrives.
     */
    public void httpDefCity(String pid, AddrCity city, AddrArea area) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", pid);
        HttpUtils.okPost(activity, Constants.URL_GETCITY, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String msg, Call call, Response response) {
                _ResponseVo _rvo = JsonUtil.getObject(msg, _ResponseVo.class);
                // A reply with any other code is ignored without a message; network failures reach
                // onError instead.
                if (_rvo.getCode() == 10000) {
                    citys.clear();
                    citys.addAll(JsonUtil.jsonToArrayList(_rvo.getData().toString(), AddrCity.class));
                    int index = 0;
                    for (AddrCity c : citys) {
                        if (c.getId().equals(city.getId())) {
                            selectedSecondIndex = index;
                            break;
                        } else if (c.getName().equals(city.getName())) {
                            selectedSecondIndex = index;
                            break;
                        }
                        ++index;
                    }

                    // Guards an index carried over from an earlier, longer list. With 3 cities and
                    // an old index of 5, the wheel starts at 0.
                    if (selectedSecondIndex >= citys.size()) {
                        selectedSecondIndex = 0;
                    }
                    setCityData(citys);
                    // With no cities the chain stops here, and the area list keeps its old
                    // contents.
                    if (!citys.isEmpty()) {
                        httpDefArea(citys.get(selectedSecondIndex).getId(), area);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failure shows a toast and ends the chain; the lists and indexes keep whatever
                // they held before.
                ToastUtils.ToastMessage(activity, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Last step of the restore chain. It follows the same steps as httpDefCity, but for the areas
     * of the chosen city, and nothing is fetched afterwards.
     */
    public void httpDefArea(String cid, AddrArea area) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", cid);
        HttpUtils.okPost(activity, Constants.URL_GETAREA, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String msg, Call call, Response response) {
                _ResponseVo _rvo = JsonUtil.getObject(msg, _ResponseVo.class);
                if (_rvo.getCode() == 10000) {
                    areas.clear();
                    areas.addAll(JsonUtil.jsonToArrayList(_rvo.getData().toString(), AddrArea.class));
                    int index = 0;
                    for (AddrArea a : areas) {
                        if (a.getId().equals(area.getId())) {
                            selectedThirdIndex = index;
                            break;
                        } else if (a.getName().equals(area.getName())) {
                            selectedThirdIndex = index;
                            break;
                        }
                        ++index;
                    }
                    if (selectedThirdIndex >= areas.size()) {
                        selectedThirdIndex = 0;
                    }
                    setAreaData(areas);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(activity, "请求失败，请检查网络");
            }
        });
    }

    @Override
    public void onSubmit() {
        // No items are built unless a pick listener is set.
        if (this.onAddressPickListener != null) {
            // An empty list yields a new item with a placeholder id and an empty name instead of
            // null, so the listener always receives three non-null objects.
            AddrPro province = new AddrPro();
            if (provinces.size() > 0) {
                province = provinces.get(selectedFirstIndex);
            } else {
                province.setId("000000");
                province.setName("");
            }
            AddrCity city = new AddrCity();
            if (citys.size() > 0) {
                city = citys.get(selectedSecondIndex);
            } else {
                city.setId("000000");
                city.setName("");
            }
            // With the area column hidden, the county is a fresh AddrArea with no fields set, not
            // the placeholder item.
            AddrArea county = new AddrArea();
            if (!hideCounty) {
                if (areas.size() > 0) {
                    county = areas.get(selectedThirdIndex);
                } else {
                    county.setId("000000");
                    county.setName("");
                }
            }
            this.onAddressPickListener.onAddressPicked(province, city, county);
        }

    }

    /**
     * Applies the style fields current at creation time. Since each wheel is created once,
     * changing these fields later does not restyle an existing wheel.
     */
    protected WheelView createWheelView() {
        WheelView wheelView = new WheelView(this.activity);
        wheelView.setLineSpaceMultiplier(this.lineSpaceMultiplier);
        wheelView.setPadding(this.padding);
        wheelView.setTextSize((float) this.textSize);
        wheelView.setTextColor(this.textColorNormal, this.textColorFocus);
        wheelView.setDividerConfig(this.dividerConfig);
        wheelView.setOffset(offset);
        wheelView.setCycleDisable(cycleDisable);
        return wheelView;
    }

    /**
     * Two-column form: the third weight becomes 0, so the area wheel gets no width unless the
     * province column is hidden, in which case the second weight moves to it.
     */
    public void setColumnWeight(@FloatRange(from = 0.0D, to = 1.0D) float firstColumnWeight, @FloatRange(from = 0.0D, to = 1.0D) float secondColumnWeight) {
        this.firstColumnWeight = firstColumnWeight;
        this.secondColumnWeight = secondColumnWeight;
        this.thirdColumnWeight = 0.0F;
    }

    public void setColumnWeight(@FloatRange(from = 0.0D, to = 1.0D) float firstColumnWeight, @FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float secondColumnWeight, @FloatRange(from = 0.0D, to = 1.0D) float thirdColumnWeight) {
        this.firstColumnWeight = firstColumnWeight;
        this.secondColumnWeight = secondColumnWeight;
        this.thirdColumnWeight = thirdColumnWeight;
    }

    public int getSelectedFirstIndex() {
        return this.selectedFirstIndex;
    }

    /**
     * Not range-checked here. Set before the popup is shown, it picks the wheel's starting item,
     * and onSubmit later uses it as a list index.
     */
    public void setSelectedFirstIndex(int selectedFirstIndex) {
        this.selectedFirstIndex = selectedFirstIndex;
    }

    public int getSelectedSecondIndex() {
        return this.selectedSecondIndex;
    }

    /**
     * Same rule as the first index: it is not range-checked, and the getters and onSubmit read the
     * city list at this position.
     */
    public void setSelectedSecondIndex(int selectedSecondIndex) {
        this.selectedSecondIndex = selectedSecondIndex;
    }

    public int getSelectedThirdIndex() {
        return this.selectedThirdIndex;
    }

    /**
     * Same rule again, for the area list; onSubmit reads it only while the area column is shown.
     */
    public void setSelectedThirdIndex(int selectedThirdIndex) {
        this.selectedThirdIndex = selectedThirdIndex;
    }

    /**
     * Called from onSubmit with the items at the current indexes, or with placeholder items when a
     * list is empty.
     */
    public interface OnAddressPickListener {
        void onAddressPicked(AddrPro province, AddrCity city, AddrArea county);
    }

    /**
     * Called on each wheel selection with the new index and the item at that index in the picker's
     * own list.
     */
    public interface OnWheelListener {

        void onProvinceWheeled(int index, AddrPro province);

        void onCityWheeled(int index, AddrCity city);

        void onCountyWheeled(int index, AddrArea county);
    }
}
