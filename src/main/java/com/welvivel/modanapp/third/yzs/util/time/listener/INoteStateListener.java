/*
 * Receives a note together with a state string.
 */
package com.welvivel.modanapp.third.yzs.util.time.listener;

import com.welvivel.modanapp.third.yzs.util.time.bean.NoteInfo;

public interface INoteStateListener {
    void onNoteStateChange(String state, NoteInfo noteInfo);
}
