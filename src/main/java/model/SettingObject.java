package model;

/**
 * The shop's settings in the sync answer (setting_object). They are the same keys as the login's
 * shop_data, so the fields and accessors are ShopData's.
 */
public class SettingObject extends ShopData {
}
