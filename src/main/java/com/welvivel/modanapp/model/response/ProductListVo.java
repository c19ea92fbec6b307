/*
 * Groups several lists and single objects from one response into a holder with plain get/set
 * pairs; no method touches more than one field.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class ProductListVo implements Serializable {
    /**
     * The setters store the given List reference and the getters return it unchanged, so adding to
     * a list obtained from a getter alters the list this holder keeps. Unset fields read as null.
     */
    private List<ProductItemSub> products;
    private List<ProductItemVo> list;
    private ProductHelpVo help;
    private DeciveXQVo device;
    private List<DeviceListVo> devices;
    public DeciveXQVo getDevice() {
        return device;
    }
    public void setDevice(DeciveXQVo device) {
        this.device = device;
    }
    public List<DeviceListVo> getDevices() {
        return devices;
    }
    public void setDevices(List<DeviceListVo> devices) {
        this.devices = devices;
    }
    public ProductHelpVo getHelp() {
        return help;
    }
    public void setHelp(ProductHelpVo help) {
        this.help = help;
    }
    public List<ProductItemSub> getProducts() {
        return products;
    }
    public void setProducts(List<ProductItemSub> products) {
        this.products = products;
    }
    public List<ProductItemVo> getList() {
        return list;
    }
    public void setList(List<ProductItemVo> list) {
        this.list = list;
    }
}
