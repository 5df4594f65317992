/*
 * Test helpers that drive SDK dialogs under Robolectric. waitFor pumps the main looper until a
 * condition holds, and dialogWith waits for a matching dialog. click, type and texts walk the
 * dialog's view tree through collect. clickTrappingExit turns System.exit into a returned status,
 * and reset sets named static fields to null between tests.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the SDK as a player would: waits for replies on the main looper and uses the dialogs. */
public final class Sdk {
    private Sdk() {
    }

    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock limit of 30 seconds; past it, the wait fails the test instead of hanging.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Running queued main-looper work on each round lets replies posted from background
            // threads reach their callbacks, and the short sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The newest dialog showing, once one whose text contains the given words shows. */
    public static Dialog dialogWith(String words) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog).toString().contains(words);
        });
        // Read again after the wait; it is the dialog the condition matched unless a newer one
        // showed in between.
        return ShadowDialog.getLatestDialog();
    }

    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts, null);
        return texts;
    }

    public static void click(Dialog dialog, String label) {
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), new ArrayList<>(), views);
        for (View view : views) {
            // Matches only Buttons whose text equals the label exactly, and clicks the first match
            // in depth-first order.
            if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + texts(dialog));
    }

    public static void type(Dialog dialog, String... values) {
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), new ArrayList<>(), views);
        int i = 0;
        for (View view : views) {
            // Fills EditTexts in view-tree order with the values in turn. More fields than values
            // throws ArrayIndexOutOfBoundsException, and extra values are ignored.
            if (view instanceof EditText) ((EditText) view).setText(values[i++]);
        }
    }

    /**
     * Depth-first walk from the given view. views may be null when only texts are wanted. Every
     * TextView adds its text, including Buttons and EditTexts.
     */
    private static void collect(View view, List<String> texts, List<View> views) {
        if (views != null) views.add(view);
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }

    /** Clicks a button whose action ends the process, catching System.exit; returns its status. */
    public static int clickTrappingExit(Dialog dialog, String label) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops the exit and carries the status out as the exception
                // message, which the catch below parses back into an int.
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            click(dialog, label);
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            return Integer.parseInt(e.getMessage());
        } finally {
            // Restored in every case, so later tests run under the previous security manager.
            System.setSecurityManager(before);
        }
    }

    /** Clears the static fields ("class#field") a test left behind, so the next one starts as a new process would. */
    public static void reset(String... fields) throws Exception {
        for (String name : fields) {
            // Splits the name at the first '#'. set(null, null) works only on static fields,
            // because it passes no instance, and it throws for a primitive field.
            Field field = Class.forName(name.substring(0, name.indexOf('#'))).getDeclaredField(name.substring(name.indexOf('#') + 1));
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
