/*
 * Robolectric tests that start BaseApplication, so the components its startup registers can be
 * called by name through CC. Each call is built, run with call() on the test's main thread (which
 * waits up to the one-second main-thread limit) and checked through its CCResult.
 */
package com.galmetra.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.galmetra.biz.index.ui.IndexTabActivity;
import com.galmetra.biz.mine.ui.MineIndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The components that BaseApplication registers at start answer calls by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ComponentBusTest {

    @Test
    public void aRegisteredComponentAnswersItsActionAndRefusesAnUnknownOne() {
        CCResult result = CC.obtainBuilder("biz_index")
                .setActionName("index_intent_index_tab_activity").build().call();
        assertTrue(result.isSuccess());
        // The data item with no key is the activity's class, not an instance of it.
        Class<?> screen = result.getDataItemWithNoKey();
        assertEquals(IndexTabActivity.class, screen);

        CCResult unknown = CC.obtainBuilder("biz_index").setActionName("no_such_action").build().call();
        assertFalse(unknown.isSuccess());
        // The component itself answers the unknown action with this code; the bus only finds the
        // component and passes the call on.
        assertEquals(CCResult.CODE_ERROR_UNSUPPORTED_ACTION_NAME, unknown.getCode());
    }

    /** The main screen's MINE tab gets its fragment from biz_mine (its position depends on the tabs before it). */
    @Test
    public void theMineComponentHandsTheMineTabItsFragment() {
        CCResult result = CC.obtainBuilder("biz_mine")
                .setActionName("mine_new_instance_mine_index_fragment").build().call();
        assertTrue(result.<Object>getDataItemWithNoKey() instanceof MineIndexFragment);
    }
}
