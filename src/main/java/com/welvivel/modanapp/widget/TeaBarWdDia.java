/*
 * A dialog that lets the user set an integer value with a discrete seek bar or with plus and minus
 * buttons, and shows it after the strMode label in the title view. The value lives in fsTime,
 * which is updated by seek bar drags, the buttons and setFsTime, and is read back through
 * getFsTime, typically from the confirm callback. Setters called before show() only store fsTime
 * and water, because the views are bound in onCreate, which then pushes both stored values onto
 * the views.
 */
package com.welvivel.modanapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

public class TeaBarWdDia extends Dialog implements View.OnClickListener{

    /**
     * Title prefix; each update writes it followed by the current number, e.g. strMode + 19.
     */
    private static final String strMode = "放水时间 (s) : ";

    TextView ssh_wd_til;
    RelativeLayout ssh_seek_lr;
    ImageButton ssh_add_ib;
    TextView ssh_tvEndFs;
    ImageButton ssh_reduce_ib;
    TextView ssh_tvBeginFs;
    IndicatorSeekBar ssh_discrete;
    Button ssh_ss_btn;

    private Context mContext;
    private OnDigClickListener mCancelLis, mConfirmLis;
    /**
     * Current value, kept in step with the seek bar; starts at 18 and is applied to the bar in
     * onCreate.
     */
    private int fsTime = 18;
    private String water = "0";

    public TeaBarWdDia(Context context) {
        super(context);
        this.mContext = context;
    }

    public TeaBarWdDia(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Only this constructor stores the cancel and confirm callbacks that onClick invokes.
     */
    public TeaBarWdDia(Context context, OnDigClickListener cancelLis, OnDigClickListener confirmLis) {
        super(context);
        mContext = context;
        mCancelLis = cancelLis;
        mConfirmLis = confirmLis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tea_bar_dia);

        // Views exist only from here on, which is why setFsTime(int) and setWater(String) check
        // for null.
        ssh_wd_til = (TextView) findViewById(R.id.ssh_wd_til);
        ssh_seek_lr = (RelativeLayout) findViewById(R.id.ssh_seek_lr);
        ssh_add_ib = (ImageButton) findViewById(R.id.ssh_add_ib);
        ssh_tvEndFs = (TextView) findViewById(R.id.ssh_tvEndFs);
        ssh_reduce_ib = (ImageButton) findViewById(R.id.ssh_reduce_ib);
        ssh_tvBeginFs = (TextView) findViewById(R.id.ssh_tvBeginFs);
        ssh_discrete = (IndicatorSeekBar) findViewById(R.id.ssh_discrete);
        ssh_ss_btn = (Button) findViewById(R.id.ssh_ss_btn);

        ssh_add_ib.setOnClickListener(this);
        ssh_reduce_ib.setOnClickListener(this);
        ssh_ss_btn.setOnClickListener(this);

        // Applies values stored before creation; the seek bar listener is attached afterwards, so
        // this setProgress does not run the handler below.
        setFsTime();
        setWater();

        ssh_discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosition, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Passes the raw progress through the bar's getProgressByNode before showing and
                // storing it.
                int fs = ssh_discrete.getProgressByNode(progress);
                ssh_wd_til.setText(strMode+fs);
                fsTime = fs;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.jc_qu_btn: {
                mCancelLis.onClick(this);
                break;
            }

            case R.id.ssh_ss_btn: {
                mConfirmLis.onClick(this);
                break;
            }

            // Steps up by one only while below the bar's maximum, e.g. 18 becomes 19, then plays
            // feedback and syncs bar, title and fsTime; at the maximum a tap does nothing.
            case R.id.ssh_add_ib: {
                int fs = ssh_discrete.getProgress();
                if(fs < ssh_discrete.getMax())
                {
                    fs +=1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    ssh_discrete.setProgress(fs);
                    ssh_wd_til.setText(strMode+fs);
                    fsTime = fs;
                }
                break;
            }

            // Mirror of the plus case: steps down by one only while above the bar's minimum.
            case R.id.ssh_reduce_ib: {
                int fs = ssh_discrete.getProgress();
                if(fs > ssh_discrete.getMin())
                {
                    fs -=1;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    ssh_discrete.setProgress(fs);
                    ssh_wd_til.setText(strMode+fs);
                    fsTime = fs;
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void show() {
        // Skips showing when there is no context or the host Activity is finishing; exceptions
        // from super.show() are discarded, so the dialog may silently stay hidden.
        if ( null == mContext || ((Activity) mContext).isFinishing() ) {
            return;
        }

        try {
            super.show();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Same guard and exception handling as show; dismiss and cancel become no-ops while the
     * Activity is finishing.
     */
    @Override
    public void dismiss()
    {
        if ( null == mContext  || ((Activity) mContext).isFinishing() ) {
            return;
        }

        try {
            super.dismiss();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void cancel() {
        if ( null == mContext  || ((Activity) mContext).isFinishing() ) {
            return;
        }

        try {
            super.cancel();
        }
        catch (Exception e)
        {
        }
    }

    public interface OnDigClickListener {
        void onClick(TeaBarWdDia dialog);
    }

    public int getFsTime() {
        return fsTime;
    }

    /**
     * Always stores the value, but updates views only once bound, e.g. setFsTime(20) before show()
     * is applied later by onCreate.
     */
    public void setFsTime(int fsTime) {
        if(ssh_discrete != null && ssh_wd_til != null)
        {
            ssh_wd_til.setText(strMode+fsTime);
            ssh_discrete.setProgress(fsTime);
        }

        this.fsTime = fsTime;
    }

    /**
     * Sets only the seek bar, not the title, and needs the bar bound, so it is meant for onCreate.
     */
    public void setFsTime() {
        ssh_discrete.setProgress(fsTime);
    }

    /**
     * Stores the flag and, once the button exists, restyles it: "0" gives dark text on the normal
     * background, any other string white text on the selected background.
     */
    public void setWater(String water) {
        this.water = water;
        if(ssh_ss_btn != null)
        {
            if(water.equals("0"))
            {
                ssh_ss_btn.setTextColor(Color.parseColor("#3d2d2a"));
                ssh_ss_btn.setBackgroundResource(R.drawable.tea_btn_nor_bg);
            }
            else
            {
                ssh_ss_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                ssh_ss_btn.setBackgroundResource(R.drawable.tea_btn_sel_bg);
            }
        }
    }

    public void setWater() {
        setWater(water);
    }
}
