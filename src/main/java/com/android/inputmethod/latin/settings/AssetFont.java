/*
 * Records a .ttf asset found in another package, with that package and its app name, for
 * FontLoadTask to turn into a FontItem.
 */
package com.android.inputmethod.latin.settings;

final class AssetFont
{
    final FontLoadTask loader;
    String packageName;
    String appName;
    String fileName;

    AssetFont(FontLoadTask task, String packageName, String appName, String fileName)
    {
        this.loader = task;
        this.packageName = packageName;
        this.appName = appName;
        this.fileName = fileName;
    }

}
