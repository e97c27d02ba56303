/*
 * No-op listener that showTwoButtonDialog substitutes when no positive listener is given.
 */
package com.prirotra.util;

import android.content.DialogInterface;

final class DefaultPositiveListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
