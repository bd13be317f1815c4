/*
 * Unpacks .zip or .7z archives bundled in the app's assets into a folder on external storage named
 * after the app label, and gives callers the path of the unpacked result. getExtractedPath unpacks
 * on the calling thread and returns the path at once. submit either delivers the path through
 * CacheTask.setFileName, reports onFailure, or starts an UnzipTask that reports later. The tasks
 * list and pendingTask are shared with UnzipTask, which adds a task when it starts and clears both
 * when it finishes. An archive counts as cached when a path named after its base name exists in
 * the cache directory.
 */
package app.archive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.hu.andun7z.AndUn7z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 压缩文件 缓存管理器
 *
 */
public final class ArchiveCache {
    /**
     * CacheTasks whose UnzipTask has started and not yet finished; submit scans it by file name to
     * spot a repeat request.
     */
    ArrayList<CacheTask> tasks = new ArrayList<CacheTask>();
    /**
     * Holds a repeat request for a file already being unpacked; only one is kept, so a later
     * repeat replaces an earlier one.
     */
    CacheTask pendingTask = null;
    Context context;

    private static ArchiveCache instance;

    private ArchiveCache(Context context) {
        this.context = context;
    }

    /**
     * 检查解压缩目录是否存在
     *
     * @param filename 在 Assets 中的文件名
     * @return 解压缩目录是否存在
     */
    private boolean isCached(String filename) {
        // Example: base name "maps" checks "<external storage>/<app label>/maps".
        String dir = getCacheDir(context) + filename;
        return FileUtils.exists(dir);
    }

    /**
     * The Context from the first call is kept for the life of the instance; Context arguments of
     * later calls are ignored.
     */
    public static ArchiveCache getInstance(Context context) {
        if (instance == null) {
            instance = new ArchiveCache(context);
        }
        return instance;
    }

    // 检查Asset文件是否存在
    private boolean isInAssets(String filename) {
        AssetManager assets = context.getAssets();
        try {
            // Opening and closing a stream is the existence test; any IOException, including a
            // missing asset, yields false.
            assets.open(filename).close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

   public static String getCacheDir(Context context){
         // The path ends with a separator so callers can append a name directly; label "Demo"
         // gives "<external storage>/Demo/".
         String dir_path = Environment.getExternalStorageDirectory() + File.separator + getAppName(context)
                    + File.separator ;
         return dir_path ;
     }

    private static String getAppName(Context context){
        PackageManager packageManager = context.getPackageManager();
        String applicationName;
        try {
            applicationName = packageManager.getApplicationInfo(context.getPackageName(), 0)
                    .loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the text "null" becomes the folder name.
            applicationName = "null";
        }

        return  applicationName ;
    }

    /**
     * 解压assets 的文件，直接释放
     */
    final boolean extractFromAssets(String filename){
        // Copies the asset byte for byte into the cache directory under its own name, then unzips
        // that copy into the cache directory. Returns true only if both steps finish; any
        // exception is logged and gives false, and the copied archive is left beside its contents.
        try {
            InputStream is = context.getAssets().open(filename);

            // 路径
            String path= getCacheDir(context) + filename ;
           //先建立指定文件夹
            File destDir = new File(getCacheDir(context));
            // FileOutputStream does not create parent folders, so the directory must exist first.
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(path) ;
            byte[] buffer = new byte[1024] ;
            int i = 0  ;
            while ((i=is.read(buffer)) != -1){
                fos.write(buffer,0,i);
            }
            is.close();

            // 释放
            fos.flush();
            fos. close();

            // 进行解压
            ZipUtils.unzip(getCacheDir(context) + filename  , getCacheDir(context));
            return true ;
        } catch (Exception e) {
            Log.e("zip", e.getMessage());
            e.printStackTrace();
        }

        return false ;
    }

    /**
     * 获取压缩包 解压之后的路径，必要时先同步解压
     *
     * @param filename 在 Assets 中的文件名
     * @return 如果 Assets 中有该文件，则返回完整路径，否则返回 null；
     */
     public final String getExtractedPath(String filename) {
        // "maps.zip" becomes "maps"; every occurrence is removed, so "a.zip.zip" becomes "a".
        String archiveBasename = filename.replace(".zip", "").replace(".7z", "");
        if (isInAssets(filename)) {
            if (!isCached(archiveBasename)) {
                if (filename == null) {
                    throw new IllegalStateException("task can not be null");
                }
                if (isInAssets(filename) && !isCached(archiveBasename)) {
                    if (filename.contains(".zip")) {
                        extractFromAssets(filename);
                    } else {
                        // Names without ".zip" go to the 7z extractor, targeting the base-name
                        // folder.
                        AndUn7z.extractAsset(context, filename, getCacheDir(context) + archiveBasename);
                    }
                }
            }
            // The path is returned without checking either extractor's result.
            return this.getCacheDir(context) + archiveBasename;
        }
        return null;
    }

    /**
     * 提交一个 CacheTask
     */
    public final void submit(CacheTask task) {
        String filename = task.getFileName();
        if (isInAssets(filename)) {
            boolean found = false ;
            for (int i = 0; i < tasks.size(); ++i) {
                CacheTask cacheTask = tasks.get(i);
                if (cacheTask.getFileName().equals(filename)) {
                    found = true ;
                    break ;
                }
            }

            // A matching file name means an extraction is already running, so this task waits for
            // that result instead of unpacking again.
            if (found) {
                pendingTask = task;
                return;
            }
            // Cached archives are reported synchronously, on the caller's thread.
            if (isCached(task.getBaseName())) {
                task.setFileName(getCacheDir(context) + task.getBaseName());
            } else {
                  if (!isInAssets(task.getFileName())) {
                    task.onFailure();
                } else {

                      if(isCached(task.getBaseName())){
                          task.setFileName(getCacheDir(context) + task.getBaseName());
                      }else{
                          // Unpacking runs in the background; the result arrives later through
                          // UnzipTask.onPostExecute.
                          new UnzipTask(this, task).execute();
                      }

                }
            }
        } else {
            // Files missing from assets fail immediately.
            task.onFailure();
        }
    }
}
