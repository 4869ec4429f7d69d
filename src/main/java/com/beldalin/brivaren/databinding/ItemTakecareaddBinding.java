/*
 * Wraps one inflated item_takecareadd layout and exposes its sixteen child views as typed final
 * fields, so callers reach them without repeated findViewById calls. Either inflate overload
 * creates the view tree and hands it to bind. bind looks up every child by id in a fixed order and
 * builds the instance only when all of them are found; otherwise it throws, naming the first
 * absent id. Callers may also call bind directly on a view inflated elsewhere. The root is held
 * privately and returned through getRoot.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemTakecareaddBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it has to be a LinearLayout because bind casts the root it is
   * given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDeleteIv;

  @NonNull
  public final LinearLayout itemExpandLayout;

  @NonNull
  public final TextView itemMoneyTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final EditText itemNumberEt;

  @NonNull
  public final EditText itemPartsnameEt;

  @NonNull
  public final EditText itemPriceEt;

  @NonNull
  public final TextView itemPriceTv;

  @NonNull
  public final EditText itemProjectnameEt;

  @NonNull
  public final LinearLayout itemRollLayout;

  @NonNull
  public final TextView itemTakecaretimeTv;

  @NonNull
  public final TextView itemTimeTv;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final TextView itemTv2;

  @NonNull
  public final TextView itemTv3;

  @NonNull
  public final EditText itemUnitEt;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field keeps
   * its NonNull marking for the binding's lifetime.
   */
  private ItemTakecareaddBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemDeleteIv,
      @NonNull LinearLayout itemExpandLayout, @NonNull TextView itemMoneyTv,
      @NonNull TextView itemNameTv, @NonNull EditText itemNumberEt,
      @NonNull EditText itemPartsnameEt, @NonNull EditText itemPriceEt,
      @NonNull TextView itemPriceTv, @NonNull EditText itemProjectnameEt,
      @NonNull LinearLayout itemRollLayout, @NonNull TextView itemTakecaretimeTv,
      @NonNull TextView itemTimeTv, @NonNull TextView itemTv, @NonNull TextView itemTv2,
      @NonNull TextView itemTv3, @NonNull EditText itemUnitEt) {
    this.rootView = rootView;
    this.itemDeleteIv = itemDeleteIv;
    this.itemExpandLayout = itemExpandLayout;
    this.itemMoneyTv = itemMoneyTv;
    this.itemNameTv = itemNameTv;
    this.itemNumberEt = itemNumberEt;
    this.itemPartsnameEt = itemPartsnameEt;
    this.itemPriceEt = itemPriceEt;
    this.itemPriceTv = itemPriceTv;
    this.itemProjectnameEt = itemProjectnameEt;
    this.itemRollLayout = itemRollLayout;
    this.itemTakecaretimeTv = itemTakecaretimeTv;
    this.itemTimeTv = itemTimeTv;
    this.itemTv = itemTv;
    this.itemTv2 = itemTv2;
    this.itemTv3 = itemTv3;
    this.itemUnitEt = itemUnitEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params from the root's layout_ attributes,
   * and the view is returned unattached.
   */
  @NonNull
  public static ItemTakecareaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, so parent only supplies layout params and the flag below does
   * the attaching. A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemTakecareaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_takecareadd, parent, false);
    // Attaching comes before bind, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. For example, if item_priceEt is absent,
   * the six lookups before it succeed, id is left as R.id.item_priceEt, and the nine later ids are
   * never searched.
   */
  @NonNull
  public static ItemTakecareaddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.item_deleteIv;
      // findChildViewById searches the root's descendants and returns null when none has the id. A
      // view with the id but a different class fails this assignment with ClassCastException
      // instead.
      ImageView itemDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_expandLayout;
      LinearLayout itemExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandLayout == null) {
        break missingId;
      }

      id = R.id.item_moneyTv;
      TextView itemMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMoneyTv == null) {
        break missingId;
      }

      id = R.id.item_nameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_numberEt;
      EditText itemNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberEt == null) {
        break missingId;
      }

      id = R.id.item_partsnameEt;
      EditText itemPartsnameEt = ViewBindings.findChildViewById(rootView, id);
      if (itemPartsnameEt == null) {
        break missingId;
      }

      id = R.id.item_priceEt;
      EditText itemPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceEt == null) {
        break missingId;
      }

      id = R.id.item_priceTv;
      TextView itemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTv == null) {
        break missingId;
      }

      id = R.id.item_projectnameEt;
      EditText itemProjectnameEt = ViewBindings.findChildViewById(rootView, id);
      if (itemProjectnameEt == null) {
        break missingId;
      }

      id = R.id.item_rollLayout;
      LinearLayout itemRollLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRollLayout == null) {
        break missingId;
      }

      id = R.id.item_takecaretimeTv;
      TextView itemTakecaretimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTakecaretimeTv == null) {
        break missingId;
      }

      id = R.id.item_timeTv;
      TextView itemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTv == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.item_tv2;
      TextView itemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTv2 == null) {
        break missingId;
      }

      id = R.id.item_tv3;
      TextView itemTv3 = ViewBindings.findChildViewById(rootView, id);
      if (itemTv3 == null) {
        break missingId;
      }

      id = R.id.item_unitEt;
      EditText itemUnitEt = ViewBindings.findChildViewById(rootView, id);
      if (itemUnitEt == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root of any other type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ItemTakecareaddBinding((LinearLayout) rootView, itemDeleteIv, itemExpandLayout,
          itemMoneyTv, itemNameTv, itemNumberEt, itemPartsnameEt, itemPriceEt, itemPriceTv,
          itemProjectnameEt, itemRollLayout, itemTakecaretimeTv, itemTimeTv, itemTv, itemTv2,
          itemTv3, itemUnitEt);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
