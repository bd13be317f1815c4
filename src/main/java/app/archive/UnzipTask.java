/*
 * Runs one CacheTask's extraction on a background thread and reports the outcome on the main
 * thread. onPreExecute registers the task in the cache's tasks list so submit can detect repeats.
 * doInBackground chooses the zip or 7z extractor. onPostExecute sends the unpacked directory path,
 * or a failure, to the task and to any pendingTask, then unregisters both.
 */
package app.archive;

import android.os.AsyncTask;

import com.hu.andun7z.AndUn7z;

final class UnzipTask extends AsyncTask {
    protected CacheTask task;

    final ArchiveCache cache;

    public UnzipTask(ArchiveCache cache, CacheTask task) {
        super();
        this.cache = cache;
        this.task = task;
    }

    protected final Object doInBackground(Object params[])
    {
        boolean result ;

        // Any name containing ".zip" takes the zip route; every other name is treated as 7z.
        if(this.task.getFileName().contains(".zip")){
          result = cache.extractFromAssets(this.task.getFileName());
        }else{
            result = AndUn7z.extractAsset(cache.context, this.task.getFileName() ,cache.getCacheDir(cache.context) + this.task.getBaseName());

        }

        return Boolean.valueOf(result);
    }

    protected final void onPostExecute(Object result)
    {
        if(((Boolean)result).booleanValue()){
            task.setFileName(cache.getCacheDir(cache.context) + this.task.getBaseName());
            if(cache.pendingTask != null)
                cache.pendingTask.setFileName(cache.getCacheDir(cache.context) + this.task.getBaseName());
        }else{
            task.onFailure();    // 调用失败事件
            if(cache.pendingTask != null)
                cache.pendingTask.onFailure();
        }
        // Cleanup runs after success and failure alike, so a later submit for the same file starts
        // a fresh extraction.
        cache.tasks.remove(this.task);
        cache.pendingTask = null;
    }

    protected final void onPreExecute()
    {
        cache.tasks.add(task);
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object params[])
    {
        Integer values[] = (Integer[]) params;
        super.onProgressUpdate(values);
        int progress[] = new int[1];
        progress[0] = values[0].intValue();
        if(cache.pendingTask != null)
        {
            int pendingProgress[] = new int[1];
            pendingProgress[0] = values[0].intValue();
        }
    }
}
