/*
 * Builds a promo-code dialog entirely in init, so it is ready to show as soon as it is
 * constructed. The layout is inflated and its child views are bound. The layout's EditText is then
 * replaced with one created under a themed context. Light colors are applied to the views, and
 * listeners are attached. Callers show or dismiss the window through the public dialog field,
 * while the attached listeners receive either the new EditText or this instance.
 */
package promo

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R

import databinding.DialogPromoBinding

import app.listeners.MultiActionClickListener

class PromoDialog(
    val context: Context,
    val listener: Listener
) {

    /**
     * The code here never calls onClose, but collaborators given this instance can reach it
     * through the public listener property.
     */
    interface Listener {
        fun onClose()
    }

    /**
     * This fixed code is public, so the watcher and apply listener, which both receive this
     * instance, can read it.
     */
    val promoCode = "DRAG34543"
    /**
     * This must stay declared above init, because init reads dialog.layoutInflater and property
     * initializers run in declaration order.
     */
    @JvmField
    val dialog = Dialog(context)

    val binding: DialogPromoBinding

    init {
        // The view is inflated without a parent, and later becomes the dialog's content view.
        val root = dialog.layoutInflater.inflate(R.layout.promo_dialog_view, null, false)

        // Throws when a required child view is missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup fails fast through missingView, which reports the resource name of the
        // absent child.
        val btnApply = ViewBindings.findChildViewById<TextView>(root, R.id.btn_apply)
            ?: missingView(R.id.btn_apply)
        val descView = ViewBindings.findChildViewById<TextView>(root, R.id.descView)
            ?: missingView(R.id.descView)
        val oldEdt = ViewBindings.findChildViewById<EditText>(root, R.id.edtPromoCode)
            ?: missingView(R.id.edtPromoCode)
        val errorView = ViewBindings.findChildViewById<TextView>(root, R.id.errorView)
            ?: missingView(R.id.errorView)
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivClose)
            ?: missingView(R.id.ivClose)
        // The root must itself be a MaterialCardView, otherwise this cast throws
        // ClassCastException.
        val cvBg = root as MaterialCardView
        val txtTitle = ViewBindings.findChildViewById<TextView>(root, R.id.txtTitle)
            ?: missingView(R.id.txtTitle)

        // The card is passed twice, as the root and as the background view.
        binding = DialogPromoBinding(cvBg, btnApply, descView, oldEdt, errorView, ivClose, cvBg, txtTitle)

        // Dialog Configuration
        dialog.window!!.apply {
            // A transparent window background leaves the card as the only visible surface.
            setBackgroundDrawable(ColorDrawable(0))
        }

        dialog.setContentView(cvBg)

        // Preserve layout
        val params = oldEdt.layoutParams
        // The parent is captured before removal so the replacement can be added to the same group.
        val parentViewGroup = oldEdt.parent as ViewGroup

        // Remove the old one from the layout
        parentViewGroup.removeView(oldEdt)

        // Create new EditText manually and define ContextThemeWrapper here
        // The theme resource refers directly to EditTextTheme.Promo.light
        val wrapper = ContextThemeWrapper(context, R.style.EditTextTheme_Promo_light)
        // Copying the id, text, layout params and background lets the new view stand in for the
        // old one, while its styling comes from the wrapper's theme.
        val newEdt = EditText(wrapper).apply {
            id = oldEdt.id
            text = oldEdt.text
            layoutParams = params
            background = oldEdt.background
        }

        // addView without an index appends newEdt as the parent's last child.
        parentViewGroup.addView(newEdt)

        newEdt.apply {
            hint = "Enter code here..."
            setHintTextColor(ContextCompat.getColor(context, R.color.promotion_desc_hint))
            typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
            isSingleLine = true
        }

        // Set light colors
        cvBg.setCardBackgroundColor(ContextCompat.getColor(context, R.color.promotion_bg_light))
        txtTitle.setTextColor(ContextCompat.getColor(context, R.color.promotion_title_light))
        newEdt.setTextColor(ContextCompat.getColor(context, R.color.promotion_edt_light))
        ivClose.setColorFilter(
            ContextCompat.getColor(context, R.color.promotion_close_light),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        descView.setTextColor(ContextCompat.getColor(context, R.color.promotion_desc_hint))
        btnApply.setBackgroundResource(R.drawable.redeem_btn_light)

        // Apply button state initial
        btnApply.isEnabled = false

        // Watch promo code input
        newEdt.addTextChangedListener(PromoCodeWatcher(this))

        // Close button click
        ivClose.setOnClickListener(MultiActionClickListener(this, 2))

        // Apply button click
        btnApply.setOnClickListener(PromoApplyClickListener(newEdt, this))
    }
}
