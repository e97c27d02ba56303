package com.prirotra.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A second watcher with the same effect as the first, attached to another field, so the title
 * follows both inputs.
 */
class PublishSupplySecondTextWatcher implements TextWatcher {
    final PublishSupplyInfoActivity activity;

    PublishSupplySecondTextWatcher(PublishSupplyInfoActivity publishSupplyInfoActivity) {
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
