// Stand-in for BaseLibrary's SweetInputDialog: a dialog with a title, one text field and confirm /
// cancel buttons. Without a listener the confirm button dismisses and the cancel button cancels it.
package talex.zsw.baselibrary.view.SweetAlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetInputDialog extends Dialog {

    public interface OnSweetClickListener {
        void onClick(SweetInputDialog sweetInputDialog);
    }

    private final TextView titleView;
    private final EditText input;
    private final Button cancelButton;
    private final Button confirmButton;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetInputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        input = new EditText(context);
        input.setSingleLine();
        root.addView(input);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SweetInputDialog.this);
                } else {
                    cancel();
                }
            }
        });
        buttons.addView(cancelButton);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(SweetInputDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
    }

    public SweetInputDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetInputDialog setHintText(String hint) {
        input.setHint(hint);
        return this;
    }

    public SweetInputDialog setInputText(String text) {
        input.setText(text);
        return this;
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public SweetInputDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetInputDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetInputDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
