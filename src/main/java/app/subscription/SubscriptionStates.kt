/*
 * Predicates over one SubscriptionStatus, plus a check of the store's purchase list. They hold no
 * state and can be called in any order.
 */
package app.subscription

import com.android.billingclient.api.Purchase
import com.main.amihear.subscription.data.SubscriptionStatus

// The states of one subscription, from the status that the app's server answered for it.

/** Still paid for, but the user cancelled the renewal: the store can restore it. */
fun isSubscriptionRestore(subscription: SubscriptionStatus): Boolean =
    subscription.isEntitlementActive && !subscription.willRenew

/** The renewal payment failed; premium goes on while the store retries. */
fun isGracePeriod(subscription: SubscriptionStatus): Boolean =
    subscription.isEntitlementActive && subscription.isGracePeriod

/** The renewal payment failed and the subscription is on hold, without premium. */
fun isAccountHold(subscription: SubscriptionStatus): Boolean =
    !subscription.isEntitlementActive && subscription.isAccountHold

/**
 * Premium follows the entitlement alone, so the restore and grace-period states above also count
 * as premium, while account hold never does.
 */
fun isPremium(subscription: SubscriptionStatus): Boolean = subscription.isEntitlementActive

/** The store lists a purchase of this SKU on this device. */
fun deviceHasGooglePlaySubscription(purchases: List<Purchase>?, sku: String): Boolean =
    purchases?.any { it.skus.contains(sku) } == true
