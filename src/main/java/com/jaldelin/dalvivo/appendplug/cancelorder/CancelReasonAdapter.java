/*
 * Shows the preset cancel reasons from a string array as a single-choice grid of checkboxes.
 * selectedIndex holds the chosen row (-1 means none) and drives every checkbox's state on bind; a
 * tap stores the row, rebinds the list and tells CancelOrderActivity to enable confirm. A lazily
 * built dialog of further reasons records its choice in moreReasonIndex and marks the last grid
 * row selected. getSelectedReason turns selectedIndex back into the row text for the request.
 */
package com.jaldelin.dalvivo.appendplug.cancelorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivo.framework.android.adapter.BaseRecycleAdapter;
import com.jaldelin.dalvivo.R;

import java.util.Arrays;
import java.util.List;

public class CancelReasonAdapter extends BaseRecycleAdapter<String, CancelReasonAdapter.ReasonHolder> {

    /**
     * -1 means no reason chosen; getSelectedReason then returns null.
     */
    private int selectedIndex = -1;
    private int moreReasonIndex = -1;
    private MaterialDialog moreReasonDialog;
    private CancelOrderActivity activity;

    public CancelReasonAdapter(CancelOrderActivity activity) {
        super(activity);
        this.activity = activity;
        List<String> currentList = Arrays.asList(activity.getResources().getStringArray(R.array.reason_normal_new));
        setList(currentList);
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(getLayoutInflater().inflate(R.layout.activity_cancel_reason_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReasonHolder holder, final int position) {
        String item = getItem(position);
        holder.cancelReasonTxt.setText(item);
        // Checked state comes from selectedIndex, not the checkbox itself, so recycled holders
        // show the right row. Tapping the already-checked box toggles it off, but the rebind
        // checks it again.
        holder.cancelReasonTxt.setChecked(selectedIndex == position);
        holder.cancelReasonTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                // A grid tap resets the dialog choice, so a reopened dialog shows nothing
                // selected.
                moreReasonIndex = -1;
                notifyDataSetChanged();
                activity.setBackground();
            }
        });
    }

    private MaterialDialog getMoreReasonDialog() {
        if (null == moreReasonDialog) {
            moreReasonDialog = new MaterialDialog.Builder(getContext())
                    .title(R.string.more_reason_choose)
                    .titleColorRes(R.color.c)
                    .items(R.array.reason_more)
                    .choiceWidgetColor(getContext().getResources()
                            .getColorStateList(R.color.a))
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // The dialog choice always marks the last row. Example: with six rows,
                            // selectedIndex becomes 5.
                            selectedIndex = getItemCount() - 1;
                            moreReasonIndex = which;
                            notifyDataSetChanged();
                            // Returning true lets the dialog keep the chosen item.
                            return true;
                        }
                    }).build();
        } else {
            // When the dialog already exists it reuses it and restores the earlier choice; -1
            // clears it.
            moreReasonDialog.setSelectedIndex(moreReasonIndex);
        }
        return moreReasonDialog;
    }


    public String getSelectedReason() {
        // Returns the grid row's text only; the dialog's choice in moreReasonIndex is not part of
        // the result.
        return selectedIndex < 0 ? null : getItem(selectedIndex);
    }


    public static class ReasonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cancel_reason_txt)
        CheckBox cancelReasonTxt;

        ReasonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
