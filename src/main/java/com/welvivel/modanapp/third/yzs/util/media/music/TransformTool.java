/*
 * Converts SDK beans into the app's SongInfo and CustomMusicSheetInfo, with one overload per
 * source type, for the transforms in MiguMusicMgr.
 */
package com.welvivel.modanapp.third.yzs.util.media.music;

import android.text.TextUtils;

import com.welvivel.modanapp.third.yzs.util.CheckUtils;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.CustomMusicSheetInfo;
import com.welvivel.modanapp.third.yzs.util.media.music.bean.SongInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicSheetInfo;
import com.rich.czlylibary.bean.SongNew;

/**
 * ***********************************数据转换显示******************************************
 **/
public class TransformTool {
    /**
     * MusicInfo to SongInfo
     **/
    public static SongInfo transTo(MusicInfo musicInfo) {
        // A null musicInfo throws NullPointerException at the first getter; unlike the SongNew
        // overload, this one has no null check.
        SongInfo result = new SongInfo();
        result.setId(musicInfo.getMusicId());
        result.setAlbum(musicInfo.getAlbums());
        double default_v = 0;
        // A missing or empty duration becomes 0; otherwise the string is parsed, so "215" gives
        // 215.0. A non-numeric value throws NumberFormatException to the caller.
        result.setDuration(TextUtils.isEmpty(musicInfo.getDuration()) ? default_v : Double.valueOf(musicInfo.getDuration()));
        result.setArtist(musicInfo.getSingerName());
        result.setImgUrl(musicInfo.getPicUrl());
        result.setTitle(musicInfo.getMusicName());
        result.setLyric(musicInfo.getLrcUrl());
        result.setUrl(musicInfo.getListenUrl());
        return result;
    }

    /**
     * SongNew to SongInfo
     **/
    public static SongInfo transTo(SongNew songNew) {
        if (songNew == null) return null;
        SongInfo result = new SongInfo();
        // Only the first album's name is kept; no albums gives an empty string.
        result.setAlbum(CheckUtils.isEmptyArray(songNew.getAlbums()) ? "" : songNew.getAlbums()[0].getName());
        StringBuilder stringBuilder = new StringBuilder();
        // Singer names are joined with commas and no trailing separator, so singers A and B give
        // "A,B" and an empty array gives "". A null array throws here.
        for (int i = 0; i < songNew.getSingers().length; i++) {
            stringBuilder.append(songNew.getSingers()[i].getName());
            if (i != songNew.getSingers().length - 1)
                stringBuilder.append(",");
        }
        result.setArtist(stringBuilder.toString());
        result.setTitle(songNew.getName());
        result.setId(CheckUtils.isEmptyArray(songNew.getFullSongs()) ? "" : songNew.getFullSongs()[0].getCopyrightId());
        return result;
    }

    /**
     * MusicSheetInfo to CustomMusicSheetInfo
     **/
    public static CustomMusicSheetInfo transTo(MusicSheetInfo musicSheetInfo) {
        // Copies the eleven sheet fields in constructor order; a null sheet throws
        // NullPointerException.
        return new CustomMusicSheetInfo(musicSheetInfo.getMusicSheetId(), musicSheetInfo.getTypeId(), musicSheetInfo.getTitle(), musicSheetInfo.getDescription(), musicSheetInfo.getImgUrl(), musicSheetInfo.getSmallImgUrl(), musicSheetInfo.getAuditionCount(), musicSheetInfo.getMinBpm(), musicSheetInfo.getMaxBpm(), musicSheetInfo.getIsCollection(), musicSheetInfo.getMusicCount());
    }
}
