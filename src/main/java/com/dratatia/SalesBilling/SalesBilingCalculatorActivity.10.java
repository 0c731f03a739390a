package com.dratatia.SalesBilling;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import model.MyProfile;

import util.SmartShopUtil;

public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_output_vat_amount)
    TextView txt_output_vat_amount;
    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;
    @BindView(R.id.txt_output_amount_to_pay)
    TextView txt_output_amount_to_pay;
    ArrayList<String> arr_pName;
    /**
     * These boxed amounts are printed as they stand on the invoice. Any still null when the PDF is
     * built prints as the text "null", since String.format renders a null argument that way.
     */
    Double dblDiscClaimPoints;
    Double dblDiscDirectCash;
    Double dblDiscCashFromBal;
    Double dblDicsOnlyPromoCode;
    Double calculatedPoint;
    /**
     * Builds an A4 invoice PDF under SmartSHOP/Invoice on external storage and writes it to
     * bill_<current millis>.pdf. The name lists, rates, GST values, quantities and line totals are
     * parallel lists read by the same index. Any failure is printed and swallowed, so the caller
     * gets no signal that the file is incomplete.
     */
    void createPDFAndShare(ArrayList<String>namelist,ArrayList<Double> rateList,ArrayList<Double> gstList,ArrayList<Integer> pdtqty,ArrayList<Double> totalPdtList)
    {
        Document document = new Document();
        PdfWriter writer = null;
        try {

            Font font = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font shopNmfont = new Font(Font.FontFamily.TIMES_ROMAN, 20.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font prodcutheader = new Font(Font.FontFamily.TIMES_ROMAN, 10.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font billHeader = new Font(Font.FontFamily.TIMES_ROMAN, 9.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font addrHeader = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font storeHeader = new Font(Font.FontFamily.TIMES_ROMAN, 7.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font dateFont = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f);
            // mkdirs creates the whole SmartSHOP/Invoice chain when it is missing. The path
            // already ends in a slash, so the file name is appended directly.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartSHOP/Invoice/";
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();

// Create a name for the saved PDF
            String nameOfFile = "bill_" + System.currentTimeMillis();

            String pdfFullPath = path + nameOfFile + ".pdf";

            File file = new File(pdfFullPath);
            // FileOutputStream truncates an existing file of the same name, so two bills started
            // within the same millisecond would overwrite each other. If storage cannot be
            // written, this throws and writer stays null.
            writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            document.addAuthor("invoiceWriter");
            document.addCreationDate();
            document.addProducer();
            document.addCreator("pdfcreator.example");
            document.addTitle("Report with Column Headings");
            // Author, title, creator and page size must all be set before document.open(). iText
            // ignores metadata set after opening, and page size only applies from the next page.
            document.setPageSize(PageSize.A4);

            // Creating header
            // header also will be in the same table
            document.open();

            PdfPTable header = new PdfPTable(1);
            header.setWidthPercentage(90.0f);
            MyProfileDAO myProfileDAO=new MyProfileDAO(SalesBilingCalculatorActivity.this);
            LocationDAO locationDAO=new LocationDAO(SalesBilingCalculatorActivity.this);
            MyProfile myProfile=myProfileDAO.getMyProfile();
                String shop_name = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
                String location_name = locationDAO.getLocationNameFromLocalId(myProfile.selected_location_local);
                String shop_phone_number = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");
                PdfPCell c1;
                // Optional header lines are skipped when the stored value is null or empty. The
                // empty cells between them only add vertical spacing.
                if(shop_name!=null&&shop_name.length()>0) {
                    c1 = new PdfPCell(new Phrase(shop_name, shopNmfont));
                    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c1.setColspan(1);
                    c1.setBorder(Rectangle.NO_BORDER);
                    header.addCell(c1);
                }
                c1 = new PdfPCell(new Phrase("", shopNmfont));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setColspan(2);//span in two columns
                c1.setBorder(Rectangle.NO_BORDER);//No cell border
                header.addCell(c1);

                if(location_name!=null&&location_name.length()>0) {
                    c1 = new PdfPCell(new Phrase(getResources().getString(R.string.address_with_colon) + " " + location_name, addrHeader));
                    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c1.setColspan(2);
                    c1.setBorder(Rectangle.NO_BORDER);
                    header.addCell(c1);
                }
                c1 = new PdfPCell(new Phrase("", shopNmfont));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setColspan(2);//span in two columns
                c1.setBorder(Rectangle.NO_BORDER);//No cell border
                header.addCell(c1);
                if(shop_phone_number!=null&&shop_phone_number!=null) {
                    if(shop_phone_number.length()>0) {
                        PdfPCell c2 = new PdfPCell(new Phrase(getResources().getString(R.string.ph_no) + " " + shop_phone_number, addrHeader));
                        c2.setHorizontalAlignment(Element.ALIGN_CENTER);
                        c2.setColspan(1);
                        c2.setBorder(Rectangle.NO_BORDER);
                        header.addCell(c2);
                    }
                }
                c1 = new PdfPCell(new Phrase("", shopNmfont));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setColspan(2);//span in two columns
                c1.setBorder(Rectangle.NO_BORDER);//No cell border
                header.addCell(c1);
                c1 = new PdfPCell(new Phrase(getResources().getString(R.string.date_with_colon)+SmartShopUtil.getCurrentDateAndTime(), addrHeader));
                c1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                c1.setColspan(1);
                c1.setBorder(Rectangle.NO_BORDER);
                header.addCell(c1);
                c1 = new PdfPCell(new Phrase("", shopNmfont));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setColspan(2);//span in two columns
                c1.setBorder(Rectangle.NO_BORDER);//No cell border
                header.addCell(c1);


            DottedLineSeparator separator = new DottedLineSeparator();
            separator.setPercentage(59500f / 523f);
            Chunk linebreak = new Chunk(separator);
// Creating table for products
// Creating product name cell
        float[] widths = new float[] { 4.5f,1.2f,1.2f,1.2f,1.2f };
            // The relative widths 4.5 : 1.2 : 1.2 : 1.2 : 1.2 give the name column 4.5 / 9.3,
            // about 48 %, of the 90 % table width. Both the heading cells and each product row
            // must add exactly five cells in this column order.
            PdfPTable table = new PdfPTable(widths);
            table.setWidthPercentage(90.0f);
            PdfPCell cell;
            cell = new PdfPCell(new Phrase(getResources().getString(R.string.name), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(getResources().getString(R.string.price), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(getResources().getString(R.string.qty), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(getResources().getString(R.string.gst), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(getResources().getString(R.string.total), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            Double grandTotal=0.0;
            ArrayList selected_item_id_list=new ArrayList();
            // The row count comes from arr_pName, not from namelist. Each of the five parameter
            // lists must have at least arr_pName.size() entries, or get() throws and no table
            // reaches the document.
            for (int i=0;i<arr_pName.size();i++) {
                // Items are numbered from 1 on the bill, while the lists are indexed from 0.
                cell = new PdfPCell(new Phrase((i+1)+". "+namelist.get(i), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // %.2f uses the device's default locale, so the decimal separator may be a comma
                // on some devices.
                cell = new PdfPCell(new Phrase(""+String.format("%.2f", rateList.get(i)), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase(""+String.valueOf(pdtqty.get(i)), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase(""+String.format("%.2f", gstList.get(i)), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase(""+String.format("%.2f", totalPdtList.get(i)), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);
                // The Total row is only the sum of the printed line totals, for example 100.00 +
                // 50.50 = 150.50. It is independent of the final total and amount to pay read from
                // the screen.
                grandTotal=grandTotal+totalPdtList.get(i);

            }
            // Label and value cells alternate in a 3:1 two-column table. Each label must be
            // followed by exactly one value cell, or every later pair shifts across rows.
            PdfPTable totalTable = new PdfPTable(new float[] { 3, 1 });
            totalTable.setWidthPercentage(90.0f);
            PdfPCell totalCell;
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.total), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", grandTotal), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);

            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.offer_discount), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", dblDicsOnlyPromoCode), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            //Points

            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.point_redeemed), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", dblDiscClaimPoints), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);

            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.point_discount), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", calculatedPoint), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            //ecash

            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.ecash_redeemed), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", dblDiscCashFromBal), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            //direct disc
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.direct_dics), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", dblDiscDirectCash), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.final_total), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            // Final total, total GST and amount to pay are read back from the on-screen text, not
            // recomputed here. The text must be a plain decimal such as "150.50", or parseDouble
            // throws and the whole bill body is skipped.
            Double d_final_total=Double.parseDouble(txt_output_final_total.getText().toString());
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", d_final_total), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.tot_gst), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            Double tot_vat=Double.parseDouble(txt_output_vat_amount.getText().toString());
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", tot_vat), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            Double amt_to_pay=Double.parseDouble(txt_output_amount_to_pay.getText().toString());
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.amount_to_pay), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", amt_to_pay), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);

            PdfPTable ending=new PdfPTable(1);
            ending.setWidthPercentage(90.0f);
            PdfPCell endingcell;
            String gstNumber = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("vat_tin_number", "shop_keeper");

            // The GSTIN line is printed only when a vat_tin_number is stored. The terms and
            // thank-you lines always follow it.
            if(gstNumber!=null&&gstNumber.length()>0) {
                endingcell = new PdfPCell(new Phrase( getResources().getString(R.string.gstin_number_)+" "+gstNumber, billHeader));
                endingcell.setHorizontalAlignment(Element.ALIGN_CENTER);
                endingcell.setColspan(1);
                endingcell.setBorder(Rectangle.NO_BORDER);//No cell border
                ending.addCell(endingcell);
            }

            endingcell = new PdfPCell(new Phrase(getResources().getString(R.string.terms_apply), billHeader));
            endingcell.setHorizontalAlignment(Element.ALIGN_CENTER);
            endingcell.setColspan(1);
            endingcell.setBorder(Rectangle.NO_BORDER);//No cell border
            ending.addCell(endingcell);
            endingcell = new PdfPCell(new Phrase( getResources().getString(R.string.thank_u_shopping_with_us), billHeader));
            endingcell.setHorizontalAlignment(Element.ALIGN_CENTER);
            endingcell.setColspan(1);
            endingcell.setBorder(Rectangle.NO_BORDER);//No cell border
            ending.addCell(endingcell);



            // Adding created table to the document
            document.add(header);
            document.add(table);
            document.add(totalTable);
            document.add(ending);
        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the document finishes and flushes the PDF structure, and it runs even after
            // an exception. The writer is closed only if it was created, because it stays null
            // when the output file could not be opened.
            document.close();

            if (writer != null)
                writer.close();
        }

    }
}
