/*
 * Declares a single callback for a purchase-item click, which receives the clicked View.
 */
package com.app.babylovesstudy.inappbillingv3.ui.xml;

import android.view.View;

public interface MainMenu {
    void onPurchaseItemClick(View id);
}
