/*
 * Turns the activity_takecareadd layout into one object whose final, non-null fields hold
 * twenty-four required views found below the root. inflate builds the view tree and hands its root
 * to bind, or a caller passes an already inflated root to bind directly. The root, a LinearLayout,
 * is not searched for; it is kept as rootView and returned by getRoot. If any lookup comes back
 * empty, no object is built and bind throws with that view's resource name. Nothing here sets
 * text, listeners or adapters; callers reach the views through the public fields.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.MyListView;

/**
 * The constructor is private, so every instance comes from bind and holds views of a single
 * inflated tree.
 */
public final class ActivityTakecareaddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addAddTv;

  @NonNull
  public final ImageView addArrowIv;

  @NonNull
  public final TextView addChooseCarTv;

  @NonNull
  public final EditText addCircleEt;

  @NonNull
  public final EditText addDateEt;

  @NonNull
  public final TextView addDayTv;

  /**
   * A MyListView from the widget package, looked up the same way as the platform types; if the
   * layout holds another class under this id, bind fails with ClassCastException.
   */
  @NonNull
  public final MyListView addListview;

  @NonNull
  public final EditText addMeterEt;

  @NonNull
  public final EditText addMoneyEt;

  @NonNull
  public final TextView addMonthTv;

  @NonNull
  public final EditText addRemarkEt;

  @NonNull
  public final TextView addRemarkNumberTv;

  @NonNull
  public final Button addSureBtn;

  @NonNull
  public final TextView addTakecareTimeTv;

  @NonNull
  public final TextView addTypeTv;

  @NonNull
  public final MyGridView grdPics;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FrameLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvPicCnt;

  /**
   * Takes the root plus twenty-four views in the order bind finds them; many neighbours share a
   * type, such as the several TextViews, so reordering these parameters without changing the call
   * in bind would swap views with no compile error.
   */
  private ActivityTakecareaddBinding(@NonNull LinearLayout rootView, @NonNull TextView addAddTv,
      @NonNull ImageView addArrowIv, @NonNull TextView addChooseCarTv,
      @NonNull EditText addCircleEt, @NonNull EditText addDateEt, @NonNull TextView addDayTv,
      @NonNull MyListView addListview, @NonNull EditText addMeterEt, @NonNull EditText addMoneyEt,
      @NonNull TextView addMonthTv, @NonNull EditText addRemarkEt,
      @NonNull TextView addRemarkNumberTv, @NonNull Button addSureBtn,
      @NonNull TextView addTakecareTimeTv, @NonNull TextView addTypeTv,
      @NonNull MyGridView grdPics, @NonNull LinearLayout layout, @NonNull FrameLayout layout2,
      @NonNull LinearLayout layout3, @NonNull ScrollView scrollview, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvPicCnt) {
    this.rootView = rootView;
    this.addAddTv = addAddTv;
    this.addArrowIv = addArrowIv;
    this.addChooseCarTv = addChooseCarTv;
    this.addCircleEt = addCircleEt;
    this.addDateEt = addDateEt;
    this.addDayTv = addDayTv;
    this.addListview = addListview;
    this.addMeterEt = addMeterEt;
    this.addMoneyEt = addMoneyEt;
    this.addMonthTv = addMonthTv;
    this.addRemarkEt = addRemarkEt;
    this.addRemarkNumberTv = addRemarkNumberTv;
    this.addSureBtn = addSureBtn;
    this.addTakecareTimeTv = addTakecareTimeTv;
    this.addTypeTv = addTypeTv;
    this.grdPics = grdPics;
    this.layout = layout;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.scrollview = scrollview;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPicCnt = tvPicCnt;
  }

  /**
   * Returns the exact LinearLayout that bind received and cast, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the caller must add the returned root to a window or
   * parent itself.
   */
  @NonNull
  public static ActivityTakecareaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakecareaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, since that would return the parent instead of the layout's
    // root; passing the parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.activity_takecareadd, parent, false);
    // parent must be non-null when attachToParent is true, or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of activity_takecareadd; the root is cast to LinearLayout only in the final
   * return, so a root of the wrong type fails after all the searches rather than before them.
   */
  @NonNull
  public static ActivityTakecareaddBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.add_addTv;
      // Searches only the views below the root, never the root itself, and yields null when
      // nothing matches, which is what triggers the break.
      TextView addAddTv = ViewBindings.findChildViewById(rootView, id);
      if (addAddTv == null) {
        break missingId;
      }

      id = R.id.add_arrowIv;
      ImageView addArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (addArrowIv == null) {
        break missingId;
      }

      id = R.id.add_chooseCarTv;
      TextView addChooseCarTv = ViewBindings.findChildViewById(rootView, id);
      if (addChooseCarTv == null) {
        break missingId;
      }

      id = R.id.add_circleEt;
      EditText addCircleEt = ViewBindings.findChildViewById(rootView, id);
      if (addCircleEt == null) {
        break missingId;
      }

      id = R.id.add_dateEt;
      EditText addDateEt = ViewBindings.findChildViewById(rootView, id);
      if (addDateEt == null) {
        break missingId;
      }

      id = R.id.add_dayTv;
      TextView addDayTv = ViewBindings.findChildViewById(rootView, id);
      if (addDayTv == null) {
        break missingId;
      }

      id = R.id.add_listview;
      MyListView addListview = ViewBindings.findChildViewById(rootView, id);
      if (addListview == null) {
        break missingId;
      }

      id = R.id.add_meterEt;
      EditText addMeterEt = ViewBindings.findChildViewById(rootView, id);
      if (addMeterEt == null) {
        break missingId;
      }

      id = R.id.add_moneyEt;
      EditText addMoneyEt = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyEt == null) {
        break missingId;
      }

      id = R.id.add_monthTv;
      TextView addMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (addMonthTv == null) {
        break missingId;
      }

      id = R.id.add_remarkEt;
      EditText addRemarkEt = ViewBindings.findChildViewById(rootView, id);
      if (addRemarkEt == null) {
        break missingId;
      }

      id = R.id.add_remarkNumberTv;
      TextView addRemarkNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (addRemarkNumberTv == null) {
        break missingId;
      }

      id = R.id.add_sureBtn;
      Button addSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSureBtn == null) {
        break missingId;
      }

      id = R.id.add_takecareTimeTv;
      TextView addTakecareTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTakecareTimeTv == null) {
        break missingId;
      }

      id = R.id.add_typeTv;
      TextView addTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTypeTv == null) {
        break missingId;
      }

      id = R.id.grd_pics;
      MyGridView grdPics = ViewBindings.findChildViewById(rootView, id);
      if (grdPics == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      FrameLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // Views nested inside this scroll view are found by the same search from the root, so the
      // lookup order does not follow the nesting of the layout.
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Last lookup: if every earlier view exists but tv_pic_cnt does not, the error names
      // tv_pic_cnt, while any earlier missing view would be reported first.
      id = R.id.tv_pic_cnt;
      TextView tvPicCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCnt == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the arguments must stay in the
      // constructor's parameter order.
      return new ActivityTakecareaddBinding((LinearLayout) rootView, addAddTv, addArrowIv,
          addChooseCarTv, addCircleEt, addDateEt, addDayTv, addListview, addMeterEt, addMoneyEt,
          addMonthTv, addRemarkEt, addRemarkNumberTv, addSureBtn, addTakecareTimeTv, addTypeTv,
          grdPics, layout, layout2, layout3, scrollview, tv, tv1, tv2, tvPicCnt);
    }
    // id still holds the value from the failing step, because each step sets it just before its
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
