package com.prirotra.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Has the same effect as the fee watcher, but is attached to the area field, so the title
 * follows both inputs.
 */
class PublishSupplyAreaTextWatcher implements TextWatcher {
    final PublishSupplyInfoActivity activity;

    PublishSupplyAreaTextWatcher(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also fires when the text is set from code. A filled-in area therefore refreshes the
        // title too.
        this.activity.refreshTitle();
    }
}
