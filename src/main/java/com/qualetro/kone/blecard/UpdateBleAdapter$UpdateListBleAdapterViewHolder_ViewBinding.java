/*
 * Binds the two TextViews of a card row to a view holder's fields and clears them again. The
 * constructor looks both views up by id in the row view and stores the holder. Calling unbind a
 * second time throws, because the first call has already cleared the holder.
 */
package com.qualetro.kone.blecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualetro.kone.R;

public class UpdateBleAdapter$UpdateListBleAdapterViewHolder_ViewBinding implements Unbinder {
  private UpdateBleAdapter.UpdateListBleAdapterViewHolder target;

  @UiThread
  public UpdateBleAdapter$UpdateListBleAdapterViewHolder_ViewBinding(UpdateBleAdapter.UpdateListBleAdapterViewHolder target, View source) {
    this.target = target;

    target.macItem = Utils.findRequiredViewAsType(source, R.id.bleCardMac, "field 'macItem'", TextView.class);
    target.statusItem = Utils.findRequiredViewAsType(source, R.id.bleCardStatus, "field 'statusItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateBleAdapter.UpdateListBleAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is nulled before its fields are cleared, so any later unbind call fails the check
    // above instead of running again.
    this.target = null;

    target.macItem = null;
    target.statusItem = null;
  }
}
