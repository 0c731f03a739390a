/*
 * A Robolectric test that opens a fresh DatabaseHelper and checks that three named tables exist.
 * It then saves one Locations through LocationDAO and reads it back, matching the id, title and
 * prefix.
 */
package DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.dratatia.settings.Locations.LocationDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import model.Locations;

@RunWith(RobolectricTestRunner.class)
public class SmartShopDBDAOTest {

    @Test
    public void freshDatabaseHasItsTablesAndADaoSavesAndReadsARow() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = new DatabaseHelper(context);
        // The IN list with three placeholders counts how many of the three names sqlite_master
        // holds as tables, so a count of 3 means all of them exist.
        Cursor tables = helper.getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name IN (?,?,?)",
                        new String[]{"shop_keeper", "location", "custom_offers"});
        assertEquals(3, tables.getCount());
        tables.close();
        helper.close();

        Locations shop = new Locations();
        shop.setId("7");
        shop.setShopTitle("Main Street");
        shop.setShopAddress("12 Main Street");
        shop.setLocationPrefix("MS");
        shop.setInvoiceStartno("100");
        LocationDAO dao = new LocationDAO(context);
        // A positive return from save is taken as proof that the row was stored.
        assertTrue(dao.save(shop) > 0);

        ArrayList<Locations> saved = dao.getLocations();
        // Expecting exactly one entry relies on the database starting with no locations in this
        // test.
        assertEquals(1, saved.size());
        assertEquals("7", saved.get(0).getId());
        assertEquals("Main Street", saved.get(0).getShopTitle());
        assertEquals("MS", saved.get(0).getLocationPrefix());
    }
}
