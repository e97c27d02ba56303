/*
 * Click handler that unchecks its toggle button. It then removes its stored value from the path
 * list of the activity reached through the parent PhotoSelectListener.
 */
package com.prirotra.android;

import android.view.View;
import android.widget.ToggleButton;

class ToggleItemClickListener implements View.OnClickListener
{

  final PhotoSelectListener parent;

  final ToggleButton toggleButton;

  final String value;

  ToggleItemClickListener(PhotoSelectListener parent, ToggleButton toggleButton, String value)
  {
    this.parent = parent;
    this.toggleButton = toggleButton;
    this.value = value;
  }

  @Override
  public void onClick(View v)
  {
    toggleButton.setChecked(false);// 关闭选择状态
    parent.activity.removePath(value);
  }
}
