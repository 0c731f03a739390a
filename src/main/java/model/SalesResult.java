/*
 * Holds the result of a sales operation: the ids created for the invoice, the sale and the stock
 * ledger, the per-product list, status, error and message texts, and a PDF link. All fields are
 * package-private with plain getters and setters and no annotations. No accessor checks or
 * converts its value, so unset fields read as null.
 */
package model;

import java.util.List;

public class SalesResult {

    List<CustomerSaleProduct> custSalesProductID ;
    String custInvoiceID;
    String stockLedgerID;
    String custSalesID;
    String status;
    String error;
    /**
     * ReportProductID and Successful start with a capital letter. Their setters therefore assign
     * without this, because the parameter name differs only in case. Any field-name-based JSON
     * mapping expects those exact capitalised keys.
     */
    String ReportProductID;
    String Successful;

    public String getCustInvoiceID() {
        return custInvoiceID;
    }

    public void setCustInvoiceID(String custInvoiceID) {
        this.custInvoiceID = custInvoiceID;
    }

    public List<CustomerSaleProduct> getCustSalesProductID() {
        return custSalesProductID;
    }

    public void setCustSalesProductID(List<CustomerSaleProduct> custSalesProductID) {
        this.custSalesProductID = custSalesProductID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCustSalesID() {
        return custSalesID;
    }

    public void setCustSalesID(String custSalesID) {
        this.custSalesID = custSalesID;
    }

    public String getStockLedgerID() {
        return stockLedgerID;
    }

    public void setStockLedgerID(String stockLedgerID) {
        this.stockLedgerID = stockLedgerID;
    }

    public String getReportProductID() {
        return ReportProductID;
    }

    public void setReportProductID(String reportProductID) {
        ReportProductID = reportProductID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * message and pdfLink are declared among the methods but are ordinary instance fields, just
     * like those at the top.
     */
    String message;

    public String getSuccessful() {
        return Successful;
    }

    public void setSuccessful(String successful) {
        Successful = successful;
    }

    String pdfLink;

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }
}
