package com.dratatia.SalesBilling;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;
import com.dratatia.thermalAPI.Bluetooth_Printer_3inch_ThermalAPI;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import model.MyProfile;

import util.SmartShopUtil;

/**
 * Builds bill receipts from parallel product lists and writes them to the printer stream
 * mmOutputStream or to a PDF file.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_prntr_status)
    TextView txt_prntr_status;

    /**
     * The discount fields and calculatedPoint must hold values before printing. They are shown
     * with two decimals.
     */
    Double dblDicsOnlyPromoCode;
    Double dblDiscClaimPoints;
    Double dblDiscCashFromBal;
    Double dblDiscDirectCash;

    /**
     * Printed as it is on the final line, never recomputed from the item totals in this class.
     */
    Double dblFinalTotal;

    ArrayList<String> arr_pName;
    OutputStream mmOutputStream;

    Double calculatedPoint;

    /**
     * Prints a 36-column receipt where each line total is price times quantity. All four lists are
     * indexed by position up to arr_pName.size(), so each must have at least that many entries.
     */
    void sendDataWithoutVAT(ArrayList<String> arrBillProdName, ArrayList<Double> arrBillProdPrice, ArrayList<Double> arrBillProdVat, ArrayList<Integer> arrBillProdQty) throws IOException {

        try {
            String NEW_LINE = "\n";
            StringBuilder builder = new StringBuilder();

            MyProfileDAO profileDAO = new MyProfileDAO(this);
            LocationDAO dao = new LocationDAO(this);
            MyProfile myProfile = profileDAO.getMyProfile();
            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String shopName = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
            String shopAddress = dao.getLocationNameFromLocalId(myProfile.selected_location_local);
            String phone = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");

            int width = 36;
            if (shopName != null && shopName.length() > 0) {
                displayStringData(shopName, width, builder);
                builder.append(NEW_LINE);
            }
            if (shopAddress != null && shopAddress.length() > 0) {
                displayStringData(shopAddress, width, builder);
                builder.append(NEW_LINE);
            }
            if (phone != null && phone.length() > 0) {
                String strPhone = getResources().getString(R.string.phone_with_colon);
                strPhone = strPhone + phone;
                displayStringData(strPhone, width, builder);
                builder.append(NEW_LINE);
                builder.append(NEW_LINE);
            }

            String date = SmartShopUtil.getCurrentDateAndTime();
            String strDateWithColon = getResources().getString(R.string.date_with_colon);
            strDateWithColon +=date;
            builder.append(strDateWithColon+NEW_LINE);

            String item = getResources().getString(R.string.item_description);
            for (int i = 0; i < width; i++)
                builder.append("-");
            builder.append(item + NEW_LINE);

            String productPrice = getResources().getString(R.string.price);
            String Qty = getResources().getString(R.string.qty);
            String total = getResources().getString(R.string.total);

            builder.append(productPrice);
            int maxLengthPrice = 12;
            // The <= bound adds one space beyond the difference, so the Qty header starts at
            // column 14. For example, "Price" (5) gets 8 spaces.
            for(int k = 0 ; k <= maxLengthPrice-productPrice.length() ;k++){
                builder.append(" ");
            }
            builder.append(Qty);
            int maxLengthSerialNumber = 12;
            for(int k2 = 0 ; k2 <= maxLengthSerialNumber-Qty.length() ;k2++){
                builder.append(" ");
            }
            int maxLengthTotal = 12;
            // With "Total" (5) this adds 4 spaces, since k runs 0..3 for 12-(5+4)=3.
            for(int k3 = 0 ; k3 <= maxLengthTotal-(total.length()+4) ;k3++)
            {
                builder.append(" ");
            }
            builder.append(total);


            builder.append(NEW_LINE);
            for (int i = 0; i < width; i++)
                builder.append("-");
            builder.append(NEW_LINE);

            double dblTotal = 0.00;
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < arr_pName.size(); i++) {
                int index = i + 1;
                String productsPrices = index + ". " + arrBillProdName.get(i) + NEW_LINE;
                Double dblProBillAmt = arrBillProdPrice.get(i) * arrBillProdQty.get(i);
                productsPrices += arrBillProdPrice.get(i);
                builder.append(productsPrices);

                int maxLengthPrice1 = 12;
                int priceLength = arrBillProdPrice.get(i).toString().length();
                // Uses the same <= rule as the header. A price whose text is "12.5" gets 9 spaces.
                for(int k = 0 ; k <= maxLengthPrice1-priceLength ;k++){
                    builder.append(" ");
                }
                builder.append(arrBillProdQty.get(i) );

                int maxLengthQty1 = 12;
                int qtyLength = arrBillProdQty.get(i).toString().length();
                for(int k = 0 ; k <= maxLengthQty1-qtyLength ;k++){
                    builder.append(" ");
                }
                String prodAmt = dblProBillAmt.toString();
                int maxLengthTotal1 = 12;
                // Padding is counted from the toString() form of the amount, not the two-decimal
                // text appended below. For example, 7.5 gives 12-(3+3)=6 spaces before "7.50".
                for(int k3 = 0 ; k3 < maxLengthTotal1-(prodAmt.length()+3) ;k3++)
                {
                    builder.append(" ");
                }
                builder.append(String.format("%.2f",dblProBillAmt)+ NEW_LINE);
                dblTotal += (arrBillProdPrice.get(i) * arrBillProdQty.get(i));
            }
            for (int i = 0; i < width; i++)
                builder.append("-");

            String strTotal = getResources().getString(R.string.total);
            builder.append(strTotal);
            // This is the sum of price times quantity only. The discount fields are printed below
            // but not subtracted here.
            Double purchaseAmt = dblTotal;

            String strPurchaseAmt = String.format("%.2f", purchaseAmt);


            int maxTotal = 36;
            // Right-aligns the amount to column 36. A label plus amount longer than 36 gets no
            // padding, because the loop does not run.
            int len0 = maxTotal - strTotal.length() - strPurchaseAmt.length();
            for (int i = 0; i < len0; i++) {
                builder.append(" ");
            }
            builder.append(strPurchaseAmt);

            for (int i = 0; i < width; i++)
                builder.append("-");

            displayStringData(getResources().getString(R.string.point_summary), width, builder);
            builder.append(NEW_LINE + NEW_LINE);

            String offerDiscount = getResources().getString(R.string.offer_discount);
            builder.append( offerDiscount);

            String valOfferDiscount = String.format("%.2f", dblDicsOnlyPromoCode);
            for (int i = 0; i < (maxTotal - offerDiscount.length() - valOfferDiscount.length()); i++) {
                builder.append(" ");
            }
            builder.append(valOfferDiscount);


            String strRedeemPoints = getResources().getString(R.string.point_redeemed);
            builder.append(strRedeemPoints);
            String redeemPointsValue = String.format("%.2f", dblDiscClaimPoints);
            for (int i = 0; i < (maxTotal - strRedeemPoints.length() - redeemPointsValue.length()); i++) {
                builder.append(" ");
            }
            builder.append(redeemPointsValue);

            String strPointDisc = getResources().getString(R.string.point_discount);
            builder.append(strPointDisc);
            String pointDiscValue = String.format("%.2f",calculatedPoint);
            for (int i = 0; i < (maxTotal - strPointDisc.length() - pointDiscValue.length()); i++) {
                builder.append(" ");
            }
            builder.append(pointDiscValue);

            String strEcashRedeemed = getResources().getString(R.string.ecash_redeemed);
            builder.append(strEcashRedeemed);
            String ecashRedeemedValue = String.format("%.2f", dblDiscCashFromBal);
            for (int i = 0; i < (maxTotal - strEcashRedeemed.length() - ecashRedeemedValue.length()); i++) {
                builder.append(" ");
            }
            builder.append(ecashRedeemedValue);


            String strAddRewardPoints = getResources().getString(R.string.direct_dics);
            builder.append(strAddRewardPoints);
            String addRewardPointsValue = String.format("%.2f", dblDiscDirectCash);
            for (int i = 0; i < (maxTotal - strAddRewardPoints.length() - addRewardPointsValue.length()); i++) {
                builder.append(" ");
            }
            builder.append(addRewardPointsValue);

            for (int i = 0; i < width; i++)
                builder.append("-");

            builder.append(NEW_LINE);
            builder.append("Final Total ");
            String totalpayable = String.format("%.2f", dblFinalTotal);
            // "Final Total " is 12 characters, so padding to 24 brings the line to 36 columns.
            for (int i = 0; i < 24 - totalpayable.length(); i++)
                builder.append(" ");
            builder.append(totalpayable + NEW_LINE);
            builder.append(NEW_LINE);

            displayStringData(getResources().getString(R.string.terms_apply), width, builder);

            builder.append(NEW_LINE);
            displayStringData(getResources().getString(R.string.thank_u_shopping_with_us), width, builder);
            builder.append("\n\n\n\n\n");

            String msgToPrint = builder.toString();
            Bluetooth_Printer_3inch_ThermalAPI th = new Bluetooth_Printer_3inch_ThermalAPI();
            String msgData = th.font_Courier_36(msgToPrint);
            // getBytes() uses the platform default charset. The bytes written are the text
            // returned by font_Courier_36, not the raw builder text.
            mmOutputStream.write(msgData.getBytes());
            // tell the user data were sent
            txt_prntr_status.setText(getResources().getString(R.string.data_sent));

            // Runs only after the write succeeds; any exception above skips it.
            closeBT();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Centers the text within the given width; longer text is split into width-sized pieces.
    private StringBuilder displayStringData(String strToPrint, int width, StringBuilder builder) {
        int len = strToPrint.length();
        int requiredLen = width - len;
        if (len <= width) {
            int addChar = requiredLen / 2;
            for (int i = 0; i < addChar; i++) {
                builder.append(" ");
            }
            builder.append(strToPrint);
            for (int i = 0; i < addChar; i++) {
                builder.append(" ");
            }
        } else {
            // Appends the first width characters as they are, then centres the rest through
            // recursion. For example, 40 characters give 36, then 4 centred between 16 spaces on
            // each side.
            String partialStr = strToPrint.substring(0, width);
            String remaining = strToPrint.substring(width);
            builder.append(partialStr);
            displayStringData(remaining, width, builder);
        }
        return builder;
    }

    private void createPdf(ArrayList<String> arrBillProdName, ArrayList<Double> arrBillProdPrice, ArrayList<Double> arrBillProdVat) {

        Document doc = new Document();


        long time = System.currentTimeMillis();
        // The millisecond timestamp keeps file names distinct between calls. If the folder is
        // missing, FileOutputStream throws FileNotFoundException, which is caught below.
        File file = new File("/sdcard/SmartSHOP/bill_" + time + ".pdf");

        try {
            PdfWriter docWriter = PdfWriter.getInstance(doc, new FileOutputStream(file));

            Paragraph heading = new Paragraph("     SUPER-SHOP PAYMENT RECEIPT   ");
            Paragraph line1 = new Paragraph("==================================");
            Paragraph header = new Paragraph("------- Item Description --------");
            Paragraph prodHeader = new Paragraph("Price    Vat    Total");
            Paragraph line2 = new Paragraph("==================================");


            double total = 0;
            ArrayList<Paragraph> arrayList = new ArrayList<>();
            for (int i = 0; i < arr_pName.size(); i++) {
                // Price plus VAT taken as a percentage of the price, with no quantity. For
                // example, 200 with VAT 5 gives 200 + 2*5 = 210.
                double dblTotAmount = arrBillProdPrice.get(i) + ((arrBillProdPrice.get(i) / 100) * arrBillProdVat.get(i));
                Paragraph prodPrice = new Paragraph(i + 1 + " " + arrBillProdName.get(i) + "    \n" + String.valueOf(arrBillProdPrice.get(i)) + "     " + String.valueOf(arrBillProdVat.get(i)) + "    " + String.format("%.2f", dblTotAmount) + " ");
                total += dblTotAmount;
                arrayList.add(prodPrice);
            }

            Paragraph line3 = new Paragraph("==================================");
            Paragraph tot = new Paragraph("Total                      " + String.format("%.2f", total));


            // Must run after PdfWriter.getInstance and before any add(). The paragraphs are built
            // first and added only once the document is open.
            doc.open();

            doc.add(heading);
            doc.add(line1);
            doc.add(header);
            doc.add(prodHeader);
            doc.add(line2);

            for (int i = 0; i < arrayList.size(); i++) {
                doc.add(arrayList.get(i));
            }
            doc.add(line3);
            doc.add(tot);


            doc.close();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a fixed literal layout with price plus VAT per item and no quantity column. Unlike
     * sendDataWithoutVAT, it does not call closeBT.
     */
    void sendData(ArrayList<String> arrBillProdName, ArrayList<Double> arrBillProdPrice, ArrayList<Double> arrBillProdVat) throws IOException {

        try {
            String NEW_LINE = "\n";
            StringBuilder builder = new StringBuilder();

            builder.append("        PAYMENT RECEIPT      ");
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append("Date: " + SmartShopUtil.getCurrentDateAndTime());
            builder.append(NEW_LINE);
            builder.append("---------------------------- ");
            builder.append(NEW_LINE);
            builder.append("Item Description ");
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append("Price       Vat        Total ");
            builder.append(NEW_LINE);
            builder.append("---------------------------- ");
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);

            double total = 0;
            ArrayList<Double> arrayList = new ArrayList<>();
            for (int i = 0; i < arr_pName.size(); i++) {
                int index = i + 1;
                String data = index + ". " + arrBillProdName.get(i) + "    " + NEW_LINE + NEW_LINE;
                // Uses the same VAT rule as createPdf. The total is the sum of these VAT-inclusive
                // amounts.
                double dblTotAmount = arrBillProdPrice.get(i) + ((arrBillProdPrice.get(i) / 100) * arrBillProdVat.get(i));
                data += String.valueOf(arrBillProdPrice.get(i)) + "      " + String.valueOf(arrBillProdVat.get(i)) + "      " + String.format("%.2f", dblTotAmount) + " ";
                builder.append(data);
                builder.append(NEW_LINE);
                builder.append(NEW_LINE);
                total += dblTotAmount;
            }

            String strPurchaseAmt = String.format("%.2f",total);
            builder.append("---------------------------");
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append("Total               " + strPurchaseAmt);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            String msgToPrint = builder.toString();
            Bluetooth_Printer_3inch_ThermalAPI th = new Bluetooth_Printer_3inch_ThermalAPI();
            String msgData = th.font_Courier_36(msgToPrint);
            mmOutputStream.write(msgData.getBytes());
            // tell the user data were sent
            txt_prntr_status.setText("Data sent.");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
