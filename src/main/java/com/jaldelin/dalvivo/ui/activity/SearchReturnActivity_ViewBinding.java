/*
 * Connects the SearchReturnActivity layout to that activity's fields and routes text edits, clicks
 * and list taps to its onTextChanged, onClick and setOnItemClick. The constructor must run on the
 * UI thread after the content view is set, because every id is looked up as a required view.
 * References to each view that has a listener, and to the text watcher, are kept here so that
 * unbind() can detach exactly what was attached.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class SearchReturnActivity_ViewBinding implements Unbinder {
  private SearchReturnActivity target;

  private View viewSearchEt;

  /**
   * The same instance must be passed to removeTextChangedListener in unbind(), so it is stored
   * rather than recreated.
   */
  private TextWatcher searchEtTextWatcher;

  private View viewDeleteSearchTxtIv;

  private View viewCancel;

  private View viewList;

  @UiThread
  public SearchReturnActivity_ViewBinding(SearchReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchReturnActivity_ViewBinding(final SearchReturnActivity target, View source) {
    this.target = target;

    View view;
    // The search icon gets a field but no listener, so no view reference is kept for it.
    target.searchIconIv = Utils.findRequiredViewAsType(source, R.id.search_icon_iv, "field 'searchIconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onTextChanged'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    viewSearchEt = view;
    // Every edit, including the empty text set by the delete icon, reaches the activity's
    // onTextChanged, which starts a search for non-blank text.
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
    view = Utils.findRequiredView(source, R.id.delete_search_txt_iv, "field 'deleteSearchTxtIv' and method 'onClick'");
    target.deleteSearchTxtIv = Utils.castView(view, R.id.delete_search_txt_iv, "field 'deleteSearchTxtIv'", ImageView.class);
    viewDeleteSearchTxtIv = view;
    // This icon and the cancel text both go to the one onClick, which switches on the view id; the
    // debouncing wrapper lets a quick double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.list, "field 'list' and method 'setOnItemClick'");
    target.list = Utils.castView(view, R.id.list, "field 'list'", ListView.class);
    viewList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.setOnItemClick(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchReturnActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listener removal below uses this object's own kept references, so it still works after the
    // activity's fields are nulled here.
    target.searchIconIv = null;
    target.searchEt = null;
    target.deleteSearchTxtIv = null;
    target.cancel = null;
    target.list = null;

    ((TextView) viewSearchEt).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    viewSearchEt = null;
    viewDeleteSearchTxtIv.setOnClickListener(null);
    viewDeleteSearchTxtIv = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    ((AdapterView<?>) viewList).setOnItemClickListener(null);
    viewList = null;
  }
}
