/*
 * Receives an alarm reminder together with a state string.
 */
package com.welvivel.modanapp.third.yzs.util.time.listener;

import com.welvivel.modanapp.third.yzs.util.time.bean.AlarmReminder;

public interface IAlarmStateChangeListener {
    void onAlarmStateChange(String state, AlarmReminder reminder);
}
