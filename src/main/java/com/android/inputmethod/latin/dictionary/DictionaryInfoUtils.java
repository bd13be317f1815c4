/*
 * Finds out where a keyboard dictionary for a language lives and whether the server has a newer
 * one. The places are searched in a fixed order: the extracted archive directory, raw resources in
 * this package, a backup copy under the files root, raw resources of the packages in the
 * multi_language_audio array, and finally downloaded .mp3 files. Local versions are kept in
 * preferences as a JSON array of single-key objects. toJson writes that array, parseDictStatusJson
 * reads it back, and loadDefaultDictConfig seeds it from an asset. getAvailableDictionaries scans
 * the dicts directory and the asset locales, whose names are encoded by encodeToSafeFileName and
 * decodeFromSafeFileName, reads each binary header and keeps one entry per locale, the one with
 * the highest version.
 */
package com.android.inputmethod.latin.dictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;

import app.archive.ArchiveCache;

import com.android.inputmethod.latin.DictFileRef;
import com.android.inputmethod.latin.DictFiles;
import com.android.inputmethod.latin.makedict.BinaryDictIOUtils;
import com.android.inputmethod.latin.makedict.FormatSpec;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.online.domain.DictionaryOnlineEntry;
import com.lantavel.smiley.R;
import com.bralerix.utils.CacheUtils;
import com.bralerix.utils.PackageContextLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Various utility methods for dictionary packs.
 */
public class DictionaryInfoUtils {

    private static final String TAG = DictionaryInfoUtils.class.getSimpleName();
    /**
     * Package of the generated R class; every by-name raw resource lookup that takes no package
     * argument searches this package.
     */
    private static final String resourcePackageName = R.class.getPackage().getName();

    private DictionaryInfoUtils() {
        // This utility class is not publicly instantiable.
    }

    // 状态：0 没有字典，1 已安装无需更新，2 已安装需要更新
    private static int getDictionaryStatus(Context context, String subType, int onlineVersion, String dictPackages[], Map<String, Integer> dictMap) {
        // The first source that has the dictionary decides the result: 0 when none has it, 1 when
        // it is up to date, 2 when the online version is newer. A language with no entry in
        // dictMap counts as version 1, so online version 3 gives 2 while online version 1 gives 1.
        int dictStatus = 0;
        if (isExtractedDictPresent(subType, context)) {
            // 获取内置字典(从解压目录)
            new StringBuilder("词典设置：获取到").append(subType).append("字典，从解压目录");
            Integer localVersion = dictMap.get(subType);
            if (localVersion == null) {
                localVersion = 1;
            }
            dictStatus = localVersion < onlineVersion ? 2 : 1;
        } else if (isResourceDictPresent(context, subType)) {
            new StringBuilder("词典设置：获取到").append(subType).append("字典，从资源");

            // 获取内置字典(从资源目录)
            Integer localVersion = dictMap.get(subType);
            if (localVersion == null) {
                localVersion = 1;
            }
            dictStatus = localVersion < onlineVersion ? 2 : 1;
        } else if (isBackupDictPresent(subType, context)) {
            // 获取内置字典(从备份目录)
            new StringBuilder("词典设置：获取到").append(subType).append("字典，从备份");

            Integer localVersion = dictMap.get(subType);
            if (localVersion == null) {
                localVersion = 1;
            }
            dictStatus = localVersion < onlineVersion ? 2 : 1;
        } else {

            // 从其他安装包中获取字典
            if (dictPackages != null) {
                for (int i = 0; i < dictPackages.length; i++) {
                    if (hasDictInOtherPackage(context, dictPackages[i], subType)) {
                        new StringBuilder("词典设置：获取到").append(subType).append("字典，从其他包");

                        // A copy in another package gives 2 straight away, with no version
                        // comparison.
                        return 2;
                    }
                }
            }
            // 获取下载的字典
            if (isDownloadedDictPresent(subType, context)) {

                Integer localVersion = dictMap.get(subType);
                if (localVersion == null) {
                    localVersion = 1;
                }
                dictStatus = localVersion < onlineVersion ? 2 : 1;
            } else {
                new StringBuilder("词典设置：没找到").append(subType).append("字典");
            }
        }
        // Still 0 only when every source missed.
        return dictStatus;
    }

    /**
     * getIdentifier gives 0 when this package has no raw resource named main.
     */
    public static int getMainDictResId(final Resources resources) {
        return resources.getIdentifier("main", "raw", resourcePackageName);
    }

    public static int getLocaleMainDictResId(final Resources resources, final Locale locale) {
        String wantedDictionaryName;
        int mainDictId;

        // A locale with a country first tries the full lowercased tag, so en_US looks for
        // main_en_us. If that is missing, or the locale has no country, it falls back to the
        // language alone, main_en.
        if (!locale.getCountry().isEmpty()) {
            wantedDictionaryName = "main_" + locale.toString().toLowerCase(Locale.ROOT);
            mainDictId = resources.getIdentifier(wantedDictionaryName, "raw", resourcePackageName);

            if (0 != mainDictId) {
                new StringBuilder("DIctionaryInfoUtils: Try to find main_language_country dictionary. ").append(locale);
                return mainDictId;
            }
        }

        wantedDictionaryName = "main_" + locale.getLanguage();
        mainDictId = resources.getIdentifier(wantedDictionaryName, "raw", resourcePackageName);
        if (0 != mainDictId) {
            new StringBuilder("DIctionaryInfoUtils: Try to find main_language dictionary. ").append(locale);
            return mainDictId;
        }
        // 0 means neither name matched.
        return 0;
    }

    /**
     * Same two-step lookup as getLocaleMainDictResId, but against the named package, and the
     * language is lowercased explicitly.
     */
    public static int getLocaleMainDictResIdInPackage(final Resources resources,
                                                      final Locale locale, String packageName) {
        String wantedDictionaryName;
        int mainDictId;

        if (!locale.getCountry().isEmpty()) {
            wantedDictionaryName = "main_" + locale.toString().toLowerCase(Locale.ROOT);
            mainDictId = resources.getIdentifier(wantedDictionaryName, "raw", packageName);

            if (0 != mainDictId) {
                return mainDictId;
            }
        }

        wantedDictionaryName = "main_" + locale.getLanguage().toLowerCase();
        mainDictId = resources.getIdentifier(wantedDictionaryName, "raw", packageName);
        return 0 == mainDictId ? 0 : mainDictId;
    }

    private static DictionaryInfo buildDictionaryInfo(final DictFileRef dictFileRef) {
        FormatSpec.FileHeader header =
                BinaryDictIOUtils.getDictionaryFileHeaderOrNull(new File(dictFileRef.path),
                        dictFileRef.offset, dictFileRef.length);
        // An unreadable or corrupt file has no header; it gives null, which the scan skips.
        if (header == null) return null;
        final String id = header.getId();
        final String localeStr = header.getLocaleString();
        // The locale is taken from the file header, not from the file or resource name; both
        // callers compare it with the locale they expected.
        final Locale locale = LocaleUtils.toLocale(localeStr);

        final String description = header.getDescription();
        final String rawVersion = header.getVersion();
        // A header without a version gives 0; a non-numeric version throws NumberFormatException,
        // which is not caught here.
        final int version = rawVersion == null ? 0 : Integer.parseInt(rawVersion);
        return new DictionaryInfo(id, locale, description, dictFileRef, version);
    }

    public static FormatSpec.FileHeader readFileHeader(final File file) {
        // Reads the header from the whole file, starting at byte 0.
        return BinaryDictIOUtils.getDictionaryFileHeaderOrNull(file, 0 /* offset */, file.length());
    }

    public static String getTmpDirectory(final Context context) {
        // Only builds the path; the directory is not created here.
        return context.getFilesDir() + File.separator + "tmp";
    }

    public static String encodeToSafeFileName(final String s) {
        // 编码
        StringBuilder sb = new StringBuilder();
        // Walks by code point, so a surrogate pair is encoded as one value. Every code point
        // outside 0-9, A-Z, a-z and _ becomes % followed by six zero-padded lowercase hex digits,
        // which is enough for any code point up to 0x10FFFF. For example, main:en becomes
        // main%00003aen.
        for (int i = 0, len = s.length(); i < len; i = s.offsetByCodePoints(i, 1)) {
            final int codePoint = s.codePointAt(i);
            if ((codePoint < '0' || codePoint > '9')
                    && (codePoint < 'A' || codePoint > 'Z')
                    && (codePoint < 'a' || codePoint > 'z')
                    && codePoint != '_') {
                sb.append(String.format((Locale) null, "%%%1$06x", codePoint));
            } else {
                sb.appendCodePoint(codePoint);
            }
        }
        String fileName = sb.toString();
        return fileName;
    }

    /**
     * Builds the path dicts/<encoded words>/<encoded type> under the files dir. As a side effect
     * it creates the words directory, but not the final file.
     */
    public static String getLocaleDictDirectory(String type, final String words, final Context context) {
        final String typeForId = encodeToSafeFileName(type);
        String directory = ensureLocaleDictDirectory(words, context);
        return directory + File.separator + typeForId;
    }

    public static String getMainDictId(final Locale locale) {
        new StringBuilder("getMainDictId:main:").append(locale.getLanguage());
        // Ids have the form type:words, for example main:fr. isMainDictId and getDictIdType split
        // them on the colon.
        return "main:" + locale.getLanguage();
    }

    // 根据语言获取主词典的路径
    public static String getMainDictPathPrefix(Locale locale, Context context) {
        new StringBuilder().append(CacheUtils.getFilesRoot(context)).append("main_")
                .append(locale.getLanguage().toLowerCase());
        // No separator is added between the files root and the main_ name.
        return CacheUtils.getFilesRoot(context) + "main_" + locale.getLanguage().toLowerCase();
    }

    public static String toJson(Map<String, Integer> maps) {

        // A null or empty map gives an empty string, not an empty array.
        if (maps == null || maps.isEmpty()) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        JsonWriter writer = new JsonWriter(stringWriter);
        try {
            writer.beginArray();
            Set<Map.Entry<String, Integer>> entrySet = maps.entrySet();
            for (Map.Entry mapEntry : entrySet) {
                writer.beginObject();
                // Each entry becomes its own single-key object, in map iteration order, so {en=3,
                // fr=2} gives [{"en":3},{"fr":2}], the form parseDictStatusJson reads.
                writer.name((String) mapEntry.getKey()).value((Integer) mapEntry.getValue());
                writer.endObject();
            }
            writer.endArray();
            return stringWriter.toString();
        } catch (IOException e) {
            // A write failure also gives the empty string.
            return "";
        } finally {
            try {
                writer.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    public static List<DictionaryOnlineEntry> parseOnlineDictionaryList(Context context , String json) {
        List<DictionaryOnlineEntry> dictionaryOnlineEntries=new ArrayList<>();
        // Empty JSON or a missing context gives an empty list, not null.
        if(TextUtils.isEmpty(json) || context==null){
            return dictionaryOnlineEntries;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String dicConfig = EmojiPrefs.getDictionaryConfig(pref);
        // Local versions recorded in preferences, keyed by language code; each online version is
        // compared against these.
        Map<String, Integer> dictMap = parseDictStatusJson(dicConfig);
        String dictPackages[] = context.getResources().getStringArray(R.array.multi_language_audio);
        try {

            // Each element needs all five keys with the right types. The first bad element throws
            // and ends the loop, so entries parsed before it are kept and later ones are dropped.
            JSONArray jsonArray =new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject =jsonArray.getJSONObject(i);
                DictionaryOnlineEntry dictionaryOnlineEntry= new DictionaryOnlineEntry();
                dictionaryOnlineEntry.icon=jsonObject.getString("languageiconurl");
                dictionaryOnlineEntry.lan=jsonObject.getString("language");
                dictionaryOnlineEntry.version=jsonObject.getInt("version");
                dictionaryOnlineEntry.name=jsonObject.getString("dictName");
                dictionaryOnlineEntry.downloadurl=jsonObject.getString("downloadurl");
                // Status is 0, 1 or 2, as returned by getDictionaryStatus.
                dictionaryOnlineEntry.status=getDictionaryStatus(context,dictionaryOnlineEntry.lan,dictionaryOnlineEntry.version,dictPackages,dictMap);
                dictionaryOnlineEntries.add(dictionaryOnlineEntry);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dictionaryOnlineEntries;
    }

    /**
     * Keeps at most one entry per locale. A newer version removes the held entry and is then
     * appended; an equal or older one is discarded. With fr v3 held, fr v2 is dropped and fr v4
     * takes its place.
     */
    private static void addOrReplaceDictionaryInfo(final ArrayList<DictionaryInfo> infos,
                                                   final DictionaryInfo newInfo) {
        final Iterator<DictionaryInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            final DictionaryInfo info = iterator.next();
            if (!info.locale.equals(newInfo.locale)) continue;
            if (newInfo.version > info.version) {  // replace
                iterator.remove();
            } else {
                // Couldn't be added at all
                return;
            }
        }
        infos.add(newInfo);
    }

    private static boolean hasDictInOtherPackage(Context context, String packageName, String subType) {
        PackageContextLoader loader = new PackageContextLoader(context, packageName);
        // If the package's context can't be loaded, the answer is false.
        Context pkgContext = loader.load();
        if (pkgContext != null) {
            Resources res = pkgContext.getResources();
            String pkgName = pkgContext.getPackageName();
            final String wantedDictionaryName;
            final int mainDictId;
            // An empty subType would give the name main_, so it is never looked up.
            if (subType.isEmpty()) {
                mainDictId = 0;
            } else {
                wantedDictionaryName = "main_" + subType;
                mainDictId = res.getIdentifier(wantedDictionaryName, "raw", pkgName);
            }
            if (mainDictId != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the same source order as getDictionaryStatus but only reports whether any source has
     * the dictionary.
     */
    private static boolean isDictAvailable(final Context context, final String subType, final String dictPackages[]) {

        // 获取内置字典(从解压目录)
        if (isExtractedDictPresent(subType, context)) {
            new StringBuilder("词典设置：获取到").append(subType).append("字典，从解压目录");

            return true;
        } else if (isResourceDictPresent(context, subType)) {
            new StringBuilder("词典设置：获取到").append(subType).append("字典，从资源");

            // 获取内置字典(从资源目录)
            return true;
        } else if (isBackupDictPresent(subType, context)) {
            // 获取内置字典(从备份目录)
            new StringBuilder("词典设置：获取到").append(subType).append("字典，从备份");

            return true;
        } else {
            // 从其他安装包中获取字典
            if (dictPackages != null) {
                for (int i = 0; i < dictPackages.length; i++) {
                    if (hasDictInOtherPackage(context, dictPackages[i], subType)) {
                        new StringBuilder("词典设置：获取到").append(subType).append("字典，从其他包");

                        return true;
                    }
                }
            }
            // 获取下载的字典
            if (isDownloadedDictPresent(subType, context)) {
                return true;
            } else {
                new StringBuilder("词典设置：没找到").append(subType).append("字典");
            }
        }
        return false;
    }

    public static boolean isDictionaryNeedingDownload(final String subType, Context context) {

        // An empty subType or a missing context means no download.
        if(TextUtils.isEmpty(subType) || context ==null){
            return false;
        }

        String[] kernelLanguages = context.getResources().getStringArray(R.array.multi_language);
        if(kernelLanguages == null){
            return false;
        }

        String dict = null;

        for (String d : kernelLanguages) {
            // subType matches a listed language when the lowercased subType equals it, or starts
            // with it followed by an underscore. So en_us matches en, but english does not. The
            // array entries themselves are not lowercased.
            if (subType.toLowerCase().equals(d) || (d != null && subType.toLowerCase().length() > d.length() && subType.toLowerCase().substring(0,d.length() + 1).equals(d + "_"))) {
                dict = d;
                break;
            }
        }

        if (dict == null) {
            // 当前用户选择的字典不在关联数组里，不需要再下载了。
            return false;
        }

        // 获取所有字典(包括assert、sd和应用程序目录)
        return !isDictAvailable(context, dict, context.getResources().getStringArray(R.array.multi_language_audio));
    }

    public static int getLocaleVariantDictResId(final Resources resources, final Locale locale) {

        if (resources == null || locale == null) {
            return 0;
        }

        final int mainDictId;

        // The variant resource is main_e_ followed by the language, for example main_e_hi; the
        // country is ignored.
        final String wantedDictionaryName = "main_e_" + locale.getLanguage();
        mainDictId = resources.getIdentifier(wantedDictionaryName, "raw", R.class.getPackage().getName());
        if (0 != mainDictId) {
            return mainDictId;
        } else {
            return 0;
        }
    }

    /*
     *备份路径
     */
    public static String getBackupDictPath(Context context, String url) {
        return CacheUtils.getFilesSubPath(context, url);
    }

    public static String decodeFromSafeFileName(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = s.length(); i < len; i = s.offsetByCodePoints(i, 1)) {
            final int codePoint = s.codePointAt(i);
            if ('%' != codePoint) {
                sb.appendCodePoint(codePoint);
            } else {
                // Each % must be followed by exactly six hex digits, otherwise substring or
                // parseInt throws. i is moved onto the last digit and the loop step moves past it,
                // so main%00003aen decodes to main:en.
                String subString = s.substring(i + 1, i + 1 + 6);
                int subStringReadValue = Integer.parseInt(subString, 16);
                i += 6;
                sb.appendCodePoint(subStringReadValue);
            }
        }
        String fileName = sb.toString();
        return fileName;
    }

    private static String ensureLocaleDictDirectory(final String wordsForId, final Context context) {
        String id = encodeToSafeFileName(wordsForId);

        final String path = getWordListCacheDirectory(context) + File.separator + id;
        final File directory = new File(path);
        // The exists check comes first because mkdirs returns false for a directory that already
        // exists. A failure is only logged, and the path is returned either way.
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e(TAG, "Could not create the directory for locale" + wordsForId);
        }
        return path;
    }

    // 根据语言获取Mp3下载路径
    public static String getDownloadedMp3Path(Locale locale, Context context) {
        // Tried in order: the image directory by language, the cache root by full locale, then the
        // cache root by language. The first file that exists wins, and null means none was found.
        String localMpath = ImageDirectory.getImageDirectory() + "main_" + locale.getLanguage().toLowerCase() + ".mp3";

        if (new File(localMpath).exists()) {
            return localMpath;
        }

        localMpath = CacheUtils.getCacheRoot(context) + "main_" + locale.toString().toLowerCase(Locale.ROOT) + ".mp3";
        if (new File(localMpath).exists()) {
            return localMpath;
        }

        localMpath = CacheUtils.getCacheRoot(context) + "main_" + locale.getLanguage().toLowerCase() + ".mp3";
        if (new File(localMpath).exists()) {
            return localMpath;
        }

        return null;
    }

    public static File[] listCachedDictFiles(final Context context) {
        new StringBuilder(" DictionaryInfoUtils:getCachedDirectoryList list ").append(getWordListCacheDirectory(context));
        // listFiles gives null when the dicts directory is missing or unreadable;
        // getAvailableDictionaries checks for that.
        return new File(getWordListCacheDirectory(context)).listFiles();
    }

    private static String getWordListCacheDirectory(final Context context) {
        new StringBuilder("DictionaryInfoUtils getWordListCacheDirectory :").append(context.getFilesDir())
                .append(File.separator).append("dicts");
        // Only builds the path; ensureLocaleDictDirectory is what creates subdirectories under it.
        return context.getFilesDir() + File.separator + "dicts";
    }

    public static int getHinglishResId(final Resources resources, final Locale locale) {

        if (resources == null || locale == null) {
            return 0;
        }

        final int mainDictId;

        // The locale is only checked for null; the name looked up is the same for every locale.
        final String wantedDictionaryName = "hinglish";
        mainDictId = resources.getIdentifier(wantedDictionaryName, "raw", R.class.getPackage().getName());
        if (0 != mainDictId) {
            return mainDictId;
        } else {
            return 0;
        }
    }

    /*
    *资源路径
    */
    public static String getCacheRootPath(Context context) {
        CacheUtils.getFilesRoot(context);
        String path = CacheUtils.getFilesRoot(context);
        return path;
    }

    public static String readAssetAsString(Context context, String assetName) {
        try (InputStream inputStream = context.getAssets().open(assetName)) {
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            // Reads in 10 KB chunks until end of stream. The bytes are then decoded with the
            // platform default charset.
            byte inputBuff[] = new byte[10240];
            int numRead = 0;
            while (true) {
                numRead = inputStream.read(inputBuff);
                if (numRead == -1) {
                    break;
                }
                arrayOutputStream.write(inputBuff, 0, numRead);
            }
            return arrayOutputStream.toString();
        } catch (IOException e) {
            // A missing asset or read failure gives null.
            e.printStackTrace();
        }
        return null;
    }

    public static String getDictIdType(String id){
        // The id is decoded before splitting and must have exactly two colon-separated parts.
        // main%00003aen gives main, while a:b:c gives null.
        String[] idAry = decodeFromSafeFileName(id).split(":");
        return 2 != idAry.length ? null  : idAry[0];
    }

    // 根据语言获取主词典压缩包解压后的路径
    public static String getMainDictArchivePath(Locale locale, Context context) {

        // Tries the full-locale archive name before the language-only one. A path counts only if
        // it is non-null and the file exists on disk.
        String localMpath = ArchiveCache.getInstance(context).getExtractedPath("main_" + locale.toString().toLowerCase(Locale.ROOT) + ".7z");

        if (localMpath != null && new File(localMpath).exists()) {
            return localMpath;
        }

        localMpath = ArchiveCache.getInstance(context).getExtractedPath("main_" + locale.getLanguage().toLowerCase() + ".7z");

        if (localMpath != null && new File(localMpath).exists()) {
            return localMpath;
        }

        return null;
    }

    private static boolean isExtractedDictPresent(String languageCode, Context context) {
        // The cache dir string and main_ plus the code are joined with no separator added.
        File archiveFile = new File(ArchiveCache.getCacheDir(context) + "main_" + languageCode);
        return archiveFile.exists();
    }

    public static int getMainDictResIdOrZero(final Resources resources, final Locale locale) {
        int resourceId = getLocaleMainDictResId(resources, locale);
        // Passes the lookup result through unchanged; 0 when no resource matched.
        return 0 == resourceId ? 0 : resourceId;
    }


    public static String getHinglishPath(Context context) {
        return CacheUtils.getFilesRoot(context) + "hinglish";
    }

    public static String getEnglishDictPath(Locale locale, Context context) {
        // Same main_e_ naming as getLocaleVariantDictResId, under the files root.
        return CacheUtils.getFilesRoot(context) + "main_e_" + locale.getLanguage();
    }

    private static boolean isResourceDictPresent(Context context, String languageCode) {
        if (context == null || languageCode == null) {
            return false;
        }
        // The language code is used as given, not lowercased.
        final String name = "main_" + languageCode;
        int resId = context.getResources().getIdentifier(name, "raw", resourcePackageName);
        if (resId != 0) {
            return true;
        }
        return false;
    }

    public static boolean isMainDictId(String id) {
        // Expects a decoded id: an encoded name such as main%00003aen has no colon and gives
        // false. That is why getAvailableDictionaries decodes file names first.
        String[] idAry = id.split(":");
        return 2 != idAry.length ? false : "main".equals(idAry[0]);
    }


    private static boolean isBackupDictPresent(String languageCode, Context context) {
        // The backup copy sits directly under the files root, with no extension.
        File archiveFile = new File(CacheUtils.getFilesRoot(context) + "main_" + languageCode);
        new StringBuilder("查看备份字典是否存在 ").append(archiveFile.exists());
        return archiveFile.exists();
    }

    public static ArrayList<DictionaryInfo> getAvailableDictionaries(final Context context) {

        // gather dictionaries cached into app's home
        // search and collect dictionary file directories
        // 搜索收集词典目录

        final ArrayList<DictionaryInfo> availableDictionaries = new ArrayList<>();
        final File[] directoryList = listCachedDictFiles(context);
        if (null != directoryList) {
            for (final File directory : directoryList) {
                // find dictionaries associated with the locale
                final String wordListDir = decodeFromSafeFileName(directory.getName());
                final List<File> dicts = DictFiles.getLocaleFiles(wordListDir, context);

                // find locale in directories with locale matching
                for (final File dict : dicts) {
                    // Only main dictionaries are kept, and only when their header locale equals
                    // the directory's locale.
                    if (isMainDictId(decodeFromSafeFileName(dict.getName()))) {
                        final Locale thisLocale = LocaleUtils.toLocale(wordListDir);
                        final DictFileRef fileRef = DictFileRef.fromFile(dict);
                        final DictionaryInfo info = buildDictionaryInfo(fileRef);
                        if (info != null && info.locale.equals(thisLocale)) {
                            addOrReplaceDictionaryInfo(availableDictionaries, info);
                        }
                    }
                }
            }
        }

        // find locale in assets lists that matches
        final String[] assetsLocalesList = context.getResources().getAssets().getLocales();
        for (final String assetLocale : assetsLocalesList) {
            final Locale thisLocale = LocaleUtils.toLocale(assetLocale);
            final int dictResId = getLocaleMainDictResId(context.getResources(), thisLocale);
            if (dictResId != 0) {
                final DictionaryInfo info = buildDictionaryInfo(DictFiles.openRawResource(context, dictResId));
                // Skips resources whose header is unreadable, has no locale or a locale different
                // from the asset locale.
                if (info == null || info.locale == null || !info.locale.equals(thisLocale)) continue;
                addOrReplaceDictionaryInfo(availableDictionaries, info);
            }
        }
        return availableDictionaries;
    }

    /**
     * Reads the array of objects that toJson writes. An object with several keys adds all of them,
     * and a later duplicate key overwrites an earlier one. A parse error stops reading and returns
     * what was read so far: [{"en":3},{"fr":"x"}] gives {en=3}.
     */
    public static Map<String, Integer> parseDictStatusJson(String json) {
        Map<String, Integer> dictStatusMap = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonReader reader = new JsonReader(new StringReader(json));
                String name;
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        dictStatusMap.put(name, reader.nextInt());
                    }
                    reader.endObject();
                }
                reader.endArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dictStatusMap;
    }

    private static boolean isDownloadedDictPresent(String languageCode, Context context) {
        // Checks the .mp3 in the image directory first, then the same name under the cache root.
        final File mp3file = new File(ImageDirectory.getImageDirectory() + "main_" + languageCode + ".mp3");
        if (mp3file.exists()) {
            return true;
        } else {
            new StringBuilder(" 查看服务器下载字典是否存在 ").append(new File((CacheUtils.getCacheRoot(context) + "main_" + languageCode)).exists());
            return new File(CacheUtils.getCacheRoot(context) + "main_" + languageCode + ".mp3").exists();
        }
    }

    /**
     * Empty input or malformed JSON gives null, while valid JSON without timeStamp gives an empty
     * string, so callers can tell these cases apart.
     */
    public static String getTimeStampFromJson(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                if (jsonObject.has("timeStamp")) {
                    return jsonObject.getString("timeStamp");
                }

                return "";

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void loadDefaultDictConfig(Context context){
        if(context != null){
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String dicConfig = EmojiPrefs.getDictionaryConfig(pref);
            // The asset is copied only when nothing is stored yet, so a saved config is never
            // overwritten here. A missing or empty asset leaves the preference unset.
            if(TextUtils.isEmpty(dicConfig)){
                String newConfig = DictionaryInfoUtils.readAssetAsString(context, "dictionary.conf");
                if (!TextUtils.isEmpty(newConfig)) {
                    EmojiPrefs.setDictionaryConfig(pref, newConfig);
                }
            }
        }
    }
}
