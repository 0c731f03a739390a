package model;

/**
 * Answer of getCustomerData, a call the app never makes: only the type, no members.
 */
public class CustomerResult {
}
