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

/**
 * Activity for the sales bill calculator. The method shown turns the current bill into a PDF
 * invoice on external storage.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These discount fields are printed on the invoice. They should hold their values before
     * createPDFAndShareWithoutVAT runs.
     */
    Double dblDiscClaimPoints;
    Double dblDiscCashFromBal;
    Double dblDiscDirectCash;
    Double dblDicsOnlyPromoCode;
    Double calculatedPoint;
    /**
     * This list sets the number of invoice rows. Each list passed to createPDFAndShareWithoutVAT
     * needs at least this many entries, or get(i) throws.
     */
    ArrayList<String> arr_pName;

    /**
     * The invoice's amount-to-pay row is parsed from this view's text, so the text must be a plain
     * number that Double.parseDouble accepts.
     */
    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;
    /**
     * Writes the bill as SmartSHOP/Invoice/bill_<millis>.pdf under external storage. Failures
     * while building are printed and swallowed, and the document and writer are always closed.
     */
    void createPDFAndShareWithoutVAT(ArrayList<String> arr_pName,ArrayList<Double> arr_price,ArrayList<Double> arr_pDics,ArrayList<Integer> arr_pQty,ArrayList<Double> arr_totalDics){
        try{
        Document document = new Document();

        PdfWriter pdfWriter = null;
        try{
            Font small_bold = new Font(Font.FontFamily.TIMES_ROMAN, 12,Font.BOLD, new BaseColor(0, 0, 0));
            Font shop_name_font = new Font(Font.FontFamily.TIMES_ROMAN, 20,Font.BOLD, new BaseColor(0, 0, 0));
            Font item_list_font = new Font(Font.FontFamily.TIMES_ROMAN, 10,Font.BOLD, new BaseColor(0, 0, 0));
            Font thank_font = new Font(Font.FontFamily.TIMES_ROMAN, 9,Font.BOLD, new BaseColor(0, 0, 0));
            Font address_font = new Font(Font.FontFamily.TIMES_ROMAN, 8,Font.BOLD, new BaseColor(0, 0, 0));
            Font co_title = new Font(Font.FontFamily.TIMES_ROMAN, 7,Font.BOLD, new BaseColor(0, 0, 0));
            Font para = new Font(Font.FontFamily.TIMES_ROMAN, 12);

            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/SmartSHOP/Invoice/";
            File yourDir2 = new File(filepath);
            if (!yourDir2.exists()) {
                yourDir2.mkdirs();
            }
            // The name changes only per millisecond. Two bills in the same millisecond get the
            // same path, and FileOutputStream replaces the existing file.
            String file_name="bill_"+System.currentTimeMillis();
            String file_path=filepath+file_name+".pdf";
            File file=new File(file_path);
            // The writer must be attached before document.open(), or the content added later is
            // never written to the file.
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(file));
            document.addAuthor("exampleAuthor");
            document.addCreationDate();
            document.addProducer();
            document.addCreator("creator.example");
            document.addTitle("Report with Column Headings");
            // The page size must be set before open(), because it applies from the first page on.
            document.setPageSize(PageSize.A4);

            //open the document
            document.open();

            //create table
            float[] col_head_table = { 3 };
            // There is one column, so its relative width of 3 still spans the whole table. The
            // table is 90% of the page width.
            PdfPTable head_table = new PdfPTable(col_head_table);
            head_table.setWidthPercentage(90f);

            MyProfileDAO profileDAO=new MyProfileDAO(SalesBilingCalculatorActivity.this);
            LocationDAO locationDAO=new LocationDAO(SalesBilingCalculatorActivity.this);
            MyProfile myProfile=profileDAO.getMyProfile();
            // The shop name, location and phone may be null or empty. Each one's row is then left
            // out, but the spacer rows stay.
            String shop_name = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
            String location=locationDAO.getLocationNameFromLocalId(myProfile.selected_location_local);
            String shop_phone = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");
            if (shop_name!=null&&shop_name.length()>0){
                PdfPCell shop_name_cell= new PdfPCell(new Phrase(shop_name, shop_name_font));
                shop_name_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                shop_name_cell.setColspan(1);
                shop_name_cell.setBorder(Rectangle.NO_BORDER);
                head_table.addCell(shop_name_cell);
            }
            // Empty cells act as vertical gaps between the header lines.
            PdfPCell null_cell= new PdfPCell(new Phrase("", shop_name_font));
            null_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            null_cell.setColspan(2);
            null_cell.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(null_cell);

            if (location!=null&&location.length()>0){

                PdfPCell address= new PdfPCell(new Phrase(getResources().getString(R.string.address_with_colon)+" "+location,address_font));
                address.setHorizontalAlignment(Element.ALIGN_CENTER);
                address.setColspan(2);
                address.setBorder(Rectangle.NO_BORDER);
                head_table.addCell(address);

            }

            PdfPCell null_cell2= new PdfPCell(new Phrase("", shop_name_font));
            null_cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            null_cell2.setColspan(2);
            null_cell2.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(null_cell2);

            if (shop_phone!=null&&shop_phone.length()>0){
                PdfPCell phone= new PdfPCell(new Phrase(getResources().getString(R.string.ph_no)+" "+shop_phone,address_font));
                phone.setHorizontalAlignment(Element.ALIGN_CENTER);
                phone.setColspan(1);
                phone.setBorder(Rectangle.NO_BORDER);
                head_table.addCell(phone);

            }

            PdfPCell null_cell3= new PdfPCell(new Phrase("", shop_name_font));
            null_cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            null_cell3.setColspan(2);
            null_cell3.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(null_cell3);
            // The label and the date are joined with no separator, unlike the address and phone
            // rows.
            PdfPCell credit_date= new PdfPCell(new Phrase(getResources().getString(R.string.date_with_colon)+SmartShopUtil.getCurrentDateAndTime(),address_font));
            credit_date.setHorizontalAlignment(Element.ALIGN_RIGHT);
            credit_date.setColspan(1);
            credit_date.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(credit_date);

            PdfPCell null_cell4= new PdfPCell(new Phrase("", shop_name_font));
            null_cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            null_cell4.setColspan(2);
            null_cell4.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(null_cell4);

            DottedLineSeparator dottedLineSeparator = new DottedLineSeparator();
            dottedLineSeparator.setPercentage(113.76673f);
            Chunk linebreak = new Chunk(dottedLineSeparator);

            //create item with price and qty
            float[] col_name_table = { 4.5f,1.2f, 1.2f,1.2f };
            // Widths are relative. With 4.5 : 1.2 : 1.2 : 1.2 out of 8.1, the name column gets
            // about 55.6% of the table and each number column about 14.8%.
            PdfPTable name_table = new PdfPTable(col_name_table);
            name_table.setWidthPercentage(90f);

            PdfPCell h1 = new PdfPCell(new Phrase(getResources().getString(R.string.name),small_bold));
            h1.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            h1.setHorizontalAlignment(Element.ALIGN_CENTER);
            name_table.addCell(h1);

            PdfPCell h2 = new PdfPCell(new Phrase(getResources().getString(R.string.price),small_bold));
            h2.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            h2.setHorizontalAlignment(Element.ALIGN_CENTER);
            name_table.addCell(h2);

            PdfPCell h3 = new PdfPCell(new Phrase(getResources().getString(R.string.qty),small_bold));
            h3.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            h3.setHorizontalAlignment(Element.ALIGN_CENTER);
            name_table.addCell(h3);

            PdfPCell h4 = new PdfPCell(new Phrase(getResources().getString(R.string.total),small_bold));
            h4.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            h4.setHorizontalAlignment(Element.ALIGN_CENTER);
            name_table.addCell(h4);
            Double total_sum = 0.0;
            ArrayList<Double> arr_final_price=new ArrayList<>();
            // the row count comes from the field list, the row values from the parameters
            for (int i = 0; i < this.arr_pName.size(); i++) {
                // Rows are numbered from 1 for the reader, while i stays zero-based for the lists.
                PdfPCell name = new PdfPCell(new Phrase((i+1)+". "+arr_pName.get(i), item_list_font));
                name.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
                name.setHorizontalAlignment(Element.ALIGN_LEFT);
                name_table.addCell(name);

                // String.format uses the default locale, so some devices print a decimal comma,
                // for example "12,50".
                PdfPCell price = new PdfPCell(new Phrase(""+String.format("%.2f",arr_price.get(i)), item_list_font));
                price.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
                price.setHorizontalAlignment(Element.ALIGN_CENTER);
                name_table.addCell(price);

                PdfPCell qty = new PdfPCell(new Phrase(""+arr_pQty.get(i), item_list_font));
                qty.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
                qty.setHorizontalAlignment(Element.ALIGN_RIGHT);
                name_table.addCell(qty);

                // The line total comes straight from arr_totalDics and is not recomputed as price
                // × qty.
                PdfPCell total = new PdfPCell(new Phrase(""+String.format("%.2f",arr_totalDics.get(i)), item_list_font));
                total.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
                total.setHorizontalAlignment(Element.ALIGN_RIGHT);
                name_table.addCell(total);
                // The grand total is the sum of the printed line totals. For example, 10.00 + 5.50
                // gives 15.50.
                total_sum=total_sum+arr_totalDics.get(i);



            }

            // A 3 : 1 split gives 75% of the width to the label and 25% to the amount.
            float[] col_cal_table = { 3,1 };
            PdfPTable cal_table = new PdfPTable(col_cal_table);
            cal_table.setWidthPercentage(90f);


            PdfPCell total_text = new PdfPCell(new Phrase(getResources().getString(R.string.total),item_list_font));
            total_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            total_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(total_text);
            // This is the total before any discount. Each discount follows as its own row.
            PdfPCell final_total = new PdfPCell(new Phrase(String.format("%.2f",total_sum),item_list_font));
            final_total.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            final_total.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(final_total);

            PdfPCell promo_offer_text = new PdfPCell(new Phrase(getResources().getString(R.string.offer_discount),item_list_font));
            promo_offer_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            promo_offer_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(promo_offer_text);
            // A null field is printed as "null" by String.format rather than throwing.
            PdfPCell promo_offer_val = new PdfPCell(new Phrase(String.format("%.2f",dblDicsOnlyPromoCode),item_list_font));
            promo_offer_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            promo_offer_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(promo_offer_val);

            PdfPCell point_redeemed_text = new PdfPCell(new Phrase(getResources().getString(R.string.point_redeemed),item_list_font));
            point_redeemed_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            point_redeemed_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(point_redeemed_text);
            PdfPCell point_redeemed_val = new PdfPCell(new Phrase(String.format("%.2f",dblDiscClaimPoints),item_list_font));
            point_redeemed_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            point_redeemed_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(point_redeemed_val);



            PdfPCell point_discount_text = new PdfPCell(new Phrase(getResources().getString(R.string.point_discount),item_list_font));
            point_discount_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            point_discount_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(point_discount_text);
            PdfPCell point_discount_val = new PdfPCell(new Phrase(String.format("%.2f", calculatedPoint),item_list_font));
            point_discount_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            point_discount_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(point_discount_val);



            PdfPCell ecash_redeemed_text = new PdfPCell(new Phrase(getResources().getString(R.string.ecash_redeemed),item_list_font));
            ecash_redeemed_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            ecash_redeemed_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(ecash_redeemed_text);
            PdfPCell ecash_redeemed_val = new PdfPCell(new Phrase(String.format("%.2f",dblDiscCashFromBal),item_list_font));
            ecash_redeemed_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            ecash_redeemed_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(ecash_redeemed_val);


            PdfPCell direct_dics_text = new PdfPCell(new Phrase(getResources().getString(R.string.direct_dics),item_list_font));
            direct_dics_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            direct_dics_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(direct_dics_text);
            PdfPCell direct_dics_val = new PdfPCell(new Phrase(String.format("%.2f",dblDiscDirectCash),item_list_font));
            direct_dics_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            direct_dics_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(direct_dics_val);

            PdfPCell amount_to_paid_text = new PdfPCell(new Phrase(getResources().getString(R.string.amount_to_pay),item_list_font));
            amount_to_paid_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            amount_to_paid_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(amount_to_paid_text);
            // The amount to pay is taken from the screen and not derived from the rows above. If
            // parsing fails here, the generic catch below takes over before any table has been
            // added.
            PdfPCell amount_to_paid_val = new PdfPCell(new Phrase(String.format("%.2f",Double.parseDouble(txt_output_final_total.getText().toString())),item_list_font));
            amount_to_paid_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            amount_to_paid_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(amount_to_paid_val);

            float[] col_foottable = { 3};
            PdfPTable footable = new PdfPTable(col_foottable);
            footable.setWidthPercentage(90f);

            PdfPCell term= new PdfPCell(new Phrase(getResources().getString(R.string.terms_apply),thank_font));
            term.setHorizontalAlignment(Element.ALIGN_CENTER);
            term.setColspan(1);
            term.setBorder(Rectangle.NO_BORDER);
            footable.addCell(term);
            PdfPCell thank= new PdfPCell(new Phrase(getResources().getString(R.string.thank_u_shopping_with_us),thank_font));
            thank.setHorizontalAlignment(Element.ALIGN_CENTER);
            thank.setColspan(1);
            thank.setBorder(Rectangle.NO_BORDER);
            footable.addCell(thank);

            // Tables are added only after every cell is built, so a failure above leaves the file
            // without content. The add order sets the top-to-bottom layout.
            document.add(head_table);
            document.add(name_table);
            document.add(cal_table);
            document.add(footable);
        }
        catch (DocumentException dex)
        {
            // The exception is only logged. The caller gets no sign that the invoice was not
            // produced.
            dex.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            //close the document
            document.close();
            // pdfWriter stays null when the output file could not be opened. In that case only the
            // document is closed.
            if(pdfWriter != null)
            {
                //close the writer
                pdfWriter.close();
            }

        }
        } catch (Throwable thrown) {
            // Only Errors from the try block, or exceptions thrown by the closing calls in the
            // finally block, get here. The inner catches handle every other Exception.
            throw rethrow$(thrown);
        }
    }

}
