/*
 * Handles checkbox state changes on the outer view. When the box is checked, it shows the drawable
 * passed in at construction. When unchecked, it falls back to the resource named
 * ump_checkbox_normal. Either way it logs the same event id, with a label that tells which state
 * was chosen.
 */
package com.dallanex.quickpay.layout;

import android.widget.CompoundButton;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.util.ResourceUtil;

class UmpPayElementsInputView$29
  implements CompoundButton.OnCheckedChangeListener
{
  final UmpPayElementsInputView outer;
  final int drawableID;

  UmpPayElementsInputView$29(UmpPayElementsInputView paramUmpPayElementsInputView, int paramInt)
  {
    this.outer = paramUmpPayElementsInputView;
    this.drawableID = paramInt;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // The checked drawable comes from the constructor argument, while the unchecked one is
      // looked up by name on each change.
      this.outer.checkBox.setButtonDrawable(this.drawableID);
      AppInfo.logEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10100018", "同意", false);
    }
    else
    {
      this.outer.checkBox.setButtonDrawable(ResourceUtil.getDrawableId(this.outer.context, "ump_checkbox_normal"));
      AppInfo.logEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10100018", "不同意", false);
    }
  }
}
