/*
 * Builds the screen from its binding, shows the stored subscription state, and hands the buttons
 * to shared listener classes that reach the screen through its public fields. It then opens a
 * billing connection whose events go to SubscribeBillingListener. openSubscribeActivity rebuilds
 * the whole screen so that onCreate reads the state again.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import app.listeners.ComplicationClickListener;
import app.listeners.SubscribeBillingListener;
import app.listeners.SubscribeClickListener;
import billing.BillingClient;
import billing.PendingPurchasesParams;
import billing.ProductInfo;
import bindings.SubscribeBinding;
import checkout.CheckoutPurchasesListener;
import prefs.AppPreferences;
import promo.PromoDialog;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The subscribe screen: it connects to billing and asks for the "all_features" product, buys it,
 * restores an earlier purchase, takes a promo code, and goes back.
 */
public class DargonSubscribeActivity extends AppCompatActivity implements PromoDialog.Listener {
    public static int requestCode;
    public DargonSubscribeActivity context;
    public BillingClient billingClient;
    public ArrayList<ProductInfo> productDetailsList = new ArrayList<>();
    public SubscribeBinding binding;
    public AppPreferences dragonPreferenceBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubscribeBinding.bind(getLayoutInflater().inflate(R.layout.activity_subscribe, null));
        setContentView(binding.getRoot());
        context = this;
        dragonPreferenceBilling = new AppPreferences(this);
        // The status is read from preferences only here, so a change shows only after the screen
        // is rebuilt.
        binding.status.setText(dragonPreferenceBilling.isSubscribed() ? R.string.subscribed : R.string.subscribe_pitch);
        binding.buy.setOnClickListener(new SubscribeClickListener(this));
        // The number picks which action the shared listener runs; HomeActivity builds the same
        // classes with other numbers, such as 1 for ActionClickListener.
        binding.restore.setOnClickListener(new ActionClickListener(this, 0));
        binding.back.setOnClickListener(new ComplicationClickListener(this, 2));
        binding.promo.setOnClickListener(view -> new PromoDialog(this, this).dialog.show());
        // Purchase updates go to the shared CheckoutPurchasesListener.INSTANCE rather than to this
        // screen; the client has to exist before startConnection is called on it.
        billingClient = new BillingClient(new PendingPurchasesParams(), this, CheckoutPurchasesListener.INSTANCE);
        billingClient.startConnection(new SubscribeBillingListener(this));
    }

    /**
     * Setting the text and the visibility together means a message put into a hidden view is seen.
     */
    public void showMessage(TextView view, String message) {
        view.setText(message);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the screen again, so it shows the subscription as it now stands.
     */
    public void openSubscribeActivity() {
        // The new instance runs onCreate again, with a fresh binding, the status from preferences
        // and a new billing connection; finishing this one leaves a single copy on the back stack.
        startActivity(new Intent(this, DargonSubscribeActivity.class));
        finish();
    }

    @Override
    public void onClose() {
    }
}
