/*
 * Shows Peccancy records whose visible parts depend on peccancyType. Type 1 shows a
 * points-and-money block; other types show a platform amount block, the forfeit name and, when
 * images exist, an icon that opens an image dialog. A pay button, visible when payButton is
 * nonzero, starts OrderPeccancyPayTypeActivity with the peccancyId and finishes the host activity.
 * As in the other ArrayAdapter subclasses, the mutators, getCount and getItem use the adapter's
 * own list and do not notify observers.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.Peccancy;
import com.jaldelin.dalvivo.ui.activity.OrderPeccancyPayTypeActivity;
import com.jaldelin.dalvivo.ui.view.ImageCycleView;
import com.jaldelin.dalvivo.util.ColorUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PeccancyAdapter extends ArrayAdapter {

    /**
     * Kept as an Activity because the pay click calls startActivity and finish on it, and the
     * image dialog is built on it.
     */
    private Activity activity;
    private List<Peccancy> peccancies;
    private LayoutInflater inflater;
    private int layoutResId;

    public PeccancyAdapter(Activity activity, int resource, List<Peccancy> peccancies) {
        super(activity, resource, peccancies);
        this.layoutResId = resource;
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.peccancies = (peccancies != null ? peccancies : new ArrayList<Peccancy>());
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addPeccancy(Peccancy peccancy) {
        peccancies.add(peccancy);
    }

    @Override
    public void addAll(Collection collection) {
        peccancies.addAll(collection);
    }

    @Override
    public void clear() {
        peccancies.clear();
    }

    @Override
    public int getCount() {
        return peccancies.size();
    }

    public Peccancy getPeccancy(int position) {
        // A negative position gives null instead of throwing; a position at or past the size still
        // throws from List.get.
        if (position < 0) {
            return null;
        }
        return peccancies.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PeccancyViewHolder holder;
        if (view == null) {
            // The constructor's layout must contain every view id looked up below.
            view = inflater.inflate(layoutResId, null);
            holder = new PeccancyViewHolder();
            holder.timeTv = (TextView) view.findViewById(R.id.peccancy_time_tv);
            holder.contentTv = (TextView) view
                    .findViewById(R.id.peccancy_content_tv);
            holder.pointsTv = (TextView) view.findViewById(R.id.peccancy_points_tv);
            holder.moneyTv = (TextView) view.findViewById(R.id.peccancy_money_tv);
            holder.pointsMoneyLayout = (LinearLayout) view.findViewById(R.id.peccancy_points_money_layout);
            holder.platformAmountLayout = (RelativeLayout) view.findViewById(R.id.platform_amount_layout);
            holder.platformAmountTv = (TextView) view.findViewById(R.id.platform_amount_tv);
            holder.forfeitNameTv = (TextView) view.findViewById(R.id.forfeitName);
            holder.platformIconTv = (TextView) view.findViewById(R.id.platform_iv);
            holder.payPlatformAmountTv = (TextView) view.findViewById(R.id.pay_platform_amount_tv);
            view.setTag(holder);
        } else {
            holder = (PeccancyViewHolder) view.getTag();
        }

        final Peccancy peccancy = getPeccancy(position);
        // peccancyType is unboxed here, so a null value throws. Visibility of all four parts is
        // set on every bind because recycled rows keep their previous state.
        if (peccancy.peccancyType.intValue() == 1) {
            holder.pointsMoneyLayout.setVisibility(View.VISIBLE);
            holder.platformAmountLayout.setVisibility(View.GONE);
            holder.forfeitNameTv.setVisibility(View.GONE);
            holder.platformIconTv.setVisibility(View.GONE);
        } else {
            holder.pointsMoneyLayout.setVisibility(View.GONE);
            holder.platformAmountLayout.setVisibility(View.VISIBLE);
            holder.forfeitNameTv.setVisibility(View.VISIBLE);
            // The icon is shown only for a non-null, non-empty image list, so its click never
            // passes an empty or null list to showImageDialog.
            holder.platformIconTv.setVisibility(peccancy.imageList != null && peccancy.imageList.size() > 0 ? View.VISIBLE : View.GONE);
        }

        // Both listeners are replaced on every bind and capture this row's peccancy, so a recycled
        // row acts on its current item.
        holder.platformIconTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageDialog(peccancy.imageList);
            }
        });

        holder.payPlatformAmountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderPeccancyPayTypeActivity.class);
                intent.putExtra("peccancyId", peccancy.peccancyId);
                activity.startActivity(intent);
                // The host activity is finished right after the payment screen starts, so it is no
                // longer on the back stack when payment returns.
                activity.finish();
            }
        });

        holder.timeTv.setText(peccancy.peccancyTime);
        holder.contentTv.setText(peccancy.content);
        // The descriptions are parsed as HTML, so any markup in them is rendered. moneyTv and
        // platformAmountTv both show peccancyTypeDesc.
        holder.pointsTv.setText(Html.fromHtml(peccancy.deductPointsDesc));
        holder.moneyTv.setText(Html.fromHtml(peccancy.peccancyTypeDesc));
        holder.forfeitNameTv.setText(peccancy.forfeitName);
        holder.platformAmountTv.setText(Html.fromHtml(peccancy.peccancyTypeDesc));
        // payButton 0 hides the pay button; any other value shows it.
        holder.payPlatformAmountTv.setVisibility(peccancy.payButton == 0 ? View.GONE : View.VISIBLE);
        return view;
    }

    protected void showImageDialog(ArrayList<String> imageList) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown first, and its width and content view are then set on its window.
        dialog.show();
        // dialog takes the full screen width
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The width comes from the x of ColorUtils.getScreenSize.
        attributes.width = ColorUtils.getScreenSize(activity).x;
        window.setAttributes(attributes);
        window.setContentView(R.layout.activity_charge_alert_dialog);
        ImageView imageView = (ImageView) window.findViewById(R.id.main_charge_alert_dialog_iv);
        ImageCycleView imageCycleView = (ImageCycleView) window.findViewById(R.id.main_charge_alert_dialog_icv);
        // One image uses the single ImageView. Any other count, including zero, hides it and loads
        // the list into the ImageCycleView with auto cycling off.
        if (imageList.size() == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageCycleView.setVisibility(View.GONE);
            l.a(activity).a(imageList.get(0)).d(R.drawable.main_alert_dialog_default_bg).j(R.drawable.main_alert_dialog_default_bg).
                    a(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            imageCycleView.setVisibility(View.VISIBLE);
            imageCycleView.setAutoCycle(false);
            imageCycleView.setImageUrls(imageList, new ImageCycleView.OnPageClickListener() {
                @Override
                public void onPageClick(int position, View imageView) {
                    // Tapping any page closes the dialog.
                    dialog.cancel();
                }
            }, 0);
        }
        // In the multi-image case the ImageView is hidden, so only page taps close the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    private class PeccancyViewHolder {
        TextView timeTv;
        TextView contentTv;
        TextView pointsTv;
        TextView moneyTv;

        LinearLayout pointsMoneyLayout;

        RelativeLayout platformAmountLayout;
        TextView platformAmountTv;
        TextView forfeitNameTv;
        TextView platformIconTv;
        TextView payPlatformAmountTv;
    }

    @Override
    public void add(Object object) {
        // Unchecked cast: a non-Peccancy argument throws ClassCastException.
        addPeccancy((Peccancy) object);
    }

    @Override
    public Object getItem(int position) {
        // Goes through getPeccancy, so a negative position returns null.
        return getPeccancy(position);
    }
}
