/*
 * Lists timer entries held as TimeAnalysisVo, each row showing its time and a summary string built
 * from the on/off flag, the single-run flag and the seven weekday flags. The row's switch mirrors
 * isUse. On a toggle it writes the new state back to the item and derives t_parameter by reading
 * three flag bits followed by a fixed suffix as a binary number. That value is gathered with the
 * item's t_ fields into a map. The bit fields live on the adapter and are shared across rows, not
 * kept per row.
 */
package com.welvivel.modanapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.TimeAnalysisVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.switchbutton.ISDSwitchButton;
import talex.zsw.baselibrary.view.switchbutton.SDSwitchButton;

/*
 * 自定义RecyclerView适配器
 */

public class MyAdapter extends RecyclerView.Adapter { //自定义MyAdapter

    private LayoutInflater mInflater;              //获取LayoutInflater实例的对象
    private ArrayList<TimeAnalysisVo> timeAnalysisVos;
    private Context mContext;
    /**
     * openBit, repeatBit and useBit are shared by every row. Binding writes the first two for
     * whichever row was bound last, so the switch callback recomputes all three from its own item.
     */
    private int openBit;
    private int flagBit = 1;
    private int repeatBit;
    private int useBit;
    private String[] strCS;

    public MyAdapter(Context mContext,ArrayList<TimeAnalysisVo> timeAnalysisVos) {
        super();
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext); //获取LayoutInflater实例
        this.timeAnalysisVos = timeAnalysisVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局文件，并实例化
        return new MyViewHolder(mInflater.inflate(R.layout.item_recyclerview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder; //通过ViewHolder找到并获取布局file中的控件
        myHolder.content.setText(timeAnalysisVos.get(position).getTime()); //给控件设置数据
        // For example, isOpen true, isSingel true and week1 and week5 set give 开机,单次,周一,周五; a
        // repeating timer gets no 单次 part.
        String shuo = "";
        if(timeAnalysisVos.get(position).isOpen() == true){
            shuo = shuo + "开机";
            openBit = 1;
        }else {
            shuo = shuo + "关机";
            openBit = 0;
        }
        if(timeAnalysisVos.get(position).isSingel() == true){
            shuo = shuo + "," + "单次";
            repeatBit = 0;
        }else {
            repeatBit = 1;
        }

        if(timeAnalysisVos.get(position).getWeek1() == 1){
            shuo = shuo + "," + "周一";
        }
        if(timeAnalysisVos.get(position).getWeek2() == 1){
            shuo = shuo + "," + "周二";
        }
        if(timeAnalysisVos.get(position).getWeek3() == 1){
            shuo = shuo + "," + "周三";
        }
        if(timeAnalysisVos.get(position).getWeek4() == 1){
            shuo = shuo + "," + "周四";
        }
        if(timeAnalysisVos.get(position).getWeek5() == 1){
            shuo = shuo + "," + "周五";
        }
        if(timeAnalysisVos.get(position).getWeek6() == 1){
            shuo = shuo + "," + "周六";
        }
        if(timeAnalysisVos.get(position).getWeek7() == 1){
            shuo = shuo + "," + "周日";
        }

        myHolder.shuom.setText(shuo);

        if(timeAnalysisVos.get(position).isUse() == true){
            // The switch is set from isUse on every bind because the holder may last have shown
            // another timer.
            myHolder.switchButton.setChecked(true, false, false);
        }else {
            myHolder.switchButton.setChecked(false, false, false);
        }
        // A new callback is installed on each bind, and it captures this bind's position to look
        // up its item.
        myHolder.switchButton.setOnCheckedChangedCallback(new ISDSwitchButton.OnCheckedChangedCallback() {
            @Override
            public void onCheckedChanged(boolean isChecked, SDSwitchButton isb) {
                KLog.d(""+isChecked+position);
                // Kept on the item, so the next bind of this row shows the switch as tapped.
                timeAnalysisVos.get(position).setUse(isChecked);
                if(isChecked == true){
                    useBit = 1;
                }else {
                    useBit = 0;
                }
                if(timeAnalysisVos.get(position).isOpen() == true){
                    openBit = 1;
                }else {
                    openBit = 0;
                }
                if(timeAnalysisVos.get(position).isSingel() == true){
                    repeatBit = 0;
                }else {
                    repeatBit = 1;
                }

                // The on/off, repeat and in-use bits are prefixed to the fixed 10010 and read in
                // base 2. For example, open, single and checked give 10110010, which is a
                // t_parameter of 178.
                String bitData = "" + openBit + repeatBit + useBit + "10010";
                int t_parameter = Integer.parseInt(bitData,2); //将二进制转换10进制

                // The map holds the item's t_index, t_week, t_temp and t_timing values unchanged,
                // plus the computed t_parameter.
                Map<String, Object> timeCloudMap = new HashMap();
                timeCloudMap.put("t_index", timeAnalysisVos.get(position).getT_index());
                timeCloudMap.put("t_week", timeAnalysisVos.get(position).getT_week());
                timeCloudMap.put("t_temp", timeAnalysisVos.get(position).getT_temp());
                timeCloudMap.put("t_timing", timeAnalysisVos.get(position).getT_timing());
                timeCloudMap.put("t_parameter",t_parameter);

            }
        });
    }

    /**
     * A null list counts as empty, so no rows are bound.
     */
    @Override
    public int getItemCount() {
        // 返回列表数量大小
        return timeAnalysisVos != null ? timeAnalysisVos.size() : 0;
    }

    // 移除一个item
    public void removeItem(int position) {
        // position must lie within the list, or ArrayList.remove throws. The full refresh rebinds
        // every row so that each switch callback captures its shifted position.
        timeAnalysisVos.remove(position);
        notifyDataSetChanged();
    }

    public void updateItemsData(ArrayList<TimeAnalysisVo> timeAnalysisVos) {
        // The adapter keeps the given list itself rather than a copy. null is accepted, since
        // getItemCount treats it as empty.
        this.timeAnalysisVos = timeAnalysisVos;
        notifyDataSetChanged();
    }

}
