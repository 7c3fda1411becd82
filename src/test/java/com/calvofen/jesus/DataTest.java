/*
 * Checks the app's data side: rows written to and read back from AppDataManager's store, the
 * config request answered or refused by a local ConfigServer, and the lenient number reading of
 * RequestClient.gson. Each test resets static state first; tests that replace
 * RequestClient.defaultRequest rely on tearDown to put the saved value back and stop any server
 * left in the field.
 */
package com.calvofen.jesus;

import static com.calvofen.jesus.AppTestSupport.*;
import static org.junit.Assert.*;

import com.calvofen.config.ConfigServer;
import com.calvofen.config.RequestClient;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.UserProperty;
import com.calvofen.mylibrary.util.gson.StringConverter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import core.game.config.VersionController;
import core.game.main.data.AppDataManager;

import horror.coloring.book.color.by.number.R;

import io.objectbox.BoxStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Captured when JUnit builds the instance, before the test changes it, so tearDown can restore
     * it.
     */
    private final String defaultRequest = RequestClient.defaultRequest;
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() {
        RequestClient.defaultRequest = defaultRequest;
        // Null when the test never started a server or already stopped it and cleared the field
        // itself.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void savedRowsComeBackWholeAndMyArtListsThem() throws Exception {
        Launcher launcher = home();
        BoxStore store = AppDataManager.getInstance().store;
        if (store == null) {
            // No ObjectBox native library is served for this machine (linux-arm64): the app still
            // reaches home, and reports the store unavailable.
            assertTrue(shown(launcher, R.id.n5));
            assertTrue(events().stream().anyMatch(e -> e.startsWith("store_unavailable")));
            return;
        }
        // Every field gets a distinct non-default value, so a field the store drops or alters
        // shows up in the comparison.
        MyArt art = new MyArt();
        art.percent = 42;
        art.pic_version = "v3";
        art.status = "doing";
        art.itemId = "cat-12";
        art.filledIds = "1,2,3";
        art.pickColor = "#ff0000";
        art.allSortColor = "#ff0000,#00ff00";
        art.savePath = "/art/cat-12.png";
        art.like = true;
        art.date = 1765929600000L;
        art.xtag = "animals";
        art.flag = "new";
        // put returns the new row's id, and get reads the row back by that id.
        MyArt back = store.boxFor(MyArt.class).get(store.boxFor(MyArt.class).put(art));
        // Comparing the Gson JSON of both objects checks all serialized fields in one assertion.
        assertEquals(new Gson().toJson(art), new Gson().toJson(back));

        UserProperty property = new UserProperty();
        property.videoToken = 1;
        property.hint = 2;
        property.bucket = 3;
        property.diamond = 4;
        property.gold = 5;
        property.vip = 6;
        UserProperty propertyBack = store.boxFor(UserProperty.class).get(store.boxFor(UserProperty.class).put(property));
        assertEquals(new Gson().toJson(property), new Gson().toJson(propertyBack));

        // Tab 1 lists saved art; its body must show the row as itemId, colon, percent: here
        // "cat-12: 42%".
        launcher.bottomNavigation.getChildAt(1).performClick();
        runFor(10);
        assertTrue(launcher.pagerAdapter.fragments.get(1).body.getText().toString().contains("cat-12: 42%"));
    }

    @Test
    public void enteringTheHomeScreenAppliesTheServedConfig() throws Exception {
        // cmd 1 and shareApp 1: ConfigCallback turns shareApp 1 into true and posts cmd 1, which
        // the first page must show as "Data updated (1)".
        server = ConfigServer.start(0, "{\"cmd\":1,\"shareApp\":1}");
        RequestClient.defaultRequest = server.url();
        Launcher launcher = home();
        // await keeps sleeping and running the looper until the callback has set shareApp, 5 s at
        // most.
        await(() -> VersionController.shareApp);
        assertTrue(VersionController.shareApp);
        assertEquals("Data updated (1)", launcher.pagerAdapter.fragments.get(0).body.getText().toString());
    }

    @Test
    public void withTheConfigServerDownTheAppGoesOn() throws Exception {
        // Starting a server and stopping it at once leaves a url that no longer answers, so the
        // request must fail.
        server = ConfigServer.start(0, "{}");
        RequestClient.defaultRequest = server.url();
        server.stop();
        server = null;
        Launcher launcher = home();
        // onFailure only logs config_failed, so shareApp keeps the false that reset set and the
        // app still reaches home.
        await(() -> events().stream().anyMatch(e -> e.startsWith("config_failed")));
        assertTrue(events().stream().anyMatch(e -> e.startsWith("config_failed")));
        assertFalse(VersionController.shareApp);
        assertTrue(shown(launcher, R.id.n5));
        // Tab 2 stays reachable; the click changes the pager page at once, with no clock run
        // before the check.
        launcher.bottomNavigation.getChildAt(2).performClick();
        assertEquals(2, launcher.viewPager.getCurrentItem());
    }

    @Test
    public void theRequestGsonReadsBlankNumbersAsZeroAndRejectsOthers() {
        Gson gson = RequestClient.gson;
        // A blank string and the string "null" both read as 0 for the int fields.
        RequestClient.Config config = gson.fromJson("{\"cmd\":\"\",\"shareApp\":\"null\"}", RequestClient.Config.class);
        assertEquals(0, config.cmd);
        assertEquals(0, config.shareApp);
        // A numeric string is parsed, a JSON number passes through, and a number read as a String
        // keeps its digits.
        assertEquals(7, (int) gson.fromJson("\"7\"", int.class));
        assertEquals(0.0, gson.fromJson("\"\"", double.class), 0);
        assertEquals(0.0, gson.fromJson("\"null\"", Double.class), 0);
        assertEquals(2.5, gson.fromJson("2.5", double.class), 0);
        assertEquals("12", gson.fromJson("12", String.class));
        assertEquals("12", gson.toJson(12));
        // Any other string, letters, a prefix like x1 or a comma decimal, must throw
        // JsonSyntaxException rather than read as 0.
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"seven\"", int.class));
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("{\"cmd\":\"x1\"}", RequestClient.Config.class));
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"2,5\"", double.class));
        // Gson writes a null itself; the converter, asked directly, writes "".
        assertEquals("\"\"", new StringConverter().serialize(null, String.class, null).toString());
    }
}
