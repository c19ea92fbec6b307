// Stand-in for BaseLibrary's ISDSwitchButton: what a switch button offers to its users.
package talex.zsw.baselibrary.view.switchbutton;

public interface ISDSwitchButton {

    interface OnCheckedChangedCallback {
        void onCheckedChanged(boolean isChecked, SDSwitchButton view);
    }

    /** Sets the state, animated or not, and tells the callback when notify is true. */
    void setChecked(boolean checked, boolean animate, boolean notify);

    void setOnCheckedChangedCallback(OnCheckedChangedCallback callback);
}
