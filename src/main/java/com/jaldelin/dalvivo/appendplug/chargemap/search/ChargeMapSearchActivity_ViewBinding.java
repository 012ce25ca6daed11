/*
 * Connects ChargeMapSearchActivity's annotated fields and handlers to the views under a given
 * root. Each required view is looked up and cast, assigned to its target field, and given a
 * listener that forwards to the matching activity method. Text changes go to onTextChanged, taps
 * on the delete icon and on cancel go through debouncing listeners to onClick, and row taps go to
 * setOnItemClick with the position. The views and the text watcher are kept so unbind can detach
 * every listener and null the fields, and unbind may run only once per binding.
 */
package com.jaldelin.dalvivo.appendplug.chargemap.search;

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

public class ChargeMapSearchActivity_ViewBinding implements Unbinder {
    private ChargeMapSearchActivity target;

    private View viewDeleteSearchTxtIv;
    private View viewCancel;
    private View viewList;
    private View viewSearchEt;
    private TextWatcher viewSearchEtTextWatcher;

    @UiThread
    public ChargeMapSearchActivity_ViewBinding(ChargeMapSearchActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeMapSearchActivity_ViewBinding(final ChargeMapSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent, so the field is
        // never left null.
        target.searchIconIv = Utils.findRequiredViewAsType(source, R.id.search_icon_iv, "field 'searchIconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onTextChanged'");
        target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
        viewSearchEt = view;
        // Only onTextChanged forwards to the activity; the before and after hooks are left empty.
        viewSearchEtTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(viewSearchEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.delete_search_txt_iv, "field 'deleteSearchTxtIv' and method 'onClick'");
        target.deleteSearchTxtIv = Utils.castView(view, R.id.delete_search_txt_iv, "field 'deleteSearchTxtIv'", ImageView.class);
        viewDeleteSearchTxtIv = view;
        // DebouncingOnClickListener ignores further clicks until the next main-thread pass, so a
        // fast double tap runs onClick once.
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
        ChargeMapSearchActivity target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled first. The listeners are then detached through the saved view and
        // watcher references, because removeTextChangedListener needs the same watcher instance
        // that was added.
        target.searchIconIv = null;
        target.searchEt = null;
        target.deleteSearchTxtIv = null;
        target.cancel = null;
        target.list = null;

        ((TextView) viewSearchEt).removeTextChangedListener(viewSearchEtTextWatcher);
        viewSearchEtTextWatcher = null;
        viewSearchEt = null;
        viewDeleteSearchTxtIv.setOnClickListener(null);
        viewDeleteSearchTxtIv = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        ((AdapterView<?>) viewList).setOnItemClickListener(null);
        viewList = null;
    }
}
