package com.xy.group.view;

import android.app.Activity;
import android.content.Context;

import com.brabevel.BaseDialog;
import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * The XY SDK's dialogs, on the style common_dialog.
 */
public class XYDialog extends BaseDialog {

    protected XYDialog(Context context) {
        super((Activity) context, MappingDerUtil.getResource(context, "style", "common_dialog"));
    }
}
