package com.nortafen.kevo.fragments.gatewayenroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.LockManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** Gateway set-up, offered to a lock owner on lock set-up's model page. */
@RunWith(PhoneRunner.class)
public class GatewaySetupActivityTest {
    private final Phone phone = new Phone();

    @Test
    public void anOwnerPicksTheGatewayAndWalksToTheEnrolPage() throws Exception {
        ApiServer api = ApiServer.shared();
        String me = "gw" + System.nanoTime() + "@example.com";
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SignedIn.start(api, phone, me);
        api.locks.giveLock(me, "Front Door");
        phone.launch();
        Activity main = phone.waitFor(MainActivity.class);
        LockManager store = LockManager.getInstance(main, new AccountProvider());
        for (int i = 0; i < 100 && store.getLocks().isEmpty(); i++) { Thread.sleep(50); phone.settle(); }
        main.findViewById(R.id.lockListAddFab).performClick();
        Activity setup = phone.settle();
        setup.findViewById(R.id.StartButton).performClick();
        phone.settle();
        setup.findViewById(R.id.brand_kwikset).performClick();
        phone.settle();
        setup.findViewById(R.id.kevo_rpu).performClick();
        GatewaySetupActivity gateway = (GatewaySetupActivity) phone.settle();
        assertTrue(setup.isFinishing());
        gateway.findViewById(R.id.action_okGI).performClick();
        phone.settle();
        for (int i = 0; i < 3; i++) {
            gateway.findViewById(R.id.nextButton).performClick();
            phone.settle();
        }
        assertEquals(2, gateway.pagerAdapter.getCurrentPage());
    }
}
