/*
 * Text watcher that asks PublishSupplyInfoActivity to refresh its title after each change to the
 * field it is attached to. Its before and during callbacks are left empty.
 */
package com.prirotra.android;

import android.text.Editable;
import android.text.TextWatcher;

class PublishSupplyFeeTextWatcher implements TextWatcher {
    final PublishSupplyInfoActivity activity;

    PublishSupplyFeeTextWatcher(PublishSupplyInfoActivity publishSupplyInfoActivity) {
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
        this.activity.refreshTitle();
    }
}
