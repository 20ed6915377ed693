/*
 * Normalises the text of a ManualInputFragment's db2000 field after every edit, then copies the
 * result into threshold2000 of the ear being edited. Empty text becomes "0". A value above the
 * fragment's maxDb is replaced by Constants.DEFAULT_MAX_TEXT. A value below 10 with more than one
 * character is rewritten through Integer.parseInt. After each rewrite the cursor moves to the end
 * of the field. The field is looked up again through findCachedView on every access.
 * leftEarSelected decides whether leftLevels or rightLevels receives the value.
 */
package app.equalizer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.rating.Constants;
import app.viewids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;

public final class Db2000Watcher implements TextWatcher {
    public final ManualInputFragment fragment;

    public Db2000Watcher(ManualInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText field = (EditText) this.fragment.findCachedView(ViewIds.db2000);
        Intrinsics.checkNotNullExpressionValue(field, "db2000");
        CharSequence text = field.getText();
        Intrinsics.checkNotNullExpressionValue(text, "db2000.text");
        // The length check comes first, so readDb is reached only when the field holds text.
        if (text.length() > 0) {
            if (ViewUtils.readDb((EditText) this.fragment.findCachedView(ViewIds.db2000), "db2000") > this.fragment.maxDb) {
                EditText maxField = (EditText) this.fragment.findCachedView(ViewIds.db2000);
                maxField.setText(Constants.DEFAULT_MAX_TEXT);
                EditText cursorField = (EditText) this.fragment.findCachedView(ViewIds.db2000);
                ViewUtils.setCursorToEnd((EditText) this.fragment.findCachedView(ViewIds.db2000), "db2000", cursorField);
            } else {
                EditText current = (EditText) this.fragment.findCachedView(ViewIds.db2000);
                Intrinsics.checkNotNullExpressionValue(current, "db2000");
                // This drops leading zeros. If readDb gives 7 for "07", parseInt turns the text
                // into "7". A lone "0" has length 1 and stays as it is.
                if (current.getText().toString().length() > 1 && ViewUtils.readDb((EditText) this.fragment.findCachedView(ViewIds.db2000), "db2000") < 10) {
                    EditText target = (EditText) this.fragment.findCachedView(ViewIds.db2000);
                    EditText source = (EditText) this.fragment.findCachedView(ViewIds.db2000);
                    Intrinsics.checkNotNullExpressionValue(source, "db2000");
                    target.setText(String.valueOf(Integer.parseInt(source.getText().toString())));
                    EditText cursorField = (EditText) this.fragment.findCachedView(ViewIds.db2000);
                    ViewUtils.setCursorToEnd((EditText) this.fragment.findCachedView(ViewIds.db2000), "db2000", cursorField);
                }
            }
        } else {
            ((EditText) this.fragment.findCachedView(ViewIds.db2000)).setText("0");
            EditText cursorField = (EditText) this.fragment.findCachedView(ViewIds.db2000);
            ViewUtils.setCursorToEnd((EditText) this.fragment.findCachedView(ViewIds.db2000), "db2000", cursorField);
        }

        // The value is read back after any rewrite above, so the stored threshold matches what the
        // field now shows.
        if (this.fragment.leftEarSelected) {
            this.fragment.leftLevels.threshold2000 = ViewUtils.readDb((EditText) this.fragment.findCachedView(ViewIds.db2000), "db2000");
        } else {
            this.fragment.rightLevels.threshold2000 = ViewUtils.readDb((EditText) this.fragment.findCachedView(ViewIds.db2000), "db2000");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
