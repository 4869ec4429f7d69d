/*
 * Binds the activity_cold_analys_detail layout: a data panel, the lay_error include wrapped as a
 * LayoutListviewTopBinding, the lst_cold_records list and four text views. inflate builds the tree
 * from the layout and hands it to bind. bind looks up the seven children in a fixed order and
 * either returns a fully populated instance or throws naming the first absent id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityColdAnalysDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layDataPanel;

  /**
   * Wrapped binding for the lay_error include; callers go through it to reach that layout's own
   * children.
   */
  @NonNull
  public final LayoutListviewTopBinding layError;

  @NonNull
  public final ListView lstColdRecords;

  @NonNull
  public final TextView tvOpenCnt;

  @NonNull
  public final TextView tvOpenTimes;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvTimes;

  private ActivityColdAnalysDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layDataPanel, @NonNull LayoutListviewTopBinding layError,
      @NonNull ListView lstColdRecords, @NonNull TextView tvOpenCnt,
      @NonNull TextView tvOpenTimes, @NonNull TextView tvRegname, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.layDataPanel = layDataPanel;
    this.layError = layError;
    this.lstColdRecords = lstColdRecords;
    this.tvOpenCnt = tvOpenCnt;
    this.tvOpenTimes = tvOpenTimes;
    this.tvRegname = tvRegname;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColdAnalysDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColdAnalysDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching happens in the next step and only
    // when asked, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_cold_analys_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColdAnalysDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // skipping the constructor and reaching the throw below.
    missingId: {
      id = R.id.lay_data_panel;
      LinearLayout layDataPanel = ViewBindings.findChildViewById(rootView, id);
      if (layDataPanel == null) {
        break missingId;
      }

      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      // The include is found as a plain View and only then bound as a LayoutListviewTopBinding.
      LayoutListviewTopBinding binding_layError = LayoutListviewTopBinding.bind(layError);

      id = R.id.lst_cold_records;
      ListView lstColdRecords = ViewBindings.findChildViewById(rootView, id);
      if (lstColdRecords == null) {
        break missingId;
      }

      id = R.id.tv_open_cnt;
      TextView tvOpenCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCnt == null) {
        break missingId;
      }

      id = R.id.tv_open_times;
      TextView tvOpenTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimes == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast needs the layout root to be a
      // LinearLayout.
      return new ActivityColdAnalysDetailBinding((LinearLayout) rootView, layDataPanel,
          binding_layError, lstColdRecords, tvOpenCnt, tvOpenTimes, tvRegname, tvTimes);
    }
    // Turns the numeric id into its resource name, for example one ending in id/tv_times when only
    // that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
