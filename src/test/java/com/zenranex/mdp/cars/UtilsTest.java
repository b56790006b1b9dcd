package com.zenranex.mdp.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenranex.mdp.cars.utils.PostUtil;

import net.sourceforge.gallarel.OrderGenerator;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UtilsTest extends AppTest {

    @Test
    public void orderNumbersAreDigitsOfTheAskedLength() {
        assertTrue(OrderGenerator.order().matches("\\d{20}"));
        assertTrue(OrderGenerator.order(6).matches("\\d{6}"));
        // A length of zero gives the empty string rather than failing.
        assertEquals("", OrderGenerator.order(0));
    }

    @Test
    public void postDataLogsTheServersAnswer() throws Exception {
        PostUtil.postData("https://api.sample.example/qfxl/index.php?s=appapi&a=login",
                "mobile=" + DEMO_MOBILE + "&password=" + DEMO_PASSWORD);
        boolean answered = ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(l -> l.msg.startsWith("{\"status\":\"1\""));
        assertTrue("the login route answered", answered);
    }

    @Test
    public void getPicFetchesAnImageOrNothing() {
        assertNotNull(PostUtil.getPic("http://www.carservice.example/img/car1.png"));
        assertNull(PostUtil.getPic("http://www.carservice.example/carapp/api/none"));
    }
}
