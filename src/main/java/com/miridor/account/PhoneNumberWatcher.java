/*
 * Formats phone-number input in an EditText as groups of 3, 4 and 4 digits, and limits the digits
 * to 11. The constructor registers the watcher on the field. beforeTextChanged records the old
 * length. afterTextChanged rewrites the text and uses that length to move the cursor.
 * onTextChanged switches the font from an asset when there is text and back to the default when
 * the field is empty.
 */
package com.miridor.account;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberWatcher implements TextWatcher {
    private final EditText editText;
    private int beforeLength;
    /**
     * Guards afterTextChanged against running again while it is already rewriting the text.
     */
    private boolean isFormatting;

    public PhoneNumberWatcher(EditText editText){
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() > 0) {
            editText.setTypeface(Typeface.createFromAsset(editText.getContext().getAssets(), "fonts/D-DINExp.otf"));
        } else {
            editText.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        isFormatting = true;
        // 去掉所有空格
        String rawText = s.toString().replaceAll("\\s", "");

        // 限制最多输入 11 位
        if (rawText.length() > 11) {
            rawText = rawText.substring(0, 11);
        }

        // 插入空格：第 3 位后和第 7 位后
        StringBuilder formatted = new StringBuilder();
        // A space goes before the characters at index 3 and 7, so "13812345678" becomes "138 1234
        // 5678".
        for (int i = 0; i < rawText.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(" ");
            }
            formatted.append(rawText.charAt(i));
        }

        int selection = editText.getSelectionStart();
        // The watcher is removed around setText so that the rewrite does not trigger these
        // callbacks again.
        editText.removeTextChangedListener(this);
        editText.setText(formatted.toString());

        // The cursor moves by the change in total length. For example, typing "5" at the end of
        // "138 1234" (old length 8) gives selection 9 and "138 1234 5" (length 10), so 9+2=11.
        // This is clamped to 10.
        int newPos = selection + (formatted.length() - beforeLength);
        newPos = newPos > formatted.length() ? formatted.length() : newPos;
        newPos = newPos < 0 ? 0 : newPos;
        editText.setSelection(newPos);
        editText.addTextChangedListener(this);

        isFormatting = false;
    }
}
