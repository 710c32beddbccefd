/*
 * Binds the seven row views of a FeastDateAdapter.ViewHolder from an inflated row and later clears
 * them. The constructor looks up each id in the source view and casts it to the field's type. A
 * missing id or a view of another class makes ButterKnife's Utils throw. unbind nulls every field
 * so the holder stops holding the views.
 */
package com.drarovio.publish.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.publish.R;

public class FeastDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeastDateAdapter.ViewHolder target;

  @UiThread
  public FeastDateAdapter$ViewHolder_ViewBinding(FeastDateAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when this id is missing or has the
    // wrong class.
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
    target.itemMorning = Utils.findRequiredViewAsType(source, R.id.item_morning, "field 'itemMorning'", CheckBox.class);
    target.itemNoon = Utils.findRequiredViewAsType(source, R.id.item_noon, "field 'itemNoon'", CheckBox.class);
    target.itemNight = Utils.findRequiredViewAsType(source, R.id.item_night, "field 'itemNight'", CheckBox.class);
    target.itemMealTimes = Utils.findRequiredViewAsType(source, R.id.item_mealTimes, "field 'itemMealTimes'", TextView.class);
    target.itemDeskCount = Utils.findRequiredViewAsType(source, R.id.item_deskCount, "field 'itemDeskCount'", EditText.class);
    target.itemPeopleCount = Utils.findRequiredViewAsType(source, R.id.item_peopleCount, "field 'itemPeopleCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeastDateAdapter.ViewHolder target = this.target;
    // The target doubles as the bound flag. It is cleared before the fields are, so a second
    // unbind on the same binding fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDate = null;
    target.itemMorning = null;
    target.itemNoon = null;
    target.itemNight = null;
    target.itemMealTimes = null;
    target.itemDeskCount = null;
    target.itemPeopleCount = null;
  }
}
