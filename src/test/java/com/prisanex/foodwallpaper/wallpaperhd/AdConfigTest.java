/*
 * Checks how AdConfig reads a comma-separated config line into six numbers, a network name and a
 * placement.
 */
package com.prisanex.foodwallpaper.wallpaperhd;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AdConfigTest {
    @Test
    public void readsItsEightFields() {
        // Spaces inside fields are dropped, the network is lowercased ("Ad Mob" becomes "admob"),
        // a ninth field is ignored, and a fifth field of 0 reads back as cap 1.
        AdConfig config = new AdConfig(" 1 0, 2, 3, 4, 0, 5, Ad Mob, ca-app #1, ignored");
        assertEquals(10, config.maxImpressions);
        assertEquals(2, config.offset);
        assertEquals(3, config.interval);
        assertEquals(4, config.maxClicks);
        assertEquals(1, config.cap);
        assertEquals(5, config.delay);
        assertEquals("admob", config.network);
        assertEquals("ca-app#1", config.placement);
    }

    @Test
    public void malformedLinesGiveZerosAndEmptyStrings() {
        // A seven-field line, a non-number in the second, fourth or fifth field, an empty delay or
        // an empty line must each leave every number at zero and both strings empty; the sums let
        // one assertion cover all six numbers and both strings.
        for (String line : new String[] {"1, 2, 3, 4, 5, 6, admob", "1, x, 3, 4, 5, 6, admob, id", "",
                "1, 2, 3, x, 5, 6, admob, id", "1, 2, 3, 4, x, 6, admob, id", "1, 2, 3, 4, 5, , admob, id"}) {
            AdConfig config = new AdConfig(line);
            assertEquals(line, 0, config.maxImpressions + config.offset + config.interval + config.maxClicks
                    + config.cap + config.delay);
            assertEquals(line, "", config.network + config.placement);
        }
    }
}
