/*
 * Base for the SDK's dialogs. The constructor makes a vertical LinearLayout with 40-pixel padding
 * the content view and turns cancelling off. Subclasses build their content with text, input and
 * button, each appending one view at the bottom, so call order is screen order. Because back and
 * outside touches don't close it, every subclass has to offer a button that calls dismiss.
 */
package com.brabevel;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's dialogs: a column of texts, inputs and buttons, built in code.
 */
public class BaseDialog extends Dialog {
    /**
     * The activity is the context for the dialog and for every view; subclasses also use it to
     * finish the game or show toasts.
     */
    protected final Activity activity;
    protected final LinearLayout layout;

    public BaseDialog(Activity activity, int style) {
        super(activity, style);
        this.activity = activity;
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        setContentView(layout);
        // With cancelling off, back presses and outside touches leave the dialog open.
        setCancelable(false);
    }

    /**
     * The view is returned so the caller can change its text later, as LoginDialog does with its
     * agreement line.
     */
    protected TextView text(String content) {
        TextView view = new TextView(activity);
        view.setText(content);
        layout.addView(view);
        return view;
    }

    protected EditText input(String hint) {
        EditText view = new EditText(activity);
        view.setHint(hint);
        layout.addView(view);
        return view;
    }

    protected void button(String label, View.OnClickListener listener) {
        Button view = new Button(activity);
        view.setText(label);
        view.setOnClickListener(listener);
        layout.addView(view);
    }
}
