/*
 * Holds the Base64-encoded public key as one shared static constant.
 */
package com.app.babylovesstudy.inappbillingv3;

public class AppProperties {
    /**
     * Base64-encoded public key
     */
    public static final String BASE_64_KEY = "YOUR_BASE64_PUBLIC_KEY";
}
