/*
 * Shows preview rows for a list of asset keys, where position 3 is always drawn as a "see all"
 * entry instead of a preview. The list and the selected key are replaced through setters that
 * rebind every row. newMode takes the place that the subscription check has in the grid adapters
 * when choosing between a "New" and a "Pro" badge. A tap on a preview goes to a
 * ClickListenerSwitch built with this adapter, the holder and 1. A tap on "see all" goes through
 * SeeAllClickListener to listener.onSeeAll(). listener is never assigned in this class, so callers
 * must set it before that tap.
 */
package app.watchface.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import kotlin.text.StringsKt;

import databinding.BgListAdapterBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

import java.util.ArrayList;
import java.util.Objects;

import app.listeners.ClickListenerSwitch;

public final class PreviewAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount returns 0 until setPreviewList is called.
     */
    public ArrayList<String> previewList;
    public SelectionListener listener;
    public String selectedUrl;
    public Context context;
    /**
     * Defaults to false; when true, keys with "new" show "New" and keys with only "pro" show no
     * badge.
     */
    public boolean newMode;

    public PreviewAdapter(Context context) {
        this.previewList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Stores the caller's list reference, so later edits to that list reach the adapter but only
     * show after another notify.
     */
    public void setPreviewList(ArrayList list) {
        this.previewList = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds everything because neither the old nor the new selected row is tracked by position.
     */
    public void setSelectedUrl(String selectedListKey) {
        this.selectedUrl = selectedListKey;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.previewList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_list_adapter, parent, false);
        // The id is stored before each lookup so the exception names the view that was missing.
        int id = R.id.ivPreview;
        ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPreview);
        if (ivPreview != null) {
            id = R.id.ivSeeAll;
            TextView ivSeeAll = (TextView) ViewBindings.findChildViewById(view, R.id.ivSeeAll);
            if (ivSeeAll != null) {
                id = R.id.ivSelect;
                ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSelect);
                if (ivSelect != null) {
                    id = R.id.lin_pro;
                    LinearLayout linPro = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lin_pro);
                    if (linPro != null) {
                        id = R.id.txtTag;
                        TextView txtTag = (TextView) ViewBindings.findChildViewById(view, R.id.txtTag);
                        if (txtTag != null) {
                            id = R.id.watchView;
                            // watchView only has to exist; it is not passed into the binding.
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.watchView) != null) {
                                FrameLayout rootView = (FrameLayout) view;
                                BgListAdapterBinding binding = new BgListAdapterBinding(rootView, ivPreview, ivSeeAll, ivSelect, linPro, txtTag);
                                return new PreviewViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form of the missing id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
        String url = this.previewList.get(position);
        String key = url;
        Log.d("app", "url  :: " + key);
        // The fourth slot shows the "see all" entry instead of a preview.
        if (position == 3) {
            // Only the "see all" text shows here, even if the key at index 3 equals selectedUrl.
            // That slot exists only when the list holds at least four keys.
            viewHolder.binding.ivSeeAll.setVisibility(View.VISIBLE);
            viewHolder.binding.ivSelect.setVisibility(View.GONE);
            viewHolder.binding.ivPreview.setVisibility(View.GONE);
            viewHolder.binding.txtTag.setVisibility(View.GONE);
            viewHolder.binding.linPro.setVisibility(View.GONE);
        } else {
            // linPro visibility is left to the badge rules below, which set it in every branch so
            // recycled holders lose old badges.
            viewHolder.binding.ivSeeAll.setVisibility(View.GONE);
            viewHolder.binding.ivPreview.setVisibility(View.VISIBLE);
            viewHolder.binding.txtTag.setVisibility(View.VISIBLE);
            // Case-sensitive checks: with newMode false, "a_new" and "a_pro" both show "Pro". With
            // newMode true, "a_new" shows "New" and "a_pro" shows no badge. Keys with neither word
            // never show one.
            if (StringsKt.contains(key, "new", false)) {
                if (this.newMode) {
                    viewHolder.binding.linPro.setVisibility(View.VISIBLE);
                    viewHolder.binding.linPro.setBackgroundResource(R.drawable.new_tag);
                    viewHolder.binding.txtTag.setText("New");
                } else {
                    viewHolder.binding.linPro.setVisibility(View.VISIBLE);
                    viewHolder.binding.linPro.setBackgroundResource(R.drawable.pro_tag);
                    viewHolder.binding.txtTag.setText("Pro");
                }
            } else if (!StringsKt.contains(key, "pro", false) || this.newMode) {
                viewHolder.binding.linPro.setVisibility(View.GONE);
            } else {
                viewHolder.binding.txtTag.setText("Pro");
                viewHolder.binding.linPro.setBackgroundResource(R.drawable.pro_tag);
                viewHolder.binding.linPro.setVisibility(View.VISIBLE);
            }
            String path = "file:///android_asset/" + key + "/dragon_preview.webp";
            Log.d("app", "full path  :: " + path);
            Context context = this.context;
            // Unlike the grid adapters, no centerCrop is applied.
            Glide.with(context).load(path).into(viewHolder.binding.ivPreview);
            // ivSelect is set in both branches so a recycled holder never keeps a stale marker.
            if (Objects.equals(this.selectedUrl, this.previewList.get(position))) {
                Log.d("app", "  selectedUrl:: " + this.selectedUrl);
                Log.d("app", "    previewList.get(position)  :: " + key);
                viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.ivSelect.setVisibility(View.GONE);
            }
        }

        // Set for every slot, including position 3 where ivPreview is hidden.
        viewHolder.binding.ivPreview.setOnClickListener(new ClickListenerSwitch(this, viewHolder, 1));
        // Also set on every slot, though ivSeeAll is visible only at position 3.
        viewHolder.binding.ivSeeAll.setOnClickListener(new SeeAllClickListener(this));
    }

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public BgListAdapterBinding binding;

        public PreviewViewHolder(BgListAdapterBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public interface SelectionListener {
        /**
         * Called by SeeAllClickListener on each tap of the "see all" slot.
         */
        void onSeeAll();

        void onSelect(String listKey);
    }
}
