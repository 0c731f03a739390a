package com.dratatia.PurchaseReturn;

/**
 * Only the type of an unused field of PurchaseDetailsActivity, which shows returned products
 * through addViewForPurchaseReturnProduct. Declares no fields or methods.
 */
public class PurchaseProductReturnListAdapter {
}
