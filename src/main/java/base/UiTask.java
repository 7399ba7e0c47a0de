/*
 * A Runnable that updates the subscribe screen; only kind 4 does anything, and any other kind does
 * nothing.
 */
package base;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;

/**
 * Subscribe-screen work for the main thread; kind 4 shows the product that loaded.
 */
public final class UiTask implements Runnable {
    public final DargonSubscribeActivity activity;
    public final int kind;

    public UiTask(DargonSubscribeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // Sets the buy button to the buy_product string, formatted with the first product's
            // id. productDetailsList must not be empty, or get(0) throws.
            activity.binding.buy.setText(activity.getString(R.string.buy_product, activity.productDetailsList.get(0).productId));
        }
    }
}
