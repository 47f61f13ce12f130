/*
 * Runs the cradle calls once each in a fixed order and prints every result. It registers the
 * service, connects, reads the settings, writes back a static configuration, then sets the
 * password, hostname, hidden Wi-Fi and channel before closing.
 */
package CTOS;

import android.binder.ctcradle.CtCradleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registers the stand-in cradle service and calls each CtCradle job once. */
@RunWith(RobolectricTestRunner.class)
public class CtCradleExample {
    @Test
    public void run() throws Exception {
        // Registration must come before the constructor. CtCradleTest shows that new CtCradle()
        // waits for this service.
        CtCradleService.register();
        CtCradle cradle = new CtCradle();
        System.out.println("connect " + cradle.connect(0));
        EthernetConfiguration config = cradle.getEthernetInfo();
        System.out.println("rootfs " + config.getVersion());
        // Turning DHCP off makes setEthernetInfo send all five addresses as static settings. The
        // service rejects the call unless each one is a dotted IPv4 address.
        config.setDhcp(false);
        config.setIp("192.0.2.20");
        config.setNetMask("255.255.255.0");
        config.setGateWay("192.0.2.1");
        config.setDns("192.0.2.1");
        config.setDns2("192.0.2.2");
        System.out.println("setEthernetInfo " + cradle.setEthernetInfo(config));
        System.out.println("setCradlePassword " + cradle.setCradlePassword("secret"));
        System.out.println("setCradleHostname " + cradle.setCradleHostname("dock") + " " + cradle.getCradleHostname());
        System.out.println("hideCradleWifi " + cradle.hideCradleWifi(true));
        System.out.println("setCradleWifiChannel " + cradle.setCradleWifiChannel("11") + " " + cradle.getCradleWifiChannel());
        System.out.println("close " + cradle.close());
    }
}
