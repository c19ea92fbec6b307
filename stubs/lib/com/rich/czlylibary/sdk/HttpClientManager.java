// Stand-in for the music SDK's queries: the music service is not reached; a small catalogue of songs and sheets
// stands in for it ("0" is the listener's collection, which adding and cancelling change). The recommended sheet
// runs past one page of 50, so the app's pages 0 and 1 both hold songs. Every query answers on
// the main thread with onStart, onSuccess or onFailed, and onFinish.
package com.rich.czlylibary.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QueryMusicSheetInfo;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SearchSongNewResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpClientManager {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    /** Id, name, singer, album, seconds. */
    private static final List<String[]> SONGS = new ArrayList<>(Arrays.asList(new String[][]{
            {"6001", "晨光", "林一", "四季", "215"},
            {"6002", "远山", "周二", "四季", "248"},
            {"6003", "夜航", "林一", "夜航", "192"},
            {"6004", "海边", "陈三", "夏天", "230"},
            {"6005", "归途", "周二", "归途", "201"},
    }));
    /** Sheet id, type id, title. */
    private static final String[][] SHEETS = {{"1781", "1", "每日推荐"}, {"2001", "2", "轻音乐"}, {"2002", "2", "睡前"}};
    private static final Map<String, List<String>> SHEET_SONGS = new LinkedHashMap<>();

    static {
        SHEET_SONGS.put("1781", new ArrayList<>(Arrays.asList("6001", "6002", "6003", "6004")));
        // Sheet 1781 gains 50 generated songs, 6006 to 6055, after its first four, so it holds 54.
        // A request for songs 51 to 100 returns the last 4.
        for (int i = 6; i <= 55; i++) {
            SONGS.add(new String[]{String.valueOf(6000 + i), "曲目" + i, "群星", "推荐", "200"});
            SHEET_SONGS.get("1781").add(String.valueOf(6000 + i));
        }
        SHEET_SONGS.put("2001", new ArrayList<>(Arrays.asList("6003", "6005")));
        SHEET_SONGS.put("2002", new ArrayList<>(Arrays.asList("6002", "6005")));
        SHEET_SONGS.put("0", new ArrayList<String>());
    }

    public static void findMusicSheet(int typeId, ResultCallback<QueryMusicSheetInfo> callback) {
        JsonArray sheets = new JsonArray();
        for (String[] s : SHEETS) {
            if (s[1].equals(String.valueOf(typeId))) {
                JsonObject sheet = new JsonObject();
                sheet.addProperty("musicSheetId", s[0]);
                sheet.addProperty("typeId", s[1]);
                sheet.addProperty("title", s[2]);
                sheet.addProperty("musicCount", String.valueOf(SHEET_SONGS.get(s[0]).size()));
                sheets.add(sheet);
            }
        }
        answer(callback, result("musicSheetInfos", sheets), QueryMusicSheetInfo.class);
    }

    /** The sheet's songs from start to end, counted from 1. */
    public static void findSongByMusicSheetId(String musicSheetId, String start, String end,
                                              ResultCallback<QuerySheetMusicInfo> callback) {
        List<String> ids = SHEET_SONGS.containsKey(musicSheetId) ? SHEET_SONGS.get(musicSheetId) : new ArrayList<String>();
        JsonArray songs = new JsonArray();
        // A start below 1 yields no songs. An unknown sheet id yields an empty list, not onFailed.
        for (int i = Integer.parseInt(start) - 1; i >= 0 && i < Math.min(ids.size(), Integer.parseInt(end)); i++) {
            songs.add(musicInfo(song(ids.get(i))));
        }
        answer(callback, result("musicInfos", songs), QuerySheetMusicInfo.class);
    }

    /** Songs whose name or singer holds the key, pageSize a page, pages counted from 1. */
    public static void searchMusicByKey(String key, int pageIndex, int pageSize, int searchType, int issemantic,
                                        int isCorrect, ResultCallback<SearchSongNewResult> callback) {
        // searchType, issemantic and isCorrect change nothing here. A song matches when its name
        // or singer contains the key, so an empty key matches all 55 songs.
        List<String[]> found = new ArrayList<>();
        for (String[] s : SONGS) {
            if (s[1].contains(key) || s[2].contains(key)) {
                found.add(s);
            }
        }
        JsonArray songs = new JsonArray();
        // With pageIndex 2 and pageSize 20 over 55 matches, this takes indexes 20 to 39. A
        // pageIndex below 1 gives a negative start and so no songs.
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < Math.min(found.size(), pageIndex * pageSize); i++) {
            String[] s = found.get(i);
            JsonObject song = new JsonObject();
            song.addProperty("name", s[1]);
            song.add("albums", named("name", s[3]));
            song.add("singers", named("name", s[2]));
            song.add("fullSongs", named("copyrightId", s[0]));
            songs.add(song);
        }
        JsonObject data = new JsonObject();
        data.add("result", songs);
        JsonObject searchSong = new JsonObject();
        searchSong.add("data", data);
        answer(callback, result("searchSong", searchSong), SearchSongNewResult.class);
    }

    public static void findMusicInfoByid(String musicId, ResultCallback<MusicinfoResult> callback) {
        String[] s = song(musicId);
        if (s == null) {
            fail(callback, "no such song");
        } else {
            answer(callback, result("musicInfo", musicInfo(s)), MusicinfoResult.class);
        }
    }

    public static void addMusicCollection(List<String> musicIds, String musicSheetId, ResultCallback<Result> callback) {
        List<String> sheet = SHEET_SONGS.get(musicSheetId);
        for (String id : musicIds) {
            // Unknown song ids and ids already in the sheet are skipped without error. An unknown
            // sheet id fails only through collection.
            if (sheet != null && song(id) != null && !sheet.contains(id)) {
                sheet.add(id);
            }
        }
        collection(sheet, callback);
    }

    public static void cancelMusicCollection(List<String> musicIds, String musicSheetId, ResultCallback<Result> callback) {
        List<String> sheet = SHEET_SONGS.get(musicSheetId);
        if (sheet != null) {
            // Adding and cancelling change only this static map, so they are lost when the process
            // ends.
            sheet.removeAll(musicIds);
        }
        collection(sheet, callback);
    }

    private static void collection(List<String> sheet, ResultCallback<Result> callback) {
        if (sheet == null) {
            fail(callback, "no such sheet");
        } else {
            answer(callback, new JsonObject(), Result.class);
        }
    }

    private static String[] song(String id) {
        for (String[] s : SONGS) {
            if (s[0].equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject musicInfo(String[] s) {
        JsonObject info = new JsonObject();
        info.addProperty("musicId", s[0]);
        info.addProperty("musicName", s[1]);
        info.addProperty("singerName", s[2]);
        info.addProperty("albums", s[3]);
        info.addProperty("duration", s[4]);
        return info;
    }

    private static JsonArray named(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject result(String key, com.google.gson.JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static <T> void answer(final ResultCallback<T> callback, JsonObject json, Class<T> type) {
        final T result = GSON.fromJson(json, type);
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }

    private static void fail(final ResultCallback<?> callback, final String msg) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                callback.onFailed("-1", msg);
                callback.onFinish();
            }
        });
    }
}
