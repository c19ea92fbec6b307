// Stand-in for the music SDK's queries: the music service cannot be reached here, so every query answers on the main thread onStart, onFailed and onFinish.
package com.rich.czlylibary.sdk;

import android.os.Handler;
import android.os.Looper;

import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QueryMusicSheetInfo;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SearchSongNewResult;

import java.util.List;

public class HttpClientManager {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void findMusicSheet(int typeId, ResultCallback<QueryMusicSheetInfo> callback) {
        fail(callback);
    }

    public static void findSongByMusicSheetId(String musicSheetId, String start, String end,
                                              ResultCallback<QuerySheetMusicInfo> callback) {
        fail(callback);
    }

    public static void searchMusicByKey(String key, int pageIndex, int pageSize, int searchType, int issemantic,
                                        int isCorrect, ResultCallback<SearchSongNewResult> callback) {
        fail(callback);
    }

    public static void findMusicInfoByid(String musicId, ResultCallback<MusicinfoResult> callback) {
        fail(callback);
    }

    public static void addMusicCollection(List<String> musicIds, String musicSheetId, ResultCallback<Result> callback) {
        fail(callback);
    }

    public static void cancelMusicCollection(List<String> musicIds, String musicSheetId, ResultCallback<Result> callback) {
        fail(callback);
    }

    private static void fail(final ResultCallback<?> callback) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                callback.onFailed("-1", "music service not available");
                callback.onFinish();
            }
        });
    }
}
