/*
 * Wires the views of a RecommendSearchActivity layout to that activity's fields and forwards their
 * events to its handlers, using ButterKnife's helper calls. The constructor looks up each required
 * view and stores it in the activity's field where there is one. It then attaches a listener and
 * keeps the view, and the text watcher, in fields of its own. unbind() may run at most once after
 * that; it nulls the activity's fields and uses those kept references to detach every listener it
 * attached.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class RecommendSearchActivity_ViewBinding implements Unbinder {
  private RecommendSearchActivity target;

  private View viewDeleteSearchTxtIv;

  private View viewSearchEt;

  /**
   * Held so unbind() can pass this same instance to removeTextChangedListener; a newly created
   * watcher would not match the one that was added.
   */
  private TextWatcher searchEtTextWatcher;

  private View viewList;

  private View viewConfirm;

  private View viewLocationAddress;

  private View viewBack;

  /**
   * Uses the window's decor view as the root, so every id below must be found somewhere in the
   * activity's current content view.
   */
  @UiThread
  public RecommendSearchActivity_ViewBinding(RecommendSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendSearchActivity_ViewBinding(final RecommendSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method in this string when the
    // id is absent, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.delete_search_txt_iv, "field 'deleteSearchTxtIv' and method 'onClick'");
    target.deleteSearchTxtIv = Utils.castView(view, R.id.delete_search_txt_iv, "field 'deleteSearchTxtIv'", ImageView.class);
    viewDeleteSearchTxtIv = view;
    // DebouncingOnClickListener ignores a repeat click that lands before the main thread has
    // re-enabled it, so a quick double tap reaches onClick once. The delete icon, the confirm
    // button, the location address view and the back view all share target.onClick, which must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onTextChanged'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    viewSearchEt = view;
    // Only onTextChanged is forwarded; the other two callbacks are left empty. The watcher fires
    // on every edit, including text set from code.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.list, "field 'listView' and method 'setOnItemClick'");
    target.listView = Utils.castView(view, R.id.list, "field 'listView'", ListView.class);
    viewList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.setOnItemClick(position);
      }
    });
    // These two views get no listener, so they are looked up and cast in one call and need no kept
    // reference for unbind().
    target.recommendAddressDetail = Utils.findRequiredViewAsType(source, R.id.recommend_address_detail, "field 'recommendAddressDetail'", EditText.class);
    target.recommendAddressDetailLayout = Utils.findRequiredViewAsType(source, R.id.recommend_address_detail_layout, "field 'recommendAddressDetailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only: the activity has no field for this view, so the reference kept
    // here is the only one unbind() can use.
    view = Utils.findRequiredView(source, R.id.location_address, "method 'onClick'");
    viewLocationAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSearchActivity target = this.target;
    // Clearing target first makes a second unbind() call throw instead of touching the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteSearchTxtIv = null;
    target.searchEt = null;
    target.listView = null;
    target.recommendAddressDetail = null;
    target.recommendAddressDetailLayout = null;
    target.confirm = null;

    viewDeleteSearchTxtIv.setOnClickListener(null);
    viewDeleteSearchTxtIv = null;
    ((TextView) viewSearchEt).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    viewSearchEt = null;
    ((AdapterView<?>) viewList).setOnItemClickListener(null);
    viewList = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewLocationAddress.setOnClickListener(null);
    viewLocationAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
