// Stand-in for the HeaderDialog library's HeaderDialog: a plain AlertDialog.Builder (title, message, button);
// the header styling calls keep the chain going but change nothing.
package com.marcoscg.headerdialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * setTitle and setMessage are overridden only so that they return HeaderDialog and the chain can
 * go on to the styling calls.
 */
public class HeaderDialog extends AlertDialog.Builder {

    public HeaderDialog(Activity activity) {
        super(activity);
    }

    @Override
    public HeaderDialog setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public HeaderDialog setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    public HeaderDialog setColor(int color) {
        return this;
    }

    public HeaderDialog setElevation(boolean elevation) {
        return this;
    }

    public HeaderDialog justifyContent(boolean justify) {
        return this;
    }

    public HeaderDialog setTitleColor(int color) {
        return this;
    }

    public HeaderDialog setIconColor(int color) {
        return this;
    }

    public HeaderDialog setTitleGravity(int gravity) {
        return this;
    }

    public HeaderDialog setMessageGravity(int gravity) {
        return this;
    }

    public HeaderDialog setTitleMultiline(boolean multiline) {
        return this;
    }
}
