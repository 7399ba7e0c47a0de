/*
 * Starts a purchase for the first product the subscribe screen has loaded. onClick wraps that
 * product in PurchaseFlowParams and runs the billing library's argument checks on it. If the
 * activity has no BillingClient it creates one, then checks readiness and feature flags and fills
 * a request Bundle. The request runs through the client's submit with a 5000 ms limit. On success
 * ProxyBillingActivity is started with the returned BUY_INTENT. Failures log a BillingEvent and,
 * when a purchases listener exists, report a BillingResult through notifyPurchasesUpdated; the
 * purchase outcome itself reaches that listener, not this class.
 */
package app.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import billing.BillingClient;
import billing.BillingEvents;
import billing.PendingPurchasesParams;
import billing.BuyIntentRequest;
import billing.LegacyBuyIntentRequest;
import billing.ProductInfo;
import billing.PurchaseFlowParams;

import billingcore.BillingEvent;
import billingcore.Logger;
import billingcore.ParamChecks;
import billingcore.ReadOnlyList;
import billingcore.ReadOnlyListIterator;

import kotlin.jvm.internal.Intrinsics;

import checkout.CheckoutPurchasesListener;

import collect.FixedList;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import widgetui.WidgetHelper;

public final class SubscribeClickListener implements View.OnClickListener {
    /**
     * Supplies productDetailsList, billingClient and context. The click reads all three and may
     * set billingClient.
     */
    public final DargonSubscribeActivity activity;

    public SubscribeClickListener(DargonSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DargonSubscribeActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The list fills only when SubscribeDetailsListener appends a non-empty response. Until
        // then the click just shows the toast at the end.
        if (this$0.productDetailsList.size() > 0) {
            // Build the purchase flow parameters for the first loaded product
            PurchaseFlowParams.ProductParams[] purchaseParams = new PurchaseFlowParams.ProductParams[1];
            PurchaseFlowParams.ProductParams.Builder productDetailsParamsBuilder = new PurchaseFlowParams.ProductParams.Builder();
            // Only index 0 is bought, even if repeated detail responses have appended more
            // entries.
            ProductInfo productDetails = this$0.productDetailsList.get(0);
            productDetailsParamsBuilder.productDetails = productDetails;
            // The offer token is taken from getPurchaseOffer when there is one. A null offer or a
            // null token leaves offerToken unset on the builder.
            if (productDetails.getPurchaseOffer() != null) {
                Objects.requireNonNull(productDetails.getPurchaseOffer());
                String offerToken = productDetails.getPurchaseOffer().offerToken;
                if (offerToken != null) {
                    productDetailsParamsBuilder.offerToken = offerToken;
                }
            }
            ParamChecks.checkNotNull(productDetailsParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            // A subscription product is one with non-null subscriptionOffers, and it must carry an
            // offer token. A subscription with no purchase offer is therefore caught by
            // ParamChecks here, before any billing call.
            if (productDetailsParamsBuilder.productDetails.subscriptionOffers != null) {
                ParamChecks.checkNotNull(productDetailsParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            purchaseParams[0] = new PurchaseFlowParams.ProductParams(productDetailsParamsBuilder);
            // The one-element array is wrapped in a FixedList and copied into an ArrayList for the
            // checks that follow.
            FixedList productDetailsParams = FixedList.of(purchaseParams);
            ArrayList productDetailsParamsList = new ArrayList<>(productDetailsParams);
            // With exactly one product this is always true. The exception covers an empty list.
            boolean hasProducts = !productDetailsParamsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            PurchaseFlowParams.ProductParams productDetailsAtPosition = (PurchaseFlowParams.ProductParams) productDetailsParamsList.get(0);
            // Every entry must be non-null. Later entries must share the first entry's productType
            // unless they are "play_pass_subs". With one product only the null check can fail.
            for (int i2 = 0; i2 < productDetailsParamsList.size(); i2++) {
                PurchaseFlowParams.ProductParams productDetailsParams2 = (PurchaseFlowParams.ProductParams) productDetailsParamsList.get(i2);
                if (productDetailsParams2 == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i2 != 0 && !productDetailsParams2.productDetails.productType.equals(productDetailsAtPosition.productDetails.productType) && !productDetailsParams2.productDetails.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            // equals is called on the first package name, so the first product's getPackageName
            // must return non-null.
            String packageName = productDetailsAtPosition.productDetails.getPackageName();
            for (PurchaseFlowParams.ProductParams productDetailsParams22 : (ArrayList<PurchaseFlowParams.ProductParams>) productDetailsParamsList) {
                // Package names must match across entries unless either side is "play_pass_subs".
                // A single product always matches itself.
                if (!productDetailsAtPosition.productDetails.productType.equals("play_pass_subs") && !productDetailsParams22.productDetails.productType.equals("play_pass_subs") && !packageName.equals(productDetailsParams22.productDetails.getPackageName())) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            PurchaseFlowParams purchasesResult = new PurchaseFlowParams();
            // True when the first product has a non-empty package name. This flag later counts as
            // an extra parameter.
            purchasesResult.packageNameSet = hasProducts && !((PurchaseFlowParams.ProductParams) productDetailsParamsList.get(0)).productDetails.getPackageName().isEmpty();
            purchasesResult.accountId = null;
            purchasesResult.obfuscatedProfileId = null;
            // Both old-purchase inputs are null literals, and TextUtils.isEmpty(null) is true. So
            // hasOldPurchaseInfo is 0, and the both-given check below cannot throw in this flow.
            int hasOldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchaseInfo != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // A SubscriptionUpdate with no old token, prorationMode 0 and no external id describes
            // a new purchase, not a change to an existing subscription.
            PurchaseFlowParams.SubscriptionUpdate subscriptionUpdate = new PurchaseFlowParams.SubscriptionUpdate();
            subscriptionUpdate.oldPurchaseToken = null;
            subscriptionUpdate.prorationMode = 0;
            subscriptionUpdate.originalExternalTransactionId = null;
            purchasesResult.subscriptionUpdate = subscriptionUpdate;
            // The SKU list stays empty, so the purchase is described only by productParamsList.
            purchasesResult.skuDetailsList = new ArrayList<>();
            purchasesResult.offerPersonalized = false;
            purchasesResult.productParamsList = ReadOnlyList.copyOf(productDetailsParamsList);
            // When the activity has no client yet, one is made with the CheckoutPurchasesListener
            // instance, stored on the activity and reused on later clicks. No connection is
            // started here, so the isReady check below decides whether the flow goes on.
            if (this$0.billingClient == null) {
                PendingPurchasesParams billingClientStateListener = new PendingPurchasesParams();
                CheckoutPurchasesListener purchasesListener = CheckoutPurchasesListener.INSTANCE;
                Objects.requireNonNull(billingClientStateListener);
                this$0.billingClient = new BillingClient(billingClientStateListener, this$0, purchasesListener);
            }
            BillingClient billingClient = this$0.billingClient;
            Intrinsics.checkNotNull(billingClient);
            // context must be set by the activity, or the Kotlin uninitialized-property exception
            // is thrown before any billing work.
            Activity dargonSubscribeActivity = this$0.context;
            if (dargonSubscribeActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Launch the billing flow, reporting every failure to the client
            if (billingClient.purchasesUpdatedReceiver != null && billingClient.purchasesUpdatedReceiver.listener != null) {
                BillingResult result;
                BillingEvent event;
                // A client that is not ready gives SERVICE_DISCONNECTED with event code 2. It
                // skips every other check and goes to the shared log-and-notify at the bottom.
                if (!billingClient.isReady()) {
                    result = BillingResults.SERVICE_DISCONNECTED;
                    event = BillingEvents.create(2, 2, result);
                } else {
                    ArrayList skuDetailsList = new ArrayList<>();
                    // Copies purchasesResult.skuDetailsList, which was set to a new empty list
                    // above. skuDetails is therefore null, and the product-details path is the one
                    // used.
                    skuDetailsList.addAll(purchasesResult.skuDetailsList);
                    ReadOnlyList productDetailsParamsList2 = purchasesResult.productParamsList;
                    Iterator skuIterator = skuDetailsList.iterator();
                    SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    ReadOnlyListIterator paramsIterator = (ReadOnlyListIterator) productDetailsParamsList2.listIterator(0);
                    // The single checked entry. Its productId and productType name the item passed
                    // to the buy-intent request.
                    PurchaseFlowParams.ProductParams firstProductDetailsParams = (PurchaseFlowParams.ProductParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    ProductInfo firstProduct = firstProductDetailsParams.productDetails;
                    String productId = firstProduct.productId;
                    String productType = firstProduct.productType;
                    // A "subs" product needs subscriptionsSupported. If it is false the code goes
                    // to the SUBSCRIPTIONS_UNSUPPORTED case below: a warning, then event code 9.
                    if (!productType.equals("subs") || billingClient.subscriptionsSupported) {
                        PurchaseFlowParams.SubscriptionUpdate updateParams;
                        int hasExtraParams;
                        if (purchasesResult.accountId == null && purchasesResult.obfuscatedProfileId == null && (updateParams = purchasesResult.subscriptionUpdate).originalExternalTransactionId == null && updateParams.prorationMode == 0 && !purchasesResult.packageNameSet && !purchasesResult.offerPersonalized) {
                            hasExtraParams = 0;
                        } else {
                            hasExtraParams = 1;
                        }
                        int errorCode;
                        BillingResult failure;
                        BillingEvent failureEvent;
                        // The capability checks run in order and the first failure wins. Each sets
                        // errorCode and failure for the shared log-and-notify after the block: 18
                        // for extra params, 19 for multi-item, 20 for product details.
                        if (hasExtraParams != 0 && !billingClient.extraParamsSupported) {
                            Logger.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                            errorCode = 18;
                            failure = BillingResults.EXTRA_PARAMS_UNSUPPORTED;
                        } else if (skuDetailsList.size() > 1 && !billingClient.multiItemSupported) {
                            Logger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                            errorCode = 19;
                            failure = BillingResults.MULTI_ITEM_UNSUPPORTED;
                        } else {
                            // Product-details purchases need productDetailsSupported. Only an
                            // empty params list would skip that requirement.
                            if (productDetailsParamsList2.isEmpty() || billingClient.productDetailsSupported) {
                                int missingBundleCode;
                                Handler handler;
                                Callable callable;
                                // Clients that support extra params get the full request Bundle
                                // and missingBundleCode 78. Others use LegacyBuyIntentRequest with
                                // just the id and type and code 80. The event log can then tell
                                // apart which request returned no bundle.
                                if (billingClient.extraParamsSupported) {
                                    boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;
                                    // settings must be non-null, or requireNonNull throws
                                    // NullPointerException here.
                                    Objects.requireNonNull(billingClient.settings);
                                    Objects.requireNonNull(billingClient.settings);
                                    boolean alternativeBillingEnabled = billingClient.alternativeBillingEnabled;
                                    String libraryVersion = billingClient.libraryVersion;
                                    // Each optional value is added only when it is set, so an
                                    // absent key means the default. Only playBillingLibraryVersion
                                    // is put unconditionally in this branch.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = purchasesResult.subscriptionUpdate.prorationMode;
                                    // prorationMode is 0 for this new purchase, so the key is left
                                    // out.
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(purchasesResult.accountId)) {
                                        bundle.putString("accountId", purchasesResult.accountId);
                                    }
                                    if (!TextUtils.isEmpty(purchasesResult.obfuscatedProfileId)) {
                                        bundle.putString("obfuscatedProfileId", purchasesResult.obfuscatedProfileId);
                                    }
                                    if (purchasesResult.offerPersonalized) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(purchasesResult.subscriptionUpdate.oldPurchaseToken)) {
                                        bundle.putString("oldSkuPurchaseToken", purchasesResult.subscriptionUpdate.oldPurchaseToken);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(purchasesResult.subscriptionUpdate.originalExternalTransactionId)) {
                                        bundle.putString("originalExternalTransactionId", purchasesResult.subscriptionUpdate.originalExternalTransactionId);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // The SKU branch serves SkuDetails-based purchases. With the
                                    // empty list here, the else branch builds the product-details
                                    // lists.
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuIterator2 = skuDetailsList.iterator();
                                        if (skuIterator2.hasNext()) {
                                            Objects.requireNonNull((SkuDetails) skuIterator2.next());
                                            throw null;
                                        }
                                        if (!skuTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> productIds = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> productTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            if (1 < skuDetailsList.size()) {
                                                Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", productIds);
                                            bundle.putStringArrayList("additionalSkuTypes", productTypes);
                                        }
                                    } else {
                                        // Lists sized size() - 1 hold only the items after the
                                        // first, because the first product travels separately as
                                        // productId. With one product their capacity is 0.
                                        ArrayList<String> productIds2 = new ArrayList<>(productDetailsParamsList2.size() - 1);
                                        ArrayList<String> productTypes3 = new ArrayList<>(productDetailsParamsList2.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        // For one product, offerTokens gets one entry, which can
                                        // be null when no token was set. detailsTokens and
                                        // serializedDocIds each get one entry only if the value is
                                        // non-empty. productIds2 stays empty, so no additionalSkus
                                        // keys are written.
                                        for (int i5 = 0; i5 < productDetailsParamsList2.size(); i5++) {
                                            PurchaseFlowParams.ProductParams productDetailsParamsItem = (PurchaseFlowParams.ProductParams) productDetailsParamsList2.get(i5);
                                            ProductInfo productDetails2 = productDetailsParamsItem.productDetails;
                                            // skuDetailsToken must be non-null, since isEmpty is
                                            // called on it directly.
                                            if (!productDetails2.skuDetailsToken.isEmpty()) {
                                                detailsTokens.add(productDetails2.skuDetailsToken);
                                            }
                                            offerTokens.add(productDetailsParamsItem.offerToken);
                                            if (!TextUtils.isEmpty(productDetails2.serializedDocId)) {
                                                serializedDocIds.add(productDetails2.serializedDocId);
                                            }
                                            if (i5 > 0) {
                                                productIds2.add(((PurchaseFlowParams.ProductParams) productDetailsParamsList2.get(i5)).productDetails.productId);
                                                productTypes3.add(((PurchaseFlowParams.ProductParams) productDetailsParamsList2.get(i5)).productDetails.productType);
                                            }
                                        }
                                        // This key is written for every product-details purchase,
                                        // so the offer-token capability check below always applies
                                        // on this path.
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!productIds2.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", productIds2);
                                            bundle.putStringArrayList("additionalSkuTypes", productTypes3);
                                        }
                                    }
                                    // Without offerTokenSupported the flow stops with code 21 and
                                    // OFFER_TOKEN_UNSUPPORTED. It logs and notifies at once and
                                    // returns before any request is submitted.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokenSupported) {
                                        errorCode = 21;
                                        failure = BillingResults.OFFER_TOKEN_UNSUPPORTED;
                                        BillingEvent offerTokenEvent = BillingEvents.create(errorCode, 2, failure);
                                        billingClient.logEvent(offerTokenEvent);
                                        billingClient.notifyPurchasesUpdated(failure);
                                        return;
                                    }
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    int hasSkuPackageName;
                                    // hasSkuPackageName records whether skuPackageName was
                                    // written. It feeds the API version choice below.
                                    if (!TextUtils.isEmpty(firstProductDetailsParams.productDetails.getPackageName())) {
                                        bundle.putString("skuPackageName", firstProductDetailsParams.productDetails.getPackageName());
                                        hasSkuPackageName = 1;
                                    } else {
                                        hasSkuPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // Proxy-package details come from the launching activity's
                                    // intent. A null intent only logs a warning, and the purchase
                                    // goes on without them.
                                    Intent activityIntent = dargonSubscribeActivity.getIntent();
                                    if (activityIntent == null) {
                                        Logger.warn("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        String stringExtra = activityIntent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", stringExtra);
                                        try {
                                            // The proxy's versionName is read through the app's
                                            // PackageManager. An uninstalled package stores
                                            // "package not found" instead of failing the purchase.
                                            bundle.putString("proxyPackageVersion",
                                                    billingClient.appContext.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Chooses the highest request form the client supports. It is
                                    // 17 when product details are supported and present, else 15
                                    // with skuPackageName support and a package name, else 9 when
                                    // pending purchases are enabled, else 6. With
                                    // productDetailsSupported and one product, the result is 17.
                                    int apiVersion = billingClient.productDetailsSupported && !productDetailsParamsList2.isEmpty() ? 17 : billingClient.skuPackageNameSupported && hasSkuPackageName != 0 ? 15 : billingClient.pendingPurchasesEnabled ? 9 : 6;
                                    missingBundleCode = 78;
                                    BuyIntentRequest buyIntentRequest = new BuyIntentRequest(billingClient, apiVersion, productId, productType, purchasesResult, bundle);
                                    handler = billingClient.handler;
                                    callable = buyIntentRequest;
                                } else {
                                    missingBundleCode = 80;
                                    LegacyBuyIntentRequest legacyRequest = new LegacyBuyIntentRequest(billingClient, productId, productType);
                                    handler = billingClient.handler;
                                    callable = legacyRequest;
                                }
                                // The request runs through submit with a 5000 ms limit and the
                                // client's handler. A null future means it could not be scheduled
                                // and is reported as SERVICE_DISCONNECTED with event 25.
                                Future future = billingClient.submit(callable, 5000L, null, handler);
                                // The labeled block lets the success path break past the shared
                                // failure code. Each catch sets launchErrorCode and failure, then
                                // falls through to that code.
                                launched:
                                {
                                    int launchErrorCode;
                                    try {
                                        if (future == null) {
                                            BillingResult unavailableResult = BillingResults.SERVICE_DISCONNECTED;
                                            billingClient.logEvent(BillingEvents.create(25, 2, unavailableResult));
                                            billingClient.notifyPurchasesUpdated(unavailableResult);
                                            return;
                                        }
                                        // The thread running onClick waits up to 5000 ms for the
                                        // bundle. A timeout or cancellation becomes
                                        // SERVICE_TIMEOUT with code 4; any other exception becomes
                                        // SERVICE_DISCONNECTED with code 5.
                                        Bundle responseBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        // Logger.getResponseCode and getDebugMessage read the
                                        // result out of the bundle. A non-zero code ends the flow
                                        // with a BillingResult built from both values.
                                        int responseCode = Logger.getResponseCode(responseBundle, "BillingClient");
                                        String debugMessage = Logger.getDebugMessage(responseBundle, "BillingClient");
                                        if (responseCode != 0) {
                                            Logger.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            BillingResult errorResult = BillingResults.of(responseCode,
                                                    debugMessage);
                                            // The event code is 23 when a bundle came back. When
                                            // the bundle is null it is missingBundleCode, 78 or 80
                                            // depending on the request type.
                                            billingClient.logEvent(BillingEvents.create(responseBundle != null ? 23 : missingBundleCode, 2, errorResult));
                                            billingClient.notifyPurchasesUpdated(errorResult);
                                            return;
                                        }
                                        // On success, the PendingIntent under BUY_INTENT is passed
                                        // to ProxyBillingActivity, which launches the purchase
                                        // screen. This method returns without waiting for the
                                        // outcome.
                                        Intent buyIntent = new Intent(dargonSubscribeActivity, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT",
                                                (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                                        dargonSubscribeActivity.startActivity(buyIntent);
                                        break launched;
                                    } catch (TimeoutException | CancellationException e2) {
                                        Logger.warnWithException("BillingClient",
                                                "Time out while launching billing flow. Try to reconnect", e2);
                                        launchErrorCode = 4;
                                        failure = BillingResults.SERVICE_TIMEOUT;
                                    } catch (Exception e3) {
                                        Logger.warnWithException("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", e3);
                                        launchErrorCode = 5;
                                        failure = BillingResults.SERVICE_DISCONNECTED;
                                    }
                                    failureEvent = BillingEvents.create(launchErrorCode, 2, failure);
                                    billingClient.logEvent(failureEvent);
                                    billingClient.notifyPurchasesUpdated(failure);
                                    return;
                                }
                                BillingResult okResult = BillingResults.OK;
                                return;
                            }
                            // Reached when product details are present but the client lacks
                            // productDetailsSupported. This sets code 20.
                            Logger.warn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            errorCode = 20;
                            failure = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
                        }
                        // Shared exit for codes 18, 19 and 20. It logs the event, then notifies
                        // the purchases listener with the failure.
                        failureEvent = BillingEvents.create(errorCode, 2, failure);
                        billingClient.logEvent(failureEvent);
                        billingClient.notifyPurchasesUpdated(failure);
                        return;
                    }
                    Logger.warn("BillingClient", "Current client doesn't support subscriptions.");
                    result = BillingResults.SUBSCRIPTIONS_UNSUPPORTED;
                    event = BillingEvents.create(9, 2, result);
                }
                // Shared exit for the not-ready case and the unsupported-subscription case. Both
                // log an event and notify the listener.
                billingClient.logEvent(event);
                billingClient.notifyPurchasesUpdated(result);
            } else {
                billingClient.logEvent(BillingEvents.create(12, 2, BillingResults.LISTENER_MISSING));
            }
        } else {
            // Shown when no product details have loaded yet, for example before the details query
            // returns or after it returned an empty list.
            WidgetHelper.instance.showColorToast(this$0, "Something want wrong...");
        }
    }
}
