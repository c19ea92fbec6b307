// Stand-in for BaseLibrary's DownloadUtil: downloads a file with OkHttp on a background thread.
package talex.zsw.baselibrary.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnDownListener {
        void onDownSuc();

        void onDownFail();
    }

    /** Saves url as dir/fileName; the listener is called on the download thread. */
    public static void downFile(String url, final String fileName, final String dir, final OnDownListener listener) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    new File(dir).mkdirs();
                    try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        out.write(response.body().bytes());
                    }
                } catch (IOException e) {
                    listener.onDownFail();
                    return;
                } finally {
                    response.close();
                }
                listener.onDownSuc();
            }
        });
    }
}
