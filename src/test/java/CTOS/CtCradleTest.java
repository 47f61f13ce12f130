/*
 * Tests CtCradle against the in-memory cradle service registered with Robolectric's
 * ShadowServiceManager. Most tests start from connected(), which installs a fresh service so that
 * no state carries over between tests. The tests check both routes by which service errors reach
 * callers. Some calls throw the returned text as the exception message, and setCradlePassword and
 * close turn an error into false.
 */
package CTOS;

import android.binder.ctcradle.CtCradleService;
import android.binder.ctcradle.ICtCradle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CtCradleTest {

    /**
     * A new service instance is registered on every call, so password, hostname and connection
     * state start again from the service defaults.
     */
    private CtCradle connected() throws Exception {
        CtCradleService.register();
        CtCradle cradle = new CtCradle();
        assertTrue(cradle.connect(0));
        return cradle;
    }

    @Test
    public void constructorWaitsUntilTheServiceIsRegistered() throws Exception {
        // Setting the interrupt flag first makes the constructor's wait for the service fail at
        // once. The service is not registered yet at this point.
        Thread.currentThread().interrupt();
        assertThrows(IllegalStateException.class, CtCradle::new);
        // Thread.interrupted() also clears the flag, so the wait in the constructor on the final
        // line can block normally.
        assertTrue(Thread.interrupted());
        // The service appears only after 700 ms on another thread, so the constructor on the next
        // line has to wait for it. Mode 1 is the other mode the service accepts.
        Executors.newSingleThreadScheduledExecutor().schedule(CtCradleService::register, 700, TimeUnit.MILLISECONDS);
        assertTrue(new CtCradle().connect(1));
    }

    @Test
    public void connectThrowsTheServiceText() throws Exception {
        CtCradle cradle = connected();
        // The service answers modes other than 0 and 1 with error text, and connect throws that
        // text as the message.
        assertEquals("unknown connect mode 7", assertThrows(Exception.class, () -> cradle.connect(7)).getMessage());
    }

    @Test
    public void getEthernetInfoReadsSettingsAndThrowsTheServiceException() throws Exception {
        Map<String, String> answers = new HashMap<>(), version = new HashMap<>();
        // This anonymous subclass lays the answers maps over the service's own maps. The test can
        // then change what the service reports between calls without registering it again.
        ShadowServiceManager.addBinderService("android.binder.ctcradle", ICtCradle.class, new CtCradleService() {
            @Override
            public Map getCradleEthInfo() {
                Map map = super.getCradleEthInfo();
                map.putAll(answers);
                return map;
            }

            @Override
            public Map getCradleVersion() {
                Map map = super.getCradleVersion();
                map.putAll(version);
                return map;
            }
        });
        CtCradle cradle = new CtCradle();
        // Before connect, the service puts "cradle not connected" under "exception", and
        // getEthernetInfo throws it.
        assertEquals("cradle not connected", assertThrows(Exception.class, cradle::getEthernetInfo).getMessage());
        cradle.connect(0);
        EthernetConfiguration config = cradle.getEthernetInfo();
        assertTrue(config.isDhcp() && config.isEthernetDhcpDns());
        assertEquals("stand-in", config.getVersion());
        // Padding is tolerated but case is not. " enable " still reads as DHCP on and " 0 " as the
        // DNS flag on, while "Enable" and "1" below read as off.
        answers.put("dhcp", " enable ");
        answers.put("isEthDhcpDns", " 0 ");
        config = cradle.getEthernetInfo();
        assertTrue(config.isDhcp() && config.isEthernetDhcpDns());
        answers.put("dhcp", "Enable");
        answers.put("isEthDhcpDns", "1");
        config = cradle.getEthernetInfo();
        assertFalse(config.isDhcp() || config.isEthernetDhcpDns());
        // Only the version map carries an error here. It is still thrown, even though the settings
        // map reports none.
        version.put("exception", "no rootfs");
        assertEquals("no rootfs", assertThrows(Exception.class, cradle::getEthernetInfo).getMessage());
    }

    @Test
    public void setEthernetInfoSendsDhcpOrStaticSettingsAndThrowsErrors() throws Exception {
        CtCradle cradle = connected();
        EthernetConfiguration config = new EthernetConfiguration();
        config.setIp("10.0.0.5");
        config.setNetMask("255.255.255.0");
        config.setGateWay("10.0.0.1");
        config.setDns("10.0.0.2");
        config.setDns2("10.0.0.3");
        assertTrue(cradle.setEthernetInfo(config));
        EthernetConfiguration read = cradle.getEthernetInfo();
        assertFalse(read.isDhcp());
        assertEquals("10.0.0.5", read.getIp());
        assertEquals("10.0.0.3", read.getDns2());

        // On the DHCP path the malformed ip is never checked. The config's DNS flag, still false,
        // comes back false.
        config.setDhcp(true);
        config.setIp("10.0.0");
        assertTrue(cradle.setEthernetInfo(config));
        read = cradle.getEthernetInfo();
        assertTrue(read.isDhcp());
        assertFalse(read.isEthernetDhcpDns());

        config.setDhcp(false);
        assertEquals("not an IPv4 address: 10.0.0", assertThrows(Exception.class, () -> cradle.setEthernetInfo(config)).getMessage());
    }

    @Test
    public void setCradlePasswordGivesFalseOnAnError() throws Exception {
        CtCradle cradle = connected();
        assertTrue(cradle.setCradlePassword("secret"));
        // An empty password makes the service return error text, and setCradlePassword reports
        // this as false rather than throwing.
        assertFalse(cradle.setCradlePassword(""));
    }

    @Test
    public void hostnameWifiAndChannelReachTheService() throws Exception {
        CtCradle cradle = connected();
        assertTrue(cradle.setCradleHostname("dock"));
        assertEquals("dock", cradle.getCradleHostname());
        assertTrue(cradle.hideCradleWifi(true));
        assertTrue(cradle.setCradleWifiChannel("11"));
        assertEquals("11", cradle.getCradleWifiChannel());
    }

    @Test
    public void closeGivesFalseWhenNotConnected() throws Exception {
        CtCradle cradle = connected();
        assertTrue(cradle.close());
        // The first close clears the connection, so the second close gets "cradle not connected"
        // back and returns false.
        assertFalse(cradle.close());
    }
}
