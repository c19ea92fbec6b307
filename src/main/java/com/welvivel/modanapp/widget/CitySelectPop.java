/*
 * Popup with three chained wheel pickers for province, city and district. setCityBean fills the
 * province wheel and preselects its first entry. The handler fills the city wheel for message 1
 * and the district wheel for message 2, each preselecting its first entry. Each wheel's listener
 * refreshes the level below it and updates one of three shared AddressBean fields. Confirm hands
 * those three beans to the listener, then dismisses.
 */
package com.welvivel.modanapp.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.CityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 城市选择
 */
public class CitySelectPop extends BasePopupWindow {

    private List<String> beanList;
    OnPopClickListener onPopClickListener;

    /**
     * Field initializers run after the super constructor returns, so these lookups rely on the
     * popup view already existing by then.
     */
    Button dialogCancel = (Button) findViewById(R.id.btnCancel);
    Button dialogConfirm = (Button) findViewById(R.id.btnSubmit);

    private LoopView provinceWheel = (LoopView) findViewById(R.id.province_wheelview);
    private LoopView cityWheelview = (LoopView) findViewById(R.id.city_wheelview);
    private LoopView distictWheelview = (LoopView) findViewById(R.id.distict_wheelview);

    /**
     * These same instances are updated in place on every selection and passed to the listener on
     * confirm, so the listener receives live references.
     */
    public AddressBean provinceAddressBean = new AddressBean();
    public AddressBean cityAddressBean = new AddressBean();
    public AddressBean distictAddressBean = new AddressBean();

    public CitySelectPop(Activity context) {
        super(context, -1, -1);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The popup dismisses whether or not one is set.
                if (onPopClickListener != null){
                    onPopClickListener.onPopCancelClick(v);
                }
                dismiss();
            }
        });
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null){
                    onPopClickListener.onPopConfirmClick(provinceAddressBean,cityAddressBean,distictAddressBean);
                }
                dismiss();
            }
        });
    }

    public void setCityBean(CityBean provinceBean) {
        // Rebuilt on each call, so a second call replaces the province wheel's items rather than
        // appending to them.
        beanList = new ArrayList<>();
        for (CityBean.BodyBean.ListBean listBean : provinceBean.getBody().getList()) {
            beanList.add(listBean.getName());
        }
        provinceWheel.setItems(beanList);
        provinceWheel.setInitPosition(0);
        // With an empty list, no cities load and provinceAddressBean keeps its previous values,
        // which start as "" and 0.
        if (provinceBean.getBody().getList().size() > 0) {
            getCity(provinceBean.getBody().getList().get(0).getId());
            provinceAddressBean.setId(provinceBean.getBody().getList().get(0).getId());
            provinceAddressBean.setName(provinceBean.getBody().getList().get(0).getName());
        }

        provinceWheel.setListener(new OnItemSelectedListener() {


            @Override
            public void onItemSelected(int index) {
                // The index is the wheel position, which matches the list order used to build
                // beanList, so the same position gives both the name and the id.
                getCity(provinceBean.getBody().getList().get(index).getId());
                provinceAddressBean.setId(provinceBean.getBody().getList().get(index).getId());
                provinceAddressBean.setName(provinceBean.getBody().getList().get(index).getName());
            }
        });
    }

    /**
     * Built with no looper argument, so it runs on the looper of the thread that creates the
     * popup. message.obj must be a CityBean.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    final CityBean cityBean = (CityBean) message.obj;
                    for (CityBean.BodyBean.ListBean listBean : cityBean.getBody().getList()) {
                        // Appends to the list that getCity created. getCity must have run first,
                        // or citylist is still null.
                        citylist.add(listBean.getName());
                    }
                    cityWheelview.setItems(citylist);
                    cityWheelview.setInitPosition(0);
                    // Example: three cities give three wheel items. The first city becomes
                    // cityAddressBean and its districts load. With no cities, the wheel is emptied
                    // but cityAddressBean keeps its old values.
                    if (cityBean.getBody().getList().size() > 0) {
                        getDistict(cityBean.getBody().getList().get(0).getId());
                        cityAddressBean.setId(cityBean.getBody().getList().get(0).getId());
                        cityAddressBean.setName(cityBean.getBody().getList().get(0).getName());
                    }
                    cityWheelview.setListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            getDistict(cityBean.getBody().getList().get(index).getId());
                            cityAddressBean.setId(cityBean.getBody().getList().get(index).getId());
                            cityAddressBean.setName(cityBean.getBody().getList().get(index).getName());
                        }
                    });

                    break;
                case 2:
                    final CityBean distictBean = (CityBean) message.obj;
                    // Unlike case 1, an empty district list leaves the district wheel and
                    // distictAddressBean exactly as they were.
                    if (distictBean.getBody().getList().size() > 0) {
                        for (CityBean.BodyBean.ListBean listBean : distictBean.getBody().getList()) {
                            distictlist.add(listBean.getName());
                        }
                        distictWheelview.setItems(distictlist);
                        distictWheelview.setInitPosition(0);
                        distictAddressBean.setId(distictBean.getBody().getList().get(0).getId());
                        distictAddressBean.setName(distictBean.getBody().getList().get(0).getName());
                        distictWheelview.setListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                distictAddressBean.setId(distictBean.getBody().getList().get(index).getId());
                                distictAddressBean.setName(distictBean.getBody().getList().get(index).getName());
                            }
                        });
                    }
                    break;
            }
        }
    };

    private List<String> citylist;
    private List<String> distictlist;

    /**
     * Starts a fresh city list, so the case 1 handler fills it from empty. The map holds the
     * province id as text under parentId, for example 12 becomes "12".
     */
    private void getCity(int id) {
        citylist = new ArrayList<>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("parentId", id + "");
    }

    /**
     * Starts a fresh district list for the case 2 handler to fill.
     */
    private void getDistict(int id) {
        distictlist = new ArrayList<>();
    }

    /**
     * One picked level. The name defaults to "" and the id to 0 until a selection sets them.
     */
    public static class AddressBean {

        public String name = "";
        public int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "AddressBean{" +
                    "name='" + name + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

    public interface OnPopClickListener {
        void onPopConfirmClick(AddressBean provinceAddressBean, AddressBean cityAddressBean, AddressBean distictAddressBean);

        void onPopCancelClick(View view);
    }

    public OnPopClickListener getOnPopClickListener() {
        return onPopClickListener;
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    @Override
    public View onCreatePopupView() {
        // Inflates the layout that holds the two buttons and three wheels looked up by the field
        // initializers.
        return createPopupById(R.layout.tender_city_select);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.city_select_popup_anima);
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

}
