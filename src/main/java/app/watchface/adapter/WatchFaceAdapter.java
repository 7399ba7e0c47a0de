/*
 * Lists watch face previews, one row per key in urlList, each loaded by Glide from that key's
 * assets folder and center-cropped. Badges follow the same key-text and isSubscribed() rules as
 * GridWatchFaceAdapter. This adapter has no selected key, and img_selector is looked up only to
 * confirm it exists. A tap on a row's layout goes through PreviewClickListener, which reports the
 * position to callback and rebinds all rows.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import databinding.LayoutWatchfaceDeviceBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.text.StringsKt;

import prefs.AppPreferences;

public final class WatchFaceAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList<String> urlList;
    public final WatchFaceCallback callback;
    /**
     * Created once and asked on every bind, so badges reflect the status at the time each row is
     * bound.
     */
    public AppPreferences proStatus;

    public WatchFaceAdapter(Context context, ArrayList list, WatchFaceCallback callback) {
        this.context = context;
        this.urlList = list;
        this.callback = callback;
        Calendar.getInstance().getTime();
        this.proStatus = new AppPreferences(context);
    }

    @Override
    public int getItemCount() {
        // One row per key; an empty list shows no rows.
        return this.urlList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_watchface_device, parent, false);
        // The root layout is passed as both of the binding's first two views.
        ConstraintLayout layout = (ConstraintLayout) view;
        // The id is stored before each lookup so the exception names the view that was missing.
        int id = R.id.card_round;
        FrameLayout cardRound = (FrameLayout) ViewBindings.findChildViewById(view, R.id.card_round);
        if (cardRound != null) {
            id = R.id.img_selector;
            // img_selector must exist but is not kept in the binding.
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_selector) != null) {
                id = R.id.img_watch_face;
                ShapeableImageView imgWatchFace = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.img_watch_face);
                if (imgWatchFace != null) {
                    id = R.id.lin_pro;
                    LinearLayout linPro = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lin_pro);
                    if (linPro != null) {
                        id = R.id.txtTag;
                        TextView txtTag = (TextView) ViewBindings.findChildViewById(view, R.id.txtTag);
                        if (txtTag != null) {
                            LayoutWatchfaceDeviceBinding binding = new LayoutWatchfaceDeviceBinding(layout, layout, cardRound, imgWatchFace, linPro, txtTag);
                            return new WatchFaceViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WatchFaceViewHolder viewHolder = (WatchFaceViewHolder) holder;
        String path = "file:///android_asset/" + this.urlList.get(position) + "/dragon_preview.webp";
        Log.d("DargonWatchBGAdapter", "  path::" + path);
        Glide.with(this.context).load(path).centerCrop().into(viewHolder.binding.imgWatchFace);
        String key = this.urlList.get(position);
        // When isSubscribed() is false, "x_new" and "x_pro" both show "Pro". When it is true,
        // "x_new" shows "New" and "x_pro" shows nothing. Keys with neither word never get a badge.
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
            // Hidden explicitly because a recycled holder keeps the previous row's badge
            // otherwise.
            viewHolder.binding.linPro.setVisibility(View.GONE);
        } else {
            viewHolder.binding.txtTag.setText("Pro");
            viewHolder.binding.linPro.setBackgroundResource(R.drawable.pro_tag);
            viewHolder.binding.linPro.setVisibility(View.VISIBLE);
        }

        // A fresh listener per bind replaces the one on a recycled row, keeping the captured
        // position in step with this row.
        viewHolder.binding.itemLayout.setOnClickListener(new PreviewClickListener(this, position));
    }

    public static final class WatchFaceViewHolder extends RecyclerView.ViewHolder {
        public final LayoutWatchfaceDeviceBinding binding;

        public WatchFaceViewHolder(LayoutWatchfaceDeviceBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public interface WatchFaceCallback {
        /**
         * Receives the row position, not its key; the caller reads urlList itself if it needs the
         * key.
         */
        void onItemClick(int position);
    }
}
