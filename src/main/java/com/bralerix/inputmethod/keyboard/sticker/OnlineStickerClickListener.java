/*
 * Handles taps on online pack rows in one of three ways, chosen from the entry in the row's
 * OnlineStickerHolder. The id -1 entry hides the keyboard window and opens NavigationActivity on
 * its "sticker" fragment. A pack with status 5 whose local directory exists opens in place through
 * the owner's path listener. Any other pack opens StickerOnlineDetailActivity with the entry as
 * the "sticker_data" extra.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.StickerOnlineDetailActivity;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.model.sticker.StickerOnLineEntry;

import java.io.File;
import java.util.HashMap;

final class OnlineStickerClickListener
        implements View.OnClickListener {
    final OnlineStickerView owner;

    OnlineStickerClickListener(OnlineStickerView paramOnlineStickerView) {
        this.owner = paramOnlineStickerView;
    }

    @Override
    public final void onClick(View paramView) {
        OnlineStickerHolder onlineStickerHolder = (OnlineStickerHolder) paramView.getTag();
        if (null != onlineStickerHolder) {
            StickerOnLineEntry stickerOnLineEntry = onlineStickerHolder.getEntry();
            // Concatenating with an empty string turns a null name into "null" in the logged map
            // instead of failing.
            HashMap localHashMap = new HashMap();
            localHashMap.put("n", "" + stickerOnLineEntry.stickerName);
            localHashMap.put("id", "" + stickerOnLineEntry.id);
            // id -1 marks the trailing entry that opens the sticker page of the app
            if (stickerOnLineEntry.id == -1) {
                // Without a running LatinIME instance the tap does nothing at all, not even
                // logging.
                if (null != LatinIME.instance) {
                    LatinIME.instance.hideWindow();
                    Intent intent = new Intent();
                    intent.setClass(owner.context, NavigationActivity.class);
                    // NEW_TASK is needed to start an activity from a context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("currentFragment", "sticker");
                    owner.context.startActivity(intent);
                    owner.getContext();
                    EventLogger.logEvent();
                }
            } else if ((stickerOnLineEntry.status == 5) && (!TextUtils.isEmpty(stickerOnLineEntry.localDirPath)) && (new File(stickerOnLineEntry.localDirPath).exists())) {
                owner.listener.onPathResolved(stickerOnLineEntry.localDirPath, stickerOnLineEntry.stickerName);
                owner.getContext();
                EventLogger.logEvent(localHashMap);
            } else {
                Intent localIntent = new Intent();
                localIntent.setClass(owner.context, StickerOnlineDetailActivity.class);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                localIntent.putExtra("sticker_data", stickerOnLineEntry);
                owner.context.startActivity(localIntent);
                owner.getContext();
                EventLogger.logEvent(localHashMap);
            }
        }
    }
}
