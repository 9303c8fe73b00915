package com.nortafen.kevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nortafen.kevo.help.compatibility.ResidentialCompatibilityActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** The first start, as the phone starts the app: the launcher routes by account, Bluetooth and the device's fitness. */
@RunWith(PhoneRunner.class)
public class SplashActivityTest {
    private ApiServer api;
    private Phone phone;

    @Before
    public void start() throws Exception {
        api = ApiServer.shared();
        phone = new Phone();
    }

    @Test
    public void withNoAccountTheOnboardingPagerShows() {
        phone.bluetooth(true);
        assertEquals(MarketingActivity.class, phone.launch().getClass());
        assertTrue(phone.screen(), phone.screen().contains("Skip"));
    }

    @Test
    public void withBluetoothOffTheWarningShows() {
        phone.bluetooth(false);
        assertEquals(SplashActivity.class, phone.launch().getClass());
        assertTrue(phone.screen(), phone.screen().contains("Bluetooth Is Off"));
    }

    @Test
    public void aPartlyCompatibleDeviceGetsTheChecklist() throws Exception {
        JSONObject device = api.deviceLimitations.getJSONObject(0);
        device.getJSONArray("limitations").put(new JSONObject().put("type", 1).put("value", ""));
        try {
            phone.bluetooth(true);
            assertEquals(ResidentialCompatibilityActivity.class, phone.launch().getClass());
        } finally {
            device.put("limitations", new org.json.JSONArray());
        }
    }
}
