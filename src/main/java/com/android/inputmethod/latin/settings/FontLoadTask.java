/*
 * Gathers selectable fonts off the UI thread: first fonts described by .meta JSON files in the
 * font cache folder, then .ttf files in the fonts assets of each package FontListKeeper reports.
 * While building the list it finds the position of the font matching the given package and font
 * name and reports it through onFontIndexFound on the worker thread. onPostExecute then hands the
 * whole list to onFontsLoaded on the UI thread, so the index arrives before the list. A meta file
 * or package that fails to read or parse is printed and skipped.
 */
package com.android.inputmethod.latin.settings;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bralerix.font.FontItem;
import com.bralerix.font.FontListKeeper;
import com.bralerix.theme.ThemeSettings;
import com.bralerix.utils.CacheUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontLoadTask extends AsyncTask
{
    private Activity activity;
    private FontLoadListener listener;
    /**
     * Package and font name of the saved font; both must be non-null for any item to match.
     */
    private String packageName;
    private String fontName;

    public FontLoadTask(Activity activity, FontLoadListener listener, String packageName, String fontName)
    {
        synchronized (this)
        {
            this.activity = activity;
            this.listener = listener;
            this.packageName = packageName;
            this.fontName = fontName;
        }
    }


    /**
     * Returns meta-file fonts first, then asset fonts in package order; onFontIndexFound reports
     * positions in this list.
     */
    private List<FontItem> loadFonts()
    {
        List<FontItem> fonts = new ArrayList<>();
        List<AssetFont> assetFonts = new ArrayList<>();

        for (File f : CacheUtils.listFiles("sdcard/font/", ".meta"))
        {
            try
            {
                FileInputStream fIn = new FileInputStream(f);
                InputStreamReader isr = new InputStreamReader(fIn);
                BufferedReader buffreader = new BufferedReader(isr);
                // Lines are concatenated without line breaks; JSON needs no whitespace between
                // tokens.
                String readString = "";
                String line = buffreader.readLine();

                while (line != null)
                {
                    readString += line;
                    line = buffreader.readLine();
                }
                fIn.close();
                JSONObject json = new JSONObject(readString);
                // A missing key throws JSONException and skips this file; empty values skip it
                // below.
                String fontName =json.getString("name");
                String fontPath=json.getString("enLocalPath");
                if (!TextUtils.isEmpty(fontName) && !TextUtils.isEmpty(fontPath))
                {
                    // These fonts carry this app's package name, so a saved font from a meta file
                    // matches against the activity's package.
                    FontItem fontItem=new FontItem(fontName,fontPath,"hiFont",activity.getPackageName(),false);
                    fonts.add(fontItem);
                }
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            } catch (JSONException e)
            {
                e.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            }

        }


        ArrayList<String> packageList = null;
        // Polls up to 10 times with 100 ms sleeps, so about one second passes before the load goes
        // on with no asset fonts.
        for (int i = 0; i < 10; i++)
        {
            packageList = FontListKeeper.getInstance(activity).getFontPackages();
            if (packageList == null)
            {
                try
                {
                    Thread.sleep(100);
                } catch (Exception e)
                {
                }
            } else
            {
                break;
            }
        }
        if (packageList != null)
        {
            for (String pack : packageList)
            {
                try
                {
                    // CONTEXT_IGNORE_SECURITY lets a context be made for another package so its
                    // assets can be read; an uninstalled package throws NameNotFoundException and
                    // is skipped.
                    Context remoteContext = activity.createPackageContext(pack, Context.CONTEXT_IGNORE_SECURITY);
                    String[] list = remoteContext.getAssets().list("fonts");
                    String appName = ThemeSettings.getAppName(remoteContext);
                    for (String fileName : list)
                    {
                        if (fileName.endsWith(".ttf"))
                        {
                            assetFonts.add(new AssetFont(this, pack, appName, fileName));
                        }
                    }
                } catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        for (AssetFont assetFont : assetFonts)
        {
            // E.g. "Sans.ttf" gives path "fonts/Sans.ttf", relative to the package's assets, and
            // name "Sans"; replace removes every ".ttf" in the name, not only the suffix.
            String path = "fonts/" + assetFont.fileName;
            String name = assetFont.fileName.replace(".ttf", "");
            FontItem appFont = new FontItem(name, path, assetFont.appName, assetFont.packageName, true);

            fonts.add(appFont);
        }
        int size = fonts.size();
        int fontIndex = -1;

        // The loop does not stop at a match, so with duplicates the last matching position wins;
        // -1 means no match.
        for (int i = 0; i < size; i++)
        {
            FontItem item = fonts.get(i);
            if (packageName != null && fontName != null && packageName.equals(item.packageName) && fontName.equals(item.fontName))
            {
                fontIndex = i;
            }
        }

        // Runs on the worker thread, before the list reaches onPostExecute.
        this.listener.onFontIndexFound(fontIndex);
        return fonts;

    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params are not read; all inputs come from the constructor.
        return this.loadFonts();
    }

    /**
     * If the method {@link FontLoadTask#doInBackground(Object[])} finished without a {@link Throwable} being thrown this
     * is invoked on the GUI thread.
     *
     * @param result Result returned from the {@link FontLoadTask#doInBackground(Object[])} for you to do GUI work with.
     */
    @Override
    protected final void onPostExecute(Object result) {
        List loadedFonts = (List)result;
        this.listener.onFontsLoaded(loadedFonts);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

}
