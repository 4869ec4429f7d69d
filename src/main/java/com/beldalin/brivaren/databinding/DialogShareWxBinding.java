/*
 * Binds the dialog_share_wx layout to typed fields: three LinearLayout sections, four radio
 * buttons, a RadioGroup, six labels and the root itself. inflate builds the view tree and hands it
 * to bind, the only caller of the private constructor. Bind checks fourteen child ids in a fixed
 * order and throws on the first one that is missing. The root must be a FrameLayout, and it is
 * exposed twice, through getRoot and through the framedialog field, which hold the same object.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogShareWxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so it is
   * never a separate child view.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final LinearLayout layAlert;

  @NonNull
  public final LinearLayout layCarInfo;

  @NonNull
  public final LinearLayout layEquipInfo;

  @NonNull
  public final RadioButton rad6hour;

  @NonNull
  public final RadioButton radSevenDay;

  @NonNull
  public final RadioButton radThirdDay;

  @NonNull
  public final RadioButton radToday;

  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView tvCarTips;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEquipName;

  @NonNull
  public final TextView tvEquipType;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRegname;

  /**
   * Private; bind passes the root twice, once as rootView and once as framedialog, so the
   * constructor takes sixteen arguments for fourteen looked-up children.
   */
  private DialogShareWxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout framedialog,
      @NonNull LinearLayout layAlert, @NonNull LinearLayout layCarInfo,
      @NonNull LinearLayout layEquipInfo, @NonNull RadioButton rad6hour,
      @NonNull RadioButton radSevenDay, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioGroup rgpDateSel, @NonNull TextView tvCarTips,
      @NonNull TextView tvClose, @NonNull TextView tvEquipName, @NonNull TextView tvEquipType,
      @NonNull TextView tvHeader, @NonNull TextView tvRegname) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.layAlert = layAlert;
    this.layCarInfo = layCarInfo;
    this.layEquipInfo = layEquipInfo;
    this.rad6hour = rad6hour;
    this.radSevenDay = radSevenDay;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.rgpDateSel = rgpDateSel;
    this.tvCarTips = tvCarTips;
    this.tvClose = tvClose;
    this.tvEquipName = tvEquipName;
    this.tvEquipType = tvEquipType;
    this.tvHeader = tvHeader;
    this.tvRegname = tvRegname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes are not turned into layout params at
   * inflation time.
   */
  @NonNull
  public static DialogShareWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogShareWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not parent; that
    // root is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_share_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is present; otherwise it throws, naming the
   * first missing id.
   */
  @NonNull
  public static DialogShareWxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when all child ids are present. id is still unassigned here, and
      // that is allowed because no break can happen before the first lookup sets it.
      FrameLayout framedialog = (FrameLayout) rootView;

      // From here each null result breaks out with id set to the view just tried. For example,
      // with rad_today and tv_header both absent, rad_today comes first in this sequence and is
      // the one reported.
      id = R.id.lay_alert;
      LinearLayout layAlert = ViewBindings.findChildViewById(rootView, id);
      if (layAlert == null) {
        break missingId;
      }

      id = R.id.lay_car_info;
      LinearLayout layCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCarInfo == null) {
        break missingId;
      }

      id = R.id.lay_equip_info;
      LinearLayout layEquipInfo = ViewBindings.findChildViewById(rootView, id);
      if (layEquipInfo == null) {
        break missingId;
      }

      id = R.id.rad_6hour;
      RadioButton rad6hour = ViewBindings.findChildViewById(rootView, id);
      if (rad6hour == null) {
        break missingId;
      }

      id = R.id.rad_seven_day;
      RadioButton radSevenDay = ViewBindings.findChildViewById(rootView, id);
      if (radSevenDay == null) {
        break missingId;
      }

      id = R.id.rad_third_day;
      RadioButton radThirdDay = ViewBindings.findChildViewById(rootView, id);
      if (radThirdDay == null) {
        break missingId;
      }

      id = R.id.rad_today;
      RadioButton radToday = ViewBindings.findChildViewById(rootView, id);
      if (radToday == null) {
        break missingId;
      }

      id = R.id.rgp_date_sel;
      RadioGroup rgpDateSel = ViewBindings.findChildViewById(rootView, id);
      if (rgpDateSel == null) {
        break missingId;
      }

      id = R.id.tv_car_tips;
      TextView tvCarTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTips == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_equip_name;
      TextView tvEquipName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipName == null) {
        break missingId;
      }

      id = R.id.tv_equip_type;
      TextView tvEquipType = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipType == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      // This cast repeats the one that filled framedialog and cannot fail at this point.
      return new DialogShareWxBinding((FrameLayout) rootView, framedialog, layAlert, layCarInfo,
          layEquipInfo, rad6hour, radSevenDay, radThirdDay, radToday, rgpDateSel, tvCarTips,
          tvClose, tvEquipName, tvEquipType, tvHeader, tvRegname);
    }
    // id is the last value assigned before the break, which is the first missing child;
    // getResourceName gives it in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
