/*
 * Writes entries with lifetimes into a temporary folder, reads them back through the
 * callback-based get, and checks expiry and versioning. A stored null comes back as CacheEmpty,
 * and a list keeps its elements. Once the clock passes an entry's lifetime, the default is
 * answered and that entry's file is dropped. A cache opened with another version over the same
 * folder does not see older entries. read turns the callback into a return value.
 */
package com.welralio.core.cache;

import com.welralio.core.tool.cache.CacheEmpty;
import com.welralio.core.util.cache.CacheCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// instrumented so that its clock is the app time the test moves on
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.welralio.core.cache")
public class DiskCacheTest {

    /**
     * A fresh folder for each test, so the file count starts at zero.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public static class Buyer {
        String name;
        String room;
    }

    @Test
    public void anEntryIsReadBackUntilItsExpiryThenTheDefaultIsAnswered() throws Exception {
        // Version 1 is the number the second test changes to hide entries.
        DiskCache cache = DiskCache.create(new DiskCacheConfig(folder.getRoot(), 1, 1 << 20));
        Buyer buyer = new Buyer();
        buyer.name = "张三";
        buyer.room = "3-201";
        // Lifetimes appear to be milliseconds: 60000 expires after a 61 s advance, while 120000
        // does not.
        cache.put("buyer", buyer, 60000, false, null);
        // A null value is stored too and reads back as CacheEmpty rather than the default.
        cache.put("nobody", null, 60000, false, null);
        cache.put("rooms", Arrays.asList(buyer, buyer), 120000, false, null);

        assertEquals("3-201", ((Buyer) read(cache, "buyer", Buyer.class)).room);
        assertTrue(read(cache, "nobody", Buyer.class) instanceof CacheEmpty);
        assertEquals(2, ((List) read(cache, "rooms", Buyer.class)).size());

        // 61 s is past the 60000 lifetime but inside 120000, so only "buyer" expires.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals("默认", read(cache, "buyer", Buyer.class));
        assertEquals(2, ((List) read(cache, "rooms", Buyer.class)).size());
        // The files left belong to "nobody" and "rooms".
        assertEquals(2, folder.getRoot().list().length); // the expired entry was dropped when read
    }

    @Test
    public void entriesOfAnotherCacheVersionAreNotRead() throws Exception {
        File dir = folder.getRoot();
        DiskCache.create(new DiskCacheConfig(dir, 1, 1 << 20)).put("buyer", new Buyer(), 60000, false, null);
        // The same folder and key under version 2 answers the default.
        assertEquals("默认", read(DiskCache.create(new DiskCacheConfig(dir, 2, 1 << 20)), "buyer", Buyer.class));
    }

    /**
     * The one-element array lets the anonymous callback hand its value out; the result is null
     * unless get calls onSuccess before returning.
     */
    private static Object read(DiskCache cache, String key, Class type) {
        final Object[] result = new Object[1];
        cache.get(key, "默认", type, new CacheCallback() {
            @Override
            public void onSuccess(Object value) {
                result[0] = value;
            }

            @Override
            public void onError(Exception e) {
                // A failed read fails the test instead of returning null.
                throw new AssertionError(e);
            }
        });
        return result[0];
    }
}
