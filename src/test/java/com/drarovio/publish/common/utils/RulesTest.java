package com.drarovio.publish.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void emptyOrAllMeansNoFilter() {
        assertTrue(StringUtils.isEmptyOrAll(null));
        assertTrue(StringUtils.isEmptyOrAll(""));
        assertTrue(StringUtils.isEmptyOrAll("全部"));
        assertFalse(StringUtils.isEmptyOrAll("权威发布"));
    }

    @Test
    public void onlyDigitsAreNumeric() {
        assertTrue(StringUtils.isNumeric("12"));
        assertFalse(StringUtils.isNumeric(""));
        assertFalse(StringUtils.isNumeric("-"));
        assertFalse(StringUtils.isNumeric("1.5"));
    }

    @Test
    public void timesConvertBetweenPatterns() {
        assertEquals("2024年\n03月05日", TimeUtils.convert("2024-03-05 10:20", "yyyy-MM-dd HH:mm", "yyyy年\nMM月dd日"));
        assertEquals("bad", TimeUtils.convert("bad", "yyyy-MM-dd HH:mm", "yyyy"));
        assertNull(TimeUtils.stringToDate("2024/03/05", "yyyy-MM-dd"));
    }

    @Test
    public void monthIsZeroBased() {
        Calendar april = Calendar.getInstance();
        april.set(2024, Calendar.APRIL, 10);
        assertEquals(3, TimeUtils.getMonth(april.getTimeInMillis()));
        assertEquals(2024, TimeUtils.getYear(april.getTimeInMillis()));
    }
}
