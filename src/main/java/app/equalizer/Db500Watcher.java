/*
 * Normalizes the 500 Hz threshold field after each edit and copies its value into the threshold
 * set of the ear the fragment has selected. Empty text becomes "0", a reading above fragment.maxDb
 * becomes Constants.DEFAULT_MAX_TEXT, and multi-digit text reading below 10 is reparsed to drop
 * leading zeros. Each setText fires this watcher again on the new text before the outer call
 * stores the value.
 */
package app.equalizer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.rating.Constants;
import app.util.ViewUtils;

/**
 * Validates the 500 Hz field and stores its value for the selected ear.
 */
public final class Db500Watcher implements TextWatcher {
    /**
     * The fields of this fragment are read on every edit, so threshold sets swapped in later are
     * picked up.
     */
    public final ManualInputFragment fragment;

    @Override
    public void afterTextChanged(Editable it) {
        if (((EditText) fragment.findCachedView(app.viewids.ViewIds.db500)).getText().toString().isEmpty()) {
            EditText editText = (EditText)fragment.findCachedView(app.viewids.ViewIds.db500);
            editText.setText("0");
            // setText puts the cursor at the start; this moves it after the digits so typing
            // continues there.
            ViewUtils.setCursorToEnd((EditText) fragment.findCachedView(
                    app.viewids.ViewIds.db500), "db500", editText);
        } else if (ViewUtils.readDb((EditText) fragment.findCachedView(
                app.viewids.ViewIds.db500), "db500") > fragment.maxDb) {
            EditText editText = (EditText)fragment.findCachedView(app.viewids.ViewIds.db500);
            // The test is strict, so a reading equal to maxDb is kept.
            editText.setText(Constants.DEFAULT_MAX_TEXT);
            ViewUtils.setCursorToEnd((EditText) fragment.findCachedView(
                    app.viewids.ViewIds.db500), "db500", editText);
        } else {
            EditText current = (EditText)fragment.findCachedView(app.viewids.ViewIds.db500);
            // Throws, naming db500, if the view lookup returned null.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(current, "db500");
            // Strip leading zeros from a multi-digit value below 10.
            if (current.getText().toString().length() > 1 && ViewUtils.readDb((EditText) fragment.findCachedView(app.viewids.ViewIds.db500), "db500") < 10) {
                EditText editText = (EditText) fragment.findCachedView(app.viewids.ViewIds.db500);
                EditText source = (EditText)fragment.findCachedView(app.viewids.ViewIds.db500);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(source, "db500");
                // Integer.parseInt("00") gives 0, so "00" is rewritten as "0".
                editText.setText(String.valueOf(Integer.parseInt(source.getText().toString())));
                ViewUtils.setCursorToEnd((EditText) fragment.findCachedView(
                        app.viewids.ViewIds.db500), "db500", editText);
            }
        }

        // Reached from every branch; the field is read again after any rewrite.
        if (fragment.leftEarSelected) {
            fragment.leftLevels.threshold500 = ViewUtils.readDb((EditText) fragment.
                            findCachedView(app.viewids.ViewIds.db500),
                    "db500");
        } else {
            fragment.rightLevels.threshold500 = ViewUtils.readDb(
                    (EditText) fragment.findCachedView(
                            app.viewids.ViewIds.db500),
                    "db500");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    /**
     * ManualInputFragment.onViewCreated attaches one instance to the 500 Hz field.
     */
    public Db500Watcher(ManualInputFragment manualInputFragment) {
        this.fragment = manualInputFragment;
    }
}
