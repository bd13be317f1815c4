package com.lantavel.smiley;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the Android system does that Robolectric's host leaves out (robolectric.properties names
 * this shadow): it lists the input methods the manifest declares, parsed from their meta-data, and
 * enables implicitly the subtypes of the device's language (else the first), as the system's
 * input method service does.
 */
@Implements(InputMethodManager.class)
public class KeyboardHostShadow extends ShadowInputMethodManager {

    @Implementation
    protected List<InputMethodInfo> getInputMethodList() {
        Context context = RuntimeEnvironment.getApplication();
        // Only this package's services that take the "android.view.InputMethod" action count.
        Intent intent = new Intent("android.view.InputMethod").setPackage(context.getPackageName());
        List<InputMethodInfo> list = new ArrayList<InputMethodInfo>();
        // 128 is PackageManager.GET_META_DATA; InputMethodInfo reads the method's subtypes from
        // that meta-data.
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(intent, 128)) {
            try {
                list.add(new InputMethodInfo(context, service));
            } catch (Exception e) {
                // A method whose description can't be read fails the test at once rather than
                // dropping out of the list.
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    @Implementation
    protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo info,
            boolean allowsImplicitlySelectedSubtypes) {
        List<InputMethodSubtype> enabled = new ArrayList<InputMethodSubtype>();
        String language = Locale.getDefault().getLanguage();
        for (int i = 0; i < info.getSubtypeCount(); i++) {
            // A prefix match: language "en" enables "en_US" and "en_GB" alike.
            if (info.getSubtypeAt(i).getLocale().startsWith(language)) {
                enabled.add(info.getSubtypeAt(i));
            }
        }
        // With no match the first subtype is enabled; a method with no subtypes gets an empty
        // list.
        if (enabled.isEmpty() && info.getSubtypeCount() > 0) {
            enabled.add(info.getSubtypeAt(0));
        }
        return enabled;
    }
}
