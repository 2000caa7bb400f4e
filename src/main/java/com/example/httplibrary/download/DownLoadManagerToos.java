/*
 * Downloads a URL into a local file through one shared Retrofit and OkHttp client. It sends an
 * HTTP Range header starting at a caller-given byte offset, so an interrupted download can resume.
 * The observer streams the body into a RandomAccessFile at that offset and reports percent
 * progress through DownLoadCallBack. It then records the byte position reached under the URL key
 * with DownLoadSPUtils. A volatile isStop flag, set through setStop(), breaks the copy loop and is
 * reset to false when each transfer ends.
 */
package com.example.httplibrary.download;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownLoadManagerToos {

    private static DownLoadManagerToos sInstance;

    private static final String TAG = "DownLoadToos";

    /**
     * Volatile so that a setStop() call from another thread is seen by the running copy loop.
     */
    private volatile boolean isStop = false;

    private OkHttpClient okHttpClient;

    private DownloadApi apiService;

    /**
     * Seconds, applied only to the connect timeout; the other OkHttp timeouts keep their defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    public interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> executeDownload(@Header("Range") String range, @Url String url);
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    //加入单例模式
    public static DownLoadManagerToos getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each building an instance.
        if (sInstance == null) {
            synchronized (DownLoadManagerToos.class) {
                if (sInstance == null) {
                    sInstance = new DownLoadManagerToos();
                }
            }
        }
        return sInstance;
    }

    private DownLoadManagerToos() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Retrofit requires a base URL, but a full URL passed through @Url replaces it.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://github.com/")
                .build();
        apiService = retrofit.create(DownloadApi.class);
    }

    /**
     * 数据下载
     *
     * @param startPos
     * @param download_url
     * @param download_file_Name
     * @param download_local_path
     * @param downloadCallback
     */
    public void downloadFile(final Context mContext, final long startPos, final String download_url, final String download_file_Name, final String download_local_path, final DownLoadCallBack downloadCallback) {
        //文件已存在时，请求范围的结束位置取文件长度
        File file = new File(download_local_path, download_file_Name);
        // Builds the end of the Range value: with startPos 500 and an existing 2000-byte file the
        // header is "bytes=500-2000"; with no file it is the open-ended "bytes=500-".
        String sPos;
        if (file.exists()) {
            sPos = "-" + file.length();
        } else {
            sPos = "-";
        }
        // The call adapter comes from create() and no scheduler is applied, so the request and the
        // copy loop run on the thread that calls downloadFile.
        apiService.executeDownload("bytes=" + Long.toString(startPos) + sPos, download_url)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        // Starts at startPos so that progress and the saved offset count the bytes
                        // already on disk.
                        long currentLength = startPos;
                        RandomAccessFile file_raf = null;
                        InputStream is = null;
                        try {
                            byte[] bs = new byte[2048];

                            int len;
                            int progress = 0;

                            //上次通知的进度
                            int point = 0;


                            // Length of this response body only; for a partial response this is
                            // the remaining range, not the whole file.
                            long file_length = value.contentLength();
                            is = value.byteStream();

                            File file = new File(download_local_path, download_file_Name);

                            //检查文件夹是否存在
                            File fileGroup = new File(download_local_path);
                            if (fileGroup.exists() == false) {
                                //创建目录
                                fileGroup.mkdirs();
                            }


                            // In "rwd" mode each write of file content goes to storage
                            // synchronously.
                            file_raf = new RandomAccessFile(file, "rwd");

                            //距离开头的字节处，下载大小设置
                            if (startPos == 0) {
                                // Only a fresh download presizes the file; on resume the existing
                                // length is kept, and it is also the divisor for progress.
                                file_raf.setLength(file_length);
                            }

                            // Places new bytes right after those written by the earlier attempt.
                            file_raf.seek(startPos);

                            while ((len = is.read(bs)) != -1) {
                                // isStop为true 停止下载
                                if (isStop == true) {
                                    // The stop check comes before the write, so the chunk read
                                    // when a stop is seen is neither written nor counted.
                                    break;
                                }
                                file_raf.write(bs, 0, len);

                                //记录已下载数据大小，一定要放在isStop判断过后，直接放在read下面
                                currentLength += len;
                                //进展进度
                                progress = (int) (currentLength * 100 / file_raf.length());
                                // For example, 1024 bytes reached in a 4096-byte file gives 25; a
                                // callback fires only when the percent is above zero and has
                                // changed, so several chunks inside one percent report once.
                                if (progress > 0 && progress != point) {
                                    downloadCallback.onProgress(progress);
                                }
                                point = progress;

                            }

                            //程序正常完成
                            if (isStop == false) {
                                // Reached only when the stream ended on its own, not through a
                                // stop.
                                downloadCallback.onCompleted();
                            }

                        } catch (Exception e) {
                            Log.d(TAG, e.getMessage());
                            // File or stream failures inside the copy loop are reported here; the
                            // finally block still saves the offset and closes the streams.
                            downloadCallback.onError(e.getMessage());
                            e.printStackTrace();
                        } finally {
                            try {
                                //存入SharedPreferences
                                DownLoadSPUtils.save(mContext, download_url, currentLength);

                                if (file_raf != null) {
                                    file_raf.close();
                                }
                                if (is != null) {
                                    is.close();

                                }
                                //已停止下载
                                if (isStop == true) {
                                    downloadCallback.onStop();
                                }
                                // Resetting here keeps one stop request from also cutting off the
                                // next download.
                                isStop = false; //恢复原始状态
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request itself, such as a connection error or a non-2xx
                        // status, arrive here instead of in onNext.
                        downloadCallback.onError(e.toString());
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

}
