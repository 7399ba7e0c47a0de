/*
 * Shows a grid of watch face previews, one row per string key in urlList, each loaded by Glide
 * from the assets folder named by that key. Each bound row gets a tag badge chosen from the key's
 * text and proStatus.isSubscribed(). It also gets a selector image shown only where the key equals
 * selectedUrl. A tap goes through GridClickListener, which calls the callback, updates selectedUrl
 * and calls notifyDataSetChanged. Every visible row is then bound again, so the marker follows the
 * tapped row.
 */
package app.watchface.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import kotlin.text.StringsKt;
import com.google.android.material.imageview.ShapeableImageView;

import databinding.ItemWatchFacesGridListBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import prefs.AppPreferences;

public final class GridWatchFaceAdapter extends RecyclerView.Adapter {
    /**
     * Both the row count and every bind read this list, so each position handed to get stays below
     * its size.
     */
    public ArrayList<String> urlList;
    public final Context context;
    public final GridCallback callback;
    /**
     * Compared with Objects.equals on every bind, so a key that appears twice marks every row
     * holding it.
     */
    public String selectedUrl;
    public AppPreferences proStatus;

    /**
     * selectedUrl is the initially selected key. Null marks no row.
     */
    public GridWatchFaceAdapter(Context context, String selectedUrl, ArrayList<String> list, GridCallback callback) {
        this.context = context;
        this.selectedUrl = selectedUrl;
        this.urlList = list;
        this.callback = callback;
        Calendar.getInstance().getTime();
        // Created once and asked on every bind, so a changed status only shows on rows bound after
        // the change.
        this.proStatus = new AppPreferences(this.context);
    }

    @Override
    public int getItemCount() {
        // One row per key; an empty list shows no rows.
        return this.urlList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_watch_faces_grid_list, parent, false);
        // Each check first stores the id it is about to look up, so if that lookup returns null
        // the exception names exactly that view.
        int id = R.id.card_main;
        CardView cardMain = (CardView) ViewBindings.findChildViewById(view, R.id.card_main);
        if (cardMain != null) {
            id = R.id.card_round;
            FrameLayout cardRound = (FrameLayout) ViewBindings.findChildViewById(view, R.id.card_round);
            if (cardRound != null) {
                id = R.id.img_selector;
                AppCompatImageView imgSelector = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_selector);
                if (imgSelector != null) {
                    id = R.id.img_watch_face;
                    ShapeableImageView imgWatchFace = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.img_watch_face);
                    if (imgWatchFace != null) {
                        id = R.id.lin_pro;
                        LinearLayout linPro = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lin_pro);
                        if (linPro != null) {
                            id = R.id.txtTag;
                            TextView txtTag = (TextView) ViewBindings.findChildViewById(view, R.id.txtTag);
                            if (txtTag != null) {
                                ItemWatchFacesGridListBinding binding = new ItemWatchFacesGridListBinding((ConstraintLayout) view, cardMain, cardRound, imgSelector, imgWatchFace, linPro, txtTag);
                                return new GridViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent; getResourceName gives the id's full
        // "package:type/name" form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder viewHolder = (GridViewHolder) holder;
        String path = "file:///android_asset/" + this.urlList.get(position) + "/dragon_preview.webp";
        Log.d("DargonWatchBGAdapter", "  path::" + path);
        Glide.with(this.context).load(path).centerCrop().into(viewHolder.binding.imgWatchFace);
        String key = this.urlList.get(position);
        // Case-sensitive substring checks. A key containing "new" always shows a badge: "New" when
        // isSubscribed() is true, else "Pro". A key with "pro" but no "new" shows "Pro" only when
        // not subscribed. Any other key hides it. "pro_new_2" takes the "new" branch.
        if (StringsKt.contains(key, "new", false)) {
            if (this.proStatus.isSubscribed()) {
                viewHolder.binding.linPro.setVisibility(View.VISIBLE);
                viewHolder.binding.linPro.setBackgroundResource(R.drawable.new_tag);
                viewHolder.binding.txtTag.setText("New");
            } else {
                viewHolder.binding.linPro.setVisibility(View.VISIBLE);
                viewHolder.binding.linPro.setBackgroundResource(R.drawable.pro_tag);
                viewHolder.binding.txtTag.setText("Pro");
            }
        } else if (!StringsKt.contains(key, "pro", false) || this.proStatus.isSubscribed()) {
            // Set explicitly because a recycled holder still carries the previous row's badge.
            viewHolder.binding.linPro.setVisibility(View.GONE);
        } else {
            viewHolder.binding.txtTag.setText("Pro");
            viewHolder.binding.linPro.setBackgroundResource(R.drawable.pro_tag);
            viewHolder.binding.linPro.setVisibility(View.VISIBLE);
        }

        // A new listener per bind replaces the one left on a recycled card, so the captured
        // position matches this row.
        viewHolder.binding.cardMain.setOnClickListener(new GridClickListener(this, position));
        AppCompatImageView appCompatImageView = viewHolder.binding.imgSelector;
        // Set in both cases so a recycled holder does not keep an old marker.
        appCompatImageView.setVisibility(Objects.equals(this.selectedUrl, this.urlList.get(position)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the binding so each bind reaches child views without new lookups.
     */
    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public final ItemWatchFacesGridListBinding binding;

        public GridViewHolder(ItemWatchFacesGridListBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * Receives the tapped position before the adapter changes its selection and rebinds.
     */
    public interface GridCallback {
        void onItemClick(int position);
    }
}
