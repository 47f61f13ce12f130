/*
 * Holds one set of cradle Ethernet settings as plain mutable properties: a caller fills it through
 * the setters and hands it on, or reads a filled one back through the getters. No setter checks
 * its value, so an address such as "10.0.0" is stored as given. Strings left unset stay null, and
 * both flags stay false.
 */
package CTOS;

/**
 * Ethernet settings of the Cradle, as CtCradle reads and writes them.
 */
public class EthernetConfiguration {
    private boolean dhcp;
    /**
     * Kept apart from dhcp. The tests expect it to read true when the service reports isEthDhcpDns
     * as "0", and false when it reports "1".
     */
    private boolean ethernetDhcpDns;
    private String ip;
    private String gateWay;
    private String netMask;
    private String macAddress;
    private String dns;
    private String dns2;
    private String password;
    /**
     * This is not an Ethernet setting. The tests expect it to carry the cradle's rootfs version
     * string, which the service sends in a separate version map.
     */
    private String version;

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public boolean isEthernetDhcpDns() {
        return ethernetDhcpDns;
    }

    public void setEthernetDhcpDns(boolean ethernetDhcpDns) {
        this.ethernetDhcpDns = ethernetDhcpDns;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public String getNetMask() {
        return netMask;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
