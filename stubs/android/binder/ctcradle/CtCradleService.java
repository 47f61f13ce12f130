/*
 * Imitates the cradle service in memory for tests: register() installs a fresh instance,
 * connectCradle sets a connected flag, and the Ethernet setters change state only while it is set.
 * Errors come back as text, with an empty string meaning success, or as false from the hostname
 * and channel setters.
 */
package android.binder.ctcradle;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the cradle device's "android.binder.ctcradle" service, not the device itself: it
 * keeps the cradle's state in memory and answers in the forms CtCradle reads.
 */
public class CtCradleService extends ICtCradle.Stub {
    private static final String IPV4 = "(\\d{1,3}\\.){3}\\d{1,3}";
    private boolean connected, dhcp = true, ethDhcpDns = true;
    private String ip = "", netmask = "", gateway = "", dns = "", dns2 = "", password = "";
    private String hostname = "cradle", channel = "6";

    public static void register() {
        ShadowServiceManager.addBinderService("android.binder.ctcradle", ICtCradle.class, new CtCradleService());
    }

    private String state() {
        return connected ? "" : "cradle not connected";
    }

    public String connectCradle(int mode) {
        if (mode != 0 && mode != 1) {
            return "unknown connect mode " + mode;
        }
        connected = true;
        return "true";
    }

    public Map getCradleEthInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhcp", dhcp ? "enable" : "disable");
        map.put("ip", ip);
        map.put("gateway", gateway);
        map.put("netmask", netmask);
        map.put("mac", "00:00:00:00:00:01");
        map.put("dns", dns);
        map.put("dns2", dns2);
        map.put("isEthDhcpDns", ethDhcpDns ? "0" : "1");
        map.put("password", password);
        map.put("exception", state());
        return map;
    }

    public Map getCradleVersion() {
        HashMap<String, String> map = new HashMap<>();
        map.put("rootfs", "stand-in");
        map.put("exception", state());
        return map;
    }

    public String setCradleDhcpEth2(boolean ethDhcpDns) {
        if (connected) {
            dhcp = true;
            this.ethDhcpDns = ethDhcpDns;
        }
        return state();
    }

    public String setCradleStaticEth(String ip, String netmask, String gateway, String dns, String dns2) {
        for (String address : new String[]{ip, netmask, gateway, dns, dns2}) {
            if (!String.valueOf(address).matches(IPV4)) {
                return "not an IPv4 address: " + address;
            }
        }
        if (connected) {
            dhcp = false;
            this.ip = ip;
            this.netmask = netmask;
            this.gateway = gateway;
            this.dns = dns;
            this.dns2 = dns2;
        }
        return state();
    }

    public String setCradlePassword(String password) {
        if (password.isEmpty()) {
            return "empty password";
        }
        this.password = password;
        return "";
    }

    public String getCradleHostname() {
        return hostname;
    }

    public boolean setCradleHostname(String hostname) {
        if (hostname.isEmpty()) {
            return false;
        }
        this.hostname = hostname;
        return true;
    }

    public boolean hideCradleWifi(boolean enable) {
        return true;
    }

    public String getCradleWifiChannel() {
        return channel;
    }

    public boolean setCradleWifiChannel(String channel) {
        if (!channel.matches("[1-9]|1[0-3]")) {
            return false;
        }
        this.channel = channel;
        return true;
    }

    public String closeCradle() {
        String result = state();
        connected = false;
        return result;
    }
}
