package com.app.babylovesstudy.inappbillingv3.domain.items;

/**
 * Purchasable item: its SKU and whether it has been purchased.
 */
public class Baby {
    public static final String SKU = "android.babylovesstudy.purchased";
    /**
     * Process-wide mutable flag starting false; boxed Boolean, so null can be assigned.
     */
    public static Boolean isPurchase = false;
}
