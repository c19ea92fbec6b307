// Stand-in for AndroidPicker's AddressPicker: the code only extends its listener type, for its own
// address picker's callback.
package cn.qqtheme.framework.picker;

public class AddressPicker {

    public interface OnAddressPickListener {
    }
}
